/*
 * Covers self-chosen practice. From a period's detail, the student opens a chooser with three
 * lists: knowledge point, question type and difficulty stars. Committing a choice starts the
 * practice screen, which shows one question at a time. A tap in one list clears the choices in the
 * lists to its right, which shows in the extras of the started intent. A round ends with a toast
 * and the screen finishing once no question is left, and a choice with no match shows a dialog.
 */
package com.example.weicao.student.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.weicao.student.R;
import com.example.weicao.student.ServerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

public class HomeWorkToSelfActivityTest extends ServerTestCase {

    /**
     * Starts period 101's detail with subject 1 and opens the chooser from its homework_to_self
     * button.
     */
    private static Activity newActivity() {
        logIn();
        Activity detail = start(ClassDetailActivity.class, new Intent()
                .putExtra("subjectId", "1").putExtra("periodId", "101")).get();
        return open(detail, R.id.homework_to_self, NewActivity.class);
    }

    /**
     * The arguments are row indexes in the knowledge, type and star lists. Each tap goes to the
     * row's first child view.
     */
    private static Activity practise(int knowledge, int type, int star) {
        Activity choose = newActivity();
        tap(choose.findViewById(R.id.recyclerView), knowledge, 0);
        tap(choose.findViewById(R.id.recyclerView1), type, 0);
        tap(choose.findViewById(R.id.recyclerView2), star, 0);
        click(choose.findViewById(R.id.commit));
        // Committing finishes the chooser; startOpened then builds the practice screen from the
        // intent the chooser started.
        assertTrue(choose.isFinishing());
        return startOpened(choose, HomeWorkToSelfActivity.class).get();
    }

    @Test
    public void choosesPractisesAndSeesTheAnswer() {
        // 有理数, 单选题, 一星: one question, answer B
        Activity practice = practise(1, 1, 1);
        assertEquals("单选题", text(practice, R.id.question_type));

        Activity detail = open(practice, R.id.see_detail_btn, HomeWorkToSelfDetailActivity.class);
        View row = ((RecyclerView) detail.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("B", text(row, R.id.answer));
        row.findViewById(R.id.analysis).performClick();
        // The analysis link carries the id of the one question shown, question 1.
        assertEquals("http://app.school.example/App/Student/Page/Analysis?id=1",
                shadowOf(detail).getNextStartedActivity().getStringExtra("info"));

        // With only one question in the round, the next tap ends it.
        click(practice.findViewById(R.id.next_question));
        assertEquals("您已做完本轮练习，请重新获取题目", ShadowToast.getTextOfLatestToast());
        assertTrue(practice.isFinishing());
    }

    @Test
    public void tapMarksOneChoiceAndResetsTheListsRightOfIt() {
        Activity choose = newActivity();
        RecyclerView points = choose.findViewById(R.id.recyclerView);
        assertEquals(6, points.getAdapter().getItemCount());
        assertEquals("有理数", text(points.getChildAt(1), R.id.name));
        // Stars are chosen first, then a type. The type tap clears the star choice, so the intent
        // has typeId "1" and no difficultyLevel.
        tap(choose.findViewById(R.id.recyclerView2), 3, 0);
        tap(choose.findViewById(R.id.recyclerView1), 1, 0);
        click(choose.findViewById(R.id.commit));
        Intent started = shadowOf(choose).getNextStartedActivity();
        assertEquals("1", started.getStringExtra("typeId"));
        assertNull(started.getStringExtra("difficultyLevel"));

        tap(choose.findViewById(R.id.recyclerView2), 2, 0);
        // A knowledge tap clears both lists to its right, including the stars picked just before
        // it.
        tap(points, 2, 0);
        View row = row(points, 2);
        // The chosen row is marked by red text on a gray background.
        assertEquals(ContextCompat.getColor(choose, R.color.red), ((TextView) row.findViewById(R.id.name)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(choose, R.color.lin_gray), ((ColorDrawable) row.getBackground()).getColor());
        click(choose.findViewById(R.id.commit));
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
        // Each pass records the kind shown and moves on. The fifth click ends the round, so five
        // distinct kinds mean no question repeated.
        for (int i = 0; i < 5; i++) {
            seen.add(text(practice, R.id.question_type));
            click(practice.findViewById(R.id.next_question));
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
        // The next-question button is clicked while the dialog is open. The screen is checked as
        // finishing only after the dialog's positive button is pressed.
        click(practice.findViewById(R.id.next_question));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(practice.isFinishing());
    }
}
