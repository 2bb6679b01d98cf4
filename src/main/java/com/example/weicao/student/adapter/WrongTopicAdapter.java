/*
 * Lists wrong-topic entries, each showing its title and stem. Tapping a row's next layout opens
 * SeeWrongTopicActivity for that question. Taps on the delete button go to the base adapter's
 * child-click listener instead of being handled here. The fields are rebound to each row in
 * convert, so they always refer to the row most recently converted.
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
import com.example.weicao.student.model.WrongTopicModel;
import com.example.weicao.student.ui.SeeWrongTopicActivity;

import java.util.ArrayList;

public class WrongTopicAdapter extends BaseQuickAdapter<WrongTopicModel,BaseViewHolder> {
    @BindView(R.id.top_name)
    TextView topName;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.layout_next)
    LinearLayout layoutNext;
    public WrongTopicAdapter() {
        // Starts empty; entries come in through the base adapter.
        super(R.layout.item_wrong_topic,new ArrayList<WrongTopicModel>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,final WrongTopicModel item) {
        View view = baseViewHolder.getConvertView();
        // Points the shared fields at this row; without it, the text and listener would land on a
        // previously converted row.
        ButterKnife.bind(this,view);
        topName.setText(item.getTitle());
        content.setText(item.getStem());

        // The listener captures this row's item, which is why item is final.
        layoutNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SeeWrongTopicActivity.class);
                // Only homeworkId and homeworkPaperQuestionId are passed; wrongId and
                // studentHomeworkId stay in the model.
                intent.putExtra("homeworkId",item.getHomeworkId());
                intent.putExtra("homeworkPaperQuestionId",item.getHomeworkPaperQuestionId());
                mContext.startActivity(intent);
            }
        });

        // Deletion is left to whatever item child-click listener is registered on the base
        // adapter, since btnDelete has no listener of its own.
        baseViewHolder.addOnClickListener(R.id.btn_delete);

    }
}
