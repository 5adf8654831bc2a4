/*
 * Builds and shows a popup that lists names in a vertical RecyclerView. An init method must run
 * before any show method, because it creates mPopupWindow, and each init call replaces the
 * previous window. Tapping a row dismisses the popup and then passes the row position to the
 * caller's listener. getInstance hands every caller the same object, so one caller's init replaces
 * another's popup, while newInstance gives a separate object.
 */
package com.pritavan.medickeeper.opt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.adapter.FmListShopNameAdapter;
import com.pritavan.medickeeper.adapter.listener.ItemClickListener;
import com.pritavan.medickeeper.api.response.LoginInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * popu 操作类 :
 *
 */

public class PopuOpt {


    private List<String> list;



    /**
     * Replaced on each init call; the show methods and the row-click handlers use whichever window
     * it holds at that moment.
     */
    private  PopupWindow mPopupWindow;

    private static PopuOpt popuOpt;


    ItemClickListener itemClickListener;



    public void setDataList(List<String> list ){

        this.list = list;
    }

    public void setItemClick (ItemClickListener itemClick){
        this.itemClickListener =itemClick ;

    }

    /**
     * Creates the shared object on the first call and returns that same object on every later
     * call.
     */
    public static PopuOpt getInstance(){
        if(popuOpt == null ){

            popuOpt = new PopuOpt();
        }

        return popuOpt;
    }

    /**
     * New object on every call, so its popup is not shared with getInstance callers.
     */
    public static PopuOpt newInstance(){


        return new PopuOpt();
    }


    /**
     * Must be called before any show method, or mPopupWindow is null. Focusable with outside touch
     * off, so the popup takes key input and does not close on outside taps.
     */
    public void initShopNamePop(Context activity , List<LoginInfo.ShopInfo> list , ItemClickListener itemClick){

        View popupView = LayoutInflater.from(activity).inflate(R.layout.layout_center_pop, null);
        // WRAP_CONTENT on both axes, so the popup's size comes from the inflated layout.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setAnimationStyle(R.style.TopPopAnim);

        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(false);

        RecyclerView shopNameRV =  popupView.findViewById(R.id.rv_fm_list_shop_name);

        // Shop names are copied in order, so the position passed to itemClick indexes the same
        // shop in list.
        List<String> dataList = new ArrayList<>();
        for(int i = 0 ; i< list.size() ;i ++) {
            dataList.add(list.get(i).name);
        }
        FmListShopNameAdapter adapter = new FmListShopNameAdapter(activity , dataList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        shopNameRV.setLayoutManager(linearLayoutManager);
        shopNameRV.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        // Reads the field mPopupWindow when the click happens, so after a later init it dismisses
        // the newer window, then forwards pos.
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                mPopupWindow.dismiss();
                itemClick.onItemClick(pos);
            }
        });

    }


    /**
     * Same setup as initShopNamePop but takes the names directly, so the clicked position indexes
     * list as given.
     */
    public void initDevicesNamePop(Context activity , List<String> list , ItemClickListener itemClick){

        View popupView = LayoutInflater.from(activity).inflate(R.layout.layout_center_pop, null);
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setAnimationStyle(R.style.TopPopAnim);

        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(false);

        RecyclerView shopNameRV =  popupView.findViewById(R.id.rv_fm_list_shop_name);

        FmListShopNameAdapter adapter = new FmListShopNameAdapter(activity , list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        shopNameRV.setLayoutManager(linearLayoutManager);
        shopNameRV.setAdapter(adapter);
        adapter.notifyDataSetChanged();



        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                mPopupWindow.dismiss();
                itemClick.onItemClick(pos);
            }
        });

    }




    public void showPopu(View v){


        // x offset is content width / 2 minus anchor width / 2; with content 300 px and anchor 100
        // px that is 150 - 50 = 100 px to the right. Before the content view has been laid out its
        // width is 0, so the offset becomes negative.
        mPopupWindow.showAsDropDown(v, mPopupWindow.getContentView().getWidth()/2-v.getWidth() /2 , 0);


    }

    public void showPopuCentered (View v){


        // x offset is anchor width / 2 minus content width / 2, which centres the popup under the
        // anchor: anchor 100 px and content 300 px give 50 - 150 = -100 px. An unmeasured content
        // view has width 0 and shifts it right instead.
        mPopupWindow.showAsDropDown(v,v.getWidth() / 2 - mPopupWindow.getContentView().getWidth() /2 ,0);

    }

    public void showPopuBelow(View view) {

        // No offset: the popup's left edge lines up with the anchor's left edge, directly below
        // it.
        mPopupWindow.showAsDropDown(view);
    }



}
