/*
 * Shows the answer options for a single-choice or true/false question, and a tap leaves exactly
 * one option checked. On a tap, the handler clears the checked flag on every model in the shared
 * list except the tapped one and redraws the whole list. It then reports the option's answer
 * module id and position to the listener. The row style is taken only from each model's checked
 * flag.
 */
package com.example.weicao.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.weicao.student.R;
import com.example.weicao.student.model.SelectTopicModel;

import java.util.List;

/**
 * @描述: 单选、判断题目recycleView适配器，只能选中一项
 */

public class SelectTopicAdapter extends RecyclerView.Adapter<SelectTopicAdapter.MyViewHolder> {
    private Context context;

    private List<SelectTopicModel> contentDatas;

    /**
     * The click handler calls this listener without a null check, so it must be set through
     * setOnItemClickListener before any option can be tapped.
     */
    private OnRecyclerViewItemClickListener mListener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mListener = listener;
    }

    public SelectTopicAdapter(Context context, List<SelectTopicModel> data) {
        this.context = context;
        // The list is held by reference, so the checked flags written on click land in the
        // caller's own models.
        this.contentDatas = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(View.inflate(context, R.layout.item_select_topic, null));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final SelectTopicModel item = contentDatas.get(position);
        holder.tvTitle.setText(item.getAnswer());

        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses an identity comparison, so only this exact object becomes checked,
                // even if another entry holds equal data. For example, with options A, B and C
                // where B is checked, tapping C sets A false, B false and C true.
                for (SelectTopicModel model : contentDatas) {
                    model.setChecked(model == item);
                }
                // A full refresh is needed because the previously checked row, wherever it sits,
                // must also be redrawn in the unchecked style.
                notifyDataSetChanged();
                // The position here is the one captured when this row was bound.
                mListener.onItemClick(v, item.getAnswerModuleId(), position);
            }
        });

        // A checked option gets a gray circle with white text, and any other option gets a plain
        // circle with gray text. Because the style comes from the flag, recycled holders show the
        // current state.
        if (item.isChecked()) {
            holder.tvTitle.setBackgroundResource(R.drawable.shape_cycle_gray);
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tvTitle.setBackgroundResource(R.drawable.shape_cicle);
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.txt_gray));
        }
    }

    @Override
    public int getItemCount() {
        return contentDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.b);
        }
    }
}
