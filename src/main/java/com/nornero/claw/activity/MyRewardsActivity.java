/*
 * Gift screen with three status tabs. Each tab shows a MyRewardsFragment for one reward status and
 * lights an underline view under the chosen tab. onCreate opens on the GET_REWARD_STATUS fragment,
 * and checking a radio button calls lightLine and dispFragment with that tab's index: 0, 1 or 2.
 * An ISSUE_SKIP_PREPARE_POST notification moves to the middle tab by checking its radio button,
 * which runs the same listener path.
 */
package com.nornero.claw.activity;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.nornero.claw.R;
import com.nornero.claw.base.ActionBarActivity;
import com.nornero.claw.fragment.MyRewardsFragment;
import com.welnotix.android.framework.control.observer.DataChangeNotification;
import com.welnotix.android.framework.control.observer.IssueKey;
import com.welnotix.android.framework.control.observer.OnDataChangeObserver;

public class MyRewardsActivity extends ActionBarActivity implements OnDataChangeObserver{
	private RadioGroup mRewardStatusChkGroup;
	/**
	 * Underline view ids in tab order. Index i here matches the index i passed to dispFragment.
	 */
	private int[] mLineResIds = {R.id.line_1, R.id.line_2, R.id.line_3};
	private FragmentManager fragmentManager;

	public static void launch(Context context) {
		Intent intent = new Intent(context, MyRewardsActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_rewards);
		getActionBarController().setTitle("我的礼品");
		getActionBarController().setBackgroundResource(R.drawable.text_drawable_red);
		getActionBarController().setTitleTextColor(getResources().getColor(R.color.bg_white));
		getActionBarController().getBackImage().setTextColor(getResources().getColor(R.color.bg_white));
		mRewardStatusChkGroup = findViewById(R.id.reward_status_chk_group);
		mRewardStatusChkGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if ( checkedId == R.id.unsend_rewards ){
					lightLine(0);
					dispFragment(0);
				}else if (checkedId == R.id.prepare_send_reward){
					lightLine(1);
					dispFragment(1);
				}else if (checkedId == R.id.reward_delivered){
					lightLine(2);
					dispFragment(2);
				}
			}
		});
		fragmentManager = getFragmentManager();
		// lightLine is not called for this first fragment, so the underlines keep the visibility
		// the layout gives them.
		fragmentManager.beginTransaction().replace(R.id.fragment_content,
				MyRewardsFragment.getInstance(MyRewardsFragment.GET_REWARD_STATUS)).commitAllowingStateLoss();
		DataChangeNotification.getInstance().addObserver(IssueKey.ISSUE_SKIP_PREPARE_POST, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DataChangeNotification.getInstance().removeObserver(this);
	}

	@Override
	public void onDataChanged(IssueKey issueKey, Object o) {
		if (issueKey.equals(IssueKey.ISSUE_SKIP_PREPARE_POST)) {
			// If this button is not already checked, checking it fires the group's listener, which
			// calls lightLine(1) and dispFragment(1).
			mRewardStatusChkGroup.check(R.id.prepare_send_reward);
		}
	}

	/**
	 * Hides all three lines, then shows the one at lightIndex. An index outside 0 to 2 falls back
	 * to the first line; for example, lightLine(5) shows line_1.
	 */
	private void lightLine(int lightIndex){
		for (int i = 0;i < 3;++i){
			findViewById(mLineResIds[i]).setVisibility(View.INVISIBLE);
		}
		if (lightIndex < 3 && lightIndex >= 0){
			findViewById(mLineResIds[lightIndex]).setVisibility(View.VISIBLE);
		}else {
			findViewById(mLineResIds[0]).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Indexes 0, 1 and 2 map to GET_REWARD_STATUS, PREPARE_POST and POSTED. Any other index leaves
	 * the current fragment in place.
	 */
	private void dispFragment(int index){
		if ( index == 0 ){
			fragmentManager.beginTransaction().replace(R.id.fragment_content,
					MyRewardsFragment.getInstance(MyRewardsFragment.GET_REWARD_STATUS)).commitAllowingStateLoss();
		}else if ( index == 1){
			fragmentManager.beginTransaction().replace(R.id.fragment_content,
					MyRewardsFragment.getInstance(MyRewardsFragment.PREPARE_POST)).commitAllowingStateLoss();
		}else if (index == 2){
			fragmentManager.beginTransaction().replace(R.id.fragment_content,
					MyRewardsFragment.getInstance(MyRewardsFragment.POSTED)).commitAllowingStateLoss();
		}
	}
}
