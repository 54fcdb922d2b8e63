/*
 * Routes one incoming room socket JSON object by its "action" string to a typed model. The model
 * is posted on the default EventBus, where subscribers of that type receive it. Unknown or missing
 * actions are dropped, and any parse error is printed and swallowed.
 */
package com.nornero.claw.socket;

import android.text.TextUtils;
import android.util.Log;

import com.nornero.claw.chat.Message;
import com.nornero.claw.data.SocketMessage;
import com.welnotix.android.sdk.lib.util.JSONUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LiveMessageParseUtils {
    private static final String TAG = "LiveMessageParseUtils";

    public static void doParse(JSONObject msgObject) {
        try {
            String jsonStr = msgObject.toString();
            Log.i(TAG, "room socket:" + jsonStr);
            // optString yields an empty string for a missing key, which the isEmpty check then
            // skips.
            String action = msgObject.optString("action");
            if (!TextUtils.isEmpty(action)) {
                if (action.equals("room.enter")) {
                    Message.EnterRoomModel enterRoom = JSONUtils.fromJsonString(jsonStr, Message.EnterRoomModel.class);
                    // Enter events whose data has no nickname are not posted.
                    if (enterRoom != null && (enterRoom.getData().getNickName() != null ))
                        EventBus.getDefault().post(enterRoom);
                } else if (action.equals("room.chat.pub")) {
                    SocketMessage.ReceiveModel receiveMsg = JSONUtils.fromJsonString(jsonStr, SocketMessage.ReceiveModel.class);
                    EventBus.getDefault().post(receiveMsg);
                }else if(action.equals("catchu.type")){
                    SocketMessage.CatChuType catchuType=JSONUtils.fromJsonString(jsonStr, SocketMessage.CatChuType.class);
                    EventBus.getDefault().post(catchuType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
