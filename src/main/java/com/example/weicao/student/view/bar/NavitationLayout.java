/*
 * Tab strip tied to a ViewPager. setViewPager builds one centered TextView per title in a
 * horizontal LinearLayout, makes each title switch the pager, styles the current page's title, and
 * listens to the pager so that page selection restyles the titles and scrolling slides the
 * indicator. setBgLine and setNavLine add views at the bottom, above the title layout. moveLine
 * does nothing until setNavLine has created the indicator. setViewPager must run before
 * setNavLine's posted move and before any pager callback, since both read textViews.
 */
package com.example.weicao.student.view.bar;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 与ViewPager联动的标签栏：点标题切页，翻页时标题变色变大，指示线跟随
 */
public class NavitationLayout extends RelativeLayout {

    /**
     * Fills the whole layout and is added in the constructor, so lines added later are stacked
     * above it and drawn over its bottom edge.
     */
    private LinearLayout titleLayout;
    private TextView[] textViews;
    private View navLine;
    private int unselectedColor;
    private int selectedColor;
    /**
     * Passed straight to setTextSize, so the sizes are in sp.
     */
    private int unselectedSize;
    private int selectedSize;
    /**
     * Already converted to pixels; trimmed from each side of the indicator.
     */
    private int lineInset;

    public NavitationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleLayout = new LinearLayout(context);
        addView(titleLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param titlePadding 每个标题左右内边距(dp)
     * @param lineInset    指示线比标题两侧各缩进(dp)
     * @param equalWidth   标题是否平分宽度，否则按文字宽度
     */
    public void setViewPager(Context context, String[] titles, final ViewPager viewPager, int unselectedColor, int selectedColor,
                             int unselectedSize, int selectedSize, int titlePadding, int lineInset, boolean equalWidth) {
        this.unselectedColor = ContextCompat.getColor(context, unselectedColor);
        this.selectedColor = ContextCompat.getColor(context, selectedColor);
        this.unselectedSize = unselectedSize;
        this.selectedSize = selectedSize;
        this.lineInset = dp(lineInset);
        // Clearing first lets setViewPager be called again with new titles.
        titleLayout.removeAllViews();
        textViews = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            TextView textView = new TextView(context);
            textView.setText(titles[i]);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(dp(titlePadding), 0, dp(titlePadding), 0);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // With equalWidth, each title gets zero width and weight 1, so n titles split the
            // width evenly; otherwise each title is as wide as its text plus padding.
            titleLayout.addView(textView, equalWidth ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            textViews[i] = textView;
        }
        // Styles the pager's current page at once, because onPageSelected fires only on later
        // changes.
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires repeatedly during a drag, with the offset running from 0 toward 1 as the
                // next page comes in.
                moveLine(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /**
     * 底部背景线
     */
    public void setBgLine(Context context, int height, int color) {
        View line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context, color));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, dp(height));
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(line, params);
    }

    /**
     * 跟随翻页移动的指示线，起始在第position个标题下
     */
    public void setNavLine(Activity activity, int height, int color, final int position) {
        navLine = new View(activity);
        navLine.setBackgroundColor(ContextCompat.getColor(activity, color));
        // Width starts at 0; moveLine sets the real width once the titles have been laid out.
        LayoutParams params = new LayoutParams(0, dp(height));
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(navLine, params);
        // Posted so it runs after layout, when the titles have a real left edge and width.
        post(new Runnable() {
            @Override
            public void run() {
                moveLine(position, 0);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextColor(i == position ? selectedColor : unselectedColor);
            textViews[i].setTextSize(i == position ? selectedSize : unselectedSize);
        }
    }

    private void moveLine(int position, float offset) {
        // Covers pager callbacks that arrive before setNavLine, and positions past the last title.
        if (navLine == null || position >= textViews.length) {
            return;
        }
        TextView current = textViews[position];
        float left = current.getLeft();
        float width = current.getWidth();
        // The last title has no next one, so the line sits under it without interpolation.
        if (position + 1 < textViews.length) {
            TextView next = textViews[position + 1];
            // Example: current title at left 0 with width 100, next at left 100 with width 140,
            // offset 0.5 gives left 50 and width 120; with a 10-pixel inset the line is 100 wide
            // at x 60.
            left += (next.getLeft() - current.getLeft()) * offset;
            width += (next.getWidth() - current.getWidth()) * offset;
        }
        // The width is changed on the existing layout params and takes effect through
        // requestLayout; the translation moves the line without a new layout pass.
        navLine.getLayoutParams().width = (int) width - 2 * lineInset;
        navLine.setTranslationX(left + lineInset);
        navLine.requestLayout();
    }

    private int dp(int value) {
        // The cast truncates, so with density 1.5 a value of 3 gives 4 pixels.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
