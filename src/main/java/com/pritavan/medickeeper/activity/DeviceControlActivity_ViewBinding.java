/*
 * Connects DeviceControlActivity's annotated fields and click methods to the views in its layout.
 * The constructor looks up each id under the source view, casts it to the field's type and stores
 * it on the target. For each of the four clickable views it also keeps the view and sets a
 * DebouncingOnClickListener that calls the matching method. unbind undoes this once by nulling the
 * target's view fields and removing the listeners; a second call throws IllegalStateException.
 */
package com.pritavan.medickeeper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritavan.medickeeper.R;

public class DeviceControlActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; it becomes null afterwards, which is how a repeated unbind is detected.
   */
  private DeviceControlActivity target;

  /**
   * Kept, like the three view fields below, only so unbind can remove the listener set on this
   * view.
   */
  private View view5f6;

  private View view629;

  private View view568;

  private View view6cc;

  @UiThread
  public DeviceControlActivity_ViewBinding(DeviceControlActivity target) {
    // Uses the window's decor view as the root, so lookups succeed only after setContentView,
    // which onCreate calls before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceControlActivity_ViewBinding(final DeviceControlActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // If the id is absent, findRequiredView throws an exception naming the field and method
    // instead of leaving a null.
    view = Utils.findRequiredView(source, R.id.rl_ver_info, "field 'rl_ver_info' and method 'verClick'");
    target.rl_ver_info = Utils.castView(view, R.id.rl_ver_info, "field 'rl_ver_info'", RelativeLayout.class);
    view5f6 = view;
    // DebouncingOnClickListener ignores a click that comes right after another one it handled, so
    // a fast double tap reaches verClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verClick();
      }
    });
    target.cb_ver_info = Utils.findRequiredViewAsType(source, R.id.cb_ver_info, "field 'cb_ver_info'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_reboot, "field 'bt_reboot' and method 'rebootClick'");
    target.bt_reboot = Utils.castView(view, R.id.bt_reboot, "field 'bt_reboot'", Button.class);
    view629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebootClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tv_setting' and method 'settingClick'");
    target.tv_setting = Utils.castView(view, R.id.tv_setting, "field 'tv_setting'", TextView.class);
    view568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClick();
      }
    });
    target.ll_version_info = Utils.findRequiredViewAsType(source, R.id.ll_version_info, "field 'll_version_info'", LinearLayout.class);
    // v_line is declared as a plain View, so no cast is needed.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.tv_device_num = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tv_device_num'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_current_ver = Utils.findRequiredViewAsType(source, R.id.tv_current_ver, "field 'tv_current_ver'", TextView.class);
    target.tv_web_ver = Utils.findRequiredViewAsType(source, R.id.tv_web_ver, "field 'tv_web_ver'", TextView.class);
    target.tv_serv_ver = Utils.findRequiredViewAsType(source, R.id.tv_serv_ver, "field 'tv_serv_ver'", TextView.class);
    target.tv_temp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tv_temp'", TextView.class);
    target.tv_humidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'tv_humidity'", TextView.class);
    // rl_back has no field, only a click method, so this view is kept only in view6cc.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'backClick'");
    view6cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceControlActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rl_ver_info = null;
    target.cb_ver_info = null;
    target.bt_reboot = null;
    target.tv_setting = null;
    target.ll_version_info = null;
    target.v_line = null;
    target.tv_device_num = null;
    target.tv_state = null;
    target.tv_current_ver = null;
    target.tv_web_ver = null;
    target.tv_serv_ver = null;
    target.tv_temp = null;
    target.tv_humidity = null;

    // Removing the listeners drops their references to the target activity.
    view5f6.setOnClickListener(null);
    view5f6 = null;
    view629.setOnClickListener(null);
    view629 = null;
    view568.setOnClickListener(null);
    view568 = null;
    view6cc.setOnClickListener(null);
    view6cc = null;
  }
}
