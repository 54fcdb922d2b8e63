/*
 * Runs one sign-in, token lookup or registration per instance and reports its outcome through a
 * Callback. A busy flag is set when execute, login or register starts and cleared when a result
 * arrives or on cancel; starting another operation while it is set throws. Third-party types hand
 * an authorization page to onStart for a web view to load. Credential and token calls send an HTTP
 * request to the service base address. Both the HTTP reply and a page's call to setUserInfo are
 * parsed into a UserResult and passed to onFinished.
 */
package com.welnotix.android.sdk.core.usersystem;

import android.webkit.JavascriptInterface;

import com.welnotix.android.sdk.lib.http.HttpRequest;
import com.welnotix.android.sdk.lib.http.HttpRequestAsyncTask;
import com.welnotix.android.sdk.lib.util.JSONUtils;
import com.welnotix.android.sdk.lib.util.StringUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 第三方授权及官方账号的登录、注册。结果通过Callback的onFinished回调返回。
 */
public class Authorize implements HttpRequestAsyncTask.Callback {
	/**
	 * Page handed to onStart for TYPE_SINA; its redirect_uri query parameter is what
	 * AuthorizeActivity.isAuthorizePage reads to keep the callback page inside the web view.
	 */
	private static final String AUTHORIZE_URL_SINA = "https://api.weibo.com/oauth2/authorize?scope=follow_app_official_microblog&forcelogin=true&client_id=YOUR_SINA_APP_ID&redirect_uri=https://login.example/thirdlogin/sina";

	private static final String AUTHORIZE_URL_QQ = "https://graph.qq.com/oauth2.0/authorize?scope=upload_pic,add_topic,get_user_info&client_id=YOUR_QQ_APP_ID&display=mobile&response_type=code&redirect_uri=users.example/thirdlogin/qq";

	/**
	 * Intent extra key under which AuthorizeActivity returns the parsed UserResult to its caller.
	 */
	public static final String AUTHORIZE_RESULT_KEY = "Authorize_Result_Key";

	/**
	 * Base address that doRequest prefixes to each service id; also the page onStart receives
	 * during a password login.
	 */
	private static final String AUTHORIZE_URL_SHOW = "https://users.example/";

	private static final String ACCESS_TOKEN_KEY = "access_token";

	private static final String USER_KEY = "user_name";

	private static final String PASS_KEY = "password";

	private static final String NICK_NAME_KEY = "nick_name";

	/**
	 * The only fields read when a reply cannot be mapped onto UserResult as a whole.
	 */
	private static final String CODE_KEY = "code";
	private static final String MSG_KEY = "msg";

	/**
	 * Service ids appended to the base address; doRequest sends user/show as GET and the other two
	 * as POST.
	 */
	private static final String TTPOD_SERVICE_USER_SHOW_ID = "user/show";
	private static final String TTPOD_SERVICE_LOGIN_ID = "login";
	private static final String TTPOD_SERVICE_REGISTER_ID = "register";

	/**
	 * type-构造方法的实参，值必须是下面的三者之一。 TYPE_SINA：使用新浪微博登录 TYPE_QQ：使用QQ登录 TYPE_OFFICIAL：使用官方账号登录
	 */
	public static final int TYPE_NONE = 0;
	/**
	 * TYPE_NONE is not accepted by the constructor, so a missing type fails at construction rather
	 * than later.
	 */
	public static final int TYPE_SINA = 2;
	public static final int TYPE_QQ = 1;
	public static final int TYPE_OFFICIAL = 3;

	/**
	 * 当前Authorize实例的类型
	 */
	private int mType;

	/**
	 * 忙标志位
	 */
	private boolean mIsBusy = false;

	/**
	 * 回调接口
	 */
	private Callback mCallback;

	/**
	 * 异步请求的task实例
	 */
	private HttpRequestAsyncTask mAsyncTask;

	/**
	 * 构造函数
	 *
	 * @param type 必须是下面中的一种 TYPE_SINA：使用新浪微博登录 TYPE_QQ：使用QQ登录 TYPE_OFFICIAL：使用官方账号登录
	 * @param cb   回调实例，不能为空
	 * @throws IllegalArgumentException type不合法或cb为null时抛出
	 */
	public Authorize(int type, Callback cb) {
		// 序号type有效性校验
		if (type != TYPE_SINA && type != TYPE_OFFICIAL && type != TYPE_QQ)
			throw new IllegalArgumentException("type must be TYPE_SINA, TYPE_QQ or TYPE_OFFICIAL");

		mType = type;

		// callback不为null
		if (cb == null)
			throw new IllegalArgumentException("callback must not be null!");

		mCallback = cb;
	}

	/**
	 * Shared guard that must run before mIsBusy is set, so a second call on a busy instance throws
	 * instead of starting a parallel request.
	 */
	private void checkBusy() {
		if (mIsBusy)
			throw new IllegalStateException("Authorize is busy");
	}

