/*
 * Opens framework dialogs on a plain Activity and checks the texts they set and what their buttons
 * do. The dialogs are StandardPromptDialog, CommHintDialog, StandardDialog and
 * StandardInputDialog, plus the loading dialog that PromptUtils shows. Every listener appends a
 * label to one shared list, so the final assertion checks both that each one ran and the order
 * they ran in. The prompt and standard dialogs must close on their confirm buttons.
 */
package com.welnotix.android.framework.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.welnotix.android.framework.R;
import com.welnotix.android.framework.utils.PromptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.nornero.claw.AppTestBase.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** L6: the framework's dialogs show their texts and call their listeners. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void dialogsShowTextsAndCallListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();

        // The lambda passed to the constructor runs when the confirm button is clicked; the deputy
        // line becomes visible once its text is set.
        StandardPromptDialog prompt = new StandardPromptDialog(activity, () -> clicks.add("prompt"));
        prompt.setPromptText("余额不足");
        prompt.setDeputyPromptText("请先充值");
        prompt.show();
        assertEquals("余额不足", text(prompt.findViewById(R.id.id_buying_prompt)));
        assertEquals("请先充值", text(prompt.findViewById(R.id.id_deputy_prompt)));
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.id_deputy_prompt).getVisibility());
        prompt.findViewById(R.id.id_sure_btn).performClick();
        assertFalse(prompt.isShowing());

        // The second argument is placed inside a fixed sentence, so "1001" appears as
        // "您的么么ID：1001" in the second title.
        CommHintDialog hint = new CommHintDialog(activity, "账号异常", "1001");
        hint.setCancelButton(v -> clicks.add("hint cancel"));
        hint.setPositiveButton(v -> clicks.add("hint ok"));
        hint.show();
        assertEquals("账号异常", text(hint.findViewById(R.id.id_title1)));
        assertEquals("您的么么ID：1001", text(hint.findViewById(R.id.id_title2)));
        // Cancel is clicked before positive, and both labels reach the list, so the cancel
        // listener does not stop the positive listener from running.
        hint.findViewById(R.id.id_cancel_button).performClick();
        hint.findViewById(R.id.id_positive_button).performClick();

        StandardDialog standard = new StandardDialog(activity);
        standard.setContentText("确定退出房间？");
        standard.setPositiveButtonClickListener(v -> clicks.add("standard"));
        standard.show();
        assertEquals("确定退出房间？", text(standard.findViewById(R.id.txt_dialog_main_content_text)));
        standard.findViewById(R.id.btn_standard_dialog_confirm).performClick();
        assertFalse(standard.isShowing());

        assertEquals("[prompt, hint cancel, hint ok, standard]", clicks.toString());

        // The input dialog's password mode masks text; number-only off takes text again.
        StandardInputDialog input = new StandardInputDialog(activity);
        // The field is looked up before the dialog is shown, so its views must exist from
        // construction onward.
        EditText field = input.findViewById(R.id.id_edit_text);
        input.setEditPwdAttribute(true);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Switching number-only on and then off must leave exactly TYPE_CLASS_TEXT, with no
        // variation flags left over from the password mode set earlier.
        input.setInputNumberOnly(true);
        input.setInputNumberOnly(false);
        assertEquals(InputType.TYPE_CLASS_TEXT, field.getInputType());

        // dismissProgressDialog takes no argument yet closes this same instance, so PromptUtils
        // holds on to the loading dialog it shows.
        PromptUtils.showProgressDialog(activity, "正在支付");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingPromptDialog && loading.isShowing());
        assertEquals("正在支付", text(loading.findViewById(R.id.id_content_text)));
        PromptUtils.dismissProgressDialog();
        assertFalse(loading.isShowing());
    }
}
