/*
 * Stand-in for HollyViewPager's HollyViewPagerBus, which no registry here serves: it keeps the
 * scroll views that each activity's pages register, for a pager header to follow.
 */
package com.github.florent37.hollyviewpager;

import android.content.Context;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class HollyViewPagerBus {

    /** The registered scroll views, by activity. */
    public static final Map<Context, List<ObservableScrollView>> scrollViews = new WeakHashMap<>();

    public static void registerScrollView(Context context, ObservableScrollView scrollView) {
        List<ObservableScrollView> registered = scrollViews.get(context);
        if (registered == null) {
            registered = new ArrayList<>();
            scrollViews.put(context, registered);
        }
        registered.add(scrollView);
    }
}
