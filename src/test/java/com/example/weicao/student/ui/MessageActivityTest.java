/*
 * Checks the messages screen opened from home. Messages list newest first, load more to twelve,
 * and a long press deletes one after confirming. Rows keep alternating backgrounds after the
 * delete. Once messages have been read, resuming home swaps its icon from unread to plain.
 */
package com.example.weicao.student.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.example.weicao.student.R;
import com.example.weicao.student.ServerTestCase;
import com.example.weicao.student.model.MessageModel;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MessageActivityTest extends ServerTestCase {

    @Test
    public void listsLoadsMoreDeletesAndClearsUnreadMark() {
        logIn();
        ActivityController<MainActivity> home = start(MainActivity.class, null);
        // The icon is identified by the resource id its drawable was created from.
        assertEquals(R.mipmap.icon_have_msg, shadowOf(home.get().findViewById(R.id.image_msg).getBackground()).getCreatedFromResId());
        RecyclerView list = open(home.get(), R.id.add_friend, MessageActivity.class).findViewById(R.id.recyclerView);
        List<MessageModel> data = (List<MessageModel>) data(list);
        assertEquals("2025-02-15 09:00", data.get(0).getTime());
        // Twelve messages are present after further pages are loaded.
        assertEquals(12, more(list).size());
        assertEquals("欢迎加入初一数学提高班，9月7日开课。", data.get(11).getMsg());

        // A long press on row 0 asks for confirmation in a dialog before deleting.
        row(list, 0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除此条信息？", text(dialog.getWindow().getDecorView(), android.R.id.message));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        data = (List<MessageModel>) data(list);
        // After the newest message is deleted, the next older one becomes row 0.
        assertEquals("2024-10-08 09:00", data.get(0).getTime());
        // Backgrounds alternate by position, white on even rows and the popular colour on odd
        // rows, and still do so after the delete shifts the rows.
        for (int i = 0; i < 4; i++) {
            assertEquals(list.getResources().getColor(i % 2 == 0 ? R.color.white : R.color.popular),
                    ((ColorDrawable) row(list, i).getBackground()).getColor());
        }
        home.pause().resume();
        settle();
        assertEquals(R.mipmap.icon_message, shadowOf(home.get().findViewById(R.id.image_msg).getBackground()).getCreatedFromResId());
    }
}
