/*
 * Shows a seven-day sign-in calendar from a SignInfoResult: each day's coin reward, a checkbox per
 * day, progress bars linking the days, the sign state, the coin balance and the streak. At
 * construction, signIndex checks the days already done and enables the next day's box only when
 * today is unsigned. Tapping that box redraws its bars and calls sign, which sends the request
 * and, on success, updates the texts and marks the shared result as signed. The clickAble flag
 * keeps the checks made during setup from sending requests.
 */
package com.nornero.claw.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nornero.claw.R;
import com.nornero.claw.api.DefaultRetrofit;
import com.nornero.claw.api.MyCallBack;
import com.nornero.claw.data.AccessTokenResult;
import com.nornero.claw.result.SignInfoResult;
import com.nornero.claw.result.SignResult;
import com.welnotix.android.framework.storage.cache.Cache;
import com.welnotix.android.framework.utils.PromptUtils;
import com.welnotix.android.framework.widget.dialog.BaseDialog;

import retrofit2.Response;

public class SignRewardDlg extends BaseDialog implements View.OnClickListener {

    private TextView mCoins;
    private TextView mSignState;
    private TextView mClose;
    private TextView mContineDay;


    /**
     * Indexed by day 0 to 6, parallel to checkIDs and to result.getmList().
     */
    private static final int[] rewardCoinIDs = new int[]{
            R.id.reward_coins_1,
            R.id.reward_coins_2,
            R.id.reward_coins_3,
            R.id.reward_coins_4,
            R.id.reward_coins_5,
            R.id.reward_coins_6,
            R.id.reward_coins_7
    };

    private static final int[] checkIDs = new int[]{
            R.id.check_1,
            R.id.check_2,
            R.id.check_3,
            R.id.check_4,
            R.id.check_5,
            R.id.check_6,
            R.id.check_7
    };

    /**
     * Indexes 0 to 5 follow day boxes 0 to 5. Index 6 is an extra bar that is touched only around
     * the last two days.
     */
    private static final int[] progressIds = new int[]{
            R.id.progress_1,
            R.id.progress_2,
            R.id.progress_3,
            R.id.progress_4,
            R.id.progress_5,
            R.id.progress_6,
            R.id.progress_6_1,
    };

    private TextView mRewardCoins;

    private Context mContex;
    private SignInfoResult result = null;

    /**
     * False while the constructor checks boxes, so those programmatic checks do not call sign;
     * signIndex sets it to true as its last step.
     */
    private boolean clickAble = false;

    public SignRewardDlg(Context context, SignInfoResult result) {
        super(context,R.layout.layout_sign_dlg);
        this.result = result;
        initView();
    }

