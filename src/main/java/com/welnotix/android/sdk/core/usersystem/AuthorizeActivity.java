/*
 * Shows the sign-in flow in a full-screen web view and returns its outcome to the caller. The
 * Authorize type comes from the launching intent, and the activity's onStart runs
 * Authorize.execute, whose onStart callback loads the page. Pages reach the Authorize instance
 * through the UserSystem JavaScript bridge. onFinished sets RESULT_OK with the UserResult under
 * AUTHORIZE_RESULT_KEY and closes the activity. A progress dialog shown in onResume stays until a
 * page has finished and the view has drawn, and onStop cancels the pending operation.
 */
package com.welnotix.android.sdk.core.usersystem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welnotix.android.sdk.lib.util.EnvironmentUtils;

public class AuthorizeActivity extends Activity
{
	/**
	 * Intent extra holding the Authorize type; if it is absent TYPE_NONE is used, which the
	 * Authorize constructor rejects, so onCreate throws.
	 */
	public static final String AUTHORIZE_TYPE_KEY = "Authorize_Key";

	/**
	 * Value given to setInitialScale, a percentage where 100 means unzoomed.
	 */
	private static final int INIT_SCALE_NUM = 100;

	private LocalWebView mWebView;
	private Authorize mAuthorize;
	private ProgressDialog mProgressDialog;

	/**
	 * Set by onPageFinished and never reset, so after the first finished page every later draw
	 * dismisses the dialog.
	 */
	private boolean mIsPageFinished;

	/**
	 * Last address given to onStart; isAuthorizePage derives the allowed hosts from it and treats
	 * every link as external while it is null.
	 */
	private String mAuthorizeUrl;

	private Authorize.Callback mCallback = new Authorize.Callback() {

		@Override
		public void onStart(String url)
		{
			// Recorded before loading, so the allowed hosts are known when the first redirect
			// reaches shouldOverrideUrlLoading.
			mAuthorizeUrl = url;
			mWebView.loadUrl(url);
		}

		@Override
		public void onFinished(UserResult result)
		{
			// A null result passes through as a null extra, which tells the caller the request
			// failed; RESULT_OK is set either way.
			setResult(Activity.RESULT_OK, new Intent().putExtra(Authorize.AUTHORIZE_RESULT_KEY, (Parcelable) result));
			finish();
		}
	};

	private LocalWebView.OnViewPresentListener mViewPresentListener = new LocalWebView.OnViewPresentListener() {
		@Override
		public void onViewPresented()
		{
			// 等页面加载完成并且渲染完成之后再将progress dialog隐藏
			if(mIsPageFinished)
			{
				mProgressDialog.dismiss();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mWebView = new LocalWebView(this,mViewPresentListener);
		setContentView(mWebView);

		final Intent intent = getIntent();

		mAuthorize = new Authorize(intent.getIntExtra(AUTHORIZE_TYPE_KEY, Authorize.TYPE_NONE),mCallback);

		mWebView.setInitialScale(INIT_SCALE_NUM);

		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSavePassword(false);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);

		String ua = mWebView.getSettings().getUserAgentString();
		mWebView.getSettings().setUserAgentString(ua + EnvironmentUtils.getCustomUserAgentExt());

		// Page scripts call methods of mAuthorize marked @JavascriptInterface, such as
		// setUserInfo, as UserSystem.
		mWebView.addJavascriptInterface(mAuthorize, "UserSystem");

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress)
			{
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota,
					WebStorage.QuotaUpdater quotaUpdater)
			{
				// Each time a page exceeds its database quota, the new quota is twice the
				// estimate, e.g. 5 MB estimated gives 10 MB.
				quotaUpdater.updateQuota(estimatedSize * 2);
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, JsResult result)
			{
				// The page is reloaded with which=ConfirmPage replaced by which=Login before the
				// default confirm handling runs.
				final String URL = url.replaceAll("which=ConfirmPage", "which=Login");
				view.loadUrl(URL);
				return super.onJsConfirm(view, URL, message, result);
			}
		});

		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// 只有授权页面及其回调页面留在这里加载（它们可调用UserSystem），其它链接交给浏览器
				if(isAuthorizePage(url))
				{
					view.loadUrl(url);
				}
				else
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
				// Returning true means every link is handled either by this view or by an external
				// activity.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
				mIsPageFinished = true;
			}
		});

		mProgressDialog = new ProgressDialog(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		mProgressDialog.setMessage("loading...");
		// The dialog is shown on every resume, so returning to the activity shows it again until
		// the next draw.
		mProgressDialog.show();
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		// Safe to repeat after onStop because cancel clears the busy flag; otherwise execute would
		// throw IllegalStateException.
		mAuthorize.execute();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		mAuthorize.cancel();
	}


	private boolean isAuthorizePage(String url)
	{
		if(mAuthorizeUrl == null)
		{
			return false;
		}
		Uri start = Uri.parse(mAuthorizeUrl);
		String host = Uri.parse(url).getHost();
		String redirect = start.getQueryParameter("redirect_uri");
		return host != null && (host.equals(start.getHost())
				|| (redirect != null && redirect.replaceFirst("^https?://", "").startsWith(host + "/")));
	}

	/**
	 * WebView that reports every completed draw, letting the activity hide its dialog only once
	 * content is actually on screen.
	 */
	private static class LocalWebView extends WebView
	{
		interface OnViewPresentListener
		{
			void onViewPresented();
		}

		private OnViewPresentListener mViewPresentListener;

		public LocalWebView(Context context,OnViewPresentListener viewPresentListener)
		{
			super(context);

			if(viewPresentListener == null)
			{
				throw new IllegalArgumentException("listener must not be null");
			}

			mViewPresentListener = viewPresentListener;
		}

		// 每次绘制后通知监听者视图已呈现
		@Override
		protected void onDraw(Canvas canvas)
		{
			super.onDraw(canvas);

			mViewPresentListener.onViewPresented();
		}
	}
}
