/*
 * Binds a ScanGoodsActivity's views and click handlers from its layout, and releases them again.
 * The one-argument constructor searches from the window's decor view. The two-argument constructor
 * assigns each required view to the activity's fields and attaches debounced click listeners for
 * the light toggle, back and manual barcode entry. unbind clears those fields and listeners and
 * may run only once after construction.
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

public class ScanGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is set to null by unbind, which marks the
   * binding as released.
   */
  private ScanGoodsActivity target;

  /**
   * Kept so unbind can remove the light toggle's listener; the other two view fields serve the
   * same purpose for back and barcode entry.
   */
  private View view2131296682;

  private View view2131296521;

  private View view2131296675;

  @UiThread
  public ScanGoodsActivity_ViewBinding(ScanGoodsActivity target) {
    // The decor view is the root of the whole window, so every view in the activity's content can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanGoodsActivity_ViewBinding(final ScanGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted string names the field in that error.
    target.capturePreview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'capturePreview'", SurfaceView.class);
    target.captureScanLine = Utils.findRequiredViewAsType(source, R.id.captureScanLine, "field 'captureScanLine'", ImageView.class);
    target.scanImage = Utils.findRequiredViewAsType(source, R.id.scanImage, "field 'scanImage'", ScanCropImageView.class);
    target.captureCropView = Utils.findRequiredViewAsType(source, R.id.captureCropView, "field 'captureCropView'", RelativeLayout.class);
    target.captureContainer = Utils.findRequiredViewAsType(source, R.id.captureContainer, "field 'captureContainer'", RelativeLayout.class);
    // tv_light is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_light, "field 'tv_light' and method 'openLight'");
    target.tv_light = Utils.castView(view, R.id.tv_light, "field 'tv_light'", TextView.class);
    view2131296682 = view;
    // The debouncing listener keeps a quick burst of taps from running the handler repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only openLight receives the clicked view; backClick and inputBarCode take no arguments.
        target.openLight(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'backClick'");
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input_pin, "method 'inputBarCode'");
    view2131296675 = view;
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
    ScanGoodsActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.capturePreview = null;
    target.captureScanLine = null;
    target.scanImage = null;
    target.captureCropView = null;
    target.captureContainer = null;
    target.tv_light = null;
    target.tv_title = null;

    // Detaching the listeners drops the anonymous classes' references to the activity, so views
    // that outlive it do not keep it reachable.
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
  }
}
