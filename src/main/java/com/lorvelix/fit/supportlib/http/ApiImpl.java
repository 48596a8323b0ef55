/*
 * Implements the app's API interface on top of FitRxRequest, with two styles of call. getHttp and
 * getHttpNoCache push results to a UIInitListener. getHttp first delivers any cached JSON, then
 * may fetch from the network, re-deliver changed data and update the cache. The many
 * Observable-returning endpoint methods each pair a path with a type code and go through
 * startRequest. The two push-notice methods build signed form posts themselves. After a network
 * success, or after fresh cached data on the cached path, getSystemTime may add a server-time
 * result to the same listener for a fixed set of paths. The only instance state is the optional
 * raw-JSON listener.
 */
package com.lorvelix.fit.supportlib.http;

import android.content.Context;

import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.data.SystemTimeData;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.compdevicemanager.SharePreferenceUtils2;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.supportlib.http.cache.FitRequestCacheUtils;
import com.lorvelix.fit.supportlib.http.reformer.SystemTimeReformerImpl;
import com.lorvelix.fit.supportlib.http.request.FitRxRequest;
import com.lorvelix.fit.uicommon.R;
import com.squareup.okhttp.FormEncodingBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * Apart from onResJsonListener the class holds no fields. One instance can therefore serve many
 * calls, but all getHttp calls on it report to whichever raw-JSON listener was set last.
 */
public class ApiImpl implements ApiInterface {
    /**
     * Single optional slot that setOnResJsonListener replaces; null means no raw-JSON callback. It
     * is read only by the getHttp cache and network paths, never by getHttpNoCache or the
     * Observable endpoints.
     */
    private OnResJsonListener onResJsonListener;

    /**
     * Cache-first load. Without a usable cache entry it fetches from the network, or fails at once
     * when offline. With one it delivers the cached bean immediately, then either stops (offline),
     * keeps the cache (fresh) or refreshes from the network (expired). The listener can therefore
     * see getDataSuccess more than once for one call, and also a time bean from getSystemTime.
     */
    @Override
    public void getHttp(final String url, final Context context, final FitInterfaceUtils.UIInitListener uiInitListener,
            final ReformerInterface reformerImpl, final RequestModel requestModel) {
        try {
            //记录调用接口url路径
            CompDeviceInfoUtils.saveApiArray("网络请求接口：" + url);
            //根据url和参数生成缓存key
            FitRequestCacheUtils fitCacheUtils = new FitRequestCacheUtils(url,requestModel);
            // The cache key is derived from the url and the request model and stored on the model
            // before any request; a null model skips storing the key.
            if (requestModel != null)
                requestModel.strKey = fitCacheUtils.spliceCacheKey();
            //读取之前的缓存JSON
            String[] cacheJson = fitCacheUtils.getDataFromCache();
            // The cache helper is expected to return two entries: [0] the JSON text and [1] the
            // saved time handed to checkCacheTimeLimit. An empty first entry, or any other length,
            // is treated as no cache.
            if (StringUtils.isNull(cacheJson[0]) || cacheJson.length != 2) {
                if (!CompDeviceInfoUtils.checkNetwork()) {
                    // With neither cache nor network the call fails at once. It uses the localized
                    // resource text when a Context is available, otherwise the fixed fallback
                    // string.
                    if (uiInitListener != null)
                        uiInitListener.getDataFail(context==null?"网络状态不佳，请检查":context.getString(R.string.common_005));
                    return;
                }
                LogUtils.e("api缓存", "没有缓存，或者缓存数据有问题，开始请求服务器");
                // An empty strCacheJson makes onNext's comparison false, so the first network
                // response is always delivered.
                requestNetwork(url, context, uiInitListener, reformerImpl, requestModel, "");
                return;
            }
            // The parse runs before any listener call, so a corrupt cache entry stops the method
            // before a success delivery. The parsed object is used only for the log entry.
            JSONObject jsonObject = new JSONObject(cacheJson[0]);
            CompDeviceInfoUtils.saveApiArray(url +"接口本地缓存返回值：&"+ jsonObject);
            // For cached data the reformer receives the cache key, whereas the network path passes
            // the url.
            BaseReformer cacheBean = reformerImpl.dataToReformer(fitCacheUtils.spliceCacheKey(), cacheJson[0], true);
            // The raw-JSON listener hears the cached text after it has been parsed and before the
            // UI listener gets the bean.
            if (onResJsonListener != null) onResJsonListener.onResJson(cacheJson[0]);
            // Cached data reaches the UI before any network work, so the screen can show stale
            // data while a refresh runs.
            if (uiInitListener != null) uiInitListener.getDataSuccess(cacheBean);
            //判断网络是否正常
            if (!CompDeviceInfoUtils.checkNetwork()) return;
            //缓存时间是否在时限内
            if (!fitCacheUtils.checkCacheTimeLimit(cacheJson[1])) {
                // Reached when checkCacheTimeLimit returns false, which the log treats as still
                // within the time limit. No network request is made, but getSystemTime still runs.
                // When offline, the method has already returned above and getSystemTime is
                // skipped.
                getSystemTime(url, context, uiInitListener);
                LogUtils.e("api缓存","缓存时限内，使用缓存数据");
                LogUtils.e("api缓存","-----------------------------------------------------------------------------");
                return;
            }
            LogUtils.e("api缓存","缓存过了时限，调用接口刷新数据");
            // Passing the cached text lets onNext skip the second delivery when the server returns
            // exactly the same JSON.
            requestNetwork(url, context, uiInitListener, reformerImpl, requestModel, cacheJson[0]);
        } catch (Exception e) {
            // Any exception here, such as cached text that is not valid JSON, is logged and
            // reported to the listener through getDataFail.
            LogUtils.e(e);
            // Because the cached bean may already have been delivered, a listener can receive
            // getDataSuccess followed by getDataFail for the same call.
            if (uiInitListener != null) uiInitListener.getDataFail(e);
        }
    }

