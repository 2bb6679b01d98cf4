package com.example.weicao.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.weicao.student.ui.LoginActivity;
import com.example.weicao.student.ui.MainActivity;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import schoolserver.SchoolServer;

/**
 * Starts the school server replacement with fresh seed data for each test, points the app's host
 * names at it through the JVM's proxy setting, and lets the app's requests finish. Also holds the
 * helpers the screen tests share.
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
        type(login, R.id.phone, phone);
        type(login, R.id.password, password);
        click(login.findViewById(R.id.btn_login));
        return startOpened(login, MainActivity.class).get();
    }

    /** Logs in as the first seeded student and returns the home screen. */
    public static Activity logIn() {
        return logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13812345678", "123456");
    }

    /** The login screen shows the first student's phone and no remembered password. */
    public static void assertLoginForgetsPassword(Activity login) {
        assertTrue(login instanceof LoginActivity);
        assertEquals("13812345678", text(login, R.id.phone));
        assertEquals("", text(login, R.id.password));
    }

    /** A request of student 1 straight to the server, which must answer code 200; returns the answer. */
    public static String post(String name, String... kv) throws IOException {
        FormBody.Builder form = new FormBody.Builder().add("studentId", "1");
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try (Response r = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder()
                .url("http://app.school.example/App/Student/" + name + ".aspx").post(form.build()).build()).execute()) {
            String body = r.body().string();
            assertTrue(body.contains("\"code\":200"));
            return body;
        }
    }

    /** Runs step with the server out of reach, as when the network drops, then reaches it again. */
    public static void offline(Runnable step) {
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
        step.run();
        System.setProperty("http.proxyPort", port);
    }

    /** Types text into the EditText id of a screen. */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks a view and lets what it started finish. */
    public static void click(View view) {
        view.performClick();
        settle();
    }

    /** Starts screen with intent (null: none) and lets its requests finish. */
    public static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        settle();
        return controller;
    }

    /** Checks that from last asked to open screen, then starts it. */
    public static <T extends Activity> ActivityController<T> startOpened(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** Taps a view of from, checks that it opened screen and starts it. */
    public static <T extends Activity> ActivityController<T> open(Activity from, View tapped, Class<T> screen) {
        click(tapped);
        return startOpened(from, screen);
    }

    /** Taps view id of from, checks that it opened screen and starts it. */
    public static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        return open(from, from.findViewById(id), screen).get();
    }

    /** What from last asked to open: the screen's short class name and the given extra. */
    public static String opened(Activity from, String extra) {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i.getComponent().getShortClassName() + " " + i.getStringExtra(extra);
    }

    /** The texts of the TextViews ids inside root (an Activity or a View), joined by spaces. */
    public static String text(Object root, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
            s.append(s.length() > 0 ? " " : "").append(((TextView) v).getText());
        }
        return s.toString();
    }

    /** Asserts that drawable was made from the given mipmap. */
    public static void assertIcon(int mipmap, Drawable drawable) {
        assertSame(RuntimeEnvironment.getApplication().getDrawable(mipmap).getConstantState(), drawable.getConstantState());
    }

    /** The fragment a screen shows, of those it holds. */
    public static Fragment shownFragment(Activity screen) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f;
        }
        return null;
    }

    /** Taps a tab of the home screen and returns the list of the fragment it shows. */
    public static RecyclerView tab(Activity home, int tab) {
        click(home.findViewById(tab));
        return shownFragment(home).getView().findViewById(R.id.recyclerView);
    }

    /** The data of a list's adapter. */
    public static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    /** Scrolls list to position, lays it out at 480x800 and returns that row's view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Shows the list's end, which asks for its next page, and returns the list once that came. */
    public static RecyclerView scrollToEnd(RecyclerView list) {
        row(list, data(list).size());
        settle();
        return list;
    }

    /** scrollToEndOffline for a list whose screen already had its end shown: ask asks for the next page. */
    public static RecyclerView loadMoreOffline(RecyclerView list, Runnable ask) {
        offline(() -> {
            ask.run();
            settle();
        });
        assertTrue(((SwipeRefreshLayout) list.getParent()).isEnabled());
        View footer = row(list, data(list).size());
        assertEquals(View.VISIBLE, footer.findViewById(R.id.load_more_fail).getVisibility());
        click(footer);
        return scrollToEnd(list);
    }

    /**
     * Shows the list's end with the server out of reach: the footer offers a retry and pull to
     * refresh works again. Then taps the footer, shows the end again and returns the list.
     */
    public static RecyclerView scrollToEndOffline(RecyclerView list) {
        return loadMoreOffline(list, () -> scrollToEnd(list));
    }

    /** Checks that page 1 is full (10 rows), gets page 2 after a failed try and returns the data. */
    public static List<?> more(RecyclerView list) {
        assertEquals(10, data(list).size());
        return data(scrollToEndOffline(list));
    }

    /**
     * Taps row position of list, or its child view childId (0: the row itself), as a finger would,
     * a second after the last tap.
     */
    public static void tap(RecyclerView list, int position, int childId) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = row(list, position);
        View target = childId == 0 ? row : row.findViewById(childId);
        Rect r = new Rect();
        target.getDrawingRect(r);
        list.offsetDescendantRectToMyCoords(target, r);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        settle();
    }
}
