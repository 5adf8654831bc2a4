/*
 * Declares the app's server calls for Retrofit, which builds the implementation; each method sends
 * its request object as the POST body to a path relative to the Retrofit base URL. Every reply is
 * decoded into a BaseResult wrapper around a typed payload. A Call runs once, by execute() or
 * enqueue(), and must be cloned to be sent again; enqueueing it with a BaseCallback checks the
 * wrapper's head before the payload reaches the caller. Three server paths are bound to two
 * methods each, and each pair decodes the same path into different types: getMaxAppUpdateVersion,
 * goodsupdate and goodsdown.
 */
package com.pritavan.medickeeper.api;

import com.pritavan.medickeeper.api.rep.ChannelPlateRep;
import com.pritavan.medickeeper.api.rep.DevPayAmountRep;
import com.pritavan.medickeeper.api.rep.DevRefundAmtRep;
import com.pritavan.medickeeper.api.rep.DevicesInfoRep;
import com.pritavan.medickeeper.api.rep.GetAllGoodsRep;
import com.pritavan.medickeeper.api.rep.GoodbyChannelVmidRep;
import com.pritavan.medickeeper.api.rep.GroundingInventoryRep;
import com.pritavan.medickeeper.api.rep.InventoryDetailRep;
import com.pritavan.medickeeper.api.rep.InventoryRecordRep;
import com.pritavan.medickeeper.api.rep.LowerShelfRep;
import com.pritavan.medickeeper.api.rep.OrganDeviceRep;
import com.pritavan.medickeeper.api.rep.RebootRep;
import com.pritavan.medickeeper.api.rep.SaleDetailRep;
import com.pritavan.medickeeper.api.rep.SaleVolumeRep;
import com.pritavan.medickeeper.api.rep.UpdateRep;
import com.pritavan.medickeeper.api.req.ChannelPlateReq;
import com.pritavan.medickeeper.api.req.DevPayAmountReq;
import com.pritavan.medickeeper.api.req.DevRefundAmtReq;
import com.pritavan.medickeeper.api.req.DevicesInfoReq;
import com.pritavan.medickeeper.api.req.GetAllGoodsReq;
import com.pritavan.medickeeper.api.req.GoodbyChannelVmidReq;
import com.pritavan.medickeeper.api.req.GroundingInventoryReq;
import com.pritavan.medickeeper.api.req.InventoryDetailReq;
import com.pritavan.medickeeper.api.req.InventoryRecordReq;
import com.pritavan.medickeeper.api.req.LowerShelReq;
import com.pritavan.medickeeper.api.req.OrganDeviceReq;
import com.pritavan.medickeeper.api.req.RebootReq;
import com.pritavan.medickeeper.api.req.SaleDetailReq;
import com.pritavan.medickeeper.api.req.SaleVolumeReq;
import com.pritavan.medickeeper.api.req.UpdateReq;
import com.pritavan.medickeeper.api.reqeust.AccountDetailRequest;
import com.pritavan.medickeeper.api.reqeust.AccountRequest;
import com.pritavan.medickeeper.api.reqeust.AddMaintainRecordRequest;
import com.pritavan.medickeeper.api.reqeust.BaseRequest;
import com.pritavan.medickeeper.api.reqeust.DeviceRequest;
import com.pritavan.medickeeper.api.reqeust.LoadGoodsByCodeRequest;
import com.pritavan.medickeeper.api.reqeust.LoadStockOfGoodsRequest;
import com.pritavan.medickeeper.api.reqeust.LoginRequest;
import com.pritavan.medickeeper.api.reqeust.MaintainRecordRequest;
import com.pritavan.medickeeper.api.reqeust.ModifyPasswordRequest;
import com.pritavan.medickeeper.api.reqeust.NewDevicePasswordRequest;
import com.pritavan.medickeeper.api.reqeust.NoticeListRequest;
import com.pritavan.medickeeper.api.reqeust.OpenDeviceRequest;
import com.pritavan.medickeeper.api.reqeust.OrderRequest;
import com.pritavan.medickeeper.api.reqeust.PutGoodsOnSaleRequest;
import com.pritavan.medickeeper.api.reqeust.SaveAssistantRequest;
import com.pritavan.medickeeper.api.reqeust.SearchGoodsRequest;
import com.pritavan.medickeeper.api.reqeust.SendValidCodeRequest;
import com.pritavan.medickeeper.api.reqeust.SoldOutGoodsRequest;
import com.pritavan.medickeeper.api.reqeust.UpgradeRequest;
import com.pritavan.medickeeper.api.reqeust.ValidMobileCodeRequest;
import com.pritavan.medickeeper.api.response.AccountDetailInfo;
import com.pritavan.medickeeper.api.response.AccountInfoParent;
import com.pritavan.medickeeper.api.response.AssistantListInfo;
import com.pritavan.medickeeper.api.response.BaseInfo;
import com.pritavan.medickeeper.api.response.BaseResult;
import com.pritavan.medickeeper.api.response.BugTypeListInfo;
import com.pritavan.medickeeper.api.response.GoodsInfo;
import com.pritavan.medickeeper.api.response.GoodsStatistic;
import com.pritavan.medickeeper.api.response.GoodsStockInfo;
import com.pritavan.medickeeper.api.response.LoginInfo;
import com.pritavan.medickeeper.api.response.MaintainRecordInfo;
import com.pritavan.medickeeper.api.response.NoticeListInfo;
import com.pritavan.medickeeper.api.response.OrderListInfo;
import com.pritavan.medickeeper.api.response.OrderStatistic;
import com.pritavan.medickeeper.api.response.SaleStatistic;
import com.pritavan.medickeeper.api.response.StatisticsInfo;
import com.pritavan.medickeeper.api.response.UpgradeInfo;
import com.pritavan.medickeeper.api.response.UserScanStatistic;
import com.pritavan.medickeeper.api.response.ValidCodeInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 服务接口
 */
