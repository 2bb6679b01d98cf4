/*
 * Builds a wrong-question list by posting two answers, A for 1001-1 and 错 for 1001-3, and handing
 * in homework 1001, 1002 and 2001 straight to the server. It then checks the list in the home tab
 * and in the wrong-questions screen: paging, deleting, opening one question and favoriting it.
 */
package com.example.weicao.student.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.example.weicao.student.R;
import com.example.weicao.student.ServerTestCase;
import com.example.weicao.student.model.WrongTopicModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WrongTopicActivityTest extends ServerTestCase {

    @Test
    public void listsLoadsMoreRemovesOpensAndCollectsWrongQuestions() throws Exception {
        post("SubmitAnswer", "homeworkPaperQuestionId", "1001-1", "answer", "A");
        post("SubmitAnswer", "homeworkPaperQuestionId", "1001-3", "answer", "错");
        for (String homework : new String[]{"1001", "1002", "2001"}) post("SubmitHomeWork", "homeworkId", homework);
        Activity home = logIn();
        // After loading more, the wrong tab holds 11 questions.
        assertEquals(11, more(tab(home, R.id.tab_wrong)).size());
        Activity wrong = open(open(home, R.id.top_layout, MyInfoSettingsActivity.class), R.id.wrong_topic, WrongTopicActivity.class);
        RecyclerView list = wrong.findViewById(R.id.recyclerView);
        assertEquals("英语 · 填空题", text(row(list, 0), R.id.top_name));
        // The last of the 11, index 10, is 1001-1, answered A.
        assertEquals("1001-1", ((WrongTopicModel) more(list).get(10)).getHomeworkPaperQuestionId());

        // Deleting the first row makes 2001-3 the new first.
        tap(list, 0, R.id.btn_delete);
        assertEquals("2001-3", ((WrongTopicModel) data(list).get(0)).getHomeworkPaperQuestionId());
        // After the delete, row 9 is 1001-1, so its detail shows the answer A beside the right
        // answer B.
        Activity see = open(wrong, row(list, 9).findViewById(R.id.layout_next), SeeWrongTopicActivity.class).get();
        assertEquals("单选题", text(see, R.id.question_type));
        assertEquals("10", text(see, R.id.all_score));
        // star1 uses icon_star_yes and star2 uses icon_star_no.
        assertEquals(R.mipmap.icon_star_yes, shadowOf(see.findViewById(R.id.star1).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_star_no, shadowOf(see.findViewById(R.id.star2).getBackground()).getCreatedFromResId());
        RecyclerView answers = see.findViewById(R.id.recyclerView);
        assertEquals("A", text(row(answers, 0), R.id.my_answer));
        assertEquals("B", text(row(answers, 0), R.id.answer));
        assertEquals("收藏", text(see, R.id.textView));
        click(see.findViewById(R.id.isEnshrine));
        assertEquals("已收藏", text(see, R.id.textView));
        click(see.findViewById(R.id.isEnshrine));
        // A second favorite of the same question is refused with a toast.
        assertEquals("已收藏过该题", ShadowToast.getTextOfLatestToast());
    }
}
