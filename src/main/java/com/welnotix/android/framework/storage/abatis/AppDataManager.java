/*
 * Keeps one AbatisService in a process-wide singleton and exposes message and conversation
 * operations through named statements. Each method packs its arguments into a fresh parameter map
 * and runs a named statement on the service. Reads go through executeForMap and writes through
 * execute, and the raw result becomes a boolean, int or long. Every public method is synchronized
 * on the single instance, so calls from different threads run one at a time. closeDB closes the
 * shared service, and nothing here reopens it.
 */
package com.welnotix.android.framework.storage.abatis;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AppDataManager {

    /**
     * Message status codes for received, sent, failed and sending; the failure code is the only
     * negative one.
     */
    public static final int RECIEVED_MSG = 0;
    public static final int SEND_MSG_SUC = 1;
    public static final int SEND_MSG_FAIL = -1;
    public static final int SEND_MSG_SENDING = 2;

    public static final long SYS_MSG_ID = 100L; // 系统消息id
    public static final long SYS_OPERATION_ID = 101L;
    private static final String TAG = "appDataManager";

    /**
     * Created on the first getInstance call; after that it is returned for every call, whatever
     * context is passed.
     */
    private static AppDataManager mMsgManager;

    private AbatisService mAbatisService;

    /**
     * Private, so instances come only from getInstance, which passes the application context.
     */
    private AppDataManager(Context context) {
        mAbatisService = AbatisService.getInstance(context);
    }

    /**
     * Holding the class lock makes the null check and the creation one step, so two threads cannot
     * build two managers. The application context is kept rather than the caller's, so an Activity
     * passed here is not held by the singleton.
     */
    public static synchronized AppDataManager getInstance(Context context) {
        if (mMsgManager == null) {
            mMsgManager = new AppDataManager(context.getApplicationContext());
        }
        return mMsgManager;
    }

    /**
     * Closes the service shared by every caller of the singleton; mAbatisService stays set and
     * later calls still use it.
     */
    public synchronized void closeDB() {
        mAbatisService.close();
    }

    // 是否存在未读消息
    public synchronized boolean hasUnReadMessage(long userId) {
        // Returns true only when the row has a COUNT(*) value that parses to a positive int. A
        // null row, a missing column or a non-numeric value all give false; for example "3" gives
        // true and "0" gives false.
        boolean hasMessage = false;
        Map<String, Object> mapParam = new HashMap<String, Object>();
        // Map keys must match the parameter names inside the named statement; the long is boxed to
        // a Long.
        mapParam.put("uid", userId);

        Map<String, Object> fieldValues = mAbatisService.executeForMap("has_unread_message", mapParam);
        if (fieldValues != null) {
            try {
                // The key must match the column label exactly as the statement returns it.
                Object statusObj = fieldValues.get("COUNT(*)");// 获取记录的个数
                if (statusObj != null && Integer.parseInt(statusObj.toString()) > 0) {
                    hasMessage = true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return hasMessage;
    }

    // 是否存在未读聊天消息
    public synchronized boolean hasUnReadChatMessage(long userId) {
        // Same counting logic as hasUnReadMessage, run against the chat-only statement.
        boolean hasMessage = false;
        Map<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("uid", userId);
        Map<String, Object> fieldValues = mAbatisService.executeForMap("has_unread_chat_message", mapParam);

        if (fieldValues != null) {
            try {
                Object statusObj = fieldValues.get("COUNT(*)");// 获取记录的个数
                if (statusObj != null && Integer.parseInt(statusObj.toString()) > 0) {
                    hasMessage = true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return hasMessage;
    }

    public synchronized boolean clearUnReadChatMessage(long userId) {
        Map<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("uid", userId);
        // Only a nonzero return from execute is reported as success, so a zero result gives false.
        int r = mAbatisService.execute("clear_chat_unread_count", mapParam);
        return r != 0;
    }

    // 清零未读消息数量
    public synchronized boolean clearConversationUnreadCount(long uid, long cid) {
        Map<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("uid", uid);
        mapParam.put("cid", cid);
        int r = mAbatisService.execute("clear_conversation_unread_count", mapParam);
        return r != 0;
    }

    // 关注公会人表 更新魅力值
    public synchronized boolean updateConversationBeanCount(long uid, long cid, long bean_count) {
        Map<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("uid", uid);
        mapParam.put("cid", cid);
        mapParam.put("bean_count", bean_count);
        int r = mAbatisService.execute("update_conversation_bean_count", mapParam);
        return r != 0;
    }

    // 关注人表 更新时间戳
    public synchronized boolean updateConversationTimeStamp(long uid, long cid, long timeStamp) {
        Map<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("uid", uid);
        mapParam.put("cid", cid);
        mapParam.put("time_stamp", timeStamp);
        int r = mAbatisService.execute("update_conversation_time_stamp", mapParam);
        return r != 0;
    }

    // 关注人表 更新内容
    public synchronized boolean updateConversationContent(long uid, long cid, String msg, long sendTimes) {
        Map<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("uid", uid);
        mapParam.put("cid", cid);
        mapParam.put("message", msg);
        // sendTimes is stored under time_stamp, the same key that updateConversationTimeStamp
        // uses.
        mapParam.put("time_stamp", sendTimes);

        int r = mAbatisService.execute("update_conversationContent", mapParam);
        return r != 0;
    }

    // 清空所有未读消息数红点
    public synchronized boolean clearAllConversationUnreadCount(long uid) {
        Map<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("uid", uid);
        int r = mAbatisService.execute("clear_all_conversation_unread_count", mapParam);
        return r != 0;
    }

    // 获取单个角色的未读消息数量
    public synchronized int getSingleUnReadCount(long uid, long cid) {
        // Stays 0 when there is no row, no un_read_count column, or a value that does not parse as
        // an int.
        int unReadCount = 0;
        Map<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("uid", uid);
        mapParam.put("cid", cid);

        Map<String, Object> fieldValues = mAbatisService.executeForMap("query_unread_count_by_id", mapParam);
        if (fieldValues != null) {
            try {
                Object statusObj = fieldValues.get("un_read_count");
                if (statusObj != null) {
                    // Parsing the toString form means both "5" and the number 5 give 5, but "5.0"
                    // throws and leaves 0.
                    unReadCount = Integer.parseInt(statusObj.toString());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return unReadCount;
    }

    public synchronized int getTotalUnReadCount(long uid) {
        // Works like getSingleUnReadCount, with only uid bound and the total_un_read_count column
        // read.
        int unReadCount = 0;
        Map<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("uid", uid);
        Map<String, Object> fieldValues = mAbatisService.executeForMap("query_total_unread_count", mapParam);
        if (fieldValues != null) {
            try {
                Object statusObj = fieldValues.get("total_un_read_count");
                if (statusObj != null) {
                    unReadCount = Integer.parseInt(statusObj.toString());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return unReadCount;
    }

    // 获取最近一条私聊信息的时间戳
    public synchronized long getLatestMessageTime(long uid, long fid) {
        // Defaults to the current time, so with no stored row or an unparsable value the caller
        // gets now rather than 0.
        long sendTime = System.currentTimeMillis();
        Map<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("uid", uid);
        mapParam.put("fid", fid);

        Map<String, Object> fieldValues = mAbatisService.executeForMap("query_latest_message_time", mapParam);
        if (fieldValues != null) {
            try {
                Object statusObj = fieldValues.get("time_stamp");
                if (statusObj != null) {
                    sendTime = Long.parseLong(statusObj.toString());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return sendTime;
    }


    // 删除单条消息
    public synchronized boolean deleteSingleMessage(int _id, long uid, long fid) {
        Map<String, Object> mapParam = new HashMap<String, Object>();
        // _id is an int while uid and fid are longs; all three go to delete_message_by_id.
        mapParam.put("_id", _id);
        mapParam.put("uid", uid);
        mapParam.put("fid", fid);

        int r = mAbatisService.execute("delete_message_by_id", mapParam);
        return r != 0;
    }

    // 删除个人消息
    public synchronized boolean deleteUserMessage(long uid, long fid) {
        Map<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("uid", uid);
        mapParam.put("fid", fid);
        // The execute result is ignored, so this reports true even when nothing was deleted.
        mAbatisService.execute("delete_message_by_user_id", mapParam);
        return true;
    }

    // 删除公会消息
    public synchronized boolean deleteGroupMessage(long uid, long gid) {
        Map<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("uid", uid);
        mapParam.put("gid", gid);
        mAbatisService.execute("delete_group_message", mapParam);
        return true;
    }

    /**
     * 将会话列表中最后一条消息内容清空
     *
     * @param uid
     * @param cid
     */
    public synchronized boolean clearConversationLatestMessage(long uid, long cid) {
        Map<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("uid", uid);
        mapParam.put("cid", cid);
        // Passes an empty string under latest; as with the delete methods, the execute result is
        // ignored and true is returned.
        mapParam.put("latest", "");
        mAbatisService.execute("clear_conversation_latest_message", mapParam);
        return true;
    }

    // 删除单个会话列表
    public synchronized boolean deleteSingleConversation(long uid, long id) {
        Map<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("uid", uid);
        // The id argument is sent under the cid key, the same key the other conversation
        // statements use.
        mapParam.put("cid", id);
        int r = mAbatisService.execute("delete_single_conversation", mapParam);
        return r != 0;
    }

}
