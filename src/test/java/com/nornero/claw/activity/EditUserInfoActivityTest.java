/*
 * Drives the profile editor, reached from login through My info. An avatar returned as a picker
 * result must be uploaded and served back byte for byte. Nickname edits are checked against the
 * label, the toasts and the cached user record.
 */
package com.nornero.claw.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.nornero.claw.AppTestBase;
import com.nornero.claw.R;
import com.nornero.claw.data.UserWawaResult;
import com.welnotix.android.framework.storage.cache.Cache;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class EditUserInfoActivityTest extends AppTestBase {

    /** logIn() → tab_myinfo → edit_info. */
    private static EditUserInfoActivity openEditInfo() {
        return openFromMyInfo(logIn(), R.id.edit_info, EditUserInfoActivity.class);
    }

    /**
     * The user record the app keeps in Cache under user_wawa_info; it shows what the app stored
     * after a server answer.
     */
    private static UserWawaResult cachedUser() {
        return (UserWawaResult) Cache.get("user_wawa_info");
    }

    @Test
    public void pickedImageBecomesTheNewAvatar() throws Exception {
        EditUserInfoActivity edit = openEditInfo();
        // Only the part before '?' is compared, so a URL a?b gives a.
        String oldHead = cachedUser().getHeadUrl().split("\\?")[0];

        edit.findViewById(R.id.header_layout).performClick();
        // The header tap must start the image picker for a result; its intent is kept so the
        // result can be delivered to it.
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(ISListActivity.class.getName(), picker.intent.getComponent().getClassName());

        File image = new File(edit.getCacheDir(), "chosen.jpg");
        // Writes a real 40×40 JPEG for the upload; its path goes back in the "result" string list,
        // as the picker returns it.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", image);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image.getAbsolutePath());
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));

        waitFor("the upload toast", () -> "修改头像成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The toast can come before the cache changes, so this waits until the cached URL no
        // longer starts with the old base plus '?'.
        waitFor("the cache to take the new avatar", () -> !cachedUser().getHeadUrl().startsWith(oldHead + "?"));
        String newHead = cachedUser().getHeadUrl().split("\\?")[0];
        assertNotEquals(oldHead, newHead);
        // Fetching the new URL proves the server stored the uploaded bytes unchanged.
        try (InputStream served = new URL(newHead).openStream()) {
            assertArrayEquals(Files.readAllBytes(image.toPath()), served.readAllBytes());
        }
    }

    /**
     * Fills the latest dialog's text field and taps its send button.
     */
    private static void typeNickname(EditUserInfoActivity edit, String nickname) {
        edit.findViewById(R.id.my_nickname_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.id_edit_text)).setText(nickname);
        dialog.findViewById(R.id.btn_standard_dialog_send).performClick();
    }

    @Test
    public void newNicknameIsSavedAndShown() {
        EditUserInfoActivity edit = openEditInfo();
        typeNickname(edit, "小明");

        waitFor("the nickname toast", () -> "修改昵称成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小明", text(edit.findViewById(R.id.id_my_nickname)));
        waitFor("the cache to take the nickname", () -> "小明".equals(cachedUser().getmNickName()));
    }

    @Test
    public void refusedNicknameShowsFailureAndKeepsTheOldOne() {
        EditUserInfoActivity edit = openEditInfo();
        // The empty name is refused, so the label and the cache both keep the starting name from
        // login.
        typeNickname(edit, "");

        waitFor("the failure toast", () -> "修改昵称失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("玩家1", text(edit.findViewById(R.id.id_my_nickname)));
        assertEquals("玩家1", cachedUser().getmNickName());
    }
}
