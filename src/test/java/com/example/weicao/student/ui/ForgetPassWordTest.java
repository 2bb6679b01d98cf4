/*
 * Runs the forgotten-password flow end to end. The login screen's link opens the reset screen,
 * asking for a code makes the server print it to standard output, and the test reads the code back
 * from there. Standard output is swapped for an in-memory buffer before each test and restored
 * after. A reset with the logged code finishes the screen and changes which password logs in. A
 * wrong code keeps the screen open with the server's message, and mismatched passwords are refused
 * without any reset request reaching the server.
 */
package com.example.weicao.student.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.example.weicao.student.R;
import com.example.weicao.student.ServerTestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPassWordTest extends ServerTestCase {

    /**
     * Keeps the real stream so restoreConsole can put it back; without it, later output would keep
     * landing in this test's buffer.
     */
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    @Before
    public void captureServerLog() {
        // Autoflush makes each printed line reach the buffer at once, so the code can be searched
        // right after the click.
        System.setOut(new PrintStream(log, true));
    }

    @After
    public void restoreConsole() {
        System.setOut(console);
    }

    /** 忘记密码 on the login screen, then the code the server logged. */
    private ForgetPassWord askCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.forget_pwd));
        Intent next = shadowOf(login).getNextStartedActivity();
        // The reset screen is built from the intent the login screen started, so it gets whatever
        // extras that intent carries.
        ForgetPassWord forget = Robolectric.buildActivity(ForgetPassWord.class, next).setup().get();
        type(forget, R.id.et_user, "13812345678");
        click(forget.findViewById(R.id.btn_code));
        return forget;
    }

    private void reset(ForgetPassWord forget, String code, String pwd, String again) {
        type(forget, R.id.ed_code, code);
        type(forget, R.id.ed_pwd, pwd);
        type(forget, R.id.ed_again_pwd, again);
        click(forget.findViewById(R.id.btn_reset_pwd));
    }

    @Test
    public void resetsWithLoggedCodeThenOnlyNewPasswordLogsIn() {
        ForgetPassWord forget = askCode();
        Button btnCode = forget.findViewById(R.id.btn_code);
        // After asking, the code button shows a resend countdown and stops taking clicks.
        assertTrue(btnCode.getText().toString().startsWith("重发("));
        assertFalse(btnCode.isClickable());
        // The digits after the logged phone number are the code the server expects.
        Matcher code = Pattern.compile("verification code for 13812345678: (\\d+)").matcher(log.toString());
        assertTrue(code.find());

        reset(forget, code.group(1), "abc123", "abc123");
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(forget.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone, "13812345678");
        // The old password is now refused with the server's message.
        type(login, R.id.password, "123456");
        click(login.findViewById(R.id.btn_login));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // The new password must log in.
        logIn(login, "13812345678", "abc123");
    }

    @Test
    public void wrongCodeShowsServerMessageAndDifferentPasswordsSendNothing() {
        ForgetPassWord forget = askCode();
        reset(forget, "x", "abc123", "abc123");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());

        // Clearing the buffer limits the check below to output from the second attempt only.
        log.reset();
        reset(forget, "x", "abc123", "abc124");
        assertEquals("两次输入密码不一致！", ShadowToast.getTextOfLatestToast());
        // No ForgetPassword request appears in the log, so mismatched passwords are caught before
        // anything is sent.
        assertFalse(log.toString().contains("ForgetPassword"));
        assertFalse(forget.isFinishing());
    }
}
