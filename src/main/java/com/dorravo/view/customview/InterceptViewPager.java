/*
 * Plain ViewPager subclass; its only constructor takes an attribute set, so it is created by
 * inflating a layout.
 */
package com.dorravo.view.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 图片浏览用的 ViewPager
 */
public class InterceptViewPager extends ViewPager {

    public InterceptViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
