/*
 * Main screen after login, switching between a plaza fragment and a personal info fragment through
 * a radio group. onCreate shows the plaza first, wires up the tabs, and one second later asks the
 * server for the sign-in state using the cached token. It opens SignRewardDlg when the user has
 * not signed in. It also listens for CLOSE_MAIN_ACTIVITY to finish itself and implements the YSDK
 * result listener, where only payRet acts.
 */
package com.nornero.claw.activity;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nornero.claw.R;
import com.nornero.claw.YSDKCallback;
import com.nornero.claw.api.DefaultRetrofit;
import com.nornero.claw.api.MyCallBack;
import com.nornero.claw.base.BaseActivity;
import com.nornero.claw.data.AccessTokenResult;
import com.nornero.claw.dialog.SignRewardDlg;
import com.nornero.claw.fragment.MyInfoFragment;
import com.nornero.claw.fragment.PlazaFragment;
import com.nornero.claw.result.SignInfoResult;
import com.welnotix.android.framework.control.observer.DataChangeNotification;
import com.welnotix.android.framework.control.observer.IssueKey;
import com.welnotix.android.framework.control.observer.OnDataChangeObserver;
import com.welnotix.android.framework.storage.cache.Cache;
import com.welnotix.android.framework.utils.PromptUtils;
import com.tencent.ysdk.module.pay.PayRet;

import retrofit2.Response;

public class MyMainActivity extends BaseActivity implements YSDKCallback.OnYSDKResultListener,OnDataChangeObserver {
	private PlazaFragment mPlazaFragment;
	private MyInfoFragment mMyInfoFragment;
	private RadioButton mTabMyInfo;
	private RadioButton mTabPlaza;
	private RadioGroup mTabGroup;
	private FragmentManager mFragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_activity_main);
		// Both fragments are created once and reused. Each tab switch puts the same instance back
		// into the container, so the fragment objects keep their fields across switches.
		mPlazaFragment = PlazaFragment.newInstance();
		mMyInfoFragment = new MyInfoFragment();
		mFragmentManager = getFragmentManager();
		// commitAllowingStateLoss lets the transaction run even after the activity state has been
		// saved, though it may then be missing on restore.
		mFragmentManager.beginTransaction().replace(R.id.fragment_content, mPlazaFragment).commitAllowingStateLoss();
		initView();
		DataChangeNotification.getInstance().addObserver(IssueKey.CLOSE_MAIN_ACTIVITY,this);
	}

	private void initView() {
		mTabMyInfo = findViewById(R.id.tab_myinfo);
		mTabPlaza = findViewById(R.id.tab_plaza);
		mTabGroup = findViewById(R.id.tab_group);
		mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Reads the group's checked id instead of checkedId. Any id other than the two
				// tabs leaves the content as it is.
				if ( group.getCheckedRadioButtonId() == R.id.tab_plaza ){
					mFragmentManager.beginTransaction().replace(R.id.fragment_content,mPlazaFragment).commitAllowingStateLoss();
				}else if (group.getCheckedRadioButtonId() == R.id.tab_myinfo){
					mFragmentManager.beginTransaction().replace(R.id.fragment_content,mMyInfoFragment).commitAllowingStateLoss();
				}
			}
		});
		// The Handler is created on the main thread, so getSignInfo and any dialog it opens run on
		// the UI thread one second after the tabs are set up.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				getSignInfo();
			}
		},1000);
	}

	private void getSignInfo() {
		// Without a cached token the request is skipped, and a failed request is ignored.
		final AccessTokenResult tokenResult = (AccessTokenResult) Cache.get("user_wawa_access_token");
		if (tokenResult != null) {
			DefaultRetrofit.api().requestSignInfo(tokenResult.getmToken()).enqueue(new MyCallBack<SignInfoResult>() {
				@Override
				protected void onRequestSuccess(Response<SignInfoResult> response) {
					// A false sign state opens the reward dialog with the response data. Touching
					// outside the dialog does not close it.
					if (!response.body().getSignState()) {
						SignRewardDlg dlg = new SignRewardDlg(MyMainActivity.this, response.body());
						dlg.setCanceledOnTouchOutside(false);
						dlg.show();
					}
				}

				@Override
				protected void onRequestFailure(String message) {

				}
			});
		}
	}

	@Override
	public void onDataChanged(IssueKey issueKey, Object o) {
		// Finishes on the close key. The observer is removed in onDestroy.
		if (issueKey.equals(IssueKey.CLOSE_MAIN_ACTIVITY)){
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void payRet(PayRet ret) {
		// Only a ret of 0 together with a payState of 0 produces a toast and log line giving
		// amount, channel, delivery state and extended info. Every other combination is ignored.
		switch (ret.ret) {
			case 0:
				switch (ret.payState) {
					// 支付成功
					case 0:
						String tp = "用户支付成功，支付金额" + ret.realSaveNum + ";"
								+ "使用渠道：" + ret.payChannel + ";" + "发货状态："+ ret.provideState + ";"
								+ "业务类型：" + ret.extendInfo + ";"
								+ "建议查询余额：" + ret.toString();
						PromptUtils.showToast(tp);
						Log.i("claw_debug", tp);
						break;
					default:
						break;
				}
				break;
			default:
				switch (ret.flag) {
					default:
						break;
				}
				break;
		}
	}


	@Override
	public void letUserLogin() {

	}

	@Override
	public void letUserLogout(int code, String message) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DataChangeNotification.getInstance().removeObserver(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		System.exit(0);
	}
}
