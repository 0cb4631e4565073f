/*
 * Binds three views of an inflated layout to a fragment's fields and clears them again: bind finds
 * each id in source through the Finder, casts the view to the field's declared type and stores it
 * on target, and unbind sets all three back to null.
 */
package com.github.florent37.beautifulviewpager.sample.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.wangjie.androidbucket.R;

public class ScrollViewFragment3$$ViewBinder<T extends ScrollViewFragment3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is absent from source, and the
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.quanovia.wallpaper.gmacc.uniquepstr.R.id.recycler_view_sticker, "field 'recycler_view_sticker'");
    target.recycler_view_sticker = finder.castView(view, com.quanovia.wallpaper.gmacc.uniquepstr.R.id.recycler_view_sticker, "field 'recycler_view_sticker'");
  }

  @Override public void unbind(T target) {
    target.scrollView = null;
    target.title = null;
    target.recycler_view_sticker = null;
  }
}
