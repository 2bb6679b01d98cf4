/*
 * Drives the homework screen in Robolectric against the test server: openHomework logs in, opens
 * the class detail for a period and presses its homework button. The tests then answer the
 * ViewPager's pages and go on to the answer sheet, hand-in, report, answer and favorites screens.
 * answer taps options and applies, pick feeds the image picker a PNG it has just written, and
 * confirm reads and accepts the latest dialog. openHomework stores the detail and homework
 * controllers in fields, and handIn reads both, so handIn only works after openHomework in the
 * same test.
 */
package com.example.weicao.student.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.weicao.student.R;
import com.example.weicao.student.ServerTestCase;
import com.example.weicao.student.model.AllTopicModel;
import com.example.weicao.student.model.FavoritesModel;
import com.example.weicao.student.model.FilltopicModel;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyWebsActivityTest extends ServerTestCase {

    /**
     * Class detail screen opened by openHomework; handIn pauses and resumes it to see the homework
     * button hidden once the homework is handed in.
     */
    private ActivityController<ClassDetailActivity> detail;
    /**
     * Controller of the homework screen opened last; handIn checks that it finishes, and a test
     * can destroy it before opening another.
     */
    private ActivityController<MyWebsActivity> webs;

    /**
     * Subject "1" is fixed; the period picks the homework, "101" or "102" in these tests.
     */
    private MyWebsActivity openHomework(String periodId) {
        logIn();
        detail = start(ClassDetailActivity.class, new Intent().putExtra("subjectId", "1").putExtra("periodId", periodId));
        webs = open(detail.get(), detail.get().findViewById(R.id.btn_do_homework), MyWebsActivity.class);
        return webs.get();
    }

    /**
     * Index i is zero-based over the pager's fragments, so page 0 holds question 1 and page 4
     * holds question 5.
     */
    private static View page(MyWebsActivity webs, int i) {
        return ((FragmentPagerAdapter) ((ViewPager) webs.findViewById(R.id.myviewpager)).getAdapter()).getItem(i).getView();
    }

    /**
     * Each option is a zero-based row in the page's list, so 1 on a single-choice page picks B.
     * With no options it only presses apply, as the fill-in and photo pages need.
     */
    private static void answer(View page, int... options) {
        for (int o : options) {
            click(((RecyclerView) page.findViewById(R.id.recyclerView)).getChildAt(o).findViewById(R.id.b));
        }
        click(page.findViewById(R.id.apply));
    }

    /**
     * The last cell of the photo list is the add tile. A direct click on its icon must start
     * nothing, while tap through the list opens ImageGridActivity, whose result is then faked with
     * one picked file.
     */
    private static void pick(MyWebsActivity webs, RecyclerView photos, int color) throws Exception {
        click(row(photos, photos.getAdapter().getItemCount() - 1).findViewById(R.id.icon_head));
        assertNull(shadowOf(webs).getNextStartedActivity());
        tap(photos, photos.getAdapter().getItemCount() - 1, R.id.icon_head);
        Intent grid = shadowOf(webs).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), grid.getComponent().getClassName());
        // The file is named by the color's int value, so 0xff0000ff gives -16776961.png and each
        // color makes its own file.
        File f = new File(webs.getCacheDir(), color + ".png");
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<ImageItem> items = new ArrayList<>(Collections.singletonList(new ImageItem()));
        items.get(0).path = f.getPath();
        shadowOf(webs).receiveResult(grid, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        settle();
    }

    /**
     * Reads the message before clicking the positive button, because the click dismisses the
     * dialog.
     */
    private static String confirm() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = text(d.getWindow().getDecorView(), android.R.id.message);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        return message;
    }

    /**
     * The first hand-in runs offline: the prompt still appears and is accepted, but the sheet must
     * stay open. The online retry must toast 提交成功 and finish both the sheet and the homework
     * screen; asked is the prompt expected both times.
     */
    private CheckDetailActivity handIn(String asked) {
        AllTopicActivity sheet = startOpened(webs.get(), AllTopicActivity.class).get();
        offline(() -> {
            click(sheet.findViewById(R.id.btn_update));
            assertEquals(asked, confirm());
        });
        assertFalse(sheet.isFinishing());
        click(sheet.findViewById(R.id.btn_update));
        assertEquals(asked, confirm());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing() && webs.get().isFinishing());
        // The homework button is checked only after detail is paused and resumed, as when the user
        // comes back to it.
        detail.pause().resume();
        settle();
        assertEquals(View.GONE, detail.get().findViewById(R.id.btn_do_homework).getVisibility());
        return open(detail.get(), R.id.check_detail, CheckDetailActivity.class);
    }

    /** Answers question 1 right (B) and 3 wrong (对), then hands in the rest unanswered. */
    private CheckDetailActivity report() {
        MyWebsActivity webs = openHomework("101");
        answer(page(webs, 2), 0);
        answer(page(webs, 0), 1);
        click(webs.findViewById(R.id.which_topic));
        // Questions 2, 4 and 5 stay unanswered, so the prompt counts 3.
        return handIn("您有3题未做，确定提交答案？");
    }

    /**
     * cell is a zero-based index into the report grid: 2 opens question 3 and 4 opens the photo
     * question.
     */
    private SeeAnswerActivity seeAnswer(CheckDetailActivity report, int cell) {
        tap(report.findViewById(R.id.recyclerView), cell, R.id.click);
        return startOpened(report, SeeAnswerActivity.class).get();
    }

    @Test
    public void answersEachKindPageByPage() throws Exception {
        MyWebsActivity webs = openHomework("101");
        assertEquals("1/5", text(webs, R.id.topic_num) + text(webs, R.id.all_num));
        assertEquals("单选题", text(page(webs, 0), R.id.question_type));
        answer(page(webs, 0), 1);
        assertEquals("2", text(webs, R.id.topic_num));
        // Offline, applying A and C must not move on. The counter stays at 2 until apply is
        // pressed again online, after which the server holds the answer "A,C".
        offline(() -> answer(page(webs, 1), 0, 2));
        assertEquals("2", text(webs, R.id.topic_num));
        click(page(webs, 1).findViewById(R.id.apply));
        assertTrue(post("ViewQuestionAnswer", "homeworkPaperQuestionId", "1001-2").contains("\"answer\":\"A,C\""));
        answer(page(webs, 2), 1);
        RecyclerView blanks = page(webs, 3).findViewById(R.id.recyclerView);
        ((EditText) blanks.getChildAt(0).findViewById(R.id.fill_edit)).setText("4");
        ((EditText) blanks.getChildAt(1).findViewById(R.id.fill_edit)).setText("5");
        List<FilltopicModel> items = (List<FilltopicModel>) data(blanks);
        Collections.reverse(items); // each row's view now shows the other blank, as after scrolling
        blanks.getAdapter().notifyDataSetChanged();
        assertEquals("5", text(row(blanks, 0), R.id.fill_edit));
        ((EditText) row(blanks, 0).findViewById(R.id.fill_edit)).setText("6");
        // The list is reversed, so index 1 is the first blank, typed as 4; typing 6 into the
        // rebound row 0 must leave it untouched.
        assertEquals("4", items.get(1).getAnswer());
        answer(page(webs, 3));
        assertEquals("5", text(webs, R.id.topic_num));
        answer(page(webs, 4));
        // Applying the photo page with no picture only toasts, so that question stays unanswered.
        assertEquals("请上传答案", ShadowToast.getTextOfLatestToast());
        AllTopicActivity sheet = open(webs, R.id.which_topic, AllTopicActivity.class);
        // Every question but 5 is marked answered with "1"; question 5 stays "0".
        for (Object cell : data(sheet.findViewById(R.id.recyclerView))) {
            assertEquals(((AllTopicModel) cell).getNumber().equals("5") ? "0" : "1", ((AllTopicModel) cell).getIsAnswer());
        }
        tap(sheet.findViewById(R.id.recyclerView), 1, R.id.click);
        assertTrue(sheet.isFinishing());
        assertEquals("2", text(webs, R.id.topic_num));
        click(webs.findViewById(R.id.which_topic));
        // Only the photo question is left, so the prompt counts 1.
        handIn("您有1题未做，确定提交答案？");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoAnswerAsksForCameraThenSendsThePicturesKept() throws Exception {
        MyWebsActivity webs = openHomework("101");
        ((ViewPager) webs.findViewById(R.id.myviewpager)).setCurrentItem(4);
        View p = page(webs, 4);
        RecyclerView photos = p.findViewById(R.id.recyclerView_phone);
        // Before the camera permission is granted, the first tap opens the permission library's
        // request screen, not the picker.
        tap(photos, 0, R.id.icon_head);
        assertEquals("com.yanzhenjie.permission.PermissionActivity", shadowOf(webs).getNextStartedActivity().getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        pick(webs, photos, 0xff0000ff);
        pick(webs, photos, 0xffff0000);
        assertEquals(3, photos.getAdapter().getItemCount());
        // Deleting cell 0 twice removes both pictures, so the apply below must toast for an upload
        // again.
        tap(photos, 0, R.id.icon_delete);
        tap(photos, 0, R.id.icon_delete);
        answer(p);
        assertEquals("请上传答案", ShadowToast.getTextOfLatestToast());
        pick(webs, photos, 0xff00ff00);
        pick(webs, photos, 0xff000000);
        answer(p);
        // Only question 5 was answered, so four are left; cell 4 then opens its answer.
        SeeAnswerActivity answer = seeAnswer(handIn("您有4题未做，确定提交答案？"), 4);
        RecyclerView mine = answer.findViewById(R.id.recyclerView_photo);
        assertEquals(2, mine.getAdapter().getItemCount());
        click(row(mine, 0).findViewById(R.id.icon_head));
        // The picture opens by its server URL, not the local file path.
        assertTrue(shadowOf(answer).getNextStartedActivity().getStringExtra("img_url").contains("/Picture?id="));
    }

    @Test
    public void reportShowsScoreAndMarks() {
        CheckDetailActivity report = report();
        // Only question 1 is right, giving 10 points.
        assertEquals("10", text(report, R.id.all_score));
        RecyclerView cells = report.findViewById(R.id.recyclerView);
        // Question 1 is right and questions 2 to 4 are marked no_arrow, whether wrong or
        // unanswered; the photo question 5 gets zhuguan_wei.
        int[] marks = {R.mipmap.right_arrow, R.mipmap.no_arrow, R.mipmap.no_arrow, R.mipmap.no_arrow, R.mipmap.zhuguan_wei};
        for (int i = 0; i < 5; i++) {
            ImageView status = row(cells, i).findViewById(R.id.status);
            assertEquals(marks[i], shadowOf(status.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void oneAnswerShowsMineBesideTheRightOneAndFavorites() {
        SeeAnswerActivity answer = seeAnswer(report(), 2);
        assertEquals("判断题", text(answer, R.id.question_type));
        View row = row(answer.findViewById(R.id.recyclerView), 0);
        assertEquals("对错", text(row, R.id.my_answer) + text(row, R.id.answer));
        click(row.findViewById(R.id.analysis));
        assertTrue(shadowOf(answer).getNextStartedActivity().getStringExtra("info").endsWith("/Page/Analysis?id=3"));
        assertEquals("收藏", text(answer, R.id.textView));
        click(answer.findViewById(R.id.isEnshrine));
        assertEquals("已收藏", text(answer, R.id.textView));
    }

    @Test
    public void favoritesAQuestionFromItsPage() {
        View p = page(openHomework("101"), 1);
        click(p.findViewById(R.id.isEnshrine));
        assertEquals("已收藏", text(p, R.id.textView));
        click(p.findViewById(R.id.isEnshrine));
        assertEquals("已收藏过该题", ShadowToast.getTextOfLatestToast());
        FavoritesActivity favorites = start(FavoritesActivity.class, null).get();
        assertEquals("2", ((FavoritesModel) data(favorites.findViewById(R.id.recyclerView)).get(0)).getQuestionId());
    }

    @Test
    public void closedHomeworkNoLongerTakesTheNextBroadcast() {
        MyWebsActivity first = openHomework("101");
        ((ViewPager) first.findViewById(R.id.myviewpager)).setCurrentItem(4);
        click(first.findViewById(R.id.btn_back));
        // webs still holds the first homework's controller here; openHomework below replaces it.
        webs.destroy();
        MyWebsActivity second = openHomework("102");
        answer(page(second, 0), 1);
        assertEquals("2", text(second, R.id.topic_num));
        // The destroyed first screen, left on its photo page, must start nothing when the second
        // homework moves on.
        assertNull(shadowOf(first).getNextStartedActivity());
    }
}