    private void initView() {
        // Requires result.getmList() to hold at least seven entries. Each box is tagged with its
        // day index so the listener can read it back.
        for(int i = 0;i < 7 ;i++){
            ((TextView)findViewById(rewardCoinIDs[i])).setText("+" + String.valueOf(result.getmList().get(i)) + "币");

            ((CheckBox)findViewById(checkIDs[i])).setTag(new Integer(i));
            ((CheckBox)findViewById(checkIDs[i])).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Only a check does any work; an uncheck, such as signIndex applies to the
                    // next day, is ignored.
                    if(b){
                        int index = (Integer)compoundButton.getTag();
                        //当前按钮进度条
                        if(index >=0 && index < 2){
                            ((ProgressBar)findViewById(progressIds[index])).setProgress(50);
                        }else if(index >= 2 && index< 6){
                            ((ProgressBar)findViewById(progressIds[index])).setProgress(50);
                            if(index == 5){
                                ((ProgressBar)findViewById(progressIds[index + 1])).setProgress(0);
                            }
                        }

                        //前一按钮进度条
                        int tp = index -1;
                        // Example: checking index 3 sets bar 3 to 50 and bar 2 to 0. Checking
                        // index 1 sets bar 1 to 50 and bar 0 to 100. For index 6, only the tp == 5
                        // branch acts, and it fills bar 6.
                        if(tp >=0 && tp< 2){
                            ((ProgressBar)findViewById(progressIds[tp])).setProgress(100);
                        }else if(tp >= 2 && tp < 6){
                            ((ProgressBar)findViewById(progressIds[tp])).setProgress(0);
                            if(tp == 5){
                                ((ProgressBar)findViewById(progressIds[index])).setProgress(100);
                            }
                        }

                        // A disabled box cannot be unchecked and signed again.
                        compoundButton.setEnabled(false);

                        if(clickAble){
                            sign(index);
                        }
                    }
                }
            });
            ((CheckBox)findViewById(checkIDs[i])).setEnabled(false);
        }

        mSignState = findViewById(R.id.sign_state);
        mClose = findViewById(R.id.close);
        mCoins = findViewById(R.id.coins);
        mContineDay = findViewById(R.id.sign_day_count);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        if(result.getSignState()){
            mSignState.setText("已签到");
        }else{
            mSignState.setText("未签到");
        }

        mCoins.setText(String.valueOf(result.getGold()));

        // Shows getDay() plus one once today is signed; with getDay() of 4 it shows 4 before
        // signing and 5 after.
        mContineDay.setText(String.format("连续签到%d天",result.getSignState()? result.getDay() + 1:result.getDay()));

        // The same count sets how many boxes start checked. With getDay() of 2 and today unsigned,
        // indexes 0 and 1 are checked and index 2 is enabled.
        signIndex((int)(result.getSignState()? result.getDay() + 1:result.getDay())
                 ,result.getSignState());
    }

    private void sign(int index){
        // Nothing is sent unless an access token is cached under this key.
        AccessTokenResult accessTokenResult = (AccessTokenResult)Cache.get("user_wawa_access_token");
        if(accessTokenResult != null && result != null){
            int reward = result.getmList().get(index).intValue();
            // Sends the token, the current gold cast to int, and the chosen day's reward, taken
            // from the same list that labels the boxes.
            DefaultRetrofit.api().requestSign(accessTokenResult.getmToken(),(int)result.getGold(),reward).enqueue(new MyCallBack<SignResult>() {
                @Override
                protected void onRequestSuccess(Response<SignResult> signResultResponse) {
                    PromptUtils.showToast("签到成功");
                    mSignState.setText("已签到");
                    mCoins.setText(String.valueOf(signResultResponse.body().getGold()));

                    // Updating the shared result makes the streak text below, and any later read
                    // of it, count today.
                    result.setSignState(true);
                    mContineDay.setText(String.format("连续签到%d天",result.getSignState()? result.getDay() + 1:result.getDay()));
                }

                @Override
                protected void onRequestFailure(String message) {
                    PromptUtils.showToast("签到失败");
                }
            });
        }
    }

    private void signIndex(int currentDay,boolean signstate){

        // Checking each box here also fires its listener, which sets the bars for i and i - 1. The
        // lines below then overwrite bar i, so bars 0 and 1 end at 100, bars 2 to 5 at 0, and the
        // bar of the last checked day at 50.
        for(int i = 0;i < currentDay; i++){
            ((CheckBox)findViewById(checkIDs[i])).setChecked(true);
            ((CheckBox)findViewById(checkIDs[i])).setEnabled(false);

            if(i>= 0 && i < 2){
                ((ProgressBar)findViewById(progressIds[i])).setProgress(100);
            }else if(i>= 2 && i < 6){
                ((ProgressBar)findViewById(progressIds[i])).setProgress(0);
                if(i == 5){
                    ((ProgressBar)findViewById(progressIds[i + 1])).setProgress(0);
                }
            }

            if(i == currentDay - 1){
                ((ProgressBar)findViewById(progressIds[i])).setProgress(50);
            }
        }

        // 七天都已签到时没有下一天的按钮
        if(currentDay < checkIDs.length){
            ((CheckBox)findViewById(checkIDs[currentDay])).setChecked(false);
            // The next day's box can be tapped only while today is still unsigned.
            if(signstate){
                ((CheckBox)findViewById(checkIDs[currentDay])).setEnabled(false);
            }else{
                ((CheckBox)findViewById(checkIDs[currentDay])).setEnabled(true);
            }
        }

        clickAble = true;
    }

    @Override
    public void onClick(View view) {

    }

    public void setClickListener(OnClickListener click) {

    }

    public interface OnClickListener{
        void onContine();
        void onCanel();
    }
}
