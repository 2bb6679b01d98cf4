/*
 * Checks that logging out from settings opens the login screen, finishes the home and settings
 * screens still held, and leaves the login screen without the saved password.
 */
package com.example.weicao.student.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.weicao.student.R;
import com.example.weicao.student.ServerTestCase;

import org.junit.Test;

public class SettingsActivityTest extends ServerTestCase {

    @Test
    public void logOutClosesHeldScreensAndForgetsPassword() {
        Activity home = logIn();
        Activity settings = open(open(home, R.id.top_layout, MyInfoSettingsActivity.class), R.id.settings, SettingsActivity.class);
        Activity login = open(settings, R.id.exit_sys, LoginActivity.class);
        assertTrue(home.isFinishing());
        assertTrue(settings.isFinishing());
        assertLoginForgetsPassword(login);
    }
}
