/*
 * Checks the favorites list against seeded server data: one answer is submitted and eleven
 * questions are collected. The list is then read twice, from the favorites tab on home and from
 * the favorites screen reached through the personal centre. Rows show subject and type, content
 * and collection time. A row's cancel button removes it, and its next area opens the answer
 * screen, where the photo or fill-in answers and the analysis link are checked.
 */
package com.example.weicao.student.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.weicao.student.R;
import com.example.weicao.student.ServerTestCase;
import com.example.weicao.student.model.FavoritesModel;

import org.junit.Test;

public class FavoritesActivityTest extends ServerTestCase {

    @Test
    public void listsLoadsMoreRemovesAndOpensFavorites() throws Exception {
        // The answer for 1002-5 is submitted before collecting. Opening that question later must
        // therefore list a Picture?id= address among its answers.
        post("SubmitAnswer", "homeworkPaperQuestionId", "1002-5", "answer", "iVBORw0KGgo=");
        for (String pq : "1001-1 1001-2 1001-3 1001-4 1001-5 1002-1 1002-2 1002-3 1002-4 1002-5 2001-1".split(" ")) {
            post("CollectionQuestion", "homeworkPaperQuestionId", pq);
        }
        Activity home = logIn();
        // All eleven collected questions appear once more pages are loaded.
        assertEquals(11, more(tab(home, R.id.tab_favorites)).size());
        Activity favorites = open(open(home, R.id.top_layout, MyInfoSettingsActivity.class), R.id.favorite, FavoritesActivity.class);
        RecyclerView list = favorites.findViewById(R.id.recyclerView);
        assertEquals("英语 · 单选题", text(row(list, 0), R.id.top_name));
        assertEquals("She ____ to school every day.", text(row(list, 0), R.id.content));
        // The time is compared with the model's own value, so no fixed date is asserted.
        assertEquals(((FavoritesModel) data(list).get(0)).getCollectionTime(), text(row(list, 0), R.id.time));
        // Question 1001-1 (id 1) was collected first and ends up last at index 10, while row 0 is
        // the English question 2001-1 collected last, so the list runs newest first.
        assertEquals("1", ((FavoritesModel) more(list).get(10)).getQuestionId());

        tap(list, 0, R.id.btn_cancle);
        // After row 0 is removed, the first row is question 10 (1002-5), the one with the
        // submitted picture answer.
        assertEquals("10", ((FavoritesModel) data(list).get(0)).getQuestionId());
        Activity photo = open(favorites, row(list, 0).findViewById(R.id.layout_next), FavoritesAnswerActivity.class).get();
        assertTrue(((String) data(photo.findViewById(R.id.recyclerView_photo)).get(0)).contains("Picture?id="));

        // Row 1 is question 9, a fill-in question with two blanks whose analysis link must end in
        // id=9.
        Activity blanks = open(favorites, row(list, 1).findViewById(R.id.layout_next), FavoritesAnswerActivity.class).get();
        RecyclerView answers = blanks.findViewById(R.id.recyclerView);
        assertEquals("5x", text(row(answers, 0), R.id.answer));
        assertEquals("3a", text(row(answers, 1), R.id.answer));
        Intent analysis = open(blanks, row(answers, 0).findViewById(R.id.analysis), AnalysisWebViewActivity.class).getIntent();
        assertTrue(analysis.getStringExtra("info").endsWith("Page/Analysis?id=9"));
    }
}
