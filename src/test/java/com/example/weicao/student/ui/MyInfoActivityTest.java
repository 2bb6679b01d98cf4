/*
 * Checks the personal centre and the profile screen. The centre shows the student and the current
 * avatar address, and each of its entries opens its screen. Picking an avatar goes through the
 * image picker: the test grants the camera permission, taps the avatar and answers the picker's
 * request with a small PNG. It then checks that the stored avatar address changed, that the server
 * returns the same bytes, and that the centre and home show the new address after resuming.
 */
package com.example.weicao.student.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.example.weicao.student.R;
import com.example.weicao.student.ServerTestCase;
import com.example.weicao.student.app.MyApplication;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Request;
import okhttp3.Response;

public class MyInfoActivityTest extends ServerTestCase {

    @Test
    public void centreShowsStudentAndOpensItsEntries() {
        Activity centre = open(logIn(), R.id.top_layout, MyInfoSettingsActivity.class);
        assertEquals("李明13812345678", text(centre, R.id.name) + text(centre, R.id.account));
        // The avatar view's controller text must contain the avatar address the application holds.
        assertTrue(shown(centre, R.id.icon_head).contains(MyApplication.getHeadImg()));
        open(centre, R.id.favorite, FavoritesActivity.class);
        open(centre, R.id.wrong_topic, WrongTopicActivity.class);
        open(centre, R.id.my_order, MyOrderActivity.class);
        open(centre, R.id.settings, SettingsActivity.class);
        Activity info = open(centre, R.id.top_layout, MyInfoActivity.class);
        assertEquals("李明13812345678", text(info, R.id.tv_name) + text(info, R.id.tv_account));
    }

    @Test
    public void pickedAvatarIsStoredAndShownOnInfoCentreAndHome() throws Exception {
        logIn();
        ActivityController<MainActivity> home = start(MainActivity.class, null);
        // The centre is opened through its controller here so it can be paused and resumed after
        // the avatar changes.
        ActivityController<MyInfoSettingsActivity> centre = open(home.get(), home.get().findViewById(R.id.top_layout), MyInfoSettingsActivity.class);
        MyInfoActivity info = open(centre.get(), R.id.top_layout, MyInfoActivity.class);
        String old = MyApplication.getHeadImg();
        byte[] picture = pick(info);
        String url = MyApplication.getHeadImg();
        // The address must differ from the old one and be what the profile's avatar view now
        // shows.
        assertTrue(!url.equals(old) && shown(info, R.id.icon_camera).contains(url));
        // The new address is fetched with OkGo's own client, and the body must be byte for byte
        // the file that was picked. try-with-resources closes the response.
        try (Response r = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(picture, r.body().bytes());
        }
        // Resuming the centre and then home makes each read the avatar again; settle waits for
        // those loads.
        centre.pause().resume();
        home.pause().resume();
        settle();
        assertTrue(shown(centre.get(), R.id.icon_head).contains(url));
        assertTrue(shown(home.get(), R.id.icon_head).contains(url));
    }

    /** Taps the avatar and hands back a picture file as the picker does. */
    private static byte[] pick(MyInfoActivity info) throws Exception {
        // The camera permission is granted first so the tap goes straight to the picker.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(info.findViewById(R.id.icon_camera));
        // The tap must start the picker for a result, and its intent is kept to answer it below.
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        ImageItem item = new ImageItem();
        item.path = new File(info.getCacheDir(), "head.png").getPath();
        try (FileOutputStream out = new FileOutputStream(item.path)) {
            // An 8 by 8 blank bitmap is written as the picked picture.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's result code and its item-list extra are sent back the way the picker
        // returns them, and settle lets the upload finish.
        shadowOf(info).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(item))));
        settle();
        // The file's bytes are returned so the caller can compare them with what the server
        // serves.
        return Files.readAllBytes(new File(item.path).toPath());
    }

    private static String shown(Activity activity, int id) {
        // String.valueOf turns a missing controller into "null" rather than throwing, so a missing
        // image fails the contains check instead.
        return String.valueOf(((SimpleDraweeView) activity.findViewById(id)).getController());
    }
}
