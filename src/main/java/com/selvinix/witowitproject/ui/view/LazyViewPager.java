/*
 * Subclasses ViewPager with only the two standard constructors and changes no behavior, so it acts
 * like ViewPager with any adapter.
 */
package com.selvinix.witowitproject.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 首页圈子的分页容器；延迟创建页面由 LazyFragmentPagerAdapter 完成，配普通适配器时与 ViewPager 相同
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
