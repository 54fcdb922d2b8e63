/*
 * Checks that the main screen's two tabs swap the fragment shown in fragment_content. Also checks
 * that logging out from the profile editor returns to login, finishes both screens, empties the
 * cached token and user, and leaves YSDK without a login record.
 */
package com.nornero.claw.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;

import com.nornero.claw.AppTestBase;
import com.nornero.claw.R;
import com.nornero.claw.fragment.MyInfoFragment;
import com.nornero.claw.fragment.PlazaFragment;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.welnotix.android.framework.storage.cache.Cache;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyMainActivityTest extends AppTestBase {

    /**
     * Fragment changes are posted, so the looper runs first; without it the previous fragment
     * would still be found.
     */
    private static Fragment shown(MyMainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getFragmentManager().findFragmentById(R.id.fragment_content);
    }

    @Test
    public void tabsSwapPlazaAndMyInfo() {
        MyMainActivity main = logIn();
        assertTrue(shown(main) instanceof PlazaFragment);

        main.findViewById(R.id.tab_myinfo).performClick();
        assertTrue(shown(main) instanceof MyInfoFragment);

        main.findViewById(R.id.tab_plaza).performClick();
        assertTrue(shown(main) instanceof PlazaFragment);
    }

    @Test
    public void logOutReturnsToLoginAndClosesMain() {
        MyMainActivity main = logIn();
        EditUserInfoActivity editor = openFromMyInfo(main, R.id.edit_info, EditUserInfoActivity.class);

        // Both the editor and the main screen under it must finish, so back cannot return to a
        // logged-in screen.
        editor.findViewById(R.id.login_out).performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(editor.isFinishing());
        assertTrue(main.isFinishing());
        assertNull(Cache.get("user_wawa_access_token"));
        assertNull(Cache.get("user_wawa_info"));
        // getLoginRecord fills the given object, and the test takes a nonzero ret as no stored
        // login left.
        UserLoginRet record = new UserLoginRet();
        YSDKApi.getLoginRecord(record);
        assertNotEquals(0, record.ret);
    }
}
