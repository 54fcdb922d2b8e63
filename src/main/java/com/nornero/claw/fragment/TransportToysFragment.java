/*
 * Shows one reward read-only and, once it has shipped, the carrier and tracking number.
 * getInstance stores the Reward under "reward_item" and records the new instance in a static
 * field. onViewCreated reads the Reward back, and initView fills the shared
 * fragment_prepare_posted_toys layout, showing the courier block only for the posted status.
 * onDestroy clears the static field if it still points to this instance.
 */
package com.nornero.claw.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornero.claw.R;
import com.nornero.claw.data.RewardListResult;
import com.nornero.claw.util.imageload.ImageLoader;
import com.nornero.claw.widget.common.roundview.RoundImageView;

public class TransportToysFragment extends Fragment implements View.OnClickListener {

	private View mRootView;

	//运送等图片
	private RoundImageView toyPic;
	//运送的礼品的名称
	private TextView toyName;
	//购买成功的时间
	private TextView time;
	private TextView toyState;
	//收货人
	private TextView reciverName;
	private TextView phoneName;
	//收货人区域
	private TextView district;
	//收货人的详细地址
	private TextView address;
	//快递信息
	private LinearLayout mKuaidiLayout;

	//礼品信息
	private RewardListResult.Reward item;

	/**
	 * Holds the most recently created instance; every getInstance call overwrites it, and the
	 * instance lets it go when destroyed.
	 */
	private static TransportToysFragment transportToysFragment;

	public static TransportToysFragment getInstance(RewardListResult.Reward reward){
		transportToysFragment = new TransportToysFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("reward_item", reward);
		transportToysFragment.setArguments(bundle);
        return transportToysFragment;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_prepare_posted_toys, null);
		return mRootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null){
			// Read here rather than in onCreate, so item is reloaded each time the view is
			// recreated; initView dereferences it and needs a non-null Reward.
			item = (RewardListResult.Reward) bundle.getSerializable("reward_item");
		}
		initView();
	}

	private void initView() {
		// 查看发货的状态
		toyPic = mRootView.findViewById(R.id.toy_pic);
		toyName = mRootView.findViewById(R.id.toy_name);
		toyState = mRootView.findViewById(R.id.state);
		time = mRootView.findViewById(R.id.time);
		reciverName = mRootView.findViewById(R.id.receiver_name);
		phoneName = mRootView.findViewById(R.id.phone_number);
		district = mRootView.findViewById(R.id.district);
		address = mRootView.findViewById(R.id.address);
		mKuaidiLayout = mRootView.findViewById(R.id.kuaidi_layout);

		ImageLoader.loadStringRes(toyPic, item.getToy().getCover());
		toyName.setText(item.getToy().getName());

		// The courier block is hidden for the unclaimed and awaiting-shipment statuses and shown
		// for posted; any other status leaves both its visibility and the state text as the layout
		// sets them.
		if (item.getStatus() == MyRewardsFragment.GET_REWARD_STATUS){
			toyState.setText("待领取");
			mKuaidiLayout.setVisibility(View.GONE);
		}else if(item.getStatus() == MyRewardsFragment.PREPARE_POST){
			toyState.setText("待发货");
			mKuaidiLayout.setVisibility(View.GONE);
		}else if(item.getStatus() == MyRewardsFragment.POSTED){
			toyState.setText("已发货");
			mKuaidiLayout.setVisibility(View.VISIBLE);

			// Carrier and tracking number are set only when both are present; if either is null,
			// both views keep the layout's text.
			if (item.getCarrier() != null && item.getTracking_number() != null){
				((TextView) mRootView.findViewById(R.id.kuaidi_company)).setText(item.getCarrier());
				((TextView) mRootView.findViewById(R.id.kuaidi_number)).setText(item.getTracking_number());
			}
		}

		time.setText(item.getCreate_time());
		reciverName.setText(item.getReciverName());
		phoneName.setText(item.getPhone());
		district.setText(item.getArea());
		address.setText(item.getAddress());
	}


	@Override
	public void onClick(View v) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The identity check keeps a newer instance, created by a later getInstance, from being
		// cleared when an older one is destroyed.
		if (transportToysFragment == this) {
			transportToysFragment = null;
		}
	}
}
