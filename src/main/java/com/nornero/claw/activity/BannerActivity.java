/*
 * Shows a web page in a WebView under a red action bar with white title and back text. The URL and
 * title come from the launching Intent's "click_url" and "title" extras. Links tapped in the page
 * open in the same WebView. The back key steps back through the page history before it closes the
 * activity.
 */
package com.nornero.claw.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nornero.claw.R;
import com.nornero.claw.base.ActionBarActivity;

public class BannerActivity extends ActionBarActivity {
    private WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_web_view);
        initTitle();
        mWebView = findViewById(R.id.id_web_view);

        getActionBarController().setBackgroundResource(R.drawable.text_drawable_red);
        getActionBarController().setTitleTextColor(getResources().getColor(R.color.bg_white));
        getActionBarController().getBackImage().setTextColor(getResources().getColor(
                R.color.bg_white));
        String url = getIntent().getStringExtra("click_url");
        // Loading the link here and returning true keeps navigation inside this WebView instead of
        // passing the link to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                view.loadUrl(s);
                return true;
            }
        });

        // A missing "click_url" extra gives a null url here.
        mWebView.loadUrl(url);
        mWebView.getSettings().setJavaScriptEnabled(true);
    }



    private void initTitle() {
        getActionBarController().setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Checks history first, so a page reached through several links is unwound one step per
        // key press.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        // With no history left, the key gets the default handling and the activity closes.
        return super.onKeyDown(keyCode, event);
    }

}
