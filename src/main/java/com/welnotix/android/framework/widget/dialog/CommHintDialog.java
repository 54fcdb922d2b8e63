/*
 * A hint dialog on the base dialog's hint layout: the constructors fill one or two title lines,
 * and setters attach listeners and text to a positive button and a cancel button. Each method
 * looks up its view by id on every call, so the setters can be called in any order after
 * construction.
 */
package com.welnotix.android.framework.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welnotix.android.framework.R;

/**
 * 通用的提示对话框
 */
public class CommHintDialog extends BaseDialog {

    public CommHintDialog(Context context) {
        super(context, R.layout.layout_comm_hint);
        // Touches outside the window do not cancel this dialog.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 设置单个按钮
     *
     * @param positiveBtnListener 按钮监听
     */
    public void setPositiveButton(View.OnClickListener positiveBtnListener) {
        (this.findViewById(R.id.id_positive_button)).setOnClickListener(positiveBtnListener);
    }

    public void setPositiveButtonText(String txt) {
        ((TextView) this.findViewById(R.id.id_positive_button)).setText(txt);
    }

    /**
     * 设置取消按钮
     *
     * @param cancelBtnListener 取消按钮监听
     */
    public void setCancelButton(View.OnClickListener cancelBtnListener) {
        (this.findViewById(R.id.id_cancel_button)).setOnClickListener(cancelBtnListener);
        (this.findViewById(R.id.id_cancel_button)).setVisibility(View.VISIBLE);
    }


    /**
     * @param ctx
     * @param adverseContent 标题文本
     * @param originator     显示的么么ID
     */
    public CommHintDialog(Context ctx, String adverseContent, String originator) {
        // Chained first so that the views of the layout handed to the base constructor are in
        // place before the title lines are looked up.
        this(ctx);
        ((TextView) this.findViewById(R.id.id_title1)).setText(adverseContent);
        ((TextView) this.findViewById(R.id.id_title2)).setText("您的么么ID：" + originator);
    }


    public CommHintDialog(Context ctx, String adverseContent) {
        this(ctx);
        ((TextView) this.findViewById(R.id.id_title1)).setText(adverseContent);
        // This form has no ID to show, so the second title line is hidden.
        this.findViewById(R.id.id_title2).setVisibility(View.GONE);
    }
}
