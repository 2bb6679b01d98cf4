/*
 * Checks the period detail screen, started directly with subject 1 and a period id after logging
 * in. The homework button starts the question screen with the paper's question ids and stores the
 * homework id in a static field. Once that homework is handed in on the server, a pause and resume
 * swaps which of the two buttons is shown. Periods whose homework can't be done yet only show a
 * message dialog and start nothing.
 */
package com.example.weicao.student.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.weicao.student.R;
import com.example.weicao.student.ServerTestCase;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class ClassDetailActivityTest extends ServerTestCase {

    private static ActivityController<ClassDetailActivity> openPeriod(String periodId) {
        logIn();
        return start(ClassDetailActivity.class, new Intent().putExtra("subjectId", "1").putExtra("periodId", periodId));
    }

    /**
     * Returns the visibility of the do-homework button and then the check-detail button, joined by
     * a space, e.g. "true false" before handing in.
     */
    private static String buttons(ClassDetailActivity a) {
        return a.findViewById(R.id.btn_do_homework).isShown() + " " + a.findViewById(R.id.check_detail).isShown();
    }

    @Test
    public void doesOpenHomeworkThenShowsItsDetail() throws Exception {
        ActivityController<ClassDetailActivity> c = openPeriod("101");
        ClassDetailActivity detail = c.get();
        assertEquals("第1课时 有理数的运算 30 2024-09-07 09:00 相反数、绝对值与有理数的四则运算。",
                text(detail, R.id.className, R.id.peopleNum, R.id.dataTime, R.id.synopsis));
        assertEquals("true false", buttons(detail));
        click(detail.findViewById(R.id.btn_do_homework));
        Intent homework = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyWebsActivity.class.getName(), homework.getComponent().getClassName());
        assertEquals(Arrays.asList("1001-1", "1001-2", "1001-3", "1001-4", "1001-5"), homework.getStringArrayListExtra("homeworkPaperQuestionId"));
        // The homework id is read from a static field on the activity class, not from the intent.
        assertEquals("1001", ClassDetailActivity.homeworkId);

        post("SubmitHomeWork", "homeworkId", "1001");
        // The pause and resume make the screen load its state again after the hand-in. settle lets
        // that load finish before the buttons are compared.
        c.pause().resume();
        settle();
        assertEquals("false true", buttons(detail));
    }

    @Test
    public void homeworkNotOpenOrWithoutQuestionsOnlyTells() {
        // Each pair is a period id and the dialog message its homework button must show.
        String[][] cases = {{"202", "还没开始上课，不能做作业哦！"}, {"103", "老师还没有出题哦!"}};
        for (String[] x : cases) {
            ClassDetailActivity detail = openPeriod(x[0]).get();
            click(detail.findViewById(R.id.btn_do_homework));
            assertEquals(x[1], text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
            // A null next intent proves the button only showed the dialog and started no screen.
            assertNull(shadowOf(detail).getNextStartedActivity());
        }
    }
}
