/*
 * Base for screens. It requests a title-less window that pans for the soft keyboard, inflates the
 * subclass's layout, binds views, runs both init hooks, registers with RxBus, and finally sets up
 * the toolbar. On destroy it unregisters from RxBus and dismisses the shared progress dialog
 * before the framework teardown.
 */
package com.example.weicao.student.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.example.weicao.student.utill.RxBus;
import com.example.weicao.student.view.CustomProgress;

public abstract class BaseActivity extends AppCompatActivity {


    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this line must stay ahead of
        // it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//软键盘弹出时平移窗口
        setContentView(setInflateId());
        // Binding needs the content view already set, so it must follow setContentView.
        ButterKnife.bind(this);

        mContext = this;
        // Both hooks run after binding and after mContext is set, with the no-argument one first.
        init();
        init(savedInstanceState);

        // A failed registration is only logged, so the screen still opens.
        try {
            RxBus.get().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initToolbar();
    }

    /**
     * 初始化回调
     */
    public void init() {

    }

    /**
     * 带保存状态的初始化回调
     */
    public void init(Bundle savedInstanceState) {

    }

    /**
     * 返回布局id
     */
    public abstract int setInflateId();

    protected abstract void initToolbar();


    @Override
    protected void onDestroy() {
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //结束加载
        CustomProgress.disMiss();
        // The progress dialog is dismissed before super.onDestroy.
        super.onDestroy();
    }
}
