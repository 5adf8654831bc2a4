/*
 * Screen where a bar code is typed on an on-screen digit keyboard and then looked up on the
 * server. onConfirmClick checks that the text is non-empty and passes it to loadGoodsByCode. That
 * method's callback either shows a not-found tip or attaches the code to the returned GoodsInfo,
 * turns it into JSON and opens ShopGoodsActivity with it. The channel map and FlexBean given to
 * launch are held in static fields and passed on to that screen. The activity listens on EventBus
 * between onCreate and onDestroy and closes itself when a PutGoodsOnSaleSuccessEvent arrives.
 */
package com.pritavan.medickeeper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritavan.medickeeper.MedicApplication;
import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.api.ApiManager;
import com.pritavan.medickeeper.api.BaseCallback;
import com.pritavan.medickeeper.api.reqeust.LoadGoodsByCodeRequest;
import com.pritavan.medickeeper.api.response.BaseResult;
import com.pritavan.medickeeper.api.response.GoodsInfo;
import com.pritavan.medickeeper.event.PutGoodsOnSaleSuccessEvent;
import com.pritavan.medickeeper.model.FlexBean;
import com.pritavan.medickeeper.util.GsonUtils;
import com.pritavan.medickeeper.util.ViewUtils;
import com.pritavan.medickeeper.view.DigitKeyboard;
import com.pritavan.medickeeper.view.TipDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 手动输入条形码页面
 */
public class InputBarCodeActivity extends BaseImmersionActivity {

  @BindView(R.id.tv_title)
  TextView tv_title;

  @BindView(R.id.inputText)
  EditText inputText;

  @BindView(R.id.digitKeyboard)
  DigitKeyboard digitKeyboard;

  /**
   * These fields are static, so values passed to launch outlive the instance and are shared by
   * every instance. launch(Context) leaves in place whatever an earlier call stored.
   */
  private static Map<String,String> channelVmMap=new HashMap<>();
  private static FlexBean currentFlexBean;

  public static void launch(Context context) {
    context.startActivity(new Intent(context, InputBarCodeActivity.class));
  }

  /**
   * The map is stored after startActivity returns. It is read only when a lookup succeeds, not
   * while the activity is being created.
   */
  public static void launch(Context context,Map<String,String> channelVmMap) {
    context.startActivity(new Intent(context, InputBarCodeActivity.class));
    InputBarCodeActivity.channelVmMap=channelVmMap;
  }

  public static void launch(Context context,Map<String,String> channelVmMap,FlexBean currentFlexBean) {
    context.startActivity(new Intent(context, InputBarCodeActivity.class));
    InputBarCodeActivity.channelVmMap=channelVmMap;
    InputBarCodeActivity.currentFlexBean=currentFlexBean;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_input_bar_code);
    MedicApplication.addActivity(this);

    // Binding must happen before init, which uses the bound inputText, digitKeyboard and tv_title.
    ButterKnife.bind(this);

    init();

    // The activity registers last here and unregisters in onDestroy, so events are delivered only
    // while this instance exists.
    EventBus.getDefault().register(this);
  }

  @OnClick(R.id.rl_back)
  public void backClick(){
    finish();
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  private void init(){
    // Soft input is turned off on inputText, and the DigitKeyboard is given that field to write
    // into.
    ViewUtils.disableShowSoftInput(inputText);
    digitKeyboard.setInputTextView(inputText);
    tv_title.setText("手动输入条形码");
  }

  /**
   * ThreadMode.MAIN makes finish run on the UI thread, whichever thread posts the event.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPatGoodsOnSaleSuccess(PutGoodsOnSaleSuccessEvent successEvent) {
    finish();
  }

  @OnClick(R.id.confirmButton)
  public void onConfirmClick() {
    String code = inputText.getText().toString();
    // An empty entry shows a prompt and sends no request. Whitespace-only text counts as non-empty
    // and is sent.
    if (TextUtils.isEmpty(code)) {
      TipDialog.showTip(InputBarCodeActivity.this, R.string.prompt_input_bar_code);
    } else {
      loadGoodsByCode(code);
    }
  }

  private void loadGoodsByCode(final String code) {
    LoadGoodsByCodeRequest request = new LoadGoodsByCodeRequest(code);
    ApiManager.getApiService()
        .loadGoodsByBarCode(request)
        .enqueue(new BaseCallback<GoodsInfo>(InputBarCodeActivity.this) {
          @Override
          protected void onSuccess(GoodsInfo data) {
            // A successful call that returns no data means the code matched no goods.
            if (data == null) {
              TipDialog.showTip(InputBarCodeActivity.this, R.string.prompt_goods_not_exist);
            } else {
              //补充条码到goodsinfo对象并转化成json串
              data.code=code;
              String goodsInfoJson = GsonUtils.toJsonString(data);
              // ShopGoodsActivity receives the goods JSON plus the static channel map and FlexBean
              // last given to launch. currentFlexBean is still null if only the shorter launch
              // overloads were ever used.
              ShopGoodsActivity.launch(InputBarCodeActivity.this,channelVmMap,goodsInfoJson,code,currentFlexBean);
            }
          }

          @Override
          public void onResponse(Call<BaseResult<GoodsInfo>> call, Response<BaseResult<GoodsInfo>> response) {
            super.onResponse(call, response);
          }

          @Override
          public void onFailure(Call<BaseResult<GoodsInfo>> call, Throwable t) {
            // Transport failures show this fixed text after BaseCallback's own handling. Errors
            // passed to onError below show their own message instead.
            super.onFailure(call, t);
            TipDialog.showTip(InputBarCodeActivity.this, "商品查询失败");
          }

          @Override
          public void onError(String message) {
            super.onError(message);
            TipDialog.showTip(InputBarCodeActivity.this, message);
          }
        });
  }
}