public interface ApiService {

    /**
     * 登录
     */
    @POST("login")
    Call<BaseResult<LoginInfo>> login(@Body LoginRequest request);

    /**
     * 获取门店统计信息
     */
    @POST("mainpage")
    Call<BaseResult<StatisticsInfo>> getStoreStatisticsInfo(@Body DeviceRequest request);

    /**
     * 订单记录
     */
    @POST("orderrecord")
    Call<BaseResult<OrderListInfo>> loadOrderRecord(@Body OrderRequest request);

    /**
     * 结算记录
     */
    @POST("settleAccountRecords")
    Call<BaseResult<AccountInfoParent>> loadAccountRecord(@Body AccountRequest request);

    /**
     * 获取结算详情
     */
    @POST("settleAccountDetail.ihtml")
    Call<BaseResult<AccountDetailInfo>> loadAccountDetails(@Body AccountDetailRequest request);

    /**
     * 获取商品
     */
    @POST("goodsfind")
    Call<BaseResult<GoodsStockInfo>> searchGoods(@Body SearchGoodsRequest request);

    /**
     * 通过条形码获取商品信息
     */
    @POST("goods")
    Call<BaseResult<GoodsInfo>> loadGoodsByBarCode(@Body LoadGoodsByCodeRequest request);

    /**
     * 获取设备报修记录
     */
    @POST("repairrecord.ihtml")
    Call<BaseResult<MaintainRecordInfo>> loadMaintainRecord(@Body MaintainRecordRequest request);

    /**
     * 获取维修编码
     */
    @POST("bugtype.ihtml")
    Call<BaseResult<BugTypeListInfo>> loadBugTypeList(@Body BaseRequest request);

    /**
     * 添加设备维修记录
     */
    @POST("repairadd.ihtml")
    Call<BaseResult<BaseInfo>> addMaintainRecord(@Body AddMaintainRecordRequest request);

    /**
     * 编辑设备维修记录
     */
    @POST("repairedit.ihtml")
    Call<BaseResult<BaseInfo>> bugFix(@Body AddMaintainRecordRequest request);

    /**
     * 维修记录
     */
    @POST("bugupdate.ihtml")
    Call<BaseResult<BaseInfo>> reportBug(@Body AddMaintainRecordRequest request);

