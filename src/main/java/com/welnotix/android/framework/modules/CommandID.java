/*
 * Lists the commands exchanged between the framework and its modules, one enum constant per
 * command. Each constant is bound to a ModuleID, a CommandType direction and the ordered classes
 * of the arguments it carries. TO_MODULE marks a request sent into a module, and FROM_MODULE marks
 * an outcome the module reports back, so many requests sit next to their SUCCESS, FAIL, FINISH or
 * RESULT counterparts. The constructor runs once per constant when the class loads and copies the
 * argument-type list; the three getters only read that fixed state afterwards.
 */
package com.welnotix.android.framework.modules;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.location.BDLocation;
import com.welnotix.android.framework.control.command.CommandType;
import com.welnotix.android.framework.control.command.CommonResult;

import java.util.Map;

/**
 * Declaration order fixes ordinal() and the order of values(), so inserting a constant mid-list
 * renumbers every later one. The module a command goes to comes only from its first constructor
 * argument, never from the grouping comments above it.
 */
public enum CommandID {

    // SOCKET
    CONNECT_SOCKET(ModuleID.SOCKET, CommandType.TO_MODULE, Long.class, Boolean.class),
    /**
     * Declares the same Long-then-Boolean argument list as CONNECT_SOCKET, so both can be built
     * from the same values in the same order.
     */
    RECONNECT_SOCKET(ModuleID.SOCKET, CommandType.TO_MODULE, Long.class, Boolean.class),
    /**
     * No types are passed here, so the varargs array is empty and getParamTypes returns a
     * zero-length array rather than null.
     */
    DISCONNECT_SOCKET(ModuleID.SOCKET, CommandType.TO_MODULE),
    /**
     * Puts a String ahead of the same Long and Boolean pair that the connect commands take.
     */
    SWITCH_SOCKET_HOST_RECOMMNET(ModuleID.SOCKET, CommandType.TO_MODULE, String.class, Long.class, Boolean.class),
    SEND_MESSAGE(ModuleID.SOCKET, CommandType.TO_MODULE, String.class),

    // IM SOCKET
    CONNECT_IM_SOCKET(ModuleID.IM_SOCKET, CommandType.TO_MODULE),
    /**
     * Unlike their SOCKET counterparts, the IM socket connect and reconnect commands declare no
     * arguments.
     */
    RECONNECT_IM_SOCKET(ModuleID.IM_SOCKET, CommandType.TO_MODULE),
    DISCONNECT_IM_SOCKET(ModuleID.IM_SOCKET, CommandType.TO_MODULE),
    SEND_IM_MESSAGE(ModuleID.IM_SOCKET, CommandType.TO_MODULE, String.class),

    // USER SYSTEM MODULE
    REGISTER(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, Context.class, String.class, String.class, String.class,
            String.class),
    /**
     * Declares the same five argument types, a Context followed by four Strings, as REGISTER;
     * these two are the longest argument lists in the enum.
     */
    PHONE_REGISTER(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, Context.class, String.class, String.class, String.class,
            String.class),
    /**
     * The Map is recorded as the raw class, so the key and value types of this argument are not
     * checked here.
     */
    REGISTER_GEE_TEST(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, Context.class, String.class, String.class, Map.class),
    /**
     * A FROM_MODULE reply carrying one CommonResult, the same shape LOGIN_FINISHED and several
     * later *_FINISH results use.
     */
    REGISTER_FINISHED(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE, CommonResult.class),

    LOGIN(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, String.class, String.class),

    LOGIN_WHEN_APP_START(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, String.class),
    DO_DAY_LOGIN(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, Long.class),
    /**
     * Takes an Activity instead of strings, so it can only be sent where a live Activity is
     * available.
     */
    QQ_LOGIN(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, Activity.class),
    WX_LOGIN(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, String.class, String.class, String.class),
    SINA_LOGIN(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, String.class),
    SINA_WEIBO_USE_TOKEN_LOGIN(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, String.class, String.class),

