/*
 * Wires ScanActivity's annotated view fields and click handlers to the inflated layout. The
 * constructor looks up each required view, casts it and assigns it to the activity. It also
 * attaches debouncing listeners that forward to openLight, backClick and inputBarCode. The three
 * clickable views are kept so unbind can detach their listeners, and unbind then clears every
 * reference.
 */
package com.pritavan.medickeeper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.view.ScanCropImageView;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View view7f0901aa;

  private View view7f090109;

  private View view7f0901a3;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // The window's decor view is used as the root, so lookups search the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception when the id is missing or has a different type;
    // the quoted text names the field in that message.
    target.capturePreview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'capturePreview'", SurfaceView.class);
    target.captureScanLine = Utils.findRequiredViewAsType(source, R.id.captureScanLine, "field 'captureScanLine'", ImageView.class);
    target.scanImage = Utils.findRequiredViewAsType(source, R.id.scanImage, "field 'scanImage'", ScanCropImageView.class);
    target.captureCropView = Utils.findRequiredViewAsType(source, R.id.captureCropView, "field 'captureCropView'", RelativeLayout.class);
    target.captureContainer = Utils.findRequiredViewAsType(source, R.id.captureContainer, "field 'captureContainer'", RelativeLayout.class);
    // tv_light is both a field and a click target, so it is found once as a View, then cast for
    // the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_light, "field 'tv_light' and method 'openLight'");
    target.tv_light = Utils.castView(view, R.id.tv_light, "field 'tv_light'", TextView.class);
    view7f0901aa = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLight(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // rl_back needs only a listener, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'backClick'");
    view7f090109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input_pin, "method 'inputBarCode'");
    view7f0901a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputBarCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.capturePreview = null;
    target.captureScanLine = null;
    target.scanImage = null;
    target.captureCropView = null;
    target.captureContainer = null;
    target.tv_light = null;
    target.tv_title = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    view7f0901aa.setOnClickListener(null);
    view7f0901aa = null;
    view7f090109.setOnClickListener(null);
    view7f090109 = null;
    view7f0901a3.setOnClickListener(null);
    view7f0901a3 = null;
  }
}
