package com.example.weicao.student;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.example.weicao.student.ui.LoginActivity;
import com.example.weicao.student.ui.MainActivity;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Dispatcher;
import schoolserver.SchoolServer;

/**
 * Starts the school server replacement with fresh seed data for each test, points the app's host
 * names at it through the JVM's proxy setting, and lets the app's requests finish.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    protected SchoolServer server;

    @Before
    public void startServer() {
        server = SchoolServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopServer() {
        // lets ButterKnife's click debouncing (reset by a posted runnable) end before the next test
        settle();
        server.stop();
    }

    /** Idles the main looper until OkGo's calls are done and their callbacks have run. */
    public static void settle() {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 15000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while ((dispatcher.runningCallsCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle())
                && System.currentTimeMillis() < end);
    }

    /** Logs in through the login screen and starts the screen it opens. */
    public static Activity logIn(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        settle();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        return home;
    }

    /** Logs in as the first seeded student and returns the home screen. */
    public static Activity logIn() {
        return logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13812345678", "123456");
    }
}
