package com.example.weicao.student.ui;

import static com.example.weicao.student.ui.ClassContentActivityTest.opened;
import static com.example.weicao.student.ui.ClassContentActivityTest.texts;
import static com.example.weicao.student.ui.FavoritesActivityTest.data;
import static com.example.weicao.student.ui.FavoritesActivityTest.next;
import static com.example.weicao.student.ui.FavoritesActivityTest.post;
import static com.example.weicao.student.ui.FavoritesActivityTest.row;
import static com.example.weicao.student.ui.FavoritesActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.example.weicao.student.R;
import com.example.weicao.student.ServerTestCase;
import com.example.weicao.student.ui.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends ServerTestCase {

    static Fragment shown(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f;
        }
        return null;
    }

    static void assertIcon(int mipmap, Drawable shown) {
        assertSame(RuntimeEnvironment.getApplication().getDrawable(mipmap).getConstantState(), shown.getConstantState());
    }

    @Test
    public void homeShowsStudentClassesAndOpensTheirScreens() {
        Activity home = logIn();
        assertEquals("李明 13812345678", texts(home, R.id.name, R.id.account));
        assertIcon(R.mipmap.icon_have_msg, home.findViewById(R.id.image_msg).getBackground());
        RecyclerView list = home.findViewById(R.id.recyclerView);
        row(list, 2); // the list's end asks for page 2, which adds nothing
        settle();
        assertEquals(2, data(list).size());
        assertEquals("初一数学提高班 数学 3 30 2024-09-07至2025-01-11 每周六9:00 进行中", texts(row(list, 0),
                R.id.className, R.id.subject, R.id.classHour, R.id.peopleNum, R.id.dateRate, R.id.status));
        tap(list, 1, R.id.className);
        assertEquals(".ui.ClassContentActivity 2", opened(home, "classId"));
        int[] ids = {R.id.top_layout, R.id.btn_back, R.id.add_friend, R.id.tab_wrong, R.id.tab_favorites};
        String[] screens = {".ui.MyInfoSettingsActivity", ".ui.SelectClassTeamCActivity", ".ui.MessageActivity",
                "WrongTopicFragment", "FavoritesFragment"};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            settle();
            assertEquals(screens[i], i < 3 ? shadowOf(home).getNextStartedActivity().getComponent().getShortClassName()
                    : shown(home).getClass().getSimpleName());
        }
    }

    @Test
    public void refreshShowsNewClassAndReadMessagesClearTheIcon() throws Exception {
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        Activity home = controller.get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        row(list, 2);
        settle();
        post("SubmitOrder", "classId", "3");
        ((MainFragment) shown(home)).onRefresh();
        settle();
        assertEquals(3, data(list).size());
        assertEquals("初二几何专题班 未开始", texts(row(list, 2), R.id.className, R.id.status));

        next(home, R.id.add_friend, MessageActivity.class);
        controller.pause().resume();
        settle();
        assertIcon(R.mipmap.icon_message, home.findViewById(R.id.image_msg).getBackground());
    }
}
