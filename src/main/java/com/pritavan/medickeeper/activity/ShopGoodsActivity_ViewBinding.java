/*
 * Binds a ShopGoodsActivity by finding its nine views by id in the given tree and storing them in
 * the activity's fields. It also wires five clickable views to the activity's back, minus, plus,
 * cancel and confirm methods through debouncing listeners. Each clickable view is kept in a field
 * so that unbind can later remove its listener. unbind clears both the activity's fields and these
 * references, and it may run only once.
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

public class ShopGoodsActivity_ViewBinding implements Unbinder {
  private ShopGoodsActivity target;

  private View rlBackView;

  private View tvReduceView;

  private View tvAddView;

  private View btNegativeView;

  private View btPositiveView;

  @UiThread
  public ShopGoodsActivity_ViewBinding(ShopGoodsActivity target) {
    // The decor view covers the whole window, so setContentView must already have run, as
    // ShopGoodsActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopGoodsActivity_ViewBinding(final ShopGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or its view has another type, so the
    // layout must contain all nine ids with these types. The description string names the field in
    // that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_goods_grounding_count = Utils.findRequiredViewAsType(source, R.id.tv_goods_grounding_count, "field 'tv_goods_grounding_count'", TextView.class);
    target.et_cost = Utils.findRequiredViewAsType(source, R.id.et_cost, "field 'et_cost'", EditText.class);
    target.et_sale = Utils.findRequiredViewAsType(source, R.id.et_sale, "field 'et_sale'", EditText.class);
    target.et_batch_num = Utils.findRequiredViewAsType(source, R.id.et_batch_num, "field 'et_batch_num'", EditText.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_spec = Utils.findRequiredViewAsType(source, R.id.tv_goods_spec, "field 'tv_goods_spec'", TextView.class);
    target.tv_channel_num = Utils.findRequiredViewAsType(source, R.id.tv_channel_num, "field 'tv_channel_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'backClick'");
    rlBackView = view;
    // The debouncing listener drops a tap that arrives before the previous bound click has been
    // handled. This keeps a quick double tap, for example on confirm, from running the handler
    // twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reduce, "method 'goodsReduceClick'");
    tvReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goodsReduceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'goodsAdd'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goodsAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_negative, "method 'btNegativeClick'");
    btNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btNegativeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_positive, "method 'btPositiveClick'");
    btPositiveView = view;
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
    ShopGoodsActivity target = this.target;
    // A second call finds target already cleared and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_goods_grounding_count = null;
    target.et_cost = null;
    target.et_sale = null;
    target.et_batch_num = null;
    target.ivAvatar = null;
    target.tv_goods_name = null;
    target.tv_goods_spec = null;
    target.tv_channel_num = null;

    // Removing each listener drops the anonymous listener, which holds the activity as a captured
    // final variable. The views themselves are then released.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvReduceView.setOnClickListener(null);
    tvReduceView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    btNegativeView.setOnClickListener(null);
    btNegativeView = null;
    btPositiveView.setOnClickListener(null);
    btPositiveView = null;
  }
}
