/*
 * Lists answer options as rows that toggle on and off when tapped. A boolean array indexed by
 * adapter position holds the selection and drives each row's colours, and each SelectTopicModel's
 * checked flag is updated to match. After every toggle the listener receives the tapped position
 * and the whole list, so it can read every checked flag. Nothing clears the other rows, so several
 * options can be selected at once.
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
 * @描述: 多选、单选题目recycleView适配器
 */

public class RvContentAdapter extends RecyclerView.Adapter<RvContentAdapter.MyViewHolder> {
    private Context context;

    private List<SelectTopicModel> contentDatas;

    /**
     * Called on every tap without a null check, so it must be set before any row can be clicked.
     */
    public OnItemSelectedListener mListener;
    /**
     * One flag per position, sized once from the list in the constructor. The list must not grow
     * afterwards, because positions beyond that size would index past the array.
     */
    private boolean[] isSelected;

    public interface OnItemSelectedListener {
        void onItemSelect(int pos, List<SelectTopicModel> datas);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mListener = listener;
    }

    public RvContentAdapter(Context context, List<SelectTopicModel> data) {
        this.context = context;
        this.contentDatas = data;
        isSelected = new boolean[data.size()];
        for (int i = 0; i < data.size(); i++) {
            isSelected[i] = false;
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout_ attributes on its root view are not
        // applied.
        return new MyViewHolder(View.inflate(context, R.layout.item_select_topic, null));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tvTitle.setText(contentDatas.get(position).getAnswer());

        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: taps on rows 0 and 2 give {true, false, true}, and tapping row 0 again
                // gives {false, false, true}.
                isSelected[position] = !isSelected[position];
                // Redraws every row, so the tapped row picks up its new colours from isSelected.
                notifyDataSetChanged();
                if (isSelected[position]) {
                    contentDatas.get(position).setChecked(true);
                } else {
                    contentDatas.get(position).setChecked(false);
                }
                // Passes the whole list, not just the tapped row, so the caller can collect all
                // checked options at once.
                mListener.onItemSelect(position, contentDatas);
            }
        });

        // Row colours depend only on isSelected and never on the model's checked flag.
        if (isSelected[position]) {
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