    /**
     * 网络请求
     * @param url
     * @param context
     * @param uiInitListener
     * @param reformerImpl
     * @param requestModel
     * @param strCacheJson
     */
    private void requestNetwork(final String url, final Context context, final FitInterfaceUtils.UIInitListener uiInitListener,
                                final ReformerInterface reformerImpl, final RequestModel requestModel,final String strCacheJson){

        //网络请求走骨架加载
        if(uiInitListener != null)uiInitListener.showSkeletonView();

        // Shared by getHttp's no-cache and expired-cache paths; the subscriber below writes the
        // cache and decides whether to re-deliver.
        FitRxRequest.getRequest(url, requestModel, context).subscribe(new Subscriber<String>() {
            // Completion needs no handling; all work happens in onNext and onError.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures and failure results of the request arrive here. The no-network
                // case never gets this far because getHttp checks the network before calling
                // requestNetwork.
                if (uiInitListener != null) uiInitListener.getDataFail(e);
            }

            // Each emitted JSON string is handled on its own: it is cached, compared with
            // strCacheJson and delivered only when it differs.
            @Override
            public void onNext(String strJson) {
                try {
                    //写入并更新本地的JSON
                    LogUtils.e("api缓存","Json写入到本地");
                    // The three-argument helper carries the new response. The write happens before
                    // the comparison, so an identical response still rewrites the cache entry and
                    // renews its stored time.
                    FitRequestCacheUtils fitCacheUtils = new FitRequestCacheUtils(url, requestModel, strJson);
                    fitCacheUtils.writeJsonToCache();
                    //判断JSON是否相同
                    if(!StringUtils.isNull(strCacheJson) && strCacheJson.equals(strJson)){
                        LogUtils.e("api缓存","服务器获取的Json和缓存一致，不做任何处理");
                        LogUtils.e("api缓存","更新本地Json文件时间");
                        LogUtils.e("api缓存","-----------------------------------------------------------------------------");
                    }else{
                        // Unlike the cached path, the reformer here is keyed by url.
                        BaseReformer baseReformer = reformerImpl.dataToReformer(url, strJson, true);
                        if(baseReformer != null){
                            // The tag and request model let the listener tell a network refresh
                            // apart from the cached delivery in getHttp, which sets neither. A
                            // null bean is still passed on, just untagged.
                            baseReformer.strNetworkRefreshTag = "refresh";
                            baseReformer.model = requestModel;
                        }
                        if (onResJsonListener != null) onResJsonListener.onResJson(strJson);
                        if (uiInitListener != null) uiInitListener.getDataSuccess(baseReformer);
                    }
                    // Runs whether or not the data changed, so the time bean can arrive even when
                    // no data bean was re-delivered.
                    getSystemTime(url, context, uiInitListener);
                } catch (Exception e) {
                    // Parse and listener errors are printed and reported through getDataFail.
                    e.printStackTrace();
                    // An exception from getSystemTime lands here too, after a success may already
                    // have been delivered.
                    if (uiInitListener != null) uiInitListener.getDataFail(e);
                }
            }
        });
    }

    /**
     * Network-only variant: it never reads or writes the cache, shows no skeleton view and never
     * calls the raw-JSON listener.
     */
    @Override
    public void getHttpNoCache(final String url, final Context context, final FitInterfaceUtils.UIInitListener uiInitListener,
            final ReformerInterface reformerImpl, final RequestModel requestModel) {
        try {
            //记录调用接口url路径
            CompDeviceInfoUtils.saveApiArray("网络请求接口：" + url);
            //判断网络是否正常
            if (!CompDeviceInfoUtils.checkNetwork()) {
                if (uiInitListener != null)
                    uiInitListener.getDataFail(context==null?"网络状态不佳，请检查":context.getString(R.string.common_005));
                return;
            }
            requestNetworkNoCache(url, context, uiInitListener, reformerImpl, requestModel);
        } catch (Exception e) {
            // Unlike getHttp, an exception thrown while starting the request is only logged; the
            // listener is not told.
            LogUtils.e(e);
        }
    }

    private void requestNetworkNoCache(final String url, final Context context, final FitInterfaceUtils.UIInitListener uiInitListener,
                                       final ReformerInterface reformerImpl, final RequestModel requestModel){
        // Each emission is parsed and delivered as is, with no comparison and no refresh tag.
        FitRxRequest.getRequest(url, requestModel, context).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (uiInitListener != null) uiInitListener.getDataFail(e);
            }

            @Override
            public void onNext(String strJson) {
                try {
                    // The listener is used here without a null check. An exception at this point
                    // goes to the catch below, which does check for null before reporting.
                    uiInitListener.getDataSuccess(reformerImpl.dataToReformer(url, strJson, true));
                    getSystemTime(url, context, uiInitListener);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (uiInitListener != null) uiInitListener.getDataFail(e);
                }
            }
        });
    }

    /**
     * 获取发现页消息
     *
     * @return
     */
    @Override
    public Observable<ResponseModel> getFindPageMsg(Context context) {
        // Endpoints without inputs pass a new empty RequestModel, so startRequest and FitRxRequest
        // always receive a model for them. The first argument is the type code that startRequest
        // forwards.
        return startRequest(0, "/SFitWeb/sfit/getFind", new RequestModel(), context);
    }

    /**
     * 选择计划
     *
     * @param requestModel
     * @return
     */
    @Override
    public Observable<ResponseModel> getSelPlan(RequestModel requestModel, Context context) {
        return startRequest(0, "/SFitWeb/sfit/getSelPlan", requestModel, context);
    }

    /**
     * 测试完成查看计划
     *
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> getPlanDet(RequestModel requestModel, Context context) {
        return startRequest(0, "/SFitWeb/sfit/getPlanDet", requestModel, context);
    }

    /**
     * 下单后查看计划
     *
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> getPlanList(RequestModel requestModel, Context context) {
        return startRequest(0, "/SFitWeb/sfit/getPlanList", requestModel, context);
    }

    /**
     * 加入训练
     *
     * @param requestModel
     * @return
     */
    @Override
    public Observable<ResponseModel> joinPlan(RequestModel requestModel, Context context) {
        return startRequest(1, "/SFitWeb/sfit/joinPlan", requestModel, context);
    }

    /**
     * 开始计划
     *
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> startPlan(RequestModel requestModel, Context context) {
        return startRequest(1, "/SFitWeb/sfit/startPlan", requestModel, context);
    }

    /**
     * 计划选课
     *
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> choiceSinPlan(RequestModel requestModel, Context context) {
        return startRequest(1, "/SFitWeb/sfit/choiceSinPlan", requestModel, context);
    }

    /**
     * 发送训练数据到后台
     *
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> finishPlan(RequestModel requestModel, Context context) {
        // Type -1 routes this call through FitRxRequest.uploadTrainData instead of
        // createJsonRequest.
        return startRequest(-1, "/SFitWeb/sfit/finishPlan", requestModel, context);
    }

    /**
     * 获取首页的广告区域跳转的H5页面链接
     *
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> getUrl(RequestModel requestModel, Context context) {
        return startRequest(0, "/SFitWeb/sfit/getUrl", requestModel, context);
    }

    /**
     * 领取勋章
     *
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> getReceiveMedalsSuccess(Context context) {
        return startRequest(1, "/SFitWeb/sfit/receiveMedal", new RequestModel(), context);
    }

    /**
     * 获取所有的课程类型
     *
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> getDiscList(Context context) {
        return startRequest(0, "/SFitWeb/sfit/getDiscList", new RequestModel(), context);
    }

    /**
     * 获取计划推荐
     *
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> getRecommendPlan(RequestModel requestModel, Context context) {
        return startRequest(0, "/SFitWeb/sfit/getRecommendPlan", requestModel, context);
    }

    /**
     * 定制计划
     *
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> getCusPlanPrevPlan(RequestModel requestModel, Context context) {
        return startRequest(1, "/SFitWeb/sfit/getCusPlanPrevPlan", requestModel, context);
    }

    /**
     * 发送偏好设置
     *
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> getCusPlanPrevPlanWithRest(RequestModel requestModel, Context context) {
        return startRequest(1, "/SFitWeb/sfit/getCusPlanPrevPlanWithRest", requestModel, context);
    }

    /**
     * 定制计划完成
     *
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> finishCusPlan(RequestModel requestModel, Context context) {
        return startRequest(1, "/SFitWeb/sfit/finishCusPlan", requestModel, context);
    }

    /**
     * 退出订单
     *
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> outOrder(Context context) {
        return startRequest(1, "/SFitWeb/sfit/outOrder", new RequestModel(), context);
    }

    /**
     * 获取当前状态是否可退课
     *
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> getTailorbranch(Context context) {
        return startRequest(1, "/SFitWeb/sfit/getTailorbranch", new RequestModel(), context);
    }

    /**
     * 设置人体参数
     *
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> updateUserInfo(RequestModel requestModel, Context context) {
        return startRequest(1, "/SFitWeb/sfit/updateUserInfo", requestModel, context);
    }

    /**
     * 退出登录
     *
     * @return
     */
    @Override
    public Observable<ResponseModel> exitLogin(Context context) {
        return startRequest(1, "/SFitWeb/sfit/exitLogin", new RequestModel(), context);
    }

    /**
     * 用户注册
     *
     * @param requestModel
     * @return
     */
    @Override
    public Observable<ResponseModel> userRegister(RequestModel requestModel, Context context) {
        return startRequest(1, "/SFitWeb/sfit/register", requestModel, context);
    }

    /**
     * 游客注册
     *
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> registerByTourist(RequestModel requestModel, Context context) {
        return startRequest(1, "/SFitWeb/sfit/registerByTourist", requestModel, context);
    }

    /**
     * 绑定账号
     *
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> bindAccount(RequestModel requestModel, Context context) {
        return startRequest(1, "/SFitWeb/sfit/bindAccount", requestModel, context);
    }

    /**
     * 手机号登录
     *
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> login(RequestModel requestModel, Context context) {
        return startRequest(1, "/SFitWeb/sfit/login", requestModel, context);
    }

    /**
     * 验证码校验
     *
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> checkVerification(RequestModel requestModel, Context context) {
        return startRequest(0, "/SFitWeb/sfit/checkVerification", requestModel, context);
    }

    /**
     * 获取验证码
     *
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> getVerification(RequestModel requestModel, Context context) {
        return startRequest(0, "/SFitWeb/sfit/getVerification", requestModel, context);
    }

    /**
     * 设置密码
     *
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> setPassword(RequestModel requestModel, Context context) {
        return startRequest(0, "/SFitWeb/sfit/setPassword", requestModel, context);
    }

    /**
     * 添加手机号
     *
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> addPhoneNumber(RequestModel requestModel, Context context) {
        return startRequest(0, "/SFitWeb/sfit/addPhoneNumber", requestModel, context);
    }

    /**
     * 校验手机号
     *
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> checkPhoneNumber(RequestModel requestModel, Context context) {
        return startRequest(0, "/SFitWeb/sfit/checkPhoneNumber", requestModel, context);
    }

    /**
     * 获取推荐消息列表
     *
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> getMessageList(RequestModel requestModel, Context context) {
        return startRequest(1, "/SFitWeb/sfit/getMessageList", requestModel, context);
    }

    /**
     * 获取训练的页面数据
     */
    @Override
    public Observable<ResponseModel> getTrainDetails(RequestModel requestModel, Context context) {
        return startRequest(0, "/SFitWeb/sfit/getTrainDetails", requestModel, context);
    }

    /**
     * 获取训练记录
     */
    @Override
    public Observable<ResponseModel> getTrainRecord(RequestModel requestModel, Context context) {
        return startRequest(0, "/SFitWeb/sfit/getTrainRecord", requestModel, context);
    }

    /**
     * 获取训练等级
     */
    @Override
    public Observable<ResponseModel> getLevel(Context context) {
        return startRequest(0, "/SFitWeb/sfit/getLevel", new RequestModel(), context);
    }

    /**
     * 获取用户信息
     */
    @Override
    public Observable<ResponseModel> getUserInfo(Context context) {
        return startRequest(0, "/SFitWeb/sfit/getUserInfo", new RequestModel(), context);
    }

    /**
     * 获取勋章
     */
    @Override
    public Observable<ResponseModel> getMedal(Context context) {
        return startRequest(0, "/SFitWeb/sfit/getMedal", new RequestModel(), context);
    }

    /**
     * 意见反馈
     *
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> feedback(RequestModel requestModel, Context context) {
        return startRequest(0, "/SFitWeb/sfit/feedback", requestModel, context);
    }

    /**
     * 获取消息数量
     *
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> getMessageNumber(RequestModel requestModel, Context context) {
        return startRequest(0, "/SFitWeb/sfit/getMessageNumber", requestModel, context);
    }

    /**
     * 体重折线图
     *
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> getWeight(RequestModel requestModel, Context context) {
        return startRequest(0, "/SFitWeb/sfit/getWeight", requestModel, context);
    }

    /**
     * 获取课程点评数据
     *
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> ptFeedbackReq(RequestModel requestModel, Context context) {
        return startRequest(1, "/fb/ptFeedbackReq", requestModel, context);
    }

    /**
     * 获取发布的最新营销
     *
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> ptFeedbackResource(RequestModel requestModel, Context context) {
        return startRequest(1, "/fb/ptFeedbackResource", requestModel, context);
    }

    /**
     * 记录训练的动作ID
     *
     * @return
     */
    @Override
    public Observable<ResponseModel> insertHistoryRecord(RequestModel requestModel, Context context) {
        return startRequest(-1, "/SFitWeb/sfit/insertHistoryRecord", requestModel, context);
    }

    /**
     * 校验用户是否被其他地方登录
     *
     * @param requestModel
     * @return
     */
    @Override
    public Observable<ResponseModel> checkUserLogin(final RequestModel requestModel, Context context) {
        // Same path as login but with type 0 instead of 1, so only the type code forwarded to
        // createJsonRequest differs.
        return startRequest(0, "/SFitWeb/sfit/login", requestModel, context);
    }

    /**
     * 返回不发射任何数据的Observable
     *
     * @param userid
     * @param actionid
     * @param actiontype
     * @return
     */
    @Override
    public Observable<ResponseModel> uploadStatistics(final String userid, final String actionid, final String actiontype) {
        // The OnSubscribe body does nothing, so subscribers never get onNext, onError or
        // onCompleted. All three arguments are ignored.
        return Observable.create(new Observable.OnSubscribe<ResponseModel>() {
            @Override
            public void call(Subscriber<? super ResponseModel> subscriber) {
            }
        });
    }

    /**
     * 返回不发射任何数据的Observable
     *
     * @param userid
     * @param context
     * @param errCode
     * @return
     */
    @Override
    public Observable<ResponseModel> uploadErrInfo(final String userid, final String context, final String errCode) {
        // Same as uploadStatistics: the three String arguments, including the one named context,
        // are ignored, and the Observable never signals completion.
        return Observable.create(new Observable.OnSubscribe<ResponseModel>() {
            @Override
            public void call(Subscriber<? super ResponseModel> subscriber) {
            }
        });
    }

    /**
     * 版本升级检测
     *
     * @return
     */
    @Override
    public Observable<ResponseModel> checkVersion(Context context) {
        return startRequest(1, "/SFitWeb/sfit/checkVersion", new RequestModel(), context);
    }

    /**
     * 获取分享数据
     *
     * @param context
     * @param requestModel
     * @return
     */
    @Override
    public Observable<ResponseModel> socialShare(Context context, RequestModel requestModel) {
        return startRequest(1, "/SFitWeb/sfit/socialShare", requestModel, context);
    }

    /**
     * 推送获取信息接口
     */
    @Override
    public Observable<ResponseModel> getNoticeInfo() {
        // Builds the form directly rather than through startRequest. It reads
        // BaseApplication.userModel, so a user model must be set first. ceP6 is the upper-cased
        // result of generateMD5Encrypt over userId, version code, device id and the native value,
        // joined in that order. Changing any input or the order changes that value.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("entP.ceP0", BaseApplication.userModel.userId);
        // Objects.toString turns a null sex field into an empty string; userId and the device id
        // are added without such a default.
        formEncodingBuilder.add("entP.ceP1", Objects.toString(BaseApplication.userModel.coachSexf, ""));
        formEncodingBuilder.add("entP.ceP2", Objects.toString(BaseApplication.userModel.userSex, ""));
        formEncodingBuilder.add("entP.ceP3","0");
        String v_code = CompDeviceInfoUtils.getVersionCode();
        formEncodingBuilder.add("entP.ceP4",v_code);
        String userDeviceId = SharePreferenceUtils.getUserDeviceId(BaseApplication.appliContext);
        formEncodingBuilder.add("entP.ceP5", userDeviceId);
        //从Native层获取参数
        formEncodingBuilder.add("entP.ceP6", CompDeviceInfoUtils.generateMD5Encrypt(
                BaseApplication.userModel.userId + v_code + userDeviceId + NdkUtils.getSignBaseUrl()).toUpperCase());

        // Posted to the update host plus the push path via createJsonRequest_clientforweb, unlike
        // the endpoints that go through startRequest.
        return FitRxRequest.createJsonRequest_clientforweb(VersionUpdateCheck.HOST_ADDRESS + "/apush/ap_a", formEncodingBuilder);
    }

    /**
     * 系统消息接口
     * ceP8  类型
     * ceP9  消息强关闭状态，1=推送(默认) 0=拒绝
     * ceP10 话题点赞关闭状态，1=推送(默认) 0=拒绝
     * ceP11 朋友评论关闭状态, 1=推送(默认) 0=拒绝
     * ceP12 训练提醒关闭状态, 1=推送(默认) 0=拒绝
     * ceP13 系统通知关闭状态, 1=推送(默认) 0=拒绝
     */
    @Override
    public Observable<ResponseModel> upNoticeInfo(RequestModel requestModel, String type) {
        // Sends the same ceP0–ceP6 fields as getNoticeInfo, followed by the caller's settings.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("entP.ceP0", BaseApplication.userModel.userId);
        formEncodingBuilder.add("entP.ceP1", Objects.toString(BaseApplication.userModel.coachSexf, ""));
        formEncodingBuilder.add("entP.ceP2", Objects.toString(BaseApplication.userModel.userSex, ""));
        formEncodingBuilder.add("entP.ceP3", "0");
        String v_code = CompDeviceInfoUtils.getVersionCode();
        formEncodingBuilder.add("entP.ceP4",v_code);

        String userDeviceId = SharePreferenceUtils.getUserDeviceId(BaseApplication.appliContext);
        formEncodingBuilder.add("entP.ceP5", userDeviceId);

        //从Native层获取参数
        formEncodingBuilder.add("entP.ceP6", CompDeviceInfoUtils.generateMD5Encrypt(
                BaseApplication.userModel.userId + v_code + userDeviceId + NdkUtils.getSignBaseUrl()).toUpperCase());
        // requestModel must be non-null; its json text and five flag fields fill ceP7 and
        // ceP9–ceP13, with type in ceP8.
        formEncodingBuilder.add("entP.ceP7", requestModel.json);
        formEncodingBuilder.add("entP.ceP8", type);
        formEncodingBuilder.add("entP.ceP9", requestModel.messageRemindFlag);
        formEncodingBuilder.add("entP.ceP10", requestModel.likeRemindFlag);
        formEncodingBuilder.add("entP.ceP11", requestModel.commentRemindFlag);
        formEncodingBuilder.add("entP.ceP12", requestModel.reminderFlag);
        formEncodingBuilder.add("entP.ceP13", requestModel.systemRemindFlag);

        // Same host and request helper as getNoticeInfo, but a different push path.
        return FitRxRequest.createJsonRequest_clientforweb(VersionUpdateCheck.HOST_ADDRESS + "/apush/ap_b", formEncodingBuilder);
    }

    /**
     * 获取运动和饮食资讯
     */
    @Override
    public Observable<ResponseModel> getHealthAndDiet(RequestModel requestModel, Context context) {
        return startRequest(1, "/SFitWeb/sfit/getTopic", requestModel, context);
    }

    /**
     * 获取欢迎页数据
     */
    @Override
    public Observable<ResponseModel> getWelcome(RequestModel requestModel, Context context) {
        return startRequest(1, "/SFitWeb/sfit/getWelcome", requestModel, context);
    }

    /**
     * 上传照片
     */
    @Override
    public Observable<ResponseModel> addTrainPhoto(RequestModel requestModel, Context context) {
        return startRequest(1, "/SFitWeb/sfit/addTrainPhoto", requestModel, context);
    }

    /**
     * 获取相册列表
     */
    @Override
    public Observable<ResponseModel> getTrainPhotoAlbum(RequestModel requestModel, Context context) {
        return startRequest(1, "/SFitWeb/sfit/getTrainPhotoAlbum", requestModel, context);
    }

    /**
     * 删除单张照片
     */
    @Override
    public Observable<ResponseModel> deleteTrainPhoto(RequestModel requestModel, Context context) {
        return startRequest(1, "/SFitWeb/sfit/deleteTrainPhoto", requestModel, context);
    }

    /**
     * 获取照片
     */
    @Override
    public Observable<ResponseModel> getTrainPhoto(RequestModel requestModel, Context context) {
        return startRequest(1, "/SFitWeb/sfit/getTrainPhoto", requestModel, context);
    }

    /**
     * 发送设备端推送请求
     */
    @Override
    public Observable<ResponseModel> genDevReq(RequestModel requestModel, Context context) {
        // The fitDcApi paths, like the /fb paths above, still go through startRequest and
        // createJsonRequest with type 1.
        return startRequest(1, "/fitDcApi/fitPush/genDevReq", requestModel, context);
    }

    /**
     * 参加单次挑战
     */
    @Override
    public Observable<ResponseModel> joinMission(RequestModel requestModel, Context context) {
        return startRequest(1, "/SFitWeb/sfit/joinMission", requestModel, context);
    }

    /**
     * 特殊推送请求
     */
    @Override
    public Observable<ResponseModel> procSpecialPushReq(RequestModel requestModel, Context context) {
        return startRequest(1, "/fitDcApi/fitPush/procSpecialPushReq", requestModel, context);
    }

    /**
     * 获取微信预约信息接口
     */
    @Override
    public Observable<ResponseModel> getWxLiveYuyueResource(RequestModel requestModel, Context context) {
        return startRequest(1, "/fitDcApi/fitH5Act/getWxLiveYuyueResource", requestModel, context);
    }

    /**
     * Adds a time result only for urls in the list below, after getHttp or getHttpNoCache data. It
     * either asks the presenter from MiddleManager, or builds the time locally when a stored local
     * time is recent.
     */
    private void getSystemTime(String url, Context context, FitInterfaceUtils.UIInitListener uiInitListener) {
        List<String> urlList = new ArrayList<>();
        urlList.add("/SFitWeb/sfit/getRecommendPlan");
        urlList.add("/SFitWeb/sfit/getClassifyPlan");
        urlList.add("/SFitWeb/sfit/getRelatedCourses");
        urlList.add("/SFitWeb/sfit/searchCourseByKey");
        urlList.add("/SFitWeb/sfit/getNewPlan");
        urlList.add("/SFitWeb/sfit/getMissionPlan");
        urlList.add("/SFitMallWeb/fitmall/mallRecommend");
        urlList.add("/SFitMallWeb/fitmall/myOrder");
        urlList.add("/SFitMallWeb/fitmall/productsDet");
        urlList.add("/SFitWeb/sfit/getActClassify");
        urlList.add("/SFitWeb/sfit/relateAction");
        urlList.add("/SFitWeb/sfit/searchAction");
        urlList.add("/SFitWeb/sfit/selAction");
        urlList.add("/SFitWeb/sfit/getLikeAction");
        urlList.add("/SFitWeb/sfitphytest/getPhyPlan");
        urlList.add("/SFitWeb/sfit/getTrainTab");
        // List.contains compares with String.equals, so url must be exactly one of these bare
        // paths; a full address or a query string never matches.
        if (urlList.contains(url)) {
            // An empty or missing stored time sends the request to the presenter, together with
            // the same listener.
            String oldLocalTime = SharePreferenceUtils2.getOldLocalTime();
            if (StringUtils.isNull(oldLocalTime)) {
                //没有存储具体时间
                MiddleManager.getInstance().getFindPresenterImpl(uiInitListener, null).getSystemTime(context);
            } else {
                // Math.abs counts a clock that moved backwards the same as one that moved
                // forwards. Example: stored 1,000,000 ms and now 1,400,000 ms gives 400 seconds,
                // above 300, so the presenter is asked. A stored value that is not a number makes
                // Long.parseLong throw to the caller's catch.
                long nowMillis = System.currentTimeMillis();
                long oldMillis = Long.parseLong(oldLocalTime);
                long diffSeconds = Math.abs(nowMillis - oldMillis) / 1000;
                if (diffSeconds > 300) {
                    //超过触发时间差，调取系统时间
                    MiddleManager.getInstance().getFindPresenterImpl(uiInitListener, null).getSystemTime(context);
                } else {
                    //没有超过触发时间差，不调取系统时间
                    SystemTimeData systemTimeData = new SystemTimeData();
                    // Local path: the time is marked with flag "0" and delivered to the listener
                    // without a network call.
                    systemTimeData.timeFlg = "0";
                    // Device time plus the stored offset. Example: now 10,000,000 ms with an
                    // offset of 2,500 gives 10,002,500 ms, then formatted by stampToDate.
                    systemTimeData.timeKey = stampToDate(String.valueOf(System.currentTimeMillis() + SharePreferenceUtils2.getTimeDiff()));
                    // The reformer gets an empty url and a SystemTimeData object instead of JSON
                    // text.
                    BaseReformer timeBean = new SystemTimeReformerImpl().dataToReformer("", systemTimeData, true);
                    if (uiInitListener != null) uiInitListener.getDataSuccess(timeBean);
                }
            }
        }
    }

    /**
     * Formats epoch milliseconds as 24-hour "yyyy-MM-dd HH:mm:ss" in the device's default time
     * zone; the zh-CN locale does not change the zone. Non-numeric input would make Long.valueOf
     * throw, but the only caller passes String.valueOf of a long.
     */
    private String stampToDate(String s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("zh", "CN"));
        long lt = Long.valueOf(s).longValue();
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Receives the JSON text that getHttp delivers, after the reformer has parsed it. It is not
     * called when a network response equals the cached text.
     */
    public interface OnResJsonListener {
        void onResJson(String strJson);
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setOnResJsonListener(OnResJsonListener onResJsonListener) {
        this.onResJsonListener = onResJsonListener;
    }

    /**
     * 发起请求
     *
     * @param type
     * @param strUrl
     * @param requestModel
     * @return
     */
    private Observable<ResponseModel> startRequest(int type, String
            strUrl, RequestModel requestModel, Context context) {
        //-1 表示上传训练数据
        if (type == -1) {
            // Type -1 (finishPlan, insertHistoryRecord) uses the upload helper, which receives no
            // type argument.
            return FitRxRequest.uploadTrainData(strUrl, requestModel, context);
        } else {
            // Every other code, 0 or 1 in this class, is forwarded unchanged to createJsonRequest.
            return FitRxRequest.createJsonRequest(type, strUrl, requestModel, context);
        }
    }
}
