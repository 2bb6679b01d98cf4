/*
 * Drives the class screen, opened by class id after a seeded login, and checks what it shows and
 * where its entries lead. The entries covered are the period list and a period's detail, the
 * teacher's profile and his classes, the marks summary, and the attendance icons. Every test
 * reaches the screen through openClass, so each request runs as the logged-in student. The marks
 * test posts its server state before opening the screen, because the screen reads that state when
 * it loads.
 */
package com.example.weicao.student.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.example.weicao.student.R;
import com.example.weicao.student.ServerTestCase;

import org.junit.Test;

/** The class screen and what its entries open: teacher, marks, attendance. */
public class ClassContentActivityTest extends ServerTestCase {

    /**
     * The class id travels as the "classId" string extra, the same key the home list's tap puts on
     * the intent it starts, as MainActivityTest checks.
     */
    private static Activity openClass(String classId) {
        logIn();
        return start(ClassContentActivity.class, new Intent().putExtra("classId", classId)).get();
    }

    /** The screen's list, shown to its end. */
    private static RecyclerView list(Activity a) {
        // Rows are read only after scrolling to the end, so the counts asserted below are meant to
        // include any later pages the list fetches while scrolling.
        return scrollToEnd(a.findViewById(R.id.recyclerView));
    }

    @Test
    public void showsClassAndPeriodsAndOpensAPeriod() {
        Activity content = openClass("1");
        assertEquals("初一数学提高班", text(content, R.id.className));
        RecyclerView list = list(content);
        // Class 1 has three periods. Row 1 is the second one, so its fields below belong to period
        // 2.
        assertEquals(3, data(list).size());
        assertEquals("第2课时 整式的加减 1 整式的加减", text(row(list, 1), R.id.className, R.id.peopleNum, R.id.knowledge_point));
        tap(list, 1, R.id.className);
        // peek leaves the started intent queued, so opened on the next line can still read it and
        // check the period id 102.
        assertEquals("1", shadowOf(content).peekNextStartedActivity().getStringExtra("subjectId"));
        assertEquals(".ui.ClassDetailActivity 102", opened(content, "periodId"));
    }

    @Test
    public void teacherShowsProfileAndHisClasses() {
        Activity teacher = open(openClass("2"), R.id.teacher, TeachersActivity.class);
        assertEquals("刘静 女 13700002222", text(teacher, R.id.student_name, R.id.gender, R.id.phoneNum));
        // Class 1's teacher is checked without a phone; only class 2's teacher above is asserted
        // with one.
        teacher = open(openClass("1"), R.id.teacher, TeachersActivity.class);
        assertEquals("张伟 男", text(teacher, R.id.student_name, R.id.gender));
        HisClassTeamActivity classes = open(teacher, R.id.his_class, HisClassTeamActivity.class);
        // The offline scroll runs before the refresh, so the two rows checked below must come from
        // the refresh's reload. settle lets that reload finish before the list is read.
        scrollToEndOffline(classes.findViewById(R.id.recyclerView));
        classes.onRefresh();
        settle();
        RecyclerView list = list(classes);
        assertEquals(2, data(list).size());
        assertEquals("初二几何专题班 1 2", text(row(list, 1), R.id.className, R.id.classHour, R.id.peopleNum));
    }

    @Test
    public void marksShowHandedInScoresTotalAndAverage() throws Exception {
        // Two answers are posted for homework 1001, and both 1001 and 1002 are then handed in, so
        // the marks screen has two scored homeworks.
        post("SubmitAnswer", "homeworkPaperQuestionId", "1001-1", "answer", "B");
        post("SubmitAnswer", "homeworkPaperQuestionId", "1001-3", "answer", "错");
        post("SubmitHomeWork", "homeworkId", "1001");
        post("SubmitHomeWork", "homeworkId", "1002");
        Activity marks = open(openClass("1"), R.id.mark, HisMarkActivity.class);
        // The total is 20 over two handed-in homeworks, which gives the average 10.0 (20 / 2).
        assertEquals("20 10.0", text(marks, R.id.all_mark, R.id.mid_mark));
        RecyclerView list = list(marks);
        assertEquals(2, data(list).size());
        assertEquals("第1课时 有理数的运算 20 100分", text(row(list, 0), R.id.name, R.id.mark, R.id.all_score));
        // Homework 1002 was handed in with no answers posted, so its row scores 0.
        assertEquals("0", text(row(list, 1), R.id.mark));
    }

    @Test
    public void attendanceShowsEachPeriodWithItsIcon() {
        String[] names = {"初一数学提高班 第2课时 整式的加减", "初一英语基础班 第2课时 名词复数"};
        // The expected icons per class run row by row: three periods for class 1 and two for class
        // 2. The outer loop's class index c picks both the row and the header text.
        int[][] icons = {{R.mipmap.selelct, R.mipmap.icon_delete, R.mipmap.selelct}, {R.mipmap.selelct, R.mipmap.no_select}};
        for (int c = 0; c < 2; c++) {
            Activity checking = open(openClass(String.valueOf(c + 1)), R.id.checking, HisCheckingInfoActivity.class);
            RecyclerView list = list(checking);
            assertEquals(icons[c].length, data(list).size());
            // The header's name and row 1's class name are joined with a space to match one
            // expected string per class.
            assertEquals(names[c], text(checking, R.id.name) + " " + text(row(list, 1), R.id.className));
            for (int i = 0; i < icons[c].length; i++) {
                assertIcon(icons[c][i], ((ImageView) row(list, i).findViewById(R.id.image)).getDrawable());
            }
        }
    }
}
