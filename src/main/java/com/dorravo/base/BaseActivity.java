/*
 * Base class for screens. onCreate sets the layout from initRootView, binds ButterKnife fields and
 * registers the activity with AppManager. It then calls initTitle, initViews, initData and
 * initListener in that order. Every screen is also its own click listener, so subclasses pass this
 * to setOnClickListener and branch in onClick.
 */
package com.dorravo.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorravo.utils.AppManager;

/**
 * 界面基类：设置布局、绑定控件、加入界面栈，再依次初始化标题、控件、数据和监听
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before binding, because ButterKnife looks up views in the
        // inflated layout.
        setContentView(initRootView());
        unbinder = ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        initTitle();
        initViews();
        initData();
        // Listeners come last so views found in initViews, such as MainActivity's mode label, are
        // non-null when they are wired.
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    protected abstract int initRootView();

    protected abstract void initTitle();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListener();
}
