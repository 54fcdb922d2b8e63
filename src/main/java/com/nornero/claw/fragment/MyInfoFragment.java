/*
 * Hosts a profile screen whose header (avatar, nickname, points and coins) is refilled from cached
 * user info on every resume. Taps on the coins, edit and rewards rows open other screens. A tap on
 * the sign row requests sign-in data with the cached access token and, once the data arrives,
 * opens a SignRewardDlg in the host activity. Views are bound in initView from onResume, so
 * onClick relies on a prior resume having set those fields.
 */
package com.nornero.claw.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornero.claw.R;
import com.nornero.claw.activity.EditUserInfoActivity;
import com.nornero.claw.activity.MyRewardsActivity;
import com.nornero.claw.activity.RechargeActivity;
import com.nornero.claw.api.DefaultRetrofit;
import com.nornero.claw.api.MyCallBack;
import com.nornero.claw.data.AccessTokenResult;
import com.nornero.claw.data.UserWawaResult;
import com.nornero.claw.dialog.SignRewardDlg;
import com.nornero.claw.result.SignInfoResult;
import com.nornero.claw.util.imageload.ImageLoader;
import com.nornero.claw.widget.common.roundview.RoundImageView;
import com.welnotix.android.framework.storage.cache.Cache;
import com.welnotix.android.framework.utils.PromptUtils;

import retrofit2.Response;

public class MyInfoFragment extends Fragment implements View.OnClickListener {

    private View mRootView;

    private RelativeLayout mMyCoins;
    private RelativeLayout mSignLayout;
    private TextView mMyPoints;
    private RelativeLayout mMyToy;
    private RelativeLayout mPoints;
    private RelativeLayout mKefu;

    private TextView mEditInfo;
    private RoundImageView mHeadPic;
    private TextView mNickName;

    private TextView coins;

    public static final String MIDAS_APPKEY = "YOUR_MIDAS_APPKEY";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root's layout_ attributes are not applied; the view is kept in
        // mRootView for initView.
        mRootView = inflater.inflate(R.layout.my_info_fragment,null);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Views are bound in onResume rather than here.
        super.onViewCreated(view, savedInstanceState);

    }

    private void initView(){
        mMyCoins = mRootView.findViewById(R.id.my_coins_layout);
        mSignLayout = mRootView.findViewById(R.id.sign_layout);
        mMyPoints = mRootView.findViewById(R.id.my_points);
        mMyToy = mRootView.findViewById(R.id.my_rewards_layout);
        mPoints = mRootView.findViewById(R.id.my_points_layout);
        mKefu = mRootView.findViewById(R.id.my_kefu_layout);
        mEditInfo = mRootView.findViewById(R.id.edit_info);
        mHeadPic = mRootView.findViewById(R.id.head_pic);
        mNickName = mRootView.findViewById(R.id.id_nickname);
        coins = mRootView.findViewById(R.id.coins);

        mEditInfo.setOnClickListener(this);
        mMyCoins.setOnClickListener(this);
        mMyToy.setOnClickListener(this);
        mSignLayout.setOnClickListener(this);

        // Without cached user info, the header keeps the layout's default content.
        UserWawaResult result = (UserWawaResult)Cache.get("user_wawa_info");
        if(result != null) {
            ImageLoader.loadStringRes(mHeadPic,result.getHeadUrl());
            mNickName.setText(result.getmNickName());
            mMyPoints.setText(String.valueOf(result.getPoints()));
            coins.setText(String.valueOf(result.getGold()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on each resume means cached changes made while another screen was in front
        // show up on return.
        initView();
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the fields set in initView.
        if(view == mMyCoins){
            Intent intent = new Intent(getActivity(), RechargeActivity.class);
            startActivity(intent);
        }else if(view == mEditInfo){
            Intent intent = new Intent(getActivity(), EditUserInfoActivity.class);
            startActivity(intent);
        }else if(view == mKefu){

        }else if(view == mPoints){

        }else if(view == mMyToy){
            MyRewardsActivity.launch(getActivity());
        }else if(view == mSignLayout){
            getSignInfo();
        }
    }

    /**
     * Fetches asynchronously; the dialog appears only in the success callback.
     */
    private void getSignInfo(){
        AccessTokenResult accessTokenResult = (AccessTokenResult) Cache.get("user_wawa_access_token");
        // With no cached token, the tap does nothing.
        if (accessTokenResult != null){
            DefaultRetrofit.api().requestSignInfo(accessTokenResult.getmToken()).enqueue(new MyCallBack<SignInfoResult>() {
                @Override
                protected void onRequestSuccess(Response<SignInfoResult> signInfoResultResponse) {
                    // The user has left this screen: there is nothing to show the dialog on.
                    if (getActivity() == null) {
                        return;
                    }
                    // SignRewardDlg reads the response body in its constructor to fill in every
                    // day.
                    SignRewardDlg dlg = new SignRewardDlg(getActivity(),signInfoResultResponse.body());
                    // Outside taps do not close the dialog; its own close button does.
                    dlg.setCanceledOnTouchOutside(false);
                    dlg.show();

                }

                @Override
                protected void onRequestFailure(String message) {
                    // The server message is not shown; every failure gets the same toast.
                    PromptUtils.showToast("网络异常");
                }
            });
        }

    }
}