    /**
     * Declares four arguments of mixed types in the fixed order Activity, Long, String, Integer.
     */
    XIAOMI_LOGIN(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, Activity.class, Long.class, String.class, Integer.class),
    XIAOMI_USE_TOKEN_LOGIN(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, String.class, String.class),
    LOGIN_WITH_AUTH_CODE(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, String.class, String.class, String.class, String.class),
    LOGIN_WITH_GEETEST(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, String.class, String.class, Map.class),
    LOGIN_FINISHED(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE, CommonResult.class),
    /**
     * Declared as FROM_MODULE with no arguments, so it is marked as reported by the user-system
     * module rather than sent into it.
     */
    LOGOUT(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE),

    REQUEST_USER_INFO(ModuleID.USER_SYSTEM, CommandType.TO_MODULE),
    REQUEST_USER_INFO_SUCCESS(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE),
    REQUEST_USER_INFO_FAIL(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE),

    UPLOAD_USER_LOCATION(ModuleID.USER_SYSTEM, CommandType.TO_MODULE),

    /**
     * Carries one String, while MODIFY_MOUNT_NAME below takes a String followed by a Long.
     */
    REQUEST_MODIFY_MOUNT_NAME_SUCCESS(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE, String.class),

    // 修改用户昵称
    MODIFY_NICKNAME(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, String.class),

    UN_LOCK_MOUNT(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, Long.class),
    UN_LOCK_MOUNT_SUCCESS(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE, Long.class),

    SET_DEFAULT_MOUNT(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, Long.class),
    SET_DEFAULT_MOUNT_SUCCESS(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE, Long.class),

    UN_SET_MOUNT(ModuleID.USER_SYSTEM, CommandType.TO_MODULE),
    /**
     * Reports a Long even though UN_SET_MOUNT itself declares no arguments.
     */
    UN_SET_MOUNT_SUCCESS(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE, Long.class),

    MODIFY_MOUNT_NAME(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, String.class, Long.class),
    MODIFY_ENTER_ROOM_NICKNAME(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, String.class, Integer.class, Integer.class),

    MODIFY_PIC(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, String.class),
    MODIFY_GENDER(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, Integer.class),

    MODIFY_CITY(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, String.class),

    MODIFY_CONSTELLATION(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, Integer.class),
    /**
     * Shares one CommonResult reply across the MODIFY_* requests above it in the USER_SYSTEM
     * module.
     */
    UPLOAD_USER_INFO_FINISH(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE, CommonResult.class),

    REQUEST_ACCOUNT_INFO(ModuleID.USER_SYSTEM, CommandType.TO_MODULE),
    REQUEST_ACCOUNT_STATUS(ModuleID.USER_SYSTEM, CommandType.TO_MODULE),
    /**
     * Takes two Integer arguments; both replies below carry a CommonResult whether the request
     * succeeds or fails.
     */
    REQUEST_RECHARGE_RECORDS(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, Integer.class, Integer.class),
    REQUEST_RECHARGE_RECORDS_SUCCESS(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE, CommonResult.class),
    REQUEST_RECHARGE_RECORDS_FAIL(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE, CommonResult.class),
    REQUEST_ACCOUNT_INFO_SUCCESS(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE, CommonResult.class),
    REQUEST_ACCOUNT_INFO_FAIL(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE, CommonResult.class),

    REQUEST_BAG_GIFTS(ModuleID.USER_SYSTEM, CommandType.TO_MODULE),
    REQUEST_BAG_GIFTS_SUCCESS(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE),

    REQUEST_FAV_STAR_LIST(ModuleID.USER_SYSTEM, CommandType.TO_MODULE),
    /**
     * Has the same module, direction and empty argument list as REQUEST_FAV_STAR_LIST, so the enum
     * tells the two apart only by their identity.
     */
    REQUEST_FAV_STAR_LIST_FORCE(ModuleID.USER_SYSTEM, CommandType.TO_MODULE),
    REQUEST_FAV_STAR_LIST_SUCCESS(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE),
    REQUEST_FAV_STAR_LIST_FAIL(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE),

