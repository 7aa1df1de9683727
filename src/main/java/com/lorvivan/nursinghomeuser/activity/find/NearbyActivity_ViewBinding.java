/*
 * Fills NearbyActivity.mMapView from map_view and throws if that view is missing or not a MapView.
 * unbind nulls the field, then clears target, so a repeated unbind throws.
 */
package com.lorvivan.nursinghomeuser.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.baidu.mapapi.map.MapView;

public class NearbyActivity_ViewBinding<T extends NearbyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NearbyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;

    this.target = null;
  }
}
