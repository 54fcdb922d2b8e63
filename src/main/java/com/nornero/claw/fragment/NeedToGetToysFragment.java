/*
 * Shows one won reward with a delivery form and lets the user claim it by sending the form.
 * getInstance stores the Reward in the arguments, onCreate reads it back and adds a text action to
 * the host activity's action bar, and onViewCreated binds the summary views and the four form
 * fields. The action-bar action and the on-screen button both end in getToys, which checks the
 * form, reads the cached access token and posts the claim; on success the activity is finished and
 * observers are notified. getToys needs onViewCreated to have run, because it reads the form
 * fields bound there.
 */
package com.nornero.claw.fragment;

import android.app.Fragment;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nornero.claw.R;
import com.nornero.claw.activity.MyToysOrderStatusActivity;
import com.nornero.claw.api.DefaultRetrofit;
import com.nornero.claw.api.MyCallBack;
import com.nornero.claw.base.Action;
import com.nornero.claw.base.OnActionClickListener;
import com.nornero.claw.base.TextAction;
import com.nornero.claw.data.AccessTokenResult;
import com.nornero.claw.data.RewardListResult;
import com.nornero.claw.util.imageload.ImageLoader;
import com.nornero.claw.widget.common.roundview.RoundImageView;
import com.welnotix.android.framework.control.observer.DataChangeNotification;
import com.welnotix.android.framework.control.observer.IssueKey;
import com.welnotix.android.framework.storage.cache.Cache;
import com.welnotix.android.framework.utils.PromptUtils;
import com.welnotix.android.sdk.lib.request.BaseResult;

import retrofit2.Response;

public class NeedToGetToysFragment extends Fragment implements View.OnClickListener {

	private static final String MY_GRASPED_TOY_INFO = "reward";

	private View mRootView;

	//礼品图片
	private RoundImageView toyPic;

	private TextView mToyName;
	//购买礼品的时间
	private TextView date;
	private TextView state;
	//领取按钮
	private TextView mGetToyBtn;
	//收货人
	private EditText mReceiver;
	//收货人电话
	private EditText mPhoneNumber;
	//收货人地区
	private EditText district;
	//收货人详细的地址
	private EditText address;

	/**
	 * Reward passed in through getInstance; it stays null if the arguments hold none, and then
	 * initView leaves the summary views as the layout sets them.
	 */
	private RewardListResult.Reward reward;

	public static NeedToGetToysFragment getInstance(RewardListResult.Reward reward) {
		NeedToGetToysFragment fragment = new NeedToGetToysFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(MY_GRASPED_TOY_INFO, reward);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			RewardListResult.Reward reward = (RewardListResult.Reward) bundle.getSerializable(MY_GRASPED_TOY_INFO);
			if (reward != null)
				this.reward = reward;
		}

		// The host must be a MyToysOrderStatusActivity, because getActivity() is cast to it to
		// reach the action bar; the action added here calls getToys just as the button does.
		TextAction action = ((MyToysOrderStatusActivity) getActivity()).getActionBarController().addTextAction("领取");
		action.setTextColor(ColorStateList.valueOf(0xffffffff));
		((MyToysOrderStatusActivity) getActivity()).getActionBarController().setTitle("          我的礼品");
		action.setOnActionClickListener(new OnActionClickListener() {
			@Override
			public void onClick(Action action) {
				getToys();
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_need_get_toys, null);
		return mRootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();

		mReceiver = mRootView.findViewById(R.id.receiver_name);
		mPhoneNumber = mRootView.findViewById(R.id.phone_number);
		district = mRootView.findViewById(R.id.district);
		address = mRootView.findViewById(R.id.address);
		mRootView.findViewById(R.id.get_toy_btn).setOnClickListener(this);
	}

	private void initView() {
		mGetToyBtn =  mRootView.findViewById(R.id.get_toy_btn);
		mGetToyBtn.setOnClickListener(this);

		toyPic =  mRootView.findViewById(R.id.toy_pic);
		mToyName = mRootView.findViewById(R.id.toy_name);
		date = mRootView.findViewById(R.id.time);
		state = mRootView.findViewById(R.id.state);


		if (reward != null){
			ImageLoader.loadStringRes(toyPic, reward.getToy().getCover());
			mToyName.setText(reward.getToy().getName());
			date.setText(reward.getCreate_time());
			// The status is matched against MyRewardsFragment's constants; any other value leaves
			// the state text as the layout sets it.
			if (reward.getStatus() == MyRewardsFragment.GET_REWARD_STATUS){
				state.setText("待领取");
			}else if(reward.getStatus() == MyRewardsFragment.PREPARE_POST){
				state.setText("待发货");
			}else if(reward.getStatus() == MyRewardsFragment.POSTED){
				state.setText("已发货");
			}
		}
	}

	@Override
	public void onClick(View v) {
		getToys();
	}
    /**
     * Rejects the form unless the receiver has at least 1 character, the phone at least 8, the
     * district at least 2 and the address at least 6. For example, a 7-digit phone such as 1234567
     * fails the length <= 7 check and only a toast is shown. Lengths are taken from the raw text,
     * so spaces count.
     */
    private void getToys() {
		// 领取奖品
		if (mReceiver.getText().toString().length() < 1 ||
				mPhoneNumber.getText().toString().length() <= 7 ||
				district.getText().toString().length() <= 1 ||
				address.getText().toString().length() < 6)
		{
			PromptUtils.showToast("联系方式没有完善");
			return;
		}
        // The claim is sent only when a login token is cached under this key; otherwise a toast is
        // shown and nothing is requested.
        AccessTokenResult accessTokenResult = (AccessTokenResult) Cache.get("user_wawa_access_token");
        if (accessTokenResult != null) {
            // Sends the reward id with the address, district, receiver and phone exactly as typed,
            // plus the token; the callback runs once the request completes.
            DefaultRetrofit.api().requestRewardReceive(reward.getReward_id(),
                    address.getText().toString(),
                    district.getText().toString(),
                    mReceiver.getText().toString(),
                    mPhoneNumber.getText().toString(),
                    accessTokenResult.getmToken()).enqueue(new MyCallBack<BaseResult>() {
				@Override
				protected void onRequestSuccess(Response<BaseResult> response) {
					PromptUtils.showToast("领取成功");
					// The activity, unless the user has already left it, is finished before
					// observers are notified of ISSUE_SKIP_PREPARE_POST.
					if (getActivity() != null) {
						getActivity().finish();
					}
					DataChangeNotification.getInstance().notifyDataChanged(IssueKey.ISSUE_SKIP_PREPARE_POST);
				}

				@Override
				protected void onRequestFailure(String msg) {
					// On failure only a toast is shown; the form keeps its contents, so the user
					// can press the action or button again.
					PromptUtils.showToast("领取失败");
				}
			});
		}else{
			PromptUtils.showToast("用户信息异常");
		}
    }
}
