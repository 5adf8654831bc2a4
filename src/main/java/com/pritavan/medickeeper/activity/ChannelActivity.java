/*
 * Shows one vending cabinet's channel plate as a wrapping grid of colored tiles and sends a tapped
 * tile to a restocking screen. launch stores a JSON string in a static field. onCreate parses it,
 * fills the header and the count summary, and builds the first grid from it. Every onResume
 * requests fresh plate data for the same vmid and replaces the shared beans list, so clicks read
 * the latest list. Each channel's status picks its tile color, and that color decides which screen
 * a tap opens.
 */
package com.pritavan.medickeeper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.pritavan.medickeeper.MedicApplication;
import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.adapter.FlexAdapter;
import com.pritavan.medickeeper.api.ApiManager;
import com.pritavan.medickeeper.api.BaseCallback;
import com.pritavan.medickeeper.api.rep.ChannelPlateRep;
import com.pritavan.medickeeper.api.req.ChannelPlateReq;
import com.pritavan.medickeeper.api.response.BaseResult;
import com.pritavan.medickeeper.event.PutGoodsEvent;
import com.pritavan.medickeeper.model.FlexBean;
import com.pritavan.medickeeper.util.GsonUtils;
import com.pritavan.medickeeper.view.timepickerview.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 货柜的货道轮盘界面。包含货道数据，货道具体信息
 */
public class ChannelActivity extends BaseImmersionActivity {

    private static final String TAG = "ChannelActivity === ";
    /**
     * Not bound by ButterKnife; onCreate looks it up with findViewById before any adapter is
     * attached.
     */
    RecyclerView flexView;
    @BindView(R.id.tv_channel_detail_desc)
    TextView tv_channel_detail_desc;
    @BindView(R.id.tv_shop_device_info)
    TextView tv_shop_device_info;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Static, so it carries the JSON from launch into onCreate and keeps the last value across
     * instances; without it onCreate closes the screen.
     */
    private static String channelInfoStr;

    private FlexAdapter adapter;
    /**
     * Replaced on each successful refresh; the click listener reads this field at click time, so
     * positions map onto the newest list.
     */
    List<FlexBean> beans;
    String deviceId;
    /**
     * One map is reused for every tap: vmid and channelNo are overwritten each time, and the same
     * instance is passed to the next screen.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * The started activity's onCreate runs after this method returns, so assigning the static
     * field after startActivity still comes before onCreate reads it.
     */
    public static void launch(Context context, String channelInfoStr) {
        context.startActivity(new Intent(context, ChannelActivity.class));
        ChannelActivity.channelInfoStr = channelInfoStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        MedicApplication.addActivity(this);
        ButterKnife.bind(this);
        tv_title.setText("柜机上货");
        // Without the launch JSON (a screen the system recreates) the screen closes.
        if (channelInfoStr == null) {
            finish();
            return;
        }
        // Parses the static JSON; organName and vmid go to the header, and vmid is kept in
        // deviceId for every later refresh and tap.
        final ChannelPlateRep channelPlateRep = GsonUtils.fromJsonString(channelInfoStr, ChannelPlateRep.class);
        String deviceNumber = channelPlateRep.data.organName;
        deviceId = channelPlateRep.data.vmid;
        tv_shop_device_info.setText(deviceNumber + " " + deviceId);
        int channels = channelPlateRep.data.totalStockCount;
        int free = channelPlateRep.data.emptyStockCount;
        int toBeFull = channelPlateRep.data.needAddGoodsStockCount;
        int broken = channelPlateRep.data.brokenStockCount;
        // Example: totals of 40, 3, 5 and 1 give a line saying 40 channels, 3 empty, 5 needing
        // restock and 1 broken.
        String channelDesc = "共"+channels+"个货道，有"+free+"个货道为空，"+toBeFull+"个需要补货，"+broken+"个故障";
        tv_channel_detail_desc.setText(channelDesc);
        flexView = findViewById(R.id.rv_flex);
        // Row direction with wrapping and start alignment lays tiles left to right and breaks to a
        // new line when a row is full, so each tile's itemWidth sets how many fit per line.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexView.setLayoutManager(flexboxLayoutManager);
        beans = createFlexBean(channelPlateRep);
        // Widths must be set before the adapter gets the beans, because setItemWidth writes
        // itemWidth on the same objects.
        adapter = new FlexAdapter(setItemWidth(beans));
        flexView.setAdapter(adapter);
        FlexAdapter.setContext(this);
        adapter.setOnClickFlexListener(new FlexAdapter.OnClickFlexListener() {
            @Override
            public void onClickContent(View clickView, int position) {
                // channelNo is taken from the tile text, which createFlexBean set from
                // vmChannelNo.
                final FlexBean flexBean = beans.get(position);
                map.put("vmid", deviceId);
                map.put("channelNo", flexBean.text);
                // Only status 4 gets the white background, so those channels open the scan screen
                // and every other tile opens goods management.
                if (flexBean.colorId == R.drawable.bg_channel_item_white){
                    ScanGoodsActivity.launch(ChannelActivity.this, map, beans.get(position));
                }else{
                    GoodsMangementActivity.launch(ChannelActivity.this, map, beans.get(position));
                }
            }
        });
    }

