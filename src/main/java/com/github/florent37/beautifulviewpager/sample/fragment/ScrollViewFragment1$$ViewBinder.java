/*
 * Wires the three view fields of a ScrollViewFragment1 to views in an inflated layout and releases
 * them again. bind asks the Finder for each id as a required view, then casts it to the field's
 * declared type. The title and scroll view ids come from the androidbucket R class, and the
 * sticker list id comes from the app's own R class.
 */
package com.github.florent37.beautifulviewpager.sample.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.wangjie.androidbucket.R;

public class ScrollViewFragment1$$ViewBinder<T extends ScrollViewFragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.quanovia.wallpaper.gmacc.uniquepstr.R.id.recycler_view_sticker, "field 'recycler_view_sticker'");
    target.recycler_view_sticker = finder.castView(view, com.quanovia.wallpaper.gmacc.uniquepstr.R.id.recycler_view_sticker, "field 'recycler_view_sticker'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Nulls every bound field, so the fragment keeps no views after release.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.recycler_view_sticker = null;
    target.scrollView = null;
  }
}
