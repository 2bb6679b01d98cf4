/*
 * Checks what a successful login keeps. The student's id, name, phone and avatar address are held
 * by the application class, and a fresh login screen comes up prefilled with the same phone and
 * password. With the password left empty, the login button starts nothing.
 */
package com.example.weicao.student.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.example.weicao.student.R;
import com.example.weicao.student.ServerTestCase;
import com.example.weicao.student.app.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginRememberTest extends ServerTestCase {

    @Test
    public void keepsStudentAndRemembersLoginOnNextStart() {
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13987654321", "654321");
        assertEquals("2", MyApplication.getLoginUserId());
        assertEquals("王芳", MyApplication.getName());
        assertEquals("13987654321", MyApplication.getPhone());
        assertEquals("http://app.school.example/App/Student/Picture?id=s2", MyApplication.getHeadImg());

        // A fresh login screen, built after the successful login, must read the remembered phone
        // and password back into its fields.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13987654321", text(again, R.id.phone));
        assertEquals("654321", text(again, R.id.password));
    }

    @Test
    public void emptyPasswordSendsNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone, "13812345678");
        click(login.findViewById(R.id.btn_login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
