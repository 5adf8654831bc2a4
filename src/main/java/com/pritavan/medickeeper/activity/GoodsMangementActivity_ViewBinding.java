/*
 * Wires a GoodsMangementActivity to its layout. The constructor looks up nine views by resource id
 * and stores them in the activity's fields, then attaches click listeners to five more views that
 * forward to the activity's handler methods. Each view that gets a listener is kept in its own
 * field so unbind can detach it later. unbind reverses the constructor by nulling every field it
 * set and removing each listener, and it may run only once per binding.
 */
package com.pritavan.medickeeper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritavan.medickeeper.R;

public class GoodsMangementActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null and relies on that null to detect a second
   * call.
   */
  private GoodsMangementActivity target;

  /**
   * The back view is kept so unbind can remove the listener set on it. The other view fields below
   * do the same for their own buttons.
   */
  private View view2131296521;

  private View view2131296691;

  private View view2131296640;

  private View view2131296307;

  private View view2131296305;

  @UiThread
  public GoodsMangementActivity_ViewBinding(GoodsMangementActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsMangementActivity_ViewBinding(GoodsMangementActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_goods_grounding_count = Utils.findRequiredViewAsType(source, R.id.tv_goods_grounding_count, "field 'tv_goods_grounding_count'", TextView.class);
    target.et_cost = Utils.findRequiredViewAsType(source, R.id.et_cost, "field 'et_cost'", EditText.class);
    target.et_sale = Utils.findRequiredViewAsType(source, R.id.et_sale, "field 'et_sale'", EditText.class);
    target.et_batch_num = Utils.findRequiredViewAsType(source, R.id.et_batch_num, "field 'et_batch_num'", EditText.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_spec = Utils.findRequiredViewAsType(source, R.id.tv_goods_spec, "field 'tv_goods_spec'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tv_channel_num = Utils.findRequiredViewAsType(source, R.id.tv_channel_num, "field 'tv_channel_num'", TextView.class);
    // Views bound only for clicks are found without casting, because the activity keeps no field
    // for them.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'backClick'");
    view2131296521 = view;
    // The debouncing listener ignores a click that arrives while a previous one is still being
    // handled, so a quick double tap calls backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reduce, "method 'goodsReduceClick'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goodsReduceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'goodsAdd'");
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goodsAdd();
      }
    });
    // bt_shelves is routed to btNegativeClick, and bt_positive below is routed to btPositiveClick.
    // The id and method names differ, so rename each pair together.
    view = Utils.findRequiredView(source, R.id.bt_shelves, "method 'btNegativeClick'");
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btNegativeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_positive, "method 'btPositiveClick'");
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btPositiveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsMangementActivity target = this.target;
    // A second call to unbind finds target already null and fails fast instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_goods_grounding_count = null;
    target.et_cost = null;
    target.et_sale = null;
    target.et_batch_num = null;
    target.tv_goods_name = null;
    target.tv_goods_spec = null;
    target.ivAvatar = null;
    target.tv_channel_num = null;

    // Listeners are removed as well as the fields cleared, because each anonymous listener still
    // reaches the activity through the captured target.
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
  }
}
