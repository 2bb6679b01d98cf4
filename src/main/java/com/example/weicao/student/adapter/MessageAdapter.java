/*
 * Shows message rows with their text and time, alternating background colours by position and
 * hiding the divider under the last row. Each convert call first repoints the adapter's annotated
 * view fields at the row being drawn, then fills them from one MessageModel. A long press on a row
 * passes the pressed view and the model's id to an optional listener registered through
 * setOnLongItemClickListener.
 */
package com.example.weicao.student.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.weicao.student.R;
import com.example.weicao.student.model.MessageModel;

import java.util.ArrayList;

public class MessageAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> {
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.line)
    View line;

    /**
     * Optional: when it is null, a long press is still consumed but nothing is reported.
     */
    public OnRecyclerViewLongItemClickListener mOnLongItemClickListener = null;

    public interface OnRecyclerViewLongItemClickListener {
        void onLongItemClick(View view, String id);
    }

    public void setOnLongItemClickListener(OnRecyclerViewLongItemClickListener listener) {
        this.mOnLongItemClickListener = listener;
    }

    public MessageAdapter() {
        super(R.layout.item_remind_record, new ArrayList());
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageModel item) {
        View view = helper.getConvertView();
        // Repoints the annotated fields at this row's views, so they describe only the row drawn
        // last. For that reason the long-click callback below uses the captured item and not these
        // fields.
        ButterKnife.bind(this, view);
        // Odd adapter positions get the popular colour and even ones white, so rows 0, 1 and 2
        // come out white, popular, white.
        relativeLayout.setBackgroundColor(mContext.getResources().getColor(helper.getAdapterPosition() % 2 != 0 ? R.color.popular : R.color.white));
        // The divider is hidden only on the last row: with three items, the one at index 2 equals
        // size minus one. indexOf returns the first equal element, so a last item that equals an
        // earlier one keeps its line visible.
        line.setVisibility(getData().indexOf(item) == getData().size() - 1 ? View.INVISIBLE : View.VISIBLE);
        content.setText(item.getMsg());
        time.setText(item.getTime());
        relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnLongItemClickListener != null) {
                    mOnLongItemClickListener.onLongItemClick(v, item.getId());
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }
}
