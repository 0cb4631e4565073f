/*
 * Copies three views from a bound source into a ScrollViewFragment5's fields, and unbind clears
 * the same three fields. Each lookup is required, so a layout missing one of these ids fails
 * during bind; castView then converts the found view to the field's type.
 */
package com.github.florent37.beautifulviewpager.sample.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.wangjie.androidbucket.R;

public class ScrollViewFragment5$$ViewBinder<T extends ScrollViewFragment5> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");

        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");

        // Unlike the two ids above, which come from com.wangjie.androidbucket.R, this id comes
        // from the app's own R class, matching the @Bind annotation on the field.
        view = finder.findRequiredView(source, com.quanovia.wallpaper.gmacc.uniquepstr.R.id.recycler_view_sticker, "field 'recycler_view_sticker'");
        target.recycler_view_sticker = finder.castView(view, com.quanovia.wallpaper.gmacc.uniquepstr.R.id.recycler_view_sticker, "field 'recycler_view_sticker'");
    }

    @Override
    public void unbind(T target) {
        target.scrollView = null;

        target.title = null;

        target.recycler_view_sticker = null;
    }
}
