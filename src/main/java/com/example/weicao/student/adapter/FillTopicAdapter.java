/*
 * Shows numbered text fields for fill-in answers and writes each edit straight back into the
 * matching FilltopicModel. As a result, the adapter's data list holds the current answers for the
 * caller to read.
 */
package com.example.weicao.student.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.weicao.student.R;
import com.example.weicao.student.model.FilltopicModel;

import java.util.ArrayList;

public class FillTopicAdapter extends BaseQuickAdapter<FilltopicModel, BaseViewHolder> {


    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.click)
    RelativeLayout click;
    @BindView(R.id.fill_edit)
    EditText fillEdit;

    public FillTopicAdapter() {
        super(R.layout.item_fill_topic, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, final FilltopicModel item) {
        View view = helper.getConvertView();
        ButterKnife.bind(this, view);
        // Numbers are adapter position plus one, so position 0 shows "1". Concatenating with ""
        // makes the number text rather than a resource id.
        num.setText((helper.getAdapterPosition() + 1) + "");
        // The previous watcher is kept in the field's tag and removed first. Otherwise setText
        // below would fire it, writing this row's text into the item the recycled view showed
        // last, and watchers would pile up.
        fillEdit.removeTextChangedListener((TextWatcher) fillEdit.getTag());
        fillEdit.setText(item.getAnswer());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change stores the field's full current text, so the model always mirrors
                // what the field shows.
                item.setAnswer(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        fillEdit.addTextChangedListener(watcher);
        // Stores the watcher in the tag so the next bind of this view can remove it.
        fillEdit.setTag(watcher);
    }
}