    /**
     * 获取助理列表
     */
    @POST("shopmanage.ihtml")
    Call<BaseResult<AssistantListInfo>> loadAssistantList(@Body BaseRequest request);

    /**
     * 添加助理
     */
    @POST("addclerk.ihtml")
    Call<BaseResult<BaseInfo>> addAssistant(@Body SaveAssistantRequest request);

    /**
     * 修改助理
     */
    @POST("editclerk.ihtml")
    Call<BaseResult<BaseInfo>> modifyAssistant(@Body SaveAssistantRequest request);

    /**
     * 重启设备
     */
    @POST("cmdReboot")
    Call<BaseResult<RebootRep>> rebootDevice(@Body RebootReq request);

    /**
     * 获取商品销售统计
     */
    @POST("orderdetails.ihtml")
    Call<BaseResult<OrderStatistic.OrderStatisticListInfo>> loadOrderStatistic(@Body OrderRequest request);

    /**
     * 获取门店流水统计
     */
    @POST("revisedetails.ihtml")
    Call<BaseResult<UserScanStatistic.UserScanStatisticListInfo>> loadUserScanStatistic(@Body OrderRequest request);

    /**
     * 获取销售总额统计
     */
    @POST("salesdetails.ihtml")
    Call<BaseResult<SaleStatistic.SaleStatisticListInfo>> loadSaleSumStatistic(@Body OrderRequest request);

    /**
     * 获取商品销售统计
     */
    @POST("goodsdetails.ihtml")
    Call<BaseResult<GoodsStatistic.GoodsStatisticListInfo>> loadGoodsStatistic(@Body OrderRequest request);

    /**
     * 获取系统消息
     */
    @POST("systemnotify")
    Call<BaseResult<NoticeListInfo>> loadNoticeList(@Body NoticeListRequest request);

    /**
     * 检查版本更新
     */
    @POST("getMaxAppUpdateVersion")
    Call<BaseResult<UpgradeInfo>> checkUpgrade(@Body UpgradeRequest request);

    /**
     * 商品上架
     */
    @POST("goodsupdate")
    Call<BaseResult<GoodsInfo>> putGoodsOnSale(@Body PutGoodsOnSaleRequest request);

    /**
     * 商品下架
     */
    @POST("goodsdown")
    Call<BaseResult<BaseInfo>> goodsSoldOut(@Body SoldOutGoodsRequest request);

    /**
     * 发送短信
     */
    @POST("smscode.ihtml")
    Call<BaseResult<BaseInfo>> sendValidCode(@Body SendValidCodeRequest request);

    /**
     * 校验手机验证码
     */
    @POST("forgetopen.ihtml")
    Call<BaseResult<ValidCodeInfo>> validMobileCode(@Body ValidMobileCodeRequest request);

    /**
     * 修改密码
     */
    @POST("modifypwd.ihtml")
    Call<BaseResult<BaseInfo>> modifyPassword(@Body ModifyPasswordRequest request);

    /**
     * Posts a NewDevicePasswordRequest to setPassword.ihtml, a different path from modifyPassword;
     * the reply carries only BaseInfo, so the caller learns the outcome from the result head and
     * the message it carries.
     */
    @POST("setPassword.ihtml")
    Call<BaseResult<BaseInfo>> setNewDevicePassword(@Body NewDevicePasswordRequest request);

    /**
     * 获取商品库存信息
     */
    @POST("goodsstock")
    Call<BaseResult<GoodsStockInfo>> loadStockOfGoods(@Body LoadStockOfGoodsRequest request);

    /**
     * 检查APP更新
     */
    @POST("getMaxAppUpdateVersion")
    Call<BaseResult<UpdateRep>> getUpdateInfo(@Body UpdateReq request);

    /**
     * 获取所有设备
     */
    @POST("getVmListInfoByOrganId")
    Call<BaseResult<OrganDeviceRep>> getOrganDeviceList(@Body OrganDeviceReq request);

    /**
     * Shares the goodsupdate path with putGoodsOnSale but sends a GroundingInventoryReq and
     * decodes the reply as GroundingInventoryRep instead of GoodsInfo; editing the path of one
     * method leaves the other unchanged.
     */
    @POST("goodsupdate")//上架商品
    Call<BaseResult<GroundingInventoryRep>> groundingInventory(@Body GroundingInventoryReq request);

