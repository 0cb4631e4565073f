/*
 * Connects a ScrollViewFragment4 to the views of its inflated layout: bind fetches the list, title
 * and scroll view by id from source, casts each one to its field's type and assigns it, while
 * unbind nulls the same three fields so the fragment no longer holds those views.
 */
package com.github.florent37.beautifulviewpager.sample.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanovia.wallpaper.gmacc.uniquepstr.R;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

public class ScrollViewFragment4$$ViewBinder<T extends ScrollViewFragment4> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id makes bind fail with this field name in the message
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.recycler_view_sticker, "field 'recycler_view_sticker'");
    target.recycler_view_sticker = finder.castView(view, R.id.recycler_view_sticker, "field 'recycler_view_sticker'");
    view = finder.findRequiredView(source, com.wangjie.androidbucket.R.id.title, "field 'title'");
    target.title = finder.castView(view, com.wangjie.androidbucket.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.wangjie.androidbucket.R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, com.wangjie.androidbucket.R.id.scrollView, "field 'scrollView'");
  }

  @Override public void unbind(T target) {
    target.recycler_view_sticker = null;
    target.title = null;
    target.scrollView = null;
  }
}
