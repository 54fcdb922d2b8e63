package com.welnotix.android.framework.control.observer;

/**
 * Topics of DataChangeNotification.
 */
public enum IssueKey {
    /** 关闭主界面（退出登录） */
    CLOSE_MAIN_ACTIVITY,
    /** 跳到待发货页 */
    ISSUE_SKIP_PREPARE_POST,
    /** 微信登录 */
    ISSUE_WEIXIN_LOGIN,
    ISSUE_MOBILE_FREE_GIFT_COUNT_DOWN,
    WEB_SOCKET_DISCONNECT,
    /** data: String tip */
    WEB_SOCKET_RECONNECT,
    /** data: Integer minutes */
    ISSUE_FREE_GIFT_TIMER
}
