/*
 * An input dialog with a title, one text field and cancel and send buttons. The constructor wires
 * both buttons and a text watcher that trims input to mMaxMsgTextLength. Send passes the field's
 * text to the registered OnInputConfirmListener, hides the soft keyboard and dismisses. The
 * setters change the title, hint, input type, limit and button text, and can be called in any
 * order after construction.
 */
package com.welnotix.android.framework.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welnotix.android.framework.R;
import com.welnotix.android.framework.utils.InputMethodUtils;
import com.welnotix.android.sdk.lib.util.StringUtils;

public class StandardInputDialog extends BaseDialog {
    private static final int DEFAULT_MAX_MSG_LENGTH = 10;
    /**
     * Upper bound on the characters kept in the field, enforced after each edit; it defaults to
     * 10.
     */
    private int mMaxMsgTextLength = DEFAULT_MAX_MSG_LENGTH;
    private EditText mEditText;
    private TextView mTitleText;
    private OnInputConfirmListener mListener;
    private boolean mExit;

    public StandardInputDialog(Context context) {
        super(context, R.layout.standard_input_dialog);

        mEditText = findViewById(R.id.id_edit_text);

        mTitleText = findViewById(R.id.id_dialog_title);
        findViewById(R.id.btn_standard_dialog_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.btn_standard_dialog_send).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is optional and gets the text as typed, which may be empty. It runs
                // before the keyboard is hidden and the dialog dismissed.
                if (mListener != null) {
                    mListener.onInputConfirm(mEditText.getText().toString());
                }

                InputMethodUtils.hideSoftInput(mEditText);
                dismiss();
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Number of characters over the limit. For example, with a limit of 10 and 13
                // characters pasted, charcount is 3 and the last three characters are deleted.
                int charcount = s.length() - mMaxMsgTextLength;
                if (charcount > 0) {
                    s.delete(s.length() - charcount, s.length());
                    // setText fires this watcher again, but the text now fits, so charcount is 0
                    // and nothing more is deleted. The cursor is then moved to the end.
                    mEditText.setText(s);
                    mEditText.setSelection(s.length());
                }
            }
        });


    }

    /**
     * 设置输入的确定回调
     *
     * @param listener
     */
    public void setInputConfirmListener(OnInputConfirmListener listener) {
        this.mListener = listener;
    }

    /**
     * Replaces the listener set in the constructor, so cancel no longer dismisses the dialog
     * unless the new listener does so itself.
     */
    public void setCancleDialogListener(View.OnClickListener listener) {
        findViewById(R.id.btn_standard_dialog_cancel).setOnClickListener(listener);
    }

    public void setDialogTitleText(int titleResStr) {
        this.setDialogTitleText(this.getContext().getResources().getString(titleResStr));
    }

    public void setDialogTitleText(String title) {
        // A title that StringUtils reports as empty is shown as an empty string.
        this.mTitleText.setText(StringUtils.isEmpty(title) ? "" : title);
    }

    public void setDialogTitleState(int state) {
        this.mTitleText.setVisibility(state);
    }

    public void setPositiveButtonText(int textRes) {
        this.setPositiveButtonText(this.getContext().getResources().getString(textRes));
    }

    public void setPositiveButtonText(String text) {
        ((Button) findViewById(R.id.btn_standard_dialog_send)).setText(text);
    }

    public void setEditTextHint(String hint) {
        mEditText.setHint(hint);
    }

    public void setEditTextHint(int resId) {
        setEditTextHint(getContext().getResources().getString(resId));
    }

    public void setEditPwdAttribute(boolean isPwdEdit) {
        if (isPwdEdit) {
            // The password variation is combined with TYPE_CLASS_TEXT because a variation only
            // applies within its class. This method and setInputNumberOnly each overwrite the
            // whole input type, so whichever is called later wins.
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    public void setEditTextMaxLength(int maxLength) {
        // Affects only later edits: text already in the field is not trimmed until it next
        // changes.
        mMaxMsgTextLength = maxLength;
    }

    public void setInputNumberOnly(boolean number) {
        this.mEditText.setInputType(number ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
    }


    public interface OnInputConfirmListener {
        void onInputConfirm(String msg);
    }

    /**
     * 按返回键时是否关闭窗口，默认为否
     *
     * @param exit 按返回键时是否关闭窗口
     */
    public void setBackPressedExit(boolean exit) {
        mExit = exit;
    }

    /**
     * 外部是否可点击Dialog消失
     *
     * @param isDismiss
     */
    public void setOutSideTouchDismiss(boolean isDismiss) {
        this.setCanceledOnTouchOutside(isDismiss);
    }

}