    /**
     * onResume also runs right after onCreate, so the grid built from the launch JSON is replaced
     * by a network refresh as soon as the screen shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //  调用扫码之后，需要协议更新货道盘状态
        loadChannelPlate(deviceId);
    }

    @OnClick(R.id.rl_back)
    public void backClick(){
        finish();
    }

    @OnClick(R.id.bt_shelves_over)
    public void shelvesOverClick(){
        // The event carries the name "ScanActivity" in its activitys list for subscribers to act
        // on; this screen then finishes.
        PutGoodsEvent putGoodsEvent = new PutGoodsEvent();
        putGoodsEvent.activitys = new ArrayList<>();
        putGoodsEvent.activitys.add("ScanActivity");
        EventBus.getDefault().post(putGoodsEvent);
        finish();
    }

    private List<FlexBean> createFlexBean(ChannelPlateRep info){
        List<ChannelPlateRep.ChannelInfo.ChannelItem> channelList = info.data.wareHouseDetails;
        List<FlexBean> beans = new ArrayList<>();
        for (int i = 0; i < channelList.size(); i++) {
            FlexBean flexBean = new FlexBean(5);
            ChannelPlateRep.ChannelInfo.ChannelItem channelItem = channelList.get(i);
            // The channel number becomes the tile label through string concatenation.
            flexBean.text = "" + channelItem.vmChannelNo;
            // Statuses 1, 2 and 3 give green, yellow and red tiles with white text, and 4 gives
            // white with gray text; any other status keeps whatever colorId and textColor the
            // FlexBean constructor set.
            if (channelItem.status == 1){
                flexBean.colorId = R.drawable.bg_channel_item_green;
                flexBean.textColor = R.color.white_text;
            }else if (channelItem.status == 2){
                flexBean.colorId = R.drawable.bg_channel_item_yellow;
                flexBean.textColor = R.color.white_text;
            }else if(channelItem.status == 3){
                flexBean.colorId = R.drawable.bg_channel_item_red;
                flexBean.textColor = R.color.white_text;
            }else if(channelItem.status == 4){
                flexBean.colorId = R.drawable.bg_channel_item_white;
                flexBean.textColor = R.color.gray_text;
            }
            beans.add(flexBean);
        }
        return beans;
    }

    /**
     * Writes itemWidth into each bean in place from the display width in pixels, and returns the
     * same list.
     */
    private List<FlexBean> setItemWidth(List<FlexBean> beans){
        //获取手机的宽度
        int width = getWindowManager().getDefaultDisplay().getWidth();
        for (int i = 0; i < beans.size(); i++) {
            int itemCount = beans.get(i).countInLine;
            // The division runs before the multiplication, so it truncates first: a width of 1081
            // with countInLine 5 and type 2 gives 1081/5 = 216, then 432.
            beans.get(i).itemWidth = width/itemCount*beans.get(i).type;
        }
        return beans;
    }

    /**
     * Builds 67 numbered sample tiles; evenness is checked before divisibility by 3, so tile 6 is
     * red, 9 is yellow and 7 is green.
     */
    private List<FlexBean> initTestDataList() {
        int num = 67;
        List<FlexBean> list = new ArrayList<>();
        for (int i = 1; i <= num; i++) {
            FlexBean flexBean = new FlexBean(String.valueOf(i), 5);
            if (i == list.size())
                flexBean.visible = 1;
            if (i % 2 == 0) {
                flexBean.colorId = R.drawable.bg_channel_item_red;
            } else if (i % 3 == 0) {
                flexBean.colorId = R.drawable.bg_channel_item_yellow;
            } else {
                flexBean.colorId = R.drawable.bg_channel_item_green;
            }
            list.add(flexBean);
        }
        return list;
    }

    // 获取指定货柜的货道盘数据
    private void loadChannelPlate(String vmid) {
        // An empty vmid shows a toast and returns before any dialog opens, so there is nothing to
        // hide.
        if (vmid.isEmpty()) {
            ToastUtil.showToast(this, "设备号为空");
            return;
        }

        // Every path after this closes the dialog: onSuccess through hideProgressDialog and
        // onFailure through hideProgressDialog4Fail.
        showProgressDialog(R.string.dg_loading);
        ChannelPlateReq channelPlateReq = new ChannelPlateReq();
        channelPlateReq.type = ChannelPlateReq.TYPE;
        channelPlateReq.vmid = vmid;
        // enqueue runs the request asynchronously; the grid is updated only in the callbacks
        // below.
        Call<BaseResult<ChannelPlateRep>> channelCall = ApiManager.getApiService().getChannelPlate(channelPlateReq);
        channelCall.enqueue(new BaseCallback<ChannelPlateRep>(this) {
            @Override
            protected void onSuccess(ChannelPlateRep channelPlateRep) {
                // Replaces the beans field instead of changing it, so later clicks index into the
                // refreshed list.
                beans = createFlexBean(channelPlateRep);
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(ChannelActivity.this);
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                flexView.setLayoutManager(flexboxLayoutManager);
                // The existing adapter is reused with the new widths; setting it again and calling
                // notifyDataSetChanged makes the grid redraw with the new tiles.
                adapter.setData(setItemWidth(beans));
                flexView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                Log.i(TAG, "刷新货道盘数据完成！");
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<BaseResult<ChannelPlateRep>> call, Throwable t) {
                // The base callback handles the failure first, then the dialog closes with a
                // message pointing to the network or to the scanned data.
                super.onFailure(call, t);
                Log.i(TAG, "获取货道轮盘信息失败 t = " + t.toString());
                hideProgressDialog4Fail("货道信息获取失败，请检查网络或扫描信息是否正确");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog left open by loadChannelPlate if its callback has not run by
        // the time the activity goes away.
        hideProgressDialogImmediately();
    }
}