	/**
	 * 启动授权：QQ或新浪类型时，通过onStart回调对应的授权页面地址
	 */
	void execute() {
		checkBusy();
		mIsBusy = true;
		// For QQ or Sina the page is only handed over; the result comes back later when that page
		// calls setUserInfo.
		if (mType == TYPE_QQ) {
			mCallback.onStart(AUTHORIZE_URL_QQ);
		} else if (mType == TYPE_SINA) {
			mCallback.onStart(AUTHORIZE_URL_SINA);
		}
	}

	/**
	 * 使用用户名和密码登录
	 *
	 * @param userName - 用户的登录名
	 * @param password - 登录密码
	 */
	public void login(String userName, String password) {
		checkBusy();
		mIsBusy = true;

		// onStart receives the base page before the request is sent; the result still arrives only
		// through onFinished.
		mCallback.onStart(AUTHORIZE_URL_SHOW);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(USER_KEY, userName);
		params.put(PASS_KEY, password);

		doRequest(TTPOD_SERVICE_LOGIN_ID, params);
	}

	/**
	 * 使用访问令牌获取用户信息
	 *
	 * @param accesstoken 访问令牌
	 */
	public void login(String accesstoken) {
		// Unlike the password login, onStart is not called here; only onFinished fires.
		checkBusy();
		mIsBusy = true;

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(ACCESS_TOKEN_KEY, accesstoken);

		doRequest(TTPOD_SERVICE_USER_SHOW_ID, params);
	}

	/**
	 * 注册一个新的用户
	 *
	 * @param userName - 用户的登录名
	 * @param password - 登录密码
	 * @param nickName - 可选参数，用户的昵称
	 */
	public void register(String userName, final String password, String nickName) {
		checkBusy();

		// The busy check runs first, so on a non-official instance this throws without touching
		// mIsBusy.
		if (mType != TYPE_OFFICIAL)
			throw new IllegalArgumentException("register only for TYPE_OFFICIAL");

		mIsBusy = true;

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(USER_KEY, userName);
		params.put(PASS_KEY, password);

		// A nickname that StringUtils.isEmpty rejects is left out of the request instead of being
		// sent blank.
		if (!StringUtils.isEmpty(nickName)) {
			params.put(NICK_NAME_KEY, nickName);
		}

		doRequest(TTPOD_SERVICE_REGISTER_ID, params);
	}

	/**
	 * 解析服务器或页面返回的用户信息JSON串，并通过onFinished回调结果
	 *
	 * @param user_info - 用户信息的JSON串
	 */
	@JavascriptInterface
	public void setUserInfo(final String user_info) {
		// Reached both from onSuccess and from page scripts through the UserSystem bridge. The
		// full mapping is tried first; if it throws, only code and msg are read, e.g.
		// {"code":1,"msg":"x"} gives a result with code 1 and message "x".
		UserResult temp = null;
		try {
			temp = JSONUtils.fromJsonString(user_info, UserResult.class);
		} catch (Exception e) {
			try {
				JSONObject json = new JSONObject(user_info);
				temp = new UserResult();
				temp.setCode(json.optInt(CODE_KEY));
				temp.setMessage(json.optString(MSG_KEY));
			} catch (Exception e1) {
				// If the text is not even a JSON object, temp stays null and onFinished gets null,
				// the same value onFailure sends.
				e1.printStackTrace();
			}
		} finally {
			// The finally block clears the flag and calls onFinished once on every path; because
			// the flag is cleared first, the callback may start a new operation.
			mIsBusy = false;

			// 回调结果
			mCallback.onFinished(temp);
		}
	}

	public boolean isBusy() {
		return mIsBusy;
	}

	public int getType() {
		return mType;
	}

	private void doRequest(String tempUrl, HashMap<String, Object> params) {
		// For example "login" becomes the base address followed by "login".
		String url = AUTHORIZE_URL_SHOW + tempUrl;

		// Passing this as the callback routes the outcome to onSuccess or onFailure.
		mAsyncTask = new HttpRequestAsyncTask(null, url, null, params, this, tempUrl.equals(TTPOD_SERVICE_USER_SHOW_ID)
				? HttpRequest.RequestMode.REQUEST_MODE_GET
				: HttpRequest.RequestMode.REQUEST_MODE_POST);
		mAsyncTask.execute();
	}

	public void cancel() {
		// The flag is cleared even when no task exists; cancel itself never calls onFinished.
		mIsBusy = false;

		if (mAsyncTask != null) {
			mAsyncTask.cancel(true);
		}
	}

	/**
	 * Authorize的回调接口
	 */
	public static interface Callback {
		/**
		 * 开始处理时回调
		 *
		 * @param url - 需要加载的页面地址
		 */
		void onStart(String url);

		/**
		 * 登录或注册完成，结果由参数传回。
		 *
		 * @param result - 服务器端的返回值对象，若为null则请求失败。
		 */
		void onFinished(UserResult result);
	}

	@Override
	public void onSuccess(Object extraData, String responseStr) {
		setUserInfo(responseStr);
	}

	@Override
	public void onFailure(Object extraData) {
		// A null result is how the callback learns that the request failed.
		mIsBusy = false;
		mCallback.onFinished(null);
	}
}
