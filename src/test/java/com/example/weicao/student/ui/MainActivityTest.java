/*
 * Checks home after a seeded login: the header shows name and account, the message icon shows
 * unread, and the class list and its rows are checked. Each header button and tab either starts a
 * screen or swaps the shown fragment. A second test enrols in a further class on the server and
 * refreshes. It then opens the messages screen and checks that a pause and resume of home replaces
 * the unread icon.
 */
package com.example.weicao.student.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.example.weicao.student.R;
import com.example.weicao.student.ServerTestCase;
import com.example.weicao.student.ui.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends ServerTestCase {

    @Test
    public void homeShowsStudentClassesAndOpensTheirScreens() {
        Activity home = logIn();
        assertEquals("李明 13812345678", text(home, R.id.name, R.id.account));
        assertIcon(R.mipmap.icon_have_msg, home.findViewById(R.id.image_msg).getBackground());
        RecyclerView list = home.findViewById(R.id.recyclerView);
        scrollToEndOffline(list); // page 2 adds nothing
        assertEquals(2, data(list).size());
        // Row 0 shows name, subject, period count, people, date range with weekly time, and
        // status, joined by spaces.
        assertEquals("初一数学提高班 数学 3 30 2024-09-07至2025-01-11 每周六9:00 进行中", text(row(list, 0),
                R.id.className, R.id.subject, R.id.classHour, R.id.peopleNum, R.id.dateRate, R.id.status));
        tap(list, 1, R.id.className);
        assertEquals(".ui.ClassContentActivity 2", opened(home, "classId"));
        // The first three ids start activities, checked by short class name. The last two are tabs
        // that swap fragments, checked by simple class name, and i < 3 picks which check applies.
        int[] ids = {R.id.top_layout, R.id.btn_back, R.id.add_friend, R.id.tab_wrong, R.id.tab_favorites};
        String[] screens = {".ui.MyInfoSettingsActivity", ".ui.SelectClassTeamCActivity", ".ui.MessageActivity",
                "WrongTopicFragment", "FavoritesFragment"};
        for (int i = 0; i < ids.length; i++) {
            click(home.findViewById(ids[i]));
            assertEquals(screens[i], i < 3 ? shadowOf(home).getNextStartedActivity().getComponent().getShortClassName()
                    : shownFragment(home).getClass().getSimpleName());
        }
    }

    @Test
    public void refreshShowsNewClassAndReadMessagesClearTheIcon() throws Exception {
        logIn();
        // Home is started through its controller so the test can pause and resume it later.
        ActivityController<MainActivity> controller = start(MainActivity.class, null);
        Activity home = controller.get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        scrollToEnd(list);
        // Enrolling in class 3 on the server before the refresh makes it the third row, shown as
        // not yet started.
        post("SubmitOrder", "classId", "3");
        ((MainFragment) shownFragment(home)).onRefresh();
        settle();
        assertEquals(3, data(list).size());
        assertEquals("初二几何专题班 未开始", text(row(list, 2), R.id.className, R.id.status));

        open(home, R.id.add_friend, MessageActivity.class);
        // Pausing and resuming after the messages were read makes home fetch the unread state
        // again, and settle waits for it.
        controller.pause().resume();
        settle();
        assertIcon(R.mipmap.icon_message, home.findViewById(R.id.image_msg).getBackground());
    }
}
