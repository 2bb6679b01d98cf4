package com.example.weicao.student.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.weicao.student.R;
import com.example.weicao.student.ServerTestCase;
import com.example.weicao.student.model.FavoritesModel;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class FavoritesActivityTest extends ServerTestCase {

    /** Setup only: a request of student 1 straight to the server. */
    static void post(String name, String... kv) throws IOException {
        FormBody.Builder form = new FormBody.Builder().add("studentId", "1");
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try (Response r = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder()
                .url("http://app.school.example/App/Student/" + name + ".aspx").post(form.build()).build()).execute()) {
            assertTrue(r.body().string().contains("\"code\":200"));
        }
    }

    static <T extends Activity> ActivityController<T> next(Activity from, View tapped, Class<T> screen) {
        tapped.performClick();
        settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        settle();
        return controller;
    }

    static <T extends Activity> T next(Activity from, int id, Class<T> screen) {
        return next(from, from.findViewById(id), screen).get();
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    /** Checks page 1, shows the list's end and returns the list with page 2. */
    static List<?> more(RecyclerView list) {
        assertEquals(10, data(list).size());
        row(list, 10);
        settle();
        return data(list);
    }

    static void tap(RecyclerView list, int position, int childId) {
        View target = row(list, position).findViewById(childId);
        Rect r = new Rect();
        target.getDrawingRect(r);
        list.offsetDescendantRectToMyCoords(target, r);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        settle();
    }

    static RecyclerView tab(Activity home, int tab) {
        home.findViewById(tab).performClick();
        settle();
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f.getView().findViewById(R.id.recyclerView);
        }
        return null;
    }

    static String text(Object in, int id) {
        return ((TextView) (in instanceof View ? ((View) in).findViewById(id) : ((Activity) in).findViewById(id))).getText().toString();
    }

    @Test
    public void listsLoadsMoreRemovesAndOpensFavorites() throws Exception {
        post("SubmitAnswer", "homeworkPaperQuestionId", "1002-5", "answer", "iVBORw0KGgo=");
        for (String pq : "1001-1 1001-2 1001-3 1001-4 1001-5 1002-1 1002-2 1002-3 1002-4 1002-5 2001-1".split(" ")) {
            post("CollectionQuestion", "homeworkPaperQuestionId", pq);
        }
        Activity home = logIn();
        assertEquals(10, data(tab(home, R.id.tab_favorites)).size());
        Activity favorites = next(next(home, R.id.top_layout, MyInfoSettingsActivity.class), R.id.favorite, FavoritesActivity.class);
        RecyclerView list = favorites.findViewById(R.id.recyclerView);
        assertEquals("英语 · 单选题", text(row(list, 0), R.id.top_name));
        assertEquals("She ____ to school every day.", text(row(list, 0), R.id.content));
        assertEquals(((FavoritesModel) data(list).get(0)).getCollectionTime(), text(row(list, 0), R.id.time));
        assertEquals("1", ((FavoritesModel) more(list).get(10)).getQuestionId());

        tap(list, 0, R.id.btn_cancle);
        assertEquals("10", ((FavoritesModel) data(list).get(0)).getQuestionId());
        Activity photo = next(favorites, row(list, 0).findViewById(R.id.layout_next), FavoritesAnswerActivity.class).get();
        assertTrue(((String) data(photo.findViewById(R.id.recyclerView_photo)).get(0)).contains("Picture?id="));

        Activity blanks = next(favorites, row(list, 1).findViewById(R.id.layout_next), FavoritesAnswerActivity.class).get();
        RecyclerView answers = blanks.findViewById(R.id.recyclerView);
        assertEquals("5x", text(row(answers, 0), R.id.answer));
        assertEquals("3a", text(row(answers, 1), R.id.answer));
        Intent analysis = next(blanks, row(answers, 0).findViewById(R.id.analysis), AnalysisWebViewActivity.class).getIntent();
        assertTrue(analysis.getStringExtra("info").endsWith("Page/Analysis?id=9"));
    }
}
