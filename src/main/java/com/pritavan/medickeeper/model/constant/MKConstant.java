/*
 * Process-wide shared state and constants: the logged-in shop list, the current shop, a string
 * map, storage keys and date-filter codes. The data sits in static fields; the lazily created
 * instance exists only to call the two lookup methods, which both read shopList, so shopList must
 * be assigned before either is called.
 */
package com.pritavan.medickeeper.model.constant;

import com.pritavan.medickeeper.api.response.LoginInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MKConstant {

    private static MKConstant constant;

    public static List<LoginInfo.ShopInfo> shopList ;

    /**
     * Creates the instance on first call and returns that same object afterwards; it carries no
     * state of its own.
     */
    public static MKConstant getInstant(){
        if(constant == null) {
            constant = new MKConstant();
        }
        return constant;
    }

    //当前门店
    public static LoginInfo.ShopInfo currentShop;


    public static Map<String ,String > currentSD = new HashMap<>();

    public static String noDevice = "暂无设备";

    public static final String KEY_CURREN_SHOP = "currentShop";
    public static final String KEY_CURREN_VMID = "currentDev";



    public static final String LOGIN_REP = "login_rep";

    /**
     *
     *                      销售信息查看 时间条件
     *                          0 昨天   1 七天   2 自定义
     *
     */

    public static final int TYPE_DATE_YESTODY = 0;

    public static final int TYPE_DATE_SEVENDAY = 1;

    public static final int TYPE_DATE_SELECT_DATE = 2;




     /**
      * Scans in order and returns the id of the first shop whose name matches exactly; no match
      * returns the empty string, and a shop with a null name throws.
      */
     public String getShopIdByName(String shopName){

        for(int i =0 ;i < shopList.size() ; i ++ ){
            LoginInfo.ShopInfo info = shopList.get(i);
            if(info.name.equals(shopName)){
                return info.id;
            }
        }

        return "";
     }


    /**
     * Copies names in list order, keeping duplicates, so index i matches shopList index i.
     */
    public List<String> getShopNameListByShopList(){
        List<String> shopNameList = new ArrayList<>();


        for(int i =0 ; i< shopList.size() ;i ++){
            shopNameList.add(shopList.get(i).name);

        }


        return shopNameList;
    }


}
