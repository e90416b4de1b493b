/*
 * Binds MapviewActivity's annotated fields to views found in a source view. The back button and
 * the search text each get a debouncing click listener that calls the activity's onClick. unbind
 * sets every bound field and both listeners to null and may be called only once.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.alvanix.shop.R;

public class MapviewActivity_ViewBinding implements Unbinder {
  private MapviewActivity target;

  private View titleLeftOneBtnView;

  private View tvSearchView;

  /**
   * Uses the activity window's decor view as the root to search for the bound views.
   */
  public MapviewActivity_ViewBinding(MapviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapviewActivity_ViewBinding(final MapviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing. The same view object
    // is then cast for the field and kept so its listener can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onClick'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleLeftTwoTv = Utils.findRequiredViewAsType(source, R.id.title_left_two_tv, "field 'titleLeftTwoTv'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rvLocation, "field 'rvLocation'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MapviewActivity target = this.target;
    // A second call to unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.titleLeftTwoTv = null;
    target.etName = null;
    target.tvSearch = null;
    target.mapView = null;
    target.rvLocation = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
