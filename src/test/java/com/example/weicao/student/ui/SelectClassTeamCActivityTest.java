/*
 * Robolectric tests of signing up for fee-paying classes against the test server. The chooser
 * screen holds a ViewPager with one class list per subject and a tab bar whose last child is an
 * underline. Signing up goes to the server, and the order then shows in the order info and
 * my-orders screens. page pulls a subject's list out of its fragment, and icon reads the payment
 * icon of the first order row.
 */
package com.example.weicao.student.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.weicao.student.R;
import com.example.weicao.student.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SelectClassTeamCActivityTest extends ServerTestCase {

    /**
     * Index i is zero-based: page 0 lists maths classes and page 1 English ones.
     */
    private static RecyclerView page(Activity choose, int i) {
        ViewPager pager = (ViewPager) choose.findViewById(R.id.viewpager1);
        return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.recyclerView);
    }

    /**
     * settle runs first so the order list has a row to read; the drawable's resource id tells paid
     * from unpaid.
     */
    private static int icon(Activity orders) {
        settle();
        View row = ((RecyclerView) orders.findViewById(R.id.recyclerView)).getChildAt(0);
        return shadowOf(((ImageView) row.findViewById(R.id.isGiveMoney)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void signsUpThenSeesTheOrderInfoAndMyOrders() {
        Activity home = logIn();
        Activity choose = open(home, R.id.btn_back, SelectClassTeamCActivity.class);
        RecyclerView maths = scrollToEndOffline(page(choose, 0));
        // In the seeded data, row 0 is already paid and row 1 is open with one sign-up.
        assertEquals("初二几何专题班", text(row(maths, 1), R.id.theClassName));
        assertEquals("1", text(row(maths, 1), R.id.already_registration_num));
        assertEquals("缴费成功", text(row(maths, 0), R.id.commit));
        assertEquals("立即报名", text(row(maths, 1), R.id.commit));

        // Signing up for row 1 turns its button into 查看订单 and raises the count from 1 to 2.
        tap(maths, 1, R.id.commit);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("查看订单", text(row(maths, 1), R.id.commit));
        assertEquals("2", text(row(maths, 1), R.id.already_registration_num));

        // The same button now opens the order info instead of signing up again.
        tap(maths, 1, R.id.commit);
        Activity info = startOpened(choose, SignSuccessActivity.class).get();
        String orderId = text(info, R.id.order_num);
        assertEquals("初二几何专题班", text(info, R.id.title));
        assertEquals("报名成功", text(info, R.id.top));
        assertEquals("报名成功，请在开课前到校缴纳学费。", text(info, R.id.msg));

        Activity orders = open(open(home, R.id.top_layout, MyInfoSettingsActivity.class), R.id.my_order, MyOrderActivity.class);
        loadMoreOffline(orders.findViewById(R.id.recyclerView), ((MyOrderActivity) orders)::onLoadMoreRequested);
        // The new order must be the first row of my orders, matched by the order number shown on
        // the info screen.
        assertEquals(orderId, text(((RecyclerView) orders.findViewById(R.id.recyclerView)).getChildAt(0), R.id.orderId));
        // A fresh sign-up is unpaid.
        assertEquals(R.mipmap.icon_no_pay, icon(orders));
    }

    @Test
    public void tabsAndPagesFollowEachOther() {
        logIn();
        Activity choose = start(SelectClassTeamCActivity.class, null).get();
        ViewPager pager = (ViewPager) choose.findViewById(R.id.viewpager1);
        ViewGroup bar = (ViewGroup) choose.findViewById(R.id.bar1);
        TextView maths = (TextView) ((ViewGroup) bar.getChildAt(0)).getChildAt(0);
        TextView english = (TextView) ((ViewGroup) bar.getChildAt(0)).getChildAt(1);
        View line = bar.getChildAt(bar.getChildCount() - 1);
        assertEquals("英语", english.getText().toString());
        int red = ContextCompat.getColor(choose, R.color.red);

        // Clicking the English tab moves the pager to page 1 and colors that tab red.
        click(english);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(red, english.getCurrentTextColor());
        assertEquals("初一英语基础班", text(row(page(choose, 1), 0), R.id.theClassName));

        // Moving the pager back without animation must recolor the maths tab and put the underline
        // under it, at its left edge and with its width.
        pager.setCurrentItem(0, false);
        settle();
        assertEquals(red, maths.getCurrentTextColor());
        assertEquals(maths.getLeft(), (int) line.getTranslationX());
        assertEquals(maths.getWidth(), line.getLayoutParams().width);
    }

    @Test
    public void paidOrderShowsItsStateInOrderInfoAndMyOrders() {
        // 王芳's seeded order for 初二几何专题班 is paid and awaits the school's check
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13987654321", "654321");
        Activity choose = start(SelectClassTeamCActivity.class, null).get();
        // For her paid order, row 1's button opens the order info straight away, which reads 缴费成功.
        tap(page(choose, 0), 1, R.id.commit);
        Activity info = startOpened(choose, SignSuccessActivity.class).get();
        assertEquals("缴费成功", text(info, R.id.top));
        // A paid order shows icon_already_give in my orders.
        assertEquals(R.mipmap.icon_already_give, icon(Robolectric.buildActivity(MyOrderActivity.class).setup().get()));
    }
}
