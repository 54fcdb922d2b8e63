/*
 * Activity that reads a subject and text from its launching intent and at once shows an
 * ExceptionSendDialog hosted by itself; either dialog button finishes this activity.
 */
package com.welnotix.android.framework.modules.exception;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 发送异常的Activity
 */
public class ExceptionSendActivity extends Activity {
    public static final String ACTION_EXCEPTION_SEND = "com.welnotix.android.ExceptionSend";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras must be present, since toString is called on each result directly.
        String title = getIntent().getCharSequenceExtra(Intent.EXTRA_SUBJECT).toString();
        String message = getIntent().getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        new ExceptionSendDialog(this, title, message).show();
    }
}
