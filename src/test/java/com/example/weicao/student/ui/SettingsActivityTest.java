package com.example.weicao.student.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.example.weicao.student.R;
import com.example.weicao.student.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsActivityTest extends ServerTestCase {

    /** Taps view id on a screen and starts the screen it opens. */
    static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        settle();
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The login screen shows the phone and no remembered password. */
    static void assertLoginForgetsPassword(Activity login) {
        assertTrue(login instanceof LoginActivity);
        assertEquals("13812345678", ((EditText) login.findViewById(R.id.phone)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.password)).getText().toString());
    }

    @Test
    public void logOutClosesHeldScreensAndForgetsPassword() {
        Activity home = logIn();
        Activity settings = open(open(home, R.id.top_layout), R.id.settings);
        Activity login = open(settings, R.id.exit_sys);
        assertTrue(home.isFinishing());
        assertTrue(settings.isFinishing());
        assertLoginForgetsPassword(login);
    }
}
