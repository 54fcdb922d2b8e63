/*
 * Shows one reward read-only: its picture, name, status and date, plus the saved receiver, phone,
 * district and address. getInstance stores the Reward in the arguments under "reward", onCreate
 * reads it into item, and onViewCreated binds the views and fills them from item.
 */
package com.nornero.claw.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornero.claw.R;
import com.nornero.claw.data.RewardListResult;
import com.nornero.claw.util.imageload.ImageLoader;
import com.nornero.claw.widget.common.roundview.RoundImageView;

public class PreparePostToysFragment extends Fragment implements View.OnClickListener {

	private static final String MY_GRASPED_TOY_INFO = "reward";

	private View mRootView;

	//礼品图片
	private RoundImageView toyPic;
	//礼品名称
	private TextView toyName;
	//购买礼品时间
	private TextView time;
	//礼品状态
	private TextView toyState;
	//收货人
	private TextView reciverName;
	//收货人电话
	private TextView phoneName;
	//收货人地区
	private TextView district;
	//收货人详细地址
	private TextView address;

	/**
	 * Set in onCreate; initView dereferences it, so the fragment must be created through
	 * getInstance with a non-null Reward.
	 */
	private RewardListResult.Reward item;

	public static PreparePostToysFragment getInstance(RewardListResult.Reward reward) {
		PreparePostToysFragment fragment = new PreparePostToysFragment();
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
				this.item = reward;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_prepare_posted_toys, null);
		return mRootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
	}

	private void initView() {
		toyPic = mRootView.findViewById(R.id.toy_pic);
		toyName = mRootView.findViewById(R.id.toy_name);
		toyState = mRootView.findViewById(R.id.state);
		time = mRootView.findViewById(R.id.time);
		reciverName = mRootView.findViewById(R.id.receiver_name);
		phoneName = mRootView.findViewById(R.id.phone_number);
		district = mRootView.findViewById(R.id.district);
		address = mRootView.findViewById(R.id.address);


		ImageLoader.loadStringRes(toyPic, item.getToy().getCover());
		toyName.setText(item.getToy().getName());

		// The status is matched against MyRewardsFragment's constants; any other value leaves the
		// state text as the layout sets it.
		if (item.getStatus() == MyRewardsFragment.GET_REWARD_STATUS){
			toyState.setText("待领取");
		}else if(item.getStatus() == MyRewardsFragment.PREPARE_POST){
			toyState.setText("待发货");
		}else if(item.getStatus() == MyRewardsFragment.POSTED){
			toyState.setText("已发货");
		}

		time.setText(item.getCreate_time());
		reciverName.setText(item.getReciverName());
		phoneName.setText(item.getPhone());
		district.setText(item.getArea());
		address.setText(item.getAddress());
	}

	/**
	 * No view registers this fragment as its click listener.
	 */
	@Override
	public void onClick(View v) {
	}
}