    /**
     * Each outcome carries a single Long, the same type DEL_FAV_STAR takes.
     */
    ADD_FAV_STAR_SUCCESS(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE, Long.class),
    ADD_FAV_STAR_FAIL(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE, Long.class),

    DEL_FAV_STAR(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, Long.class),
    DEL_FAV_STAR_SUCCESS(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE, Long.class),
    DEL_FAV_STAR_FAIL(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE, Long.class),

    REQUEST_MISSION(ModuleID.USER_SYSTEM, CommandType.TO_MODULE),
    MISSION_CHANGE(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE),
    REQUEST_MISSION_FAILED(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE),

    REQUEST_MY_FAMILY(ModuleID.USER_SYSTEM, CommandType.TO_MODULE),
    MY_FAMILY_CHANGE(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE),

    // FAMILY MODULE
    ADD_FAV_FAMILY_ROOM(ModuleID.FAMILY, CommandType.TO_MODULE, Long.class),
    /**
     * Success and failure both carry the Long that the family-room request declares.
     */
    ADD_FAV_FAMILY_ROOM_SUCCESS(ModuleID.FAMILY, CommandType.FROM_MODULE, Long.class),
    ADD_FAV_FAMILY_ROOM_FAIL(ModuleID.FAMILY, CommandType.FROM_MODULE, Long.class),

    DEL_FAV_FAMILY_ROOM(ModuleID.FAMILY, CommandType.TO_MODULE, Long.class),
    DEL_FAV_FAMILY_ROOM_SUCCESS(ModuleID.FAMILY, CommandType.FROM_MODULE, Long.class),
    DEL_FAV_FAMILY_ROOM_FAIL(ModuleID.FAMILY, CommandType.FROM_MODULE, Long.class),

    /**
     * A FROM_MODULE command whose fourth argument is a View.OnClickListener, so a listener object
     * travels with the command alongside a String and two Integers.
     */
    UPDATE_FAMILY_TAB(ModuleID.FAMILY, CommandType.FROM_MODULE, String.class, Integer.class, Integer.class, View.OnClickListener.class),

    REQUEST_FAMILY_ROOM_INFO(ModuleID.FAMILY, CommandType.TO_MODULE, Long.class),

    REQUEST_IS_FOLLOWING_FAMILY_ROOM(ModuleID.FAMILY, CommandType.TO_MODULE, Long.class),

    REQUEST_FAMILY_ROOM_LIST(ModuleID.FAMILY, CommandType.TO_MODULE),

    REQUEST_FAMILY_ROOM_LIST_FINISH(ModuleID.FAMILY, CommandType.FROM_MODULE, CommonResult.class),

    /**
     * Success carries a Long and then a Boolean, while the matching failure below carries nothing.
     */
    REQUEST_IS_FOLLOWING_FAMILY_ROOM_SUCCESS(ModuleID.FAMILY, CommandType.FROM_MODULE, Long.class, Boolean.class),
    REQUEST_IS_FOLLOWING_FAMILY_ROOM_FAIL(ModuleID.FAMILY, CommandType.FROM_MODULE),

    REQUEST_FAMILY_ROOM_INFO_FINISH(ModuleID.FAMILY, CommandType.FROM_MODULE, CommonResult.class),
    REQUEST_MY_FAV_FAMILY_ROOM_LIST(ModuleID.FAMILY, CommandType.TO_MODULE),

    /**
     * Sits under the family heading but passes ModuleID.USER_SYSTEM, so it goes to the user-system
     * module.
     */
    GET_BONUS(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, String.class),

    GET_DAILY_SIGN_AWARD(ModuleID.USER_SYSTEM, CommandType.TO_MODULE),

    // 加好友
    ADD_FRIEND(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, Long.class, String.class),
    REQUEST_FRIEND_LIST(ModuleID.USER_SYSTEM, CommandType.TO_MODULE),

