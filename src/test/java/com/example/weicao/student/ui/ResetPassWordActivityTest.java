package com.example.weicao.student.ui;

import static com.example.weicao.student.ui.SettingsActivityTest.assertLoginForgetsPassword;
import static com.example.weicao.student.ui.SettingsActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.example.weicao.student.R;
import com.example.weicao.student.ServerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ResetPassWordActivityTest extends ServerTestCase {

    private Activity home;
    private Activity settings;

    private Activity resetScreen(String original, String pwd) {
        home = logIn();
        settings = open(open(home, R.id.top_layout), R.id.settings);
        Activity reset = open(settings, R.id.reset_pwd);
        ((EditText) reset.findViewById(R.id.original_password)).setText(original);
        ((EditText) reset.findViewById(R.id.new_pwd)).setText(pwd);
        ((EditText) reset.findViewById(R.id.new_pwd_again)).setText(pwd);
        return reset;
    }

    @Test
    public void changesPasswordAndLeavesForLogin() {
        Activity reset = resetScreen("123456", "abc123");
        Activity login = open(reset, R.id.btn_login);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
        assertTrue(settings.isFinishing());
        assertTrue(reset.isFinishing());
        assertLoginForgetsPassword(login);
        logIn(login, "13812345678", "abc123");
    }

    @Test
    public void wrongOriginalPasswordShowsServerMessage() {
        Activity reset = resetScreen("000000", "abc123");
        reset.findViewById(R.id.btn_login).performClick();
        settle();
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(reset).getNextStartedActivity());
        assertFalse(reset.isFinishing());
    }
}
