/*
 * Inflates a fixed layout holding a content text and confirm and cancel buttons, wires both
 * buttons to dismiss, and lets callers change the texts and add a confirm action. A confirm click
 * closes the dialog first and then runs the listener from setPositiveButtonClickListener, if one
 * is set; cancel has no hook beyond closing.
 */
package com.welnotix.android.framework.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welnotix.android.framework.R;

/**
 * 标准对话框：内容文字加确定、取消两个按钮。两个按钮都会关闭对话框。
 */
public class StandardDialog extends BaseDialog {

    /**
     * Read at click time, so a listener set after construction or swapped while the dialog is
     * showing still takes effect; null means confirm only closes the dialog.
     */
    private View.OnClickListener mPositiveClickListener;
    private TextView mPositiveButton, mNegativeButton, mContent;

    public StandardDialog(Context context) {
        super(context, R.layout.standard_dialog);
        mPositiveButton = findViewById(R.id.btn_standard_dialog_confirm);
        mNegativeButton = findViewById(R.id.btn_standard_dialog_cancel);
        mContent = findViewById(R.id.txt_dialog_main_content_text);

        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mPositiveClickListener != null) {
                    mPositiveClickListener.onClick(v);
                }
            }
        });
        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setPositiveButtonText(int resId) {
        mPositiveButton.setText(resId);
    }

    public void setPositiveButtonText(String text) {
        mPositiveButton.setText(text);
    }

    public void setNegativeButtonText(int resId) {
        mNegativeButton.setText(resId);
    }

    public void setNegativeButtonText(String text) {
        mNegativeButton.setText(text);
    }

    /**
     * Both content setters force the text view to VISIBLE besides setting its text.
     */
    public void setContentText(int resId) {
        mContent.setText(resId);
        mContent.setVisibility(View.VISIBLE);
    }

    public void setContentText(String text) {
        mContent.setText(text);
        mContent.setVisibility(View.VISIBLE);
    }

    public void setPositiveButtonClickListener(View.OnClickListener listener) {
        mPositiveClickListener = listener;
    }
}
