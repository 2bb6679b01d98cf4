/*
 * Robolectric tests of changing the password from settings against the test server. resetScreen
 * logs in, walks from home through my info and settings to the reset screen, and fills in the
 * original password and the same new password twice. A right original password toasts success,
 * finishes every screen held and lands on a login screen without the saved password, where the new
 * password then works. A wrong one shows the server's message and stays put.
 */
package com.example.weicao.student.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.example.weicao.student.R;
import com.example.weicao.student.ServerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ResetPassWordActivityTest extends ServerTestCase {

    /**
     * Kept so the success test can check that these earlier screens are finished.
     */
    private Activity home;
    private Activity settings;

    private Activity resetScreen(String original, String pwd) {
        home = logIn();
        settings = open(open(home, R.id.top_layout, MyInfoSettingsActivity.class), R.id.settings, SettingsActivity.class);
        Activity reset = open(settings, R.id.reset_pwd, ResetPassWordActivity.class);
        type(reset, R.id.original_password, original);
        type(reset, R.id.new_pwd, pwd);
        type(reset, R.id.new_pwd_again, pwd);
        return reset;
    }

    @Test
    public void changesPasswordAndLeavesForLogin() {
        Activity reset = resetScreen("123456", "abc123");
        Activity login = open(reset, R.id.btn_login, LoginActivity.class);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
        assertTrue(settings.isFinishing());
        assertTrue(reset.isFinishing());
        assertLoginForgetsPassword(login);
        // Logging in with abc123 shows the server took the new password.
        logIn(login, "13812345678", "abc123");
    }

    @Test
    public void wrongOriginalPasswordShowsServerMessage() {
        Activity reset = resetScreen("000000", "abc123");
        click(reset.findViewById(R.id.btn_login));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(reset).getNextStartedActivity());
        assertFalse(reset.isFinishing());
    }
}
