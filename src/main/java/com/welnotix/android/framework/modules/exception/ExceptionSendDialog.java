/*
 * Confirmation dialog built on the standard dialog layout that shows a fixed exception message and
 * two buttons. Each button runs an optional caller-supplied listener, dismisses the dialog and
 * finishes the Activity that hosts it. Confirm also shows a send-success toast.
 */
package com.welnotix.android.framework.modules.exception;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welnotix.android.framework.R;
import com.welnotix.android.framework.utils.PromptUtils;
import com.welnotix.android.framework.widget.dialog.BaseDialog;

public class ExceptionSendDialog extends BaseDialog {

    private View.OnClickListener mPositiveClickListener;
    private View.OnClickListener mNegativeClickListener;
    private TextView mPositiveButton, mNegativeButton;
    private TextView mContent;
    /**
     * Cast to Activity in both click handlers, so the constructor must be given an Activity or a
     * click throws ClassCastException.
     */
    private Context mContext;

    public ExceptionSendDialog(Context context, String title, String message) {
        super(context, R.layout.standard_dialog, android.R.style.Animation_Dialog);
        mContext = context;

        mPositiveButton = findViewById(R.id.btn_standard_dialog_confirm);
        mNegativeButton = findViewById(R.id.btn_standard_dialog_cancel);
        mContent = findViewById(R.id.txt_dialog_main_content_text);
        // The body text comes from a string resource, not from the constructor's arguments.
        mContent.setText(mContext.getString(R.string.exception_dialog_message));
        mContent.setVisibility(View.VISIBLE);

        // Cancel finishes the host activity first, then runs the caller's listener, then
        // dismisses.
        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).finish();
                if (mNegativeClickListener != null) {
                    mNegativeClickListener.onClick(v);
                }
                dismiss();
            }
        });

        // Confirm runs the caller's listener, dismisses, finishes the host activity and only then
        // shows the success toast.
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPositiveClickListener != null) {
                    mPositiveClickListener.onClick(v);
                }
                dismiss();
                ((Activity) mContext).finish();

                PromptUtils.showToast(R.string.exception_send_success);
            }
        });
    }

    /**
     * Read when the button is clicked, so it can be set any time after construction; null leaves
     * only the built-in dismiss-and-finish steps.
     */
    public void setPositiveClickListener(View.OnClickListener onClickListener) {
        this.mPositiveClickListener = onClickListener;
    }

    public void setNegativeClickListener(View.OnClickListener onClickListener) {
        this.mNegativeClickListener = onClickListener;
    }

}
