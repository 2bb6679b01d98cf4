/*
 * Checks the answer screen for a photo question the teacher has marked, using another seeded
 * student's homework 1001. The report's fifth cell must show a score of 50, a no_arrow status and
 * the flags isCorrecting 1 and isRight 2. Its answer screen must list her one picture beside the
 * teacher's two, and tapping a teacher picture opens the image viewer with that URL.
 */
package com.example.weicao.student.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.example.weicao.student.R;
import com.example.weicao.student.ServerTestCase;
import com.example.weicao.student.model.CheckDetailModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class SeeAnswerActivityTest extends ServerTestCase {

    /**
     * Prefix of the server's picture URLs; the ids w1, r1 and r2 follow it.
     */
    private static final String PICTURE = "http://app.school.example/App/Student/Picture?id=";

    @Test
    public void markedPhotoAnswerShowsTeacherPictures() {
        // 王芳's seeded homework 1001 is handed in and the teacher marked her photo answer
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13987654321", "654321");
        ClassDetailActivity detail = start(ClassDetailActivity.class, new Intent().putExtra("subjectId", "1").putExtra("periodId", "101")).get();
        CheckDetailActivity report = open(detail, R.id.check_detail, CheckDetailActivity.class);
        assertEquals("50", text(report, R.id.all_score));
        RecyclerView cells = report.findViewById(R.id.recyclerView);
        CheckDetailModel.QuestionListBean cell = (CheckDetailModel.QuestionListBean) data(cells).get(4);
        // Joining the id, isCorrecting and isRight checks all three in one assertion: "1001-5 1
        // 2".
        assertEquals("1001-5 1 2", cell.getHomeworkPaperQuestionId() + " " + cell.getIsCorrecting() + " " + cell.getIsRight());
        assertIcon(R.mipmap.no_arrow, ((ImageView) row(cells, 4).findViewById(R.id.status)).getDrawable());
        tap(cells, 4, R.id.click);

        SeeAnswerActivity answer = startOpened(report, SeeAnswerActivity.class).get();
        assertEquals("主观题 50分", text(answer, R.id.question_type, R.id.all_score));
        assertEquals(Arrays.asList(PICTURE + "w1"), data(answer.findViewById(R.id.recyclerView_photo)));
        RecyclerView teacher = answer.findViewById(R.id.recyclerView_teacher_photo);
        assertEquals(Arrays.asList(PICTURE + "r1", PICTURE + "r2"), data(teacher));
        click(row(teacher, 1).findViewById(R.id.icon_head));
        // opened gives the started activity's short class name and its img_url extra, here the
        // second teacher picture.
        assertEquals(".ui.ImageViewActivity " + PICTURE + "r2", opened(answer, "img_url"));
    }
}