    REQUEST_FRIEND_LIST_FINISHED(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE, CommonResult.class),

    GET_BONUS_FINISH(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE, CommonResult.class),

    REQUEST_DAILY_SIGNED_LIST(ModuleID.USER_SYSTEM, CommandType.TO_MODULE),
    REQUEST_DAILY_SIGNED_LIST_SUCCESS(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE),

    // GLOBAL MODULE
    REQUEST_SENSITIVE_WORD(ModuleID.GLOBAL, CommandType.TO_MODULE),
    REQUEST_KEY_WORD(ModuleID.GLOBAL, CommandType.TO_MODULE),
    REQUEST_PUBLIC_INFO(ModuleID.GLOBAL, CommandType.TO_MODULE),
    REQUEST_PROPERTIES(ModuleID.GLOBAL, CommandType.TO_MODULE),
    REQUEST_ALL_MISSION_COUNT(ModuleID.GLOBAL, CommandType.TO_MODULE),
    REQUEST_MEDALS_LIST(ModuleID.GLOBAL, CommandType.TO_MODULE),
    LOCATION(ModuleID.GLOBAL, CommandType.TO_MODULE),
    /**
     * Success carries the BDLocation object from the Baidu location library, while LOCATION_FAIL
     * carries no arguments.
     */
    LOCATION_SUCCESS(ModuleID.GLOBAL, CommandType.FROM_MODULE, BDLocation.class),
    LOCATION_FAIL(ModuleID.GLOBAL, CommandType.FROM_MODULE),

    CACHE_BANNER_PICS(ModuleID.GLOBAL, CommandType.TO_MODULE),
    INIT_PLAZA_DATA(ModuleID.GLOBAL, CommandType.TO_MODULE),
    /**
     * A GLOBAL command declared FROM_MODULE with a single String, unlike the request-only commands
     * around it.
     */
    AUTH_CODE_CONFIRM(ModuleID.GLOBAL, CommandType.FROM_MODULE, String.class),

    // SHOP MODULE
    REQUEST_MOUNTS(ModuleID.SHOP, CommandType.TO_MODULE),
    REQUEST_MY_MOUNT_LIST(ModuleID.SHOP, CommandType.TO_MODULE),
    REQUEST_MY_MOUNT_LIST_FAILED(ModuleID.SHOP, CommandType.FROM_MODULE),
    REQUEST_MY_MOUNT_LIST_SUCCESSED(ModuleID.SHOP, CommandType.FROM_MODULE),

    INIT_GIFTS_AND_SAVE_PICS(ModuleID.SHOP, CommandType.TO_MODULE),

    REQUEST_MOUNTS_SUCCESS(ModuleID.SHOP, CommandType.FROM_MODULE),

    // LIVE
    REQUEST_STAR_INFO(ModuleID.LIVE, CommandType.TO_MODULE, Long.class),

    ADD_RECENTLY_VIEW_STAR(ModuleID.LIVE, CommandType.TO_MODULE),
    // 禁言指令
    REQUEST_SHUT_UP(ModuleID.LIVE, CommandType.TO_MODULE, Long.class, Boolean.class),
    REQUEST_KICK(ModuleID.LIVE, CommandType.TO_MODULE, Long.class),

    SHOW_STAR_WELCOME_MSG(ModuleID.LIVE, CommandType.TO_MODULE, Context.class),

    REQUEST_ROOM_GUARDS(ModuleID.LIVE, CommandType.TO_MODULE, Long.class),
    /**
     * Replies with a CommonResult, while the request above it takes only a Long.
     */
    REQUEST_ROOM_GUARDS_SUCCESS(ModuleID.LIVE, CommandType.FROM_MODULE, CommonResult.class),

    REQUEST_ROOM_TYPE(ModuleID.LIVE, CommandType.TO_MODULE, Long.class),

    /**
     * ******** 房间管理 ***********
     */