    /**
     * Shares the goodsdown path with goodsSoldOut, but sends a LowerShelReq and decodes the reply
     * into LowerShelfRep, whereas goodsSoldOut only receives a BaseInfo.
     */
    @POST("goodsdown")//下架商品
    Call<BaseResult<LowerShelfRep>> goodsDown(@Body LowerShelReq request);

    /**
     * Uses the opencabinet.ihtml path, and the reply only carries a BaseInfo payload.
     */
    @POST("opencabinet.ihtml")//开门
    Call<BaseResult<BaseInfo>> openDevice(@Body OpenDeviceRequest request);

    /**
     * Posts an InventoryRecordReq to getReplenishmentLogByVmId and decodes the reply as
     * InventoryRecordRep.
     */
    @POST("getReplenishmentLogByVmId")//获取补货记录
    Call<BaseResult<InventoryRecordRep>> getInventoryRecord(@Body InventoryRecordReq request);

    /**
     * Posts an InventoryDetailReq to getReplenishmentLogDetail and receives an InventoryDetailRep;
     * this path is separate from the replenishment log path above.
     */
    @POST("getReplenishmentLogDetail")//获取补货记录详情
    Call<BaseResult<InventoryDetailRep>> getInventoryDetail(@Body InventoryDetailReq request);

    /**
     * Posts a SaleDetailReq to deviceProductSaleRecord and decodes the reply as SaleDetailRep.
     */
    @POST("deviceProductSaleRecord")//获取商品销售流水
    Call<BaseResult<SaleDetailRep>> getSaleDetail(@Body SaleDetailReq request);

    /**
     * Posts a SaleVolumeReq to deviceProductSaleVolume and decodes the reply as SaleVolumeRep.
     */
    @POST("deviceProductSaleVolume")//获取商品点击销量
    Call<BaseResult<SaleVolumeRep>> getSaleVolume(@Body SaleVolumeReq request);

    /**
     * Posts a GoodbyChannelVmidReq to findByVmidAndVmChannelNo and receives a
     * GoodbyChannelVmidRep.
     */
    @POST("findByVmidAndVmChannelNo")//通过货道查询商品
    Call<BaseResult<GoodbyChannelVmidRep>> getGoodbyChannelVmid(@Body GoodbyChannelVmidReq request);

    /**
     * Posts a DevPayAmountReq to deviceSaleAmt, and the reply is decoded as DevPayAmountRep.
     */
    @POST("deviceSaleAmt")//设备销售金额
    Call<BaseResult<DevPayAmountRep>> getDevPayAmount(@Body DevPayAmountReq request);

    /**
     * Posts a DevRefundAmtReq to deviceRefundAmt, and the reply is decoded as DevRefundAmtRep;
     * this path is separate from deviceSaleAmt above.
     */
    @POST("deviceRefundAmt")//设备销售退款金额
    Call<BaseResult<DevRefundAmtRep>> getDevRefundAmt(@Body DevRefundAmtReq request);

    /**
     * Posts a GetAllGoodsReq to getAllMedickeeperGoods and decodes the reply as GetAllGoodsRep.
     */
    @POST("getAllMedickeeperGoods")//获取所有商品
    Call<BaseResult<GetAllGoodsRep>> getAllGoodsByOrganId(@Body GetAllGoodsReq request);

    /**
     * Posts a DevicesInfoReq to getVmStatusInfoByOrganId, a different path from
     * getVmListInfoByOrganId used by getOrganDeviceList.
     */
    @POST("getVmStatusInfoByOrganId")//设备状态详情
    Call<BaseResult<DevicesInfoRep>> getDevicesInfo(@Body DevicesInfoReq request);

    /**
     * Posts a ChannelPlateReq to getWareHousePlateByVmId and decodes the reply as ChannelPlateRep.
     */
    @POST("getWareHousePlateByVmId")//货道图
    Call<BaseResult<ChannelPlateRep>> getChannelPlate(@Body ChannelPlateReq request);

}
