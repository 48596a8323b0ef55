/*
 * Wraps each shop server call in one method that fills a RequestModel, sometimes signs it, and
 * passes it to ApiInterface.getHttp with the endpoint path, the caller's context, the shared
 * UIInitListener and a reformer chosen for that endpoint's response. Most paths are API_NAME plus
 * the endpoint name, while the order endpoints resolve their URL through ReformerImpl.getURL with
 * an EnumConstant.FitUrl key. Signed calls set keySign to the upper-cased MD5 of the current user
 * id, one or more request fields and NdkUtils.getSignBaseUrl(), so BaseApplication.userModel must
 * be set before they run. Subclasses add paging cursors and screen helpers on top.
 */
package com.lorvelix.fit.fitmoudle13.shop.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.AccountData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntadressInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopcartInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.UpdateData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.AccountshopCartReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.AddTakeGoodsReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.AddeditAdressReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.AddshopCartReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.CheckCouponReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.CheckInventoryImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.DeleteOrderReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.DeleteProductReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.GenerateOrderReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.GetCouponReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.GetMallClassifyReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.GetMallHotWordsReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.GetPublicInfoReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.GetShopCartReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.MallProductsReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.MallRecommendReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.MineOrderInfoReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.MineOrderReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.MineOrderTrackReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.ProClassifyReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.RecommendListReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.SearchProByKeyReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.TakeGoodsReformerImpl;
import com.lorvelix.fit.fitmoudle13.shop.reformer.impl.UpdateshopCartReformerImpl;
import com.lorvelix.fit.supportlib.CommonUtils;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Package-private base class: callers use the public subclasses in this package, which inherit
 * every request method.
 */
class ShopApiPresenter {

    /**
     * Receives the responses and failures of all requests issued here, and is protected so
     * subclasses can report results directly. It may be null, which is why the catch blocks below
     * check it before calling getDataFail.
     */
    protected FitInterfaceUtils.UIInitListener uiInitListener;
    /**
     * One ApiImpl per presenter instance, shared by all request methods.
     */
    private ApiInterface api = new ApiImpl();
    /**
     * Path prefix joined with an endpoint name, e.g. API_NAME + "getshopCart" gives
     * "/SFitMallWeb/fitmall/getshopCart".
     */
    private static final String API_NAME = "/SFitMallWeb/fitmall/";

    public ShopApiPresenter(FitInterfaceUtils.UIInitListener uiInitListener) {
        this.uiInitListener = uiInitListener;
    }

    /**
     * 商城首页接口
     */
    public void mallRecommend(Context context, String lastProCode, String ordNumber) {
        // The home-page request always uses sort "0", with ordNumber as the sort cursor and
        // lastProCode as the last product of the previous page. The list methods below take the
        // same paging pair.
        RequestModel requestModel = new RequestModel();
        requestModel.sort = "0";
        requestModel.sortId = ordNumber;
        requestModel.proCode = lastProCode;
        api.getHttp(API_NAME + "mallRecommend", context, this.uiInitListener, new MallRecommendReformerImpl(), requestModel);
    }

    /**
     * 商城商品详情接口
     */
    public void mallProductsDet(Context context, String goods_id) {
        // Only the product code is sent; MallProductsReformerImpl parses the response.
        RequestModel requestModel = new RequestModel();
        requestModel.proCode = goods_id;
        api.getHttp(API_NAME + "productsDet", context, this.uiInitListener, new MallProductsReformerImpl(), requestModel);
    }

    /**
     * 商城一级分类
     *
     * @param context       context
     * @param proType       一级分类编码
     * @param sort          排序方式
     * @param sortId        排序参数
     * @param lastProCode   上一页最后一个产品编码
     */
    public void proClassify(Context context, String proType, String sort, String sortId, String lastProCode) {
        // proType is sent as proClassCode. sortId and lastProCode together mark where the next
        // page starts, and ShopProClassifyPresenter fills sortId from the previous page.
        RequestModel requestModel = new RequestModel();
        requestModel.proClassCode = proType;
        requestModel.sort = sort;
        requestModel.sortId = sortId;
        requestModel.proCode = lastProCode;
        api.getHttp(API_NAME + "proClassify", context, this.uiInitListener, new ProClassifyReformerImpl(), requestModel);
    }

