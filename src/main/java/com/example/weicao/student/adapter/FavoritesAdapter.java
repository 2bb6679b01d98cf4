/*
 * Shows each favorited question with its title, stem and collection time. Tapping the next area
 * opens FavoritesAnswerActivity for that question's id. The cancel button goes to the adapter's
 * child-click listener, so the screen that owns the adapter decides what cancel does.
 */
package com.example.weicao.student.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.weicao.student.R;
import com.example.weicao.student.model.FavoritesModel;
import com.example.weicao.student.ui.FavoritesAnswerActivity;

import java.util.ArrayList;

public class FavoritesAdapter extends BaseQuickAdapter<FavoritesModel, BaseViewHolder> {


    @BindView(R.id.top_name)
    TextView topName;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.layout_next)
    LinearLayout layoutNext;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;
    @BindView(R.id.textView)
    TextView textView;

    public FavoritesAdapter() {
        super(R.layout.item_favorites, new ArrayList<FavoritesModel>());
    }

    @Override
    protected void convert(BaseViewHolder helper, final FavoritesModel item) {
        View view = helper.getConvertView();
        // The shared fields now point at this row's views and stay so until the next row binds.
        ButterKnife.bind(this, view);
        topName.setText(item.getTitle());
        content.setText(item.getStem());
        time.setText(item.getCollectionTime());
        // Only the cancel button uses the library's child-click route. The next area handles its
        // own clicks below.
        helper.addOnClickListener(R.id.btn_cancle);
        // A new listener per bind keeps the captured item in step with the row a recycled view
        // currently shows.
        layoutNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, FavoritesAnswerActivity.class);
                // The question id is the only extra this screen passes to the answer screen.
                intent.putExtra("questionId", item.getQuestionId());
                mContext.startActivity(intent);
            }
        });
    }
}
