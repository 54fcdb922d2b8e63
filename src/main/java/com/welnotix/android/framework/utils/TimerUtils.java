/*
 * Counts minutes for a free-gift timer on a Handler and publishes each new count through
 * DataChangeNotification under ISSUE_FREE_GIFT_TIMER. Each tick schedules the next one a minute
 * later only while the state is 1 and the count is below 30. stopFreeGiftTimer sets the state to
 * 0, so the next tick is the last.
 */
package com.welnotix.android.framework.utils;

import android.os.Handler;
import android.os.Message;

import com.welnotix.android.framework.control.observer.DataChangeNotification;
import com.welnotix.android.framework.control.observer.IssueKey;

public class TimerUtils {


    private static TimerUtils timerUtils;

    public static boolean isTimer = false;

    private final int UPDATE_FREE_GIFT_TIME = 1;
    private static boolean timerIsStart = false;
    private final int Minutes = 60000;//每分钟 60000;
    private int mFreeGiftTime;
    private int mFreeGiftState = 0;
    private long mUserId;
    /**
     * Created without a Looper, so it runs on the Looper of the thread that first calls
     * instance().
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_FREE_GIFT_TIME:
                    if (isTimer) {
                        mFreeGiftTime++;
                        DataChangeNotification.getInstance().notifyDataChanged(IssueKey.ISSUE_FREE_GIFT_TIMER,
                                Integer.valueOf(mFreeGiftTime));
                            // For example, with state 1 a count that goes from 29 to 30 is
                            // published but not rescheduled, which ends the timer.
                            if (mFreeGiftTime < 30 && mFreeGiftState == 1) {
                                // Removing pending ticks first keeps at most one tick queued.
                                mHandler.removeMessages(UPDATE_FREE_GIFT_TIME);
                                mHandler.sendEmptyMessageDelayed(UPDATE_FREE_GIFT_TIME, Minutes);
                            }


                    }
                    break;

                default:
                    break;
            }
        }
    };

    public static TimerUtils instance() {

        if (timerUtils == null) {
            timerUtils = new TimerUtils();
        }
        return timerUtils;
    }

    public void stopFreeGiftTimer() {

        mFreeGiftState = 0;
    }




    public int getFreeGiftTime() {

        return mFreeGiftTime;
    }



}