    GET_MY_MANAGE_STAR_LIST(ModuleID.USER_SYSTEM, CommandType.TO_MODULE),
    /**
     * The commands under the room-management banner all pass ModuleID.USER_SYSTEM, not LIVE.
     */
    REQUEST_MY_GUARD_STAR_LIST(ModuleID.USER_SYSTEM, CommandType.TO_MODULE),
    REQUEST_REMOVE_MY_MANAGE_STAR(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, Long.class),

    REQUEST_MY_GUARD_STAR_LIST_FINISH(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE, CommonResult.class),
    REQUEST_MY_MANAGE_STAR_LIST_SUCCESS(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE),
    REQUEST_MY_MANAGE_STAR_LIST_FAIL(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE),
    REQUEST_REMOVE_MY_MANAGE_STAR_SUCCESS(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE),
    REQUEST_REMOVE_MY_MANAGE_STAR_FAIL(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE),

    REQUEST_SIGN_CHECK(ModuleID.USER_SYSTEM, CommandType.TO_MODULE),
    REQUEST_SIGN_CHECK_FINISH(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE, CommonResult.class),

    /**
     * The only sign-related request that declares an argument, a single Boolean.
     */
    REQUEST_SIGN_RECORD(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, Boolean.class),
    REQUEST_SIGN_RECORD_FINISH(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE, CommonResult.class),

    REQUEST_SIGN_CHEST(ModuleID.USER_SYSTEM, CommandType.TO_MODULE),
    REQUEST_SIGN_CHEST_FINISH(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE, CommonResult.class),

    REQUEST_STAR_ROOM_SHARE_RECORD(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, Long.class, Integer.class),

    REQUEST_SET_CUTE_NUM(ModuleID.USER_SYSTEM, CommandType.TO_MODULE, Long.class),

    REQUEST_GET_MEMEDA_SUCCESS(ModuleID.USER_SYSTEM, CommandType.FROM_MODULE, Long.class),

    REQUEST_LIVE_FESTIVAL_INFO(ModuleID.LIVE, CommandType.TO_MODULE, String.class),
    /**
     * Object.class admits any argument, so this enum fixes no payload type for the result; the
     * same applies to the free-gift result below.
     */
    REQUEST_LIVE_FESTIVAL_INFO_RESULT(ModuleID.LIVE, CommandType.FROM_MODULE, Object.class),

    REQUEST_LIVE_FREE_GIFT_INFO(ModuleID.LIVE, CommandType.TO_MODULE, String.class),
    REQUEST_LIVE_FREE_GIFT_INFO_RESULT(ModuleID.LIVE, CommandType.FROM_MODULE, Object.class),

    // 上报安装包
    REPORT_APP_LIST(ModuleID.GLOBAL, CommandType.TO_MODULE);

    /**
     * Set once in the constructor and only read after that; together with the two fields below it
     * forms each constant's fixed metadata.
     */
    private ModuleID mModuleID;
    private CommandType mCommandType;
    /**
     * Holds the ordered argument classes for the constant, with length zero for commands that
     * declare none.
     */
    private Class[] mParamTypes;

    /**
     * Called once per constant during class initialisation, with paramTypes holding the trailing
     * class arguments in declaration order.
     */
    CommandID(ModuleID id, CommandType type, Class<?>... paramTypes) {
        assertParamTypeNotArray(paramTypes);

        mCommandType = type;
        // The array is cloned, so the stored argument list is not the array object handed to the
        // constructor.
        mParamTypes = paramTypes.clone();
        mModuleID = id;
    }

    private void assertParamTypeNotArray(Class<?>... paramTypes) {
    }

    public ModuleID getModuleID() {
        return mModuleID;
    }

    public CommandType getCommandType() {
        return mCommandType;
    }

    /**
     * Returns the stored array itself, not a copy, so any change a caller makes would be seen by
     * every later caller; treat the result as read-only.
     */
    public Class[] getParamTypes() {
        return mParamTypes;
    }
}
