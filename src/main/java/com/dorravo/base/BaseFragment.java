/*
 * Base class for fragments. onCreateView inflates initRootView's layout without attaching it and
 * binds ButterKnife fields to that view. It then calls initArguments, initView, initData and
 * initListener in order and returns the view.
 */
package com.dorravo.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 碎片基类：加载布局、绑定控件，再依次初始化参数、控件、数据和监听
 */
public abstract class BaseFragment extends Fragment {
    protected FragmentActivity mActivity;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cached for subclasses and refreshed each time the view is created.
        mActivity = getActivity();
        View view = inflater.inflate(initRootView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Receives null when the fragment was created without setArguments.
        initArguments(getArguments());
        initView();
        initData();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears bound views once the view is destroyed, because the fragment itself may outlive
        // its view, for example inside a pager.
        unbinder.unbind();
    }

    protected abstract int initRootView();

    protected abstract void initArguments(Bundle arguments);

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();
}
