/*
 * Robolectric tests for the sign-in reward dialog that appears on the main screen after login.
 * Dialogs are found in ShadowDialog's list of shown dialogs, filtered to SignRewardDlg, so the
 * n-th sign dialog of a test is the n-th entry of that list. The first test ticks today's box,
 * then checks the sign state, the coin total and a reopened dialog. The second test leaves the My
 * info tab before the server answers and expects no dialog at all.
 */
package com.nornero.claw.dialog;

import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;

import com.nornero.claw.AppTestBase;
import com.nornero.claw.R;
import com.nornero.claw.activity.MyMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignRewardDlgTest extends AppTestBase {

    /** The sign dialogs shown so far, waiting until there are count of them. */
    private static SignRewardDlg signDialog(int count) {
        // The condition handed to waitFor asks for exactly count dialogs, and then index count - 1
        // is returned, so signDialog(2) gives the dialog opened second.
        waitFor("sign dialog " + count, () -> signDialogs().size() == count);
        return signDialogs().get(count - 1);
    }

    private static List<SignRewardDlg> signDialogs() {
        List<SignRewardDlg> found = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof SignRewardDlg) {
                found.add((SignRewardDlg) d);
            }
        }
        return found;
    }

    @Test
    public void unsignedDayOpensDialogAndTickingTodaySigns() {
        MyMainActivity main = logIn();
        // Advances the main looper by one simulated second, so main-thread work scheduled within
        // that second runs before the dialog is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SignRewardDlg dlg = signDialog(1);
        assertEquals("未签到", text(dlg.findViewById(R.id.sign_state)));
        assertEquals("+10币", text(dlg.findViewById(R.id.reward_coins_1)));
        assertEquals("+100币", text(dlg.findViewById(R.id.reward_coins_7)));
        CheckBox today = (CheckBox) dlg.findViewById(R.id.check_1);
        assertTrue(today.isEnabled());
        // Only today's box is enabled at first, so day two cannot be ticked ahead of time.
        assertFalse(dlg.findViewById(R.id.check_2).isEnabled());

        today.performClick();
        waitFor("the sign toast", () -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已签到", text(dlg.findViewById(R.id.sign_state)));
        // The coins go from 100 to 110, which is the +10 reward for day one.
        assertEquals("110", text(dlg.findViewById(R.id.coins)));
        dlg.findViewById(R.id.close).performClick();

        // The dialog is reopened from the My info row, and this second dialog must show today both
        // ticked and locked.
        showMyInfo(main);
        main.findViewById(R.id.sign_layout).performClick();
        SignRewardDlg again = signDialog(2);
        assertEquals("已签到", text(again.findViewById(R.id.sign_state)));
        CheckBox signed = (CheckBox) again.findViewById(R.id.check_1);
        assertTrue(signed.isChecked());
        assertFalse(signed.isEnabled());
    }

    @Test
    public void signAnswerAfterLeavingMyInfoShowsNoDialog() {
        MyMainActivity main = logIn();
        showMyInfo(main);
        main.findViewById(R.id.sign_layout).performClick();
        main.findViewById(R.id.tab_plaza).performClick(); // leaves My info before the answer
        // Running the pending tab switch now makes the My info fragment leave before the sign
        // answer can be handled.
        main.getFragmentManager().executePendingTransactions();
        pause();
        assertTrue(signDialogs().isEmpty());
    }
}
