/*
 * Shows short and long toasts through the application context saved by init. It also keeps at most
 * one loading dialog in a static field, so a later call can replace or dismiss it.
 */
package com.welnotix.android.framework.utils;

import android.content.Context;
import android.widget.Toast;

import com.welnotix.android.framework.widget.dialog.LoadingPromptDialog;

/**
 * 提示工具：Toast 与一个全局的加载对话框。init 须先调用。
 */
public final class PromptUtils {
    private static Context sContext;
    /**
     * Built on the Context passed to showProgressDialog rather than the application context, since
     * a dialog needs an Activity window; the static field keeps that Activity referenced until
     * dismissProgressDialog clears it.
     */
    private static LoadingPromptDialog sProgressDialog;

    private PromptUtils() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void showToast(String text) {
        Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(sContext, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String text) {
        Toast.makeText(sContext, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the loading dialog over the given activity, replacing one already shown.
     */
    public static void showProgressDialog(Context context, String text) {
        dismissProgressDialog();
        sProgressDialog = new LoadingPromptDialog(context);
        sProgressDialog.setLoadingText(text);
        sProgressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (sProgressDialog != null) {
            if (sProgressDialog.isShowing()) {
                sProgressDialog.dismiss();
            }
            // Cleared even when the dialog has stopped showing, so the next show starts fresh and
            // the old Activity context is released.
            sProgressDialog = null;
        }
    }
}
