/*
 * Login screen that starts a sign-in on the WX platform through YSDK, then trades the returned
 * open id and access token for an app token and user info over Retrofit. A press on the login
 * button goes ahead only once the agreement checkbox is ticked. YSDK then reports back through
 * letUserLogin or letUserLogout on the YSDKCallback listeners set up in onCreate. On success,
 * login chains two requests, stores both results in Cache under fixed keys that other screens
 * read, opens MyMainActivity and finishes this screen. Each lifecycle callback is also passed on
 * to YSDKApi.
 */
package com.nornero.claw.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nornero.claw.R;
import com.nornero.claw.YSDKCallback;
import com.nornero.claw.api.DefaultRetrofit;
import com.nornero.claw.api.MyCallBack;
import com.nornero.claw.data.AccessTokenResult;
import com.nornero.claw.data.UserWawaResult;
import com.welnotix.android.framework.base.BaseActivity;
import com.welnotix.android.framework.control.observer.DataChangeNotification;
import com.welnotix.android.framework.control.observer.IssueKey;
import com.welnotix.android.framework.control.observer.OnDataChangeObserver;
import com.welnotix.android.framework.storage.cache.Cache;
import com.welnotix.android.framework.utils.PromptUtils;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import retrofit2.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener,
		OnDataChangeObserver, YSDKCallback.OnYSDKResultListener {
	public static final String LANG_CPP = "cpp";
	public static final String LANG_JAVA = "java";

	public static String LANG = LANG_JAVA;

	private static String LOG_TAG = "YSDKDemo SplashActivity";
	private static Activity mActivity = null;

	private TextView mLoginBtn;
	private CheckBox mAgreement;
	/**
	 * Follows the checkbox state and starts false, so weiXinLogin refuses to start a sign-in until
	 * the user ticks the box.
	 */
	private boolean mAgreenmentCheck = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		mLoginBtn = findViewById(R.id.weixin_login);
		mLoginBtn.setOnClickListener(this);
		mAgreement = findViewById(R.id.login_agreement_chk);
		mAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					mAgreenmentCheck = true;
				}else {
					mAgreenmentCheck = false;
				}
			}
		});;
		((TextView)(findViewById(R.id.login_agreement_info))).getPaint().setFlags(
				Paint.UNDERLINE_TEXT_FLAG); //下划线
		((TextView)(findViewById(R.id.login_agreement_info))).getPaint().setAntiAlias(true);//抗锯齿

		// Registered here and removed in onDestroy, so the shared notification centre drops its
		// reference to this activity when the activity is destroyed.
		DataChangeNotification.getInstance().addObserver(
				IssueKey.ISSUE_WEIXIN_LOGIN, this);
		initCallBack();
	}

	private void initCallBack() {
		// The activity is registered with the SDK before any listener is set. Each listener gets
		// its own YSDKCallback wrapping this activity, so both kinds of event reach the
		// OnYSDKResultListener methods below.
		YSDKApi.onCreate(this);
		// 用户登陆注册相关回调
		YSDKApi.setUserListener(new YSDKCallback(this));
		// Bugly相关回调
		YSDKApi.setBuglyListener(new YSDKCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(LOG_TAG, "onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is passed to YSDK, which lets the sign-in it started complete.
		YSDKApi.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		YSDKApi.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		YSDKApi.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		YSDKApi.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		YSDKApi.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the addObserver call in onCreate.
		DataChangeNotification.getInstance().removeObserver(this);
		YSDKApi.onDestroy(this);
		Log.d(LOG_TAG, "onDestroy");
	}

	@Override
	public void onClick(View v) {
		if (v == mLoginBtn) {
			weiXinLogin();
		}
	}

	@Override
	public void onDataChanged(IssueKey issueKey, Object o) {

	}

	@Override
	public void payRet(PayRet ret) {

	}

	@Override
	public void letUserLogin() {
		// A fresh UserLoginRet is filled by YSDK with the stored login record. A nonzero ret code
		// dismisses any progress dialog and logs out with a failure toast, while 0 passes the open
		// id and access token on to login.
		UserLoginRet ret = new UserLoginRet();
		YSDKApi.getLoginRecord(ret);
		Log.d(LOG_TAG, "flag: " + ret.flag);
		Log.d(LOG_TAG, "platform: " + ret.platform);
		Log.i("claw_debug", ret.open_id);
		if (ret.ret != 0) {
			PromptUtils.dismissProgressDialog();
			letUserLogout(ret.ret, "拉取信息失败");
		} else {
			login(ret.open_id, ret.getAccessToken());
		}
	}

	@Override
	public void letUserLogout(int code, String message) {
		// The YSDK session is cleared first, so the next button press starts a new sign-in, then
		// the given message is shown.
		YSDKApi.logout();
		PromptUtils.showToast(message);
	}

	private void weiXinLogin() {
		if (!mAgreenmentCheck) {
			PromptUtils.showToast("请先阅读并同意用户协议");
			return;
		}
		YSDKApi.login(ePlatform.WX);
	}

	/**
	 * Shows a progress dialog, then asks the server for an app token. A null token stops the chain
	 * with a failure toast; otherwise user info is fetched with that token. Every ending path,
	 * success or failure, dismisses the dialog.
	 */
	public void login(String openid, String token) {
		PromptUtils.showProgressDialog(LoginActivity.this,"正在登陆");
		DefaultRetrofit.api().requestWeixinLogin(openid,token,"android").enqueue(new MyCallBack<AccessTokenResult>() {
			@Override
			protected void onRequestSuccess(final Response<AccessTokenResult> response) {
				final AccessTokenResult result = response.body();
				if (result.getmToken() != null) {
					DefaultRetrofit.api().requestUserInfo(result.getmToken()).enqueue(new MyCallBack<UserWawaResult>() {
						@Override
						protected void onRequestSuccess(Response<UserWawaResult> response) {
							// Both cache entries are written before the main screen opens, because
							// other screens read "user_wawa_access_token" to sign their requests.
							Cache.add("user_wawa_info",response.body());
							Cache.add("user_wawa_access_token",result);
							PromptUtils.dismissProgressDialog();
							Intent intent = new Intent(LoginActivity.this,MyMainActivity.class);
							startActivity(intent);
							// Finishing removes the login screen from the back stack, so Back from
							// the main screen does not return here.
							finish();
						}
						@Override
						protected void onRequestFailure(String message) {
							PromptUtils.showToast("登陆失败！");
							PromptUtils.dismissProgressDialog();
						}
					});
				} else {
					PromptUtils.showToast("登陆失败！");
					PromptUtils.dismissProgressDialog();
				}
			}
			@Override
			protected void onRequestFailure(String message) {
				PromptUtils.showToast("登陆失败！");
				PromptUtils.dismissProgressDialog();
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		System.exit(0);
	}
}
