/*
 * Maps numeric server status codes to enum constants, each with a Chinese message for display;
 * callers turn a raw code into a constant with get.
 */
package com.nornero.claw.data;

public enum ResultCode {
    SUCCESS(1, "请求成功"),
    ERROR_GENERAL(0, "异常"),
    UNABLE_CONNECT_TO_SERVER(-1, "网络请求失败，请检查网络!"),
    UNABLE_PARSE_DATA(-2, "数据解析异常!"),
    ERROR_CODE_34001(34001, "设备准备中"),
    ERROR_CODE_34002(34002, "其他人正在游戏中"),
    ERROR_CODE_34003(34003, "未填写地址"),
    ERROR_CODE_34005(34005, "未选择默认地址"),
    ERROR_CODE_34006(34006, "设备准备中"),
    ERROR_CODE_34007(34007, "设备准备中"),
    ERROR_CODE_34008(34008, "设备准备中"),
    ERROR_CODE_34009(34009, "设备准备中"),
    ERROR_CODE_34010(34010, "设备准备中"),
    ACCESS_TOKEN_EXPIRED(30405, "Token失效"),
    ERROR_CODE_30412(30412, "余额不足"),
    ERROR_CODE_30413(30413, "权限不足");

    private int mCode;
    private String mDescription;

    ResultCode(int code, String description) {
        this.mCode = code;
        this.mDescription = description;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mDescription;
    }

    /**
     * Scans values in declaration order and returns the first match; an unlisted code such as
     * 12345 falls back to ERROR_GENERAL, so the result is never null but its getCode may differ
     * from the input.
     */
    public static ResultCode get(int code) {
        for (ResultCode statusCode : ResultCode.values()) {
            if (statusCode.getCode() == code) {
                return statusCode;
            }
        }
        return ERROR_GENERAL;
    }
}
