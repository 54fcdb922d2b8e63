/*
 * A prompt dialog with a main message, an optional second message and one confirm button. The
 * button dismisses the dialog and then calls the listener given to the constructor, if there is
 * one. The setters fill the texts and show or hide the button.
 */
package com.welnotix.android.framework.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welnotix.android.framework.R;
import com.welnotix.android.sdk.lib.util.StringUtils;

/**
 * 标准提示对话框 包括提示语和确定按钮。
 */
public class StandardPromptDialog extends BaseDialog {
    private OnPositiveButtonClickListener mListener;
    private boolean mBackPressedClosed = false;

    public StandardPromptDialog(Context context, OnPositiveButtonClickListener onListener) {
        super(context, R.layout.layout_standard_prompt_dialog);

        this.mListener = onListener;
        findViewById(R.id.id_sure_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the listener runs after the dialog has
                // been told to close.
                dismiss();
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });
    }

    /**
     * Hiding the button with GONE takes away the way to close the dialog through it.
     */
    public void setConfirmButtonVisibility(boolean flag) {
        findViewById(R.id.id_sure_btn).setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public void setConfirmButtonText(String text) {
        // Empty text keeps the button's current label.
        if (!StringUtils.isEmpty(text)) {
            ((Button) findViewById(R.id.id_sure_btn)).setText(text);
        }
    }

    public void setConfirmButtonText(int resId) {
        ((Button) findViewById(R.id.id_sure_btn)).setText(resId);
    }

    public void setPromptText(CharSequence text) {
        // A null prompt keeps the current text.
        if (null != text) {
            ((TextView) findViewById(R.id.id_buying_prompt)).setText(text);
        }
    }

    public void setPromptText(int resId) {
        ((TextView) findViewById(R.id.id_buying_prompt)).setText(resId);
    }

    public void setDeputyPromptText(CharSequence text) {
        if (null != text) {
            ((TextView) findViewById(R.id.id_deputy_prompt)).setText(text);
            // The second message is made visible only when text is given, and nothing in this
            // dialog hides it again.
            findViewById(R.id.id_deputy_prompt).setVisibility(View.VISIBLE);
        }
    }

    public void setBackPressedClosed(boolean status) {
        mBackPressedClosed = status;
    }

    public interface OnPositiveButtonClickListener {
        void onClick();
    }

}