    /**
     * 一级列表页：子分类商品接口
     *
     * @param context       context
     * @param proType       一级分类编码
     * @param classType     二级分类编码
     * @param sort          排序方式
     * @param sortId        排序参数
     * @param lastProCode   上一页最后一个产品编码
     */
    public void getClassifyPro(Context context, String proType, String classType, String sort, String sortId, String lastProCode) {
        // Same request shape as proClassify plus classType, and parsed by
        // RecommendListReformerImpl like recommendList.
        RequestModel requestModel = new RequestModel();
        requestModel.proClassCode = proType;
        requestModel.classType = classType;
        requestModel.sort = sort;
        requestModel.sortId = sortId;
        requestModel.proCode = lastProCode;
        api.getHttp(API_NAME + "getClassifyPro", context, this.uiInitListener, new RecommendListReformerImpl(), requestModel);
    }

    /**
     * 查看购物车
     */
    public void getshopCart(Context context) {
        // Sends an empty RequestModel; the caller supplies nothing but the context.
        RequestModel requestModel = new RequestModel();
        api.getHttp(API_NAME + "getshopCart", context, this.uiInitListener, new GetShopCartReformerImpl(), requestModel);
    }

    /**
     * 添加购物车
     */
    public void addshopCart(Context context, String proCode, String colorCode, String sizeCode, String protypeCode, String buyNum) {
        RequestModel requestModel = new RequestModel();
        requestModel.proCode = proCode;
        // A colour or size of "-1" is sent as an empty string, e.g. colorCode "-1" reaches the
        // server as "". Any other value passes through unchanged.
        requestModel.colorCode = "-1".equals(colorCode) ? "" : colorCode;
        requestModel.sizeCode = "-1".equals(sizeCode) ? "" : sizeCode;
        requestModel.protypeCode = protypeCode;
        requestModel.buyNum = buyNum;
        // The signature covers user id, proCode and buyNum only, not colour, size or type. For
        // example, user "u1", product "P9" and quantity "2" hash "u1P92" followed by the sign base
        // string. BaseApplication.userModel must be non-null here.
        requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + proCode + buyNum + NdkUtils.getSignBaseUrl()).toUpperCase();
        api.getHttp(API_NAME + "addshopCart", context, this.uiInitListener, new AddshopCartReformerImpl(), requestModel);
    }

    /**
     * 添加或编辑收货地址
     */
    public void addeditAdress(Context context, EntadressInfoData adressInfoData) {
        RequestModel requestModel = new RequestModel();
        // Copies the shop-module address into the common-module EntadressInfoData field by field,
        // and the server receives it as JSON in entadressInfo. A field added to the address model
        // must also be copied here, or it is not sent.
        com.lorvelix.fit.common.model.EntadressInfoData entadressInfoData = new com.lorvelix.fit.common.model.EntadressInfoData();
        entadressInfoData.adressCode = adressInfoData.adressCode;
        entadressInfoData.name = adressInfoData.name;
        entadressInfoData.telNumber = adressInfoData.telNumber;
        entadressInfoData.area = adressInfoData.area;
        entadressInfoData.provinceCode = adressInfoData.provinceCode;
        entadressInfoData.cityCode = adressInfoData.cityCode;
        entadressInfoData.areaCode = adressInfoData.areaCode;
        entadressInfoData.adress = adressInfoData.adress;
        entadressInfoData.isAdress = adressInfoData.isAdress;
        entadressInfoData.postage = adressInfoData.postage;
        requestModel.entadressInfo = new Gson().toJson(entadressInfoData);
        // Signed with the user id and adressCode only; a null adressCode is concatenated as the
        // text "null".
        requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + adressInfoData.adressCode + NdkUtils.getSignBaseUrl()).toUpperCase();
        // The response parser is wrapped in ReformerImpl, as in deleteAdress and getadressList.
        api.getHttp(API_NAME + "addeditAdress", context, this.uiInitListener, new ReformerImpl(new AddTakeGoodsReformerImpl()), requestModel);
    }

    /**
     * 删除收货地址
     */
    public void deleteAdress(Context context, String deletId) {
        RequestModel requestModel = new RequestModel();
        // The address to delete is identified by adressCode, and the same value goes into the
        // signature after the user id.
        requestModel.adressCode = deletId;
        requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + deletId + NdkUtils.getSignBaseUrl()).toUpperCase();
        api.getHttp(API_NAME + "deleteAdress", context, this.uiInitListener, new ReformerImpl(new AddeditAdressReformerImpl()), requestModel);
    }

    /**
     * 收货地址列表
     */
    public void getadressList(Context context) {
        RequestModel requestModel = new RequestModel();
        // Unsigned, empty request; the wrapped TakeGoodsReformerImpl parses the list.
        api.getHttp(API_NAME + "getadressList", context, this.uiInitListener, new ReformerImpl(new TakeGoodsReformerImpl()), requestModel);
    }

    /**
     * 首页中间推荐，更多推荐 接口
     *
     * @param context       context
     * @param proType       一级分类编码
     * @param sort          排序方式
     * @param sortId        排序参数
     * @param lastProCode   上一页最后一个产品编码
     */
    public void recommendList(Context context, String proType, String sort, String sortId, String lastProCode) {
        RequestModel requestModel = new RequestModel();
        // Here proType is sent as recCode, not as proClassCode as in proClassify. The response
        // uses the same reformer as getClassifyPro.
        requestModel.recCode = proType;
        requestModel.sort = sort;
        requestModel.sortId = sortId;
        requestModel.proCode = lastProCode;
        api.getHttp(API_NAME + "recommendList", context, this.uiInitListener, new RecommendListReformerImpl(), requestModel);
    }

    /**
     * 订单列表接口
     *
     * @param context           context
     * @param orderType         订单类型
     * @param strFlag           订单状态标识
     * @param strLastOrderTime  最后一个订单时间
     */
    public void myOrder(Context context, String strFlag, String orderType, String strLastOrderTime) {
        // strFlag comes before orderType in the signature of this method. orderTime carries the
        // time of the last order already shown and acts as the page cursor.
        RequestModel requestModel = new RequestModel();
        requestModel.orderType = orderType;
        requestModel.flag = strFlag;
        requestModel.orderTime = strLastOrderTime;
        // Only the user id and orderType are signed; flag and orderTime are not.
        requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + orderType + NdkUtils.getSignBaseUrl()).toUpperCase();

        // Clears CommonUtils' cache for the MyOrder key before each request, as orderInfo and
        // deleteOrder do for their keys. orderTracking and getpublicInfo do not clear anything.
        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.MyOrder);
        // The URL comes from ReformerImpl.getURL for the enum key, not from API_NAME.
        String realUrl = new ReformerImpl().getURL(EnumConstant.FitUrl.MyOrder);
        api.getHttp(realUrl, context, this.uiInitListener, new MineOrderReformerImpl(), requestModel);
    }

    /**
     * 订单跟踪接口
     * @param context   context
     * @param orderId   订单id
     */
    public void orderTracking(Context context, String orderId) {
        RequestModel requestModel = new RequestModel();
        requestModel.orderId = orderId;
        // Signed with the user id and orderId.
        requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + orderId + NdkUtils.getSignBaseUrl()).toUpperCase();

        String realUrl = new ReformerImpl().getURL(EnumConstant.FitUrl.OrderTracking);
        api.getHttp(realUrl, context, this.uiInitListener, new MineOrderTrackReformerImpl(), requestModel);
    }

    public void orderInfo(Context context, RequestModel requestModel) {
        // The caller supplies the whole RequestModel, including any keySign. This method only
        // clears the cache, resolves the URL and sends the request.
        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.OrderInfo);
        String realUrl = new ReformerImpl().getURL(EnumConstant.FitUrl.OrderInfo);
        api.getHttp(realUrl, context, this.uiInitListener, new MineOrderInfoReformerImpl(), requestModel);
    }

    /**
     * 删除订单
     */
    public void deleteOrder(Context context, RequestModel requestModel) {
        // Same flow as orderInfo, using the DeleteOrder key for both cache clearing and URL.
        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.DeleteOrder);
        String realUrl = new ReformerImpl().getURL(EnumConstant.FitUrl.DeleteOrder);
        api.getHttp(realUrl, context, this.uiInitListener, new DeleteOrderReformerImpl(), requestModel);
    }

    /**
     * 公共信息接口
     */
    public void getpublicInfo(Context context) {
        // Sends an empty RequestModel to the GetpublicInfo URL without clearing any cache.
        String realUrl = new ReformerImpl().getURL(EnumConstant.FitUrl.GetpublicInfo);
        api.getHttp(realUrl, context, this.uiInitListener, new GetPublicInfoReformerImpl(), new RequestModel());
    }

    /**
     * 删除商品
     */
    public void deleteProduct(Context context, String shopCartId) {
        RequestModel requestModel = new RequestModel();
        requestModel.shopCartId = shopCartId;
        // Signed with the user id and the shopCartId just set on the request.
        requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + requestModel.shopCartId + NdkUtils.getSignBaseUrl()).toUpperCase();
        api.getHttp(API_NAME + "deleteProduct", context, this.uiInitListener, new DeleteProductReformerImpl(), requestModel);
    }

    /**
     * 更新购物车
     *
     * @param originalDatas 原购物车数据
     * @param lstPro        当前商品列表，与原数据按位置比较
     */
    public void updateshopCart(Context context, ArrayList<EntshopcartInfoData> originalDatas, List<EntshopcartInfoData> lstPro) {
        // Returns without any callback when a list or the logged-in user is missing, so the
        // listener hears neither success nor failure.
        if (lstPro == null || BaseApplication.userModel == null || originalDatas == null) {
            return;
        }

        // Holds only the rows that differ from the original cart; these are the only rows sent.
        ArrayList<UpdateData> afterDatas = new ArrayList<>();

        // The signature input starts with the user id, and proCode then buyNum are appended for
        // each changed row in list order.
        StringBuffer md5 = new StringBuffer(BaseApplication.userModel.userId);
        int i = 0;
        for (EntshopcartInfoData data : lstPro) {
            // Rows are matched by position and compared with equals, and a row at an index past
            // the end of originalDatas is never sent. Example: originals [A, B] and current [A,
            // B', C] where B' is not equal to B sends only B'. If the user is "u1" and B' has code
            // "P2" and quantity "3", the signed text is "u1P23" plus the sign base string.
            if (originalDatas.size() > i && !data.equals(originalDatas.get(i))) {
                // Copies only the fields the update endpoint takes; fitPrice, for example, is not
                // sent.
                UpdateData updateData = new UpdateData();
                updateData.shopCartId = data.shopCartId;
                updateData.proCode = data.proCode;
                updateData.protypeCode = data.protypeCode;
                updateData.colorCode = data.colorCode;
                updateData.sizeCode = data.sizeCode;
                updateData.buyNum = data.buyNum;
                updateData.choiceState = data.choiceState;
                afterDatas.add(updateData);

                md5.append(updateData.proCode);
                md5.append(updateData.buyNum);
            }
            i++;
        }
        // Nothing is sent when no row differs, and the listener gets no callback.
        if (!afterDatas.isEmpty()) {
            // Exceptions thrown while serialising or starting the request are logged and passed to
            // the listener as getDataFail instead of reaching the caller.
            try {
                RequestModel requestModel = new RequestModel();
                requestModel.lstUpdate = new Gson().toJson(afterDatas);
                requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(md5 + NdkUtils.getSignBaseUrl()).toUpperCase();
                api.getHttp(API_NAME + "updateshopCart", context, this.uiInitListener, new UpdateshopCartReformerImpl(), requestModel);
            } catch (Exception ex) {
                if (this.uiInitListener != null) {
                    this.uiInitListener.getDataFail(new Throwable(ex));
                }
                LogUtils.e(ex);
            }
        }
    }

    /**
     * 结算
     */
    public void accountshopCart(Context context, ArrayList<EntshopcartInfoData> lstPro) {
        // Same silent return as updateshopCart when the list or the user is missing.
        if (lstPro == null || BaseApplication.userModel == null) {
            return;
        }
        ArrayList<AccountData> accountDatas = new ArrayList<>();
        // Every row passed in is sent with its fitPrice, so the caller chooses which rows to
        // settle.
        for (EntshopcartInfoData shopcartInfo : lstPro) {
            AccountData accountData = new AccountData();
            accountData.proCode = shopcartInfo.proCode;
            accountData.colorCode = shopcartInfo.colorCode;
            accountData.sizeCode = shopcartInfo.sizeCode;
            accountData.protypeCode = shopcartInfo.protypeCode;
            accountData.buyNum = shopcartInfo.buyNum;
            accountData.fitPrice = shopcartInfo.fitPrice;
            accountDatas.add(accountData);
        }
        try {
            RequestModel requestModel = new RequestModel();
            // The goods go as a JSON array in lstGoods, and the request is unsigned.
            requestModel.lstGoods = new Gson().toJson(accountDatas);
            api.getHttp(API_NAME + "accountshopCart", context, this.uiInitListener, new AccountshopCartReformerImpl(), requestModel);
        } catch (Exception ex) {
            LogUtils.e(ex);
            if (this.uiInitListener != null) {
                this.uiInitListener.getDataFail(new Throwable(ex));
            }
        }
    }

    /**
     * 生成订单
     */
    public void generateOrder(Context context, RequestModel requestModel) {
        // The request is built entirely by the caller, as in checkInventory, checkCoupon and
        // getCoupon.
        api.getHttp(API_NAME + "generateOrder", context, this.uiInitListener, new GenerateOrderReformerImpl(), requestModel);
    }

    /**
     * 库存检查
     */
    public void checkInventory(Context context, RequestModel requestModel) {
        api.getHttp(API_NAME + "checkInventory", context, this.uiInitListener, new CheckInventoryImpl(), requestModel);
    }

    /**
     * 商品搜索接口 热搜词
     */
    public void getMallHotWords(Context context) {
        RequestModel requestModel = new RequestModel();
        api.getHttp(API_NAME + "getMallHotWords", context, this.uiInitListener, new GetMallHotWordsReformerImpl(), requestModel);
    }

    /**
     * 商品搜索接口 搜索产品
     */
    public void searchProByKey(Context context, String wordName, String sort, String sortId, String proCode) {
        RequestModel requestModel = new RequestModel();
        // The keyword goes in wordName, with the same sort, sortId and last-product paging fields
        // as the list requests.
        requestModel.wordName = wordName;
        requestModel.sort = sort;
        requestModel.sortId = sortId;
        requestModel.proCode = proCode;
        api.getHttp(API_NAME + "searchProByKey", context, this.uiInitListener, new SearchProByKeyReformerImpl(), requestModel);
    }

    /**
     * 获取商城一级分类接口
     */
    public void getMallClassify(Context context) {
        RequestModel requestModel = new RequestModel();
        api.getHttp(API_NAME + "getMallClassify", context, this.uiInitListener, new GetMallClassifyReformerImpl(), requestModel);
    }

    /**
     * 校验优惠券
     * @param context       context
     * @param requestModel  请求参数
     */
    public void checkCoupon(Context context, RequestModel requestModel) {
        api.getHttp(API_NAME + "checkCoupon", context, uiInitListener, new CheckCouponReformerImpl(), requestModel);
    }

    public void getCoupon(Context context, RequestModel requestModel) {
        api.getHttp(API_NAME + "getCoupon", context, uiInitListener, new GetCouponReformerImpl(), requestModel);
    }
}
