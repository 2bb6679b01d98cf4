package com.example.weicao.student.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.weicao.student.R;
import com.example.weicao.student.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

public class HomeWorkToSelfActivityTest extends ServerTestCase {

    /** Taps a row of a list (or the given child of it) as a finger would, a while after the last tap. */
    static void tap(RecyclerView rv, int position, int childId) {
        View row = rv.getLayoutManager().findViewByPosition(position);
        View target = childId == 0 ? row : row.findViewById(childId);
        Rect r = new Rect();
        target.getDrawingRect(r);
        rv.offsetDescendantRectToMyCoords(target, r);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        settle();
    }

    static String text(Object root, int id) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    private static Activity newActivity() {
        logIn();
        Activity detail = Robolectric.buildActivity(ClassDetailActivity.class, new Intent()
                .putExtra("subjectId", "1").putExtra("periodId", "101")).setup().get();
        settle();
        detail.findViewById(R.id.homework_to_self).performClick();
        settle();
        Activity choose = Robolectric.buildActivity(NewActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        settle();
        return choose;
    }

    private static Activity practise(int knowledge, int type, int star) {
        Activity choose = newActivity();
        tap(list(choose, R.id.recyclerView), knowledge, 0);
        tap(list(choose, R.id.recyclerView1), type, 0);
        tap(list(choose, R.id.recyclerView2), star, 0);
        choose.findViewById(R.id.commit).performClick();
        settle();
        assertTrue(choose.isFinishing());
        Activity practice = Robolectric.buildActivity(HomeWorkToSelfActivity.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        settle();
        return practice;
    }

    @Test
    public void choosesPractisesAndSeesTheAnswer() {
        // 有理数, 单选题, 一星: one question, answer B
        Activity practice = practise(1, 1, 1);
        assertEquals("单选题", text(practice, R.id.question_type));

        practice.findViewById(R.id.see_detail_btn).performClick();
        settle();
        Activity detail = Robolectric.buildActivity(HomeWorkToSelfDetailActivity.class, shadowOf(practice).getNextStartedActivity()).setup().get();
        View row = list(detail, R.id.recyclerView).getChildAt(0);
        assertEquals("B", text(row, R.id.answer));
        row.findViewById(R.id.analysis).performClick();
        assertEquals("http://app.school.example/App/Student/Page/Analysis?id=1",
                shadowOf(detail).getNextStartedActivity().getStringExtra("info"));

        practice.findViewById(R.id.next_question).performClick();
        settle();
        assertEquals("您已做完本轮练习，请重新获取题目", ShadowToast.getTextOfLatestToast());
        assertTrue(practice.isFinishing());
    }

    @Test
    public void tapMarksOneChoiceAndResetsTheListsRightOfIt() {
        Activity choose = newActivity();
        RecyclerView points = list(choose, R.id.recyclerView);
        assertEquals(6, points.getAdapter().getItemCount());
        assertEquals("有理数", text(points.getChildAt(1), R.id.name));
        tap(list(choose, R.id.recyclerView2), 3, 0);
        tap(list(choose, R.id.recyclerView1), 1, 0);
        choose.findViewById(R.id.commit).performClick();
        settle();
        Intent started = shadowOf(choose).getNextStartedActivity();
        assertEquals("1", started.getStringExtra("typeId"));
        assertNull(started.getStringExtra("difficultyLevel"));

        tap(list(choose, R.id.recyclerView2), 2, 0);
        tap(points, 2, 0);
        View row = points.getLayoutManager().findViewByPosition(2);
        assertEquals(ContextCompat.getColor(choose, R.color.red), ((TextView) row.findViewById(R.id.name)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(choose, R.color.lin_gray), ((ColorDrawable) row.getBackground()).getColor());
        choose.findViewById(R.id.commit).performClick();
        settle();
        started = shadowOf(choose).getNextStartedActivity();
        assertEquals("2", started.getStringExtra("knowledgeId"));
        assertNull(started.getStringExtra("typeId"));
        assertNull(started.getStringExtra("difficultyLevel"));
    }

    @Test
    public void nextQuestionGoesThroughTheRoundWithoutRepeats() {
        // 有理数 holds one question of each of the five kinds
        Activity practice = practise(1, 0, 0);
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            seen.add(text(practice, R.id.question_type));
            practice.findViewById(R.id.next_question).performClick();
            settle();
        }
        assertEquals(5, seen.size());
        assertTrue(practice.isFinishing());
    }

    @Test
    public void noMatchingQuestionSaysSoAndCloses() {
        // 一元一次方程 has only a fill-in question
        Activity practice = practise(3, 1, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("目前没有可做的题目！", text(dialog.getWindow().getDecorView(), android.R.id.message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(practice.isFinishing());
    }
}
