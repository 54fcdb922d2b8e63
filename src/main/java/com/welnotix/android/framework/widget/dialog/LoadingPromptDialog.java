/*
 * A loading dialog whose prompt text can be replaced after it is built.
 */
package com.welnotix.android.framework.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import com.welnotix.android.framework.R;
import com.welnotix.android.sdk.lib.util.StringUtils;

//提示用户处于加载状态的Dialog
public class LoadingPromptDialog extends BaseDialog {

    public LoadingPromptDialog(Context context) {
        super(context, R.layout.loading_dialog_view);
    }

    /**
     * 设置加载的提示文本
     */
    public void setLoadingText(String content) {
        // Empty text is ignored, so the prompt already shown stays unchanged.
        if (StringUtils.isEmpty(content)) {
            return;
        }

        // The lookup is done only once the dialog has a window, and is skipped if the layout has
        // no view with this id.
        if (this.getWindow() != null) {
            TextView contentView = this.findViewById(R.id.id_content_text);
            if (contentView != null) {
                contentView.setText(content);
            }
        }
    }
}
