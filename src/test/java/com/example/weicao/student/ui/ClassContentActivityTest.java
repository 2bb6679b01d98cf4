package com.example.weicao.student.ui;

import static com.example.weicao.student.ui.FavoritesActivityTest.data;
import static com.example.weicao.student.ui.FavoritesActivityTest.next;
import static com.example.weicao.student.ui.FavoritesActivityTest.post;
import static com.example.weicao.student.ui.FavoritesActivityTest.row;
import static com.example.weicao.student.ui.FavoritesActivityTest.tap;
import static com.example.weicao.student.ui.FavoritesActivityTest.text;
import static com.example.weicao.student.ui.MainActivityTest.assertIcon;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.example.weicao.student.R;
import com.example.weicao.student.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The class screen and what its entries open: teacher, marks, attendance. */
public class ClassContentActivityTest extends ServerTestCase {

    static Activity openClass(String classId) {
        logIn();
        Activity a = Robolectric.buildActivity(ClassContentActivity.class, new Intent().putExtra("classId", classId)).setup().get();
        settle();
        return a;
    }

    static String texts(Object parent, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) s.append(s.length() > 0 ? " " : "").append(text(parent, id));
        return s.toString();
    }

    static String opened(Activity from, String extra) {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i.getComponent().getShortClassName() + " " + i.getStringExtra(extra);
    }

    static RecyclerView list(Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        row(list, data(list).size());
        settle();
        return list;
    }

    @Test
    public void showsClassAndPeriodsAndOpensAPeriod() {
        Activity content = openClass("1");
        assertEquals("初一数学提高班", texts(content, R.id.className));
        RecyclerView list = list(content);
        assertEquals(3, data(list).size());
        assertEquals("第2课时 整式的加减 1 整式的加减", texts(row(list, 1), R.id.className, R.id.peopleNum, R.id.knowledge_point));
        tap(list, 1, R.id.className);
        assertEquals("1", shadowOf(content).peekNextStartedActivity().getStringExtra("subjectId"));
        assertEquals(".ui.ClassDetailActivity 102", opened(content, "periodId"));
    }

    @Test
    public void teacherShowsProfileAndHisClasses() {
        Activity teacher = next(openClass("2"), R.id.teacher, TeachersActivity.class);
        assertEquals("刘静 女 13700002222", texts(teacher, R.id.student_name, R.id.gender, R.id.phoneNum));
        teacher = next(openClass("1"), R.id.teacher, TeachersActivity.class);
        assertEquals("张伟 男", texts(teacher, R.id.student_name, R.id.gender));
        HisClassTeamActivity classes = next(teacher, R.id.his_class, HisClassTeamActivity.class);
        list(classes);
        classes.onRefresh();
        settle();
        RecyclerView list = list(classes);
        assertEquals(2, data(list).size());
        assertEquals("初二几何专题班 1 2", texts(row(list, 1), R.id.className, R.id.classHour, R.id.peopleNum));
    }

    @Test
    public void marksShowHandedInScoresTotalAndAverage() throws Exception {
        post("SubmitAnswer", "homeworkPaperQuestionId", "1001-1", "answer", "B");
        post("SubmitAnswer", "homeworkPaperQuestionId", "1001-3", "answer", "错");
        post("SubmitHomeWork", "homeworkId", "1001");
        post("SubmitHomeWork", "homeworkId", "1002");
        Activity marks = next(openClass("1"), R.id.mark, HisMarkActivity.class);
        assertEquals("20 10.0", texts(marks, R.id.all_mark, R.id.mid_mark));
        RecyclerView list = list(marks);
        assertEquals(2, data(list).size());
        assertEquals("第1课时 有理数的运算 20 100分", texts(row(list, 0), R.id.name, R.id.mark, R.id.all_score));
        assertEquals("0", texts(row(list, 1), R.id.mark));
    }

    @Test
    public void attendanceShowsEachPeriodWithItsIcon() {
        String[] names = {"初一数学提高班 第2课时 整式的加减", "初一英语基础班 第2课时 名词复数"};
        int[][] icons = {{R.mipmap.selelct, R.mipmap.icon_delete, R.mipmap.selelct}, {R.mipmap.selelct, R.mipmap.no_select}};
        for (int c = 0; c < 2; c++) {
            Activity checking = next(openClass(String.valueOf(c + 1)), R.id.checking, HisCheckingInfoActivity.class);
            RecyclerView list = list(checking);
            assertEquals(icons[c].length, data(list).size());
            assertEquals(names[c], texts(checking, R.id.name) + " " + texts(row(list, 1), R.id.className));
            for (int i = 0; i < icons[c].length; i++) {
                assertIcon(icons[c][i], ((ImageView) row(list, i).findViewById(R.id.image)).getDrawable());
            }
        }
    }
}
