/*
 * Checks the app's entry. The launcher activity is found from the manifest and must be the login
 * screen, and logging in as a seeded student leads to home, whose class list starts with the
 * student's first class. Both screens are drawn to PNG files. The other tests check that the login
 * screen refuses an empty or malformed phone without leaving, and shows the server's message for a
 * wrong password, starting nothing in either case.
 */
package com.example.weicao.student.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.example.weicao.student.R;
import com.example.weicao.student.ServerTestCase;
import com.example.weicao.student.model.MainModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.List;

/**
 * Native graphics mode makes View.draw paint real pixels, so the screenshots show the screens
 * rather than blank bitmaps.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest extends ServerTestCase {

    /** The README's start: the manifest's launcher, then a seeded student's home, each as a PNG in target/. */
    @Test
    public void startsAtLauncherAndLogsInToHome() throws Exception {
        // Limiting the query to this app's package keeps launcher activities of other packages out
        // of the results.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // The first match is taken as the launcher, so the manifest must declare at least one; an
        // empty list would throw here.
        String launcher = found.get(0).activityInfo.name;
        // asSubclass throws a ClassCastException if the manifest's launcher is not an Activity.
        Activity login = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class)).setup().get();
        assertTrue(login instanceof LoginActivity);
        screenshot(login, "target/launcher.png");

        Activity home = logIn(login, "13812345678", "123456");
        List<MainModel> classes = (List<MainModel>) data(home.findViewById(R.id.recyclerView));
        assertEquals("初一数学提高班", classes.get(0).getClassName());
        screenshot(home, "target/home.png");
    }

    @Test
    public void emptyOrMalformedPhoneStaysOnLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty nothing is started and the screen stays open; no toast text is
        // checked for this case.
        click(login.findViewById(R.id.btn_login));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        type(login, R.id.phone, "12345");
        type(login, R.id.password, "123456");
        click(login.findViewById(R.id.btn_login));
        // A five-digit phone is refused with a format message before any request is made.
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone, "13812345678");
        type(login, R.id.password, "000000");
        click(login.findViewById(R.id.btn_login));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    private static void screenshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. createBitmap throws if that width or
        // height is zero, so the activity must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument has no effect. try-with-resources closes
            // the file even if compress fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
