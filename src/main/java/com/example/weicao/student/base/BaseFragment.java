package com.example.weicao.student.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class BaseFragment extends Fragment {

    protected View rootView;
    private View initedView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A kept rootView is shown again as is; a new view gets set up.
        if (view != initedView) {
            initedView = view;
            initView();
        }
    }

    public abstract void initView();
}
