/*
 * Wraps the app's form-encoded HTTP POST calls in RxJava Observables built on OkHttp; the work is
 * subscribed on the io scheduler and results are observed on the Android main thread. Each signed
 * request body comes from modelToJSONObject, which merges common device, user and signature fields
 * with the non-null fields of a RequestModel. getRequest emits the raw entRet text, while
 * createJsonRequest and uploadTrainData pass the response to requestSuccess, which parses entRet
 * into a ResponseModel, writes the cache, and updates the stored user. createJsonRequest can first
 * emit a cached result when requestType is not 1. The shared static state is the host address in
 * VersionUpdateCheck, which changeAddressIP swaps after failures, and the single update-dialog
 * reference.
 */
package com.lorvelix.fit.supportlib.http.request;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.collection.ArrayMap;

import com.google.gson.reflect.TypeToken;
import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.AndPushModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.supportlib.http.cache.FitCacheApiName;
import com.lorvelix.fit.supportlib.http.cache.FitRequestCacheUtils;
import com.lorvelix.fit.supportlib.http.response.dataparser.ResultParser;
import com.lorvelix.fit.uicommon.R;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 配置一些请求的属性，请求统一处理类
 */
public class FitRxRequest
{
    /**
     * The three timeouts are in seconds; setHttpTime applies them to each new client, because
     * every request builds its own OkHttpClient.
     */
    private static final long CONNECT_TIME = 15;
    private static final long WRITE_TIME = 15;
    private static final long READ_TIME = 15;
    /**
     * Holds the one update-prompt dialog so that repeated MESSAGE_27 responses do not stack
     * dialogs; its dismiss listener resets it to null.
     */
    private static Dialog updateDialog;

    /**
     * 接口请求，返回entRet的字符串
     */
    @SuppressWarnings("deprecation")
    public static Observable<String> getRequest(final String url, final RequestModel requestModel, final Context context) {
        // Emits only the entRet object as a string for an OK result; for the endpoints in the
        // isRun list, a non-OK body is emitted whole through onNext instead of as an error.
        return Observable.<String>create(subscriber ->
        {
            // The host is read when the Observable is subscribed, so a host swap by
            // changeAddressIP takes effect on the next request, not on one already in flight.
            String strRequestUrl = VersionUpdateCheck.HOST_ADDRESS + url;
            LogUtils.d("请求网络：接口 = ", url);
            OkHttpClient httpClient = new OkHttpClient();
            setHttpTime(httpClient);//设置网络实例请求时间
            // Key "0" holds the form RequestBody that is sent, and key "1" holds a parallel map of
            // the same form fields, used here for logging and analytics.
            ArrayMap<String, Object> arrayMap = modelToJSONObject(url, requestModel);
            CompDeviceInfoUtils.saveApiArray("网络请求的接口参数："+strRequestUrl + SptQJsonObjectRequest.getParams((ArrayMap<String, String>) arrayMap.get("1")));
            // enqueue runs the call asynchronously, so the callbacks arrive on an OkHttp thread;
            // observeOn below moves the emissions to the main thread.
            httpClient.newCall(new Request.Builder().url(strRequestUrl).post((RequestBody) arrayMap.get("0")).build()).enqueue(new Callback()
            {
                //请求失败的回调
                @Override
                public void onFailure(final Request request, IOException e) {
                    try {
                        //将back址调成主地址，主地址设置成backUrl；
                        CompDeviceInfoUtils.saveApiArray(url+"接口返回错误值："+e.toString());
                        // Passes the IOException itself, while createJsonRequest wraps it in a
                        // "network.error" Throwable.
                        subscriber.onError(e);
                        subscriber.onCompleted();

                        LogUtils.e("url",url);
                        // Every transport failure switches the host used by later requests.
                        changeAddressIP();
                    } catch (Exception ex) {
                        LogUtils.e(ex);
                        subscriber.onError(new Throwable());
                    }
                }

                //请求返回结果
                @Override
                public void onResponse(final Response response) {
                    try {
                        // A body that is not a JSON object throws here and lands in the catch
                        // below, which also switches the host.
                        final JSONObject jsonObject = new JSONObject(response.body().string());
                        // Only a non-empty parameter map is uploaded; apiPath is put into that
                        // same map object, so the "1" map now also carries the path.
                        if (arrayMap.get("1") != null && ((ArrayMap) arrayMap.get("1")).size() != 0){
                            ArrayMap<String, String> apiData = (ArrayMap<String, String>) arrayMap.get("1");
                            apiData.put("apiPath",url);
                            GrowingIOUserBehavior.uploadGrowingIO(apiData,jsonObject.toString());
                        }
                        CompDeviceInfoUtils.saveApiArray(url+"接口返回值："+jsonObject);
                        //前置条件：当接口列表中的apiName与接口的请求地址匹配的时候，清除缓存的接口数据
                        if(ResultParser.isOK(jsonObject)){
                            // The cache entries are cleared only for an OK result and only when
                            // the URL is in the clear list.
                            if(new FitCacheApiName().checkIsNeedClear(url)){
                                //返回result=0的时候才删除，非result=0则不删除
                                SharePreferenceUtils.clearAlbumAllApiCacheStatus(url);
                            }
                            JSONObject strObject = jsonObject.optJSONObject("entRet");
                            // When entRet is missing or is not an object, an empty string is
                            // emitted instead of null.
                            subscriber.onNext(strObject != null ? strObject.toString() : "");
                            subscriber.onCompleted();
                        }else {
                            if(StringUtils.isNull(url)){return;}
                            // These are substring tests, so any URL that contains one of the
                            // fragments, such as a longer path that starts with "addComment", also
                            // takes the onNext branch and receives the full failure JSON.
                            boolean isRun = url.contains("aliCheckResults") || url.contains("weixinCheckResults") || url.contains("getAliSign") || url.contains("weixinOrder")
                                    || url.contains("unlockEnergyPlan") || url.contains("fillInviteCode") || url.contains("addLike")  || url.contains("deleteComment")
                                    || url.contains("addComment") || url.contains("reportComment") || url.contains("freezeUser") || url.contains("fillRedeemCode")
                                    ||url.contains("accountshopCart") || url.contains("generateOrder") || url.contains("deleteOrder") || url.contains("updateshopCart")
                                    ||url.contains("addshopCart") || url.contains("addeditAdress") || url.contains("deleteAdress") || url.contains("checkInventory")
                                    ||url.contains("unlockAction") || url.contains("joinMission") || url.contains("getCusDietary") || url.contains("payFcoin") || url.contains("getTrainActId4Resource") || url.contains("logout") || url.contains("zeroPay") || url.contains("getRecommend");
                            String errorMessage;
                            // The test searches the serialized text, so an "entError" key at any
                            // depth selects the errorCode branch; if entError is not an object,
                            // optJSONObject returns null and the call throws into the catch below.
                            if (jsonObject.toString().contains("entError")){
                                errorMessage = jsonObject.optJSONObject("entError").optString("errorCode");
                            }else {
                                errorMessage = jsonObject.optString("message");
                            }
                            if (context != null) {
                                String strName = context.getClass().getName();
                                // A MESSAGE_27 result from any screen other than the start
                                // activity shows the update prompt on the UI thread and ends here
                                // without emitting; the context must be an Activity for the cast
                                // to succeed.
                                if ("MESSAGE_27".equals(errorMessage) && !strName.contains("SptStartAppActivity")){
                                    //更新应用提示
                                    final Context mTContext = context;
                                    ((Activity) mTContext).runOnUiThread(() -> hintUpdateDialog(mTContext));
                                    return;
                                }
                            }
                            if(isRun){
                                // The caller receives the whole response, including its result and
                                // message fields, and has to inspect them itself.
                                subscriber.onNext(jsonObject.toString());
                                subscriber.onCompleted();
                            }else {
                                // Every other endpoint turns a non-OK result into onError with the
                                // error code or message.
                                subscriber.onError(new Throwable(errorMessage));
                                // Every other endpoint ends the stream with an error whose text is
                                // the errorCode from entError or the top-level message.
                                subscriber.onCompleted();
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                        LogUtils.e("url",url);
                        changeAddressIP();
                        subscriber.onError(new Throwable());
                    }
                }
            });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Json字符串请求
     */
    public static Observable<ResponseModel> createJsonRequest(final int requestType, final String apiUrl, final RequestModel requestModel, final Context context) {
        // Logged while the Observable is being built, before any subscription, so the entry is
        // recorded even if nothing ever subscribes.
        CompDeviceInfoUtils.saveApiArray("网络请求接口：" + apiUrl);
        // With requestType 1, the cache is neither read here nor written in requestSuccess; with
        // any other value, a cached model can be emitted before the fresh one, so subscribers may
        // get onNext twice.
        return Observable.<ResponseModel>create(subscriber ->
        {
            String strRequestUrl = VersionUpdateCheck.HOST_ADDRESS + apiUrl;
            OkHttpClient httpClient = new OkHttpClient();
            setHttpTime(httpClient);//设置网络实例请求时间
            ArrayMap<String, Object> arrayMap = modelToJSONObject(apiUrl, requestModel);

            CompDeviceInfoUtils.saveApiArray("网络请求的接口参数："+strRequestUrl + SptQJsonObjectRequest.getParams((ArrayMap<String, String>) arrayMap.get("1")));

            //requestType不为1时，进行接口的本地缓存判读与加载
            if (1 != requestType) {
                // The cache key is built from the API path together with the request model.
                FitRequestCacheUtils cacheTools = new FitRequestCacheUtils(apiUrl, requestModel);
                //获取到本地的缓存数据，如果有，立马返回本地缓存数据，并查看缓存时限
                String[] streamData = cacheTools.getDataFromCache();
                // getDataFromCache returns the cached JSON at index 0 and its stored time at index
                // 1; the cache is used only when both are present.
                if (null != streamData[0] && streamData.length == 2) {
                    //成功获取到缓存数据，进行数据解析
                    try {
                        // This parse exists only to feed the log; a failure here is printed and
                        // the Gson parse below still runs.
                        JSONObject cacheJsonObj = new JSONObject(streamData[0]);
                        CompDeviceInfoUtils.saveApiArray(apiUrl+"接口本地缓存返回值：&"+cacheJsonObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // When Gson yields null, for example from the text "null", the cache emits
                    // nothing and control continues to the network request.
                    ResponseModel resultModel = FitGsonFactory.create().fromJson(streamData[0], ResponseModel.class);
                    if (null != resultModel) {
                        subscriber.onNext(resultModel);
                    }
                    // When the device is offline, the time limit is not checked and control falls
                    // to the offline test below, so an offline subscriber with a cache gets onNext
                    // with the cached model and then onError.
                    if(CompDeviceInfoUtils.checkNetwork()){
                        // A false result means the cache is still within its time limit, so no
                        // network request is made; a true result falls through and fetches fresh
                        // data.
                        if (!cacheTools.checkCacheTimeLimit(streamData[1])) {
                            //false:缓存时间在限制范围内，直接缓存取数据即可
                            LogUtils.e("api缓存", "缓存时限内，使用缓存数据");
                            return;
                        } else {
                            LogUtils.e("api缓存", "缓存过了时限，调用接口刷新数据");
                        }
                    }
                }
            }
            // Reached on a cache miss, with requestType 1, or with an expired cache; being offline
            // ends with a readable error message and no request.
            if (!CompDeviceInfoUtils.checkNetwork()){
                //如果当前无网络：接口失败，提示网络失败
                subscriber.onError(new Throwable("当前网络不可用，请检查你的网络设置"));
                return;
            }
            httpClient.newCall(new Request.Builder().url(strRequestUrl).post((RequestBody) arrayMap.get("0")).build()).enqueue(new Callback()
            {
                //请求失败的回调
                @Override
                public void onFailure(final Request request, IOException e) {
                    try {
                        CompDeviceInfoUtils.saveApiArray(apiUrl+"接口返回错误值：&"+e.toString());

                        // Transport failures carry the message "network.error" with the
                        // IOException as the cause, so subscribers can match on that text.
                        Throwable throwable = new Throwable("network.error", e);
                        LogUtils.d(FitRxRequest.class.getSimpleName(), "error:" + e.getMessage());
                        subscriber.onError(throwable);
                        subscriber.onCompleted();
                        LogUtils.e("url",apiUrl);
                        changeAddressIP();
                    } catch (Exception ex) {
                        LogUtils.e(ex);
                        subscriber.onError(new Throwable());
                    }
                }

                //请求返回结果
                @Override
                public void onResponse(final Response response) {
                    try {
                        JSONObject jsonObject = null;
                        jsonObject = new JSONObject(response.body().string());
                        String strLog = apiUrl+"接口返回值："+jsonObject.toString();
                        // Only a non-empty parameter map is uploaded, tagged with apiPath, as in
                        // getRequest.
                        if (arrayMap.get("1") != null && ((ArrayMap) arrayMap.get("1")).size() != 0){
                            ArrayMap<String, String> apiData = (ArrayMap<String, String>) arrayMap.get("1");
                            apiData.put("apiPath",apiUrl);
                            GrowingIOUserBehavior.uploadGrowingIO(apiData,jsonObject.toString());
                        }
                        CompDeviceInfoUtils.saveApiArray(strLog);

                        // requestType is passed on as requestCode, so requestSuccess writes the
                        // cache under the same rule of 1 versus any other value.
                        requestSuccess(subscriber, jsonObject, requestModel, apiUrl, context, requestType);
                    } catch (Exception e) {
                        LogUtils.e(e);
                        LogUtils.e("url",apiUrl);
                        // A parse failure or a failure in the handler also switches the host for
                        // later calls.
                        changeAddressIP();
                        subscriber.onError(new Throwable());
                    }
                }
            });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 判读缓存文件
     */
    public static boolean apiIsHaveCache(String apiUrl,RequestModel requestModel){
        //获取到本地的缓存数据，如果有，立马返回本地缓存数据，并查看缓存时限
        FitRequestCacheUtils cacheTools = new FitRequestCacheUtils(apiUrl, requestModel);
        // Returns true only when a cached entry exists, the device is online, and the entry is
        // within its time limit; offline, it returns false even for a fresh cache.
        String[] streamData = cacheTools.getDataFromCache();
        if (null != streamData[0] && streamData.length == 2 && CompDeviceInfoUtils.checkNetwork()) {
            return !cacheTools.checkCacheTimeLimit(streamData[1]);
        }
        return false;
    }

    /**
     * 大数据提交
     */
    public static Observable<ResponseModel> uploadTrainData(final String strUpDataUrl, final RequestModel request, final Context mContext) {
        CompDeviceInfoUtils.saveApiArray("网络请求接口："+strUpDataUrl);
        return Observable.<ResponseModel>create(subscriber ->
        {
            // Offline is checked before any client work and signals the same "network.error"
            // message that createJsonRequest uses for transport failures.
            if (!CompDeviceInfoUtils.checkNetwork()){
                subscriber.onError(new Throwable("network.error", new IOException()));
                return;
            }
            try {
                String strRequestUrl = VersionUpdateCheck.HOST_ADDRESS + strUpDataUrl;
                OkHttpClient httpClient = new OkHttpClient();
                setHttpTime(httpClient);//设置网络实例请求时间
                // This form is built only for the log string; the body below comes from a second
                // call, so each call reads the user and preference state and computes the sign on
                // its own.
                String strParameter = SptQJsonObjectRequest.getParams((ArrayMap<String, String>) modelToJSONObject(strUpDataUrl, request).get("1"));

                CompDeviceInfoUtils.saveApiArray("网络请求的接口参数："+strRequestUrl+strParameter);
                LogUtils.e("測試鏈接", strRequestUrl);
                // Upload responses have no cache-read step, and the requestCode 1 passed to
                // requestSuccess means they are never written to the cache either.
                httpClient.newCall(new Request.Builder().url(strRequestUrl).post((RequestBody) modelToJSONObject(strUpDataUrl, request).get("0")).build()).enqueue(new Callback()
                {
                    //请求失败的回调
                    @Override
                    public void onFailure(final Request request, IOException e) {
                        try {
                            CompDeviceInfoUtils.saveApiArray(strUpDataUrl+"接口返回错误值：&"+e.toString());
                            // The IOException is passed through unwrapped, and no host switch
                            // happens on this path.
                            subscriber.onError(e);
                        } catch (Exception ex) {
                            LogUtils.e(ex);
                            subscriber.onError(new Throwable());
                        }
                    }

                    //请求返回结果
                    @Override
                    public void onResponse(final Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            CompDeviceInfoUtils.saveApiArray(strUpDataUrl+"接口返回值："+jsonObject.toString());
                            requestSuccess(subscriber, jsonObject, request,strUpDataUrl,mContext,1);
                        } catch (Exception e) {
                            LogUtils.e(e);
                            subscriber.onError(new Throwable());
                        }
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown while building or enqueueing the request are only logged here.
                LogUtils.e(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Json字符串请求
     */
    public static Observable<ResponseModel> createJsonRequest_clientforweb(final String strRequestUrl, final FormEncodingBuilder formBody) {
        // Posts a form built by the caller to a full URL that is not prefixed with the host,
        // without the common fields or the sign; success is judged by "rs" equal to "Y" rather
        // than by ResultParser.isOK.
        return Observable.<ResponseModel>create(subscriber ->
        {
            // When offline, the lambda returns before emitting anything.
            if (!CompDeviceInfoUtils.checkNetwork()) return;//无网络情况下，不进行网络请求
            OkHttpClient httpClient = new OkHttpClient();
            setHttpTime(httpClient);//设置网络实例请求时间
            httpClient.newCall(new Request.Builder().url(strRequestUrl).post(formBody.build()).build()).enqueue(new Callback()
            {
                //请求失败的回调
                @Override
                public void onFailure(final Request request, IOException e) {
                    try {
                        Throwable throwable = new Throwable("network.error", e);
                        LogUtils.d(FitRxRequest.class.getSimpleName(), "error:" + e.getMessage());
                        subscriber.onError(throwable);
                        subscriber.onCompleted();
                    } catch (Exception ex) {
                        LogUtils.e(ex);
                        subscriber.onError(new Throwable());
                    }
                }

                //请求返回结果
                @Override
                public void onResponse(final Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if ("Y".equals(jsonObject.optString("rs"))) {
                            ResponseModel result = new ResponseModel();
                            // Only URLs that contain the push path fragment have lstAP parsed; for
                            // other URLs an empty ResponseModel is emitted.
                            if (strRequestUrl.contains("/apush/ap_a")) {
                                String lstAPJson = jsonObject.optString("lstAP");
                                // The anonymous TypeToken subclass carries the generic
                                // List<AndPushModel> type to Gson, which builds an ArrayList for a
                                // List target by default, so the cast holds.
                                result.lstAP = (ArrayList) FitGsonFactory.create().fromJson(lstAPJson, new TypeToken<List<AndPushModel>>() {
                                }.getType());
                            }
                            subscriber.onNext(result);
                        } else {
                            subscriber.onError(new Throwable(ResultParser.getErrorMsg(jsonObject)));
                        }
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        LogUtils.e(e);
                        subscriber.onError(new Throwable());
                    }
                }
            });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 上报URL
     */
    public static void requestMonitorUrl(String url) {
        // A fire-and-forget GET on a client that has OkHttp's default timeouts, because
        // setHttpTime is not applied; the outcome is only logged.
        Request request = new Request.Builder().url(url).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                LogUtils.e("requestMonitorUrl---","onFailure");
            }

            @Override
            public void onResponse(Response response) {
                LogUtils.e("requestMonitorUrl---","onSuccess");
                try {
                    // Closing the unread body releases the connection back to the client.
                    response.body().close();
                } catch (IOException e) {
                    LogUtils.e(e);
                }
            }
        });
    }

    //将Model值转化为JSONObject对象
    @SuppressWarnings("rawtypes")
    private static ArrayMap<String, Object> modelToJSONObject(String apipath, RequestModel model) {
        // On return, "0" holds the built RequestBody and "1" the same fields as a string map; the
        // form and the map receive identical name-value pairs, in the same order.
        ArrayMap<String, Object> rMap = new ArrayMap<>();
        FormEncodingBuilder formBody = new FormEncodingBuilder();
        ArrayMap<String, String> tempMap = new ArrayMap<>();
        String userId = "";
        String isLogin = SharePreferenceUtils.getLoginStatus(BaseApplication.appliContext);
        //添加公共必须传入参数
        if (BaseApplication.userModel != null && !StringUtils.isNull(BaseApplication.userModel.userId)){
            userId = BaseApplication.userModel.userId;
            String mySex = BaseApplication.userModel.userSex, sex = BaseApplication.userModel.coachSexf;
            //未处于exist.login状态或为初始化请求时，传入userId及性别参数
            if (!"exist.login".equals(isLogin) || "/SFitWeb/sfit/getStartInfo".equals(apipath)){
                if (!StringUtils.isNull(userId)) {
                    formBody.add("form.userId", userId);
                    tempMap.put("form.userId", userId);
                }
                if (!StringUtils.isNull(mySex)) {
                    formBody.add("form.mySex", mySex);
                    tempMap.put("form.mySex", mySex);
                }
                // form.sex prefers coachSexf and falls back to userSex; for example, userSex "1"
                // with an empty coachSexf sends "1", and it is omitted only when both are empty.
                if (!StringUtils.isNull(mySex) || !StringUtils.isNull(sex)) {
                    formBody.add("form.sex", !StringUtils.isNull(sex) ? sex : mySex);
                    tempMap.put("form.sex", !StringUtils.isNull(sex) ? sex : mySex);
                }
            }
        }
        // Version, device, phoneModel and phoneType are added on every request, whatever the login
        // state.
        String version = CompDeviceInfoUtils.getVersionCode();
        formBody.add("form.version", version);
        tempMap.put("form.version", version);
        String device = SharePreferenceUtils.getUserDeviceId(BaseApplication.appliContext);
        formBody.add("form.device", device);
        tempMap.put("form.device", device);
        String phoneModel = android.os.Build.MODEL;
        formBody.add("form.phoneModel", phoneModel);
        tempMap.put("form.phoneModel", phoneModel);
        String phoneType = "0";//0代表android
        formBody.add("form.phoneType", phoneType);
        tempMap.put("form.phoneType", phoneType);
        String qQtoken = SharePreferenceUtils.getQQtoken(BaseApplication.appliContext);
        if (!StringUtils.isNull(qQtoken)) {
            formBody.add("form.accessToken", qQtoken);
            tempMap.put("form.accessToken", qQtoken);
        }
        //微信unionid
        String unionid = SharePreferenceUtils.getUnionid(BaseApplication.appliContext);
        if (!StringUtils.isNull(unionid)) {
            formBody.add("form.unionid", unionid);
            tempMap.put("form.unionid", unionid);
        }
        //游客登陆参数
        String touristCode = SharePreferenceUtils.getTouristCode();
        if (!StringUtils.isNull(touristCode)) {
            formBody.add("form.touristCode", touristCode);
            tempMap.put("form.touristCode", touristCode);
        }
        //微信UnionId：terrace为7或已有weixinUid时传入
        String wxUnionid = SharePreferenceUtils.getWechatUnionId(BaseApplication.appliContext);
        // wxUnionid is sent only when a stored value exists and at least one of these holds: the
        // user model's loginTerrace or terrace is "7", the user model has a weixinUid, or the
        // request model's terrace is "7".
        if (!StringUtils.isNull(wxUnionid) && ((BaseApplication.userModel != null && ("7".equals(BaseApplication.userModel.loginTerrace) || "7".equals(BaseApplication.userModel.terrace)
                || !StringUtils.isNull(BaseApplication.userModel.weixinUid))) || (model != null && "7".equals(model.terrace)))) {
            formBody.add("form.wxUnionid", wxUnionid);
            tempMap.put("form.wxUnionid", wxUnionid);
        }
        String isBuild = "0";
        // isBuild is "1" only when the BUGTAGS_ON flag is set, and "0" otherwise.
        if (VersionUpdateCheck.BUGTAGS_ON)
            isBuild = "1";
        formBody.add("form.isBuild", isBuild);
        tempMap.put("form.isBuild", isBuild);
        //无userId或处于exist.login状态时，Sign值结构将不添加userId
        String signUserId = (!StringUtils.isNull(userId) && !"exist.login".equals(isLogin) ? userId : "");
        // The sign is the uppercase MD5 of signUserId, version, device, apipath and the native
        // sign base, concatenated in that order; any change to the order or to one of the parts
        // changes the sign.
        String sing = signUserId + version + device + apipath + NdkUtils.getSignBaseUrl();
        sing = CompDeviceInfoUtils.generateMD5Encrypt(sing).toUpperCase();
        formBody.add("form.sign", sing);
        tempMap.put("form.sign", sing);
        //依据model的不同添加不同的属性
        if (model != null) {
            // getDeclaredFields covers only the fields declared on the model's own class, not
            // inherited ones; each one whose String.valueOf is not "null" and whose name is not in
            // the excluded list becomes a "form." + fieldName entry.
            Field[] field = model.getClass().getDeclaredFields();
            for (Field j : field) {
                j.setAccessible(true);
                try {
                    String name = j.getName();
                    String formValue = String.valueOf(j.get(model));
                    if (!"null".equals(formValue) && !"serialVersionUID".equals(name) && !"strKey".equals(name)
                            && !"strTrainStatus".equals(name) && !"strIsUseCache".equals(name) && !"apiPath".equals(name)){
                        formBody.add("form." + name, formValue);
                        tempMap.put("form." + name, formValue);
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                    // On a reflection failure, the map is returned with neither "0" nor "1" set.
                    return rMap;
                }
            }
        }
        //存放httpbody实例类
        rMap.put("0", formBody.build());
        rMap.put("1", tempMap);
        return rMap;
    }

    //请求返回成功，提取返回的JSONObject内的数据
    private static void requestSuccess(final Subscriber<? super ResponseModel> subscriber, JSONObject jsonObject, RequestModel request, final String strRequestUrl, final Context mContext,final int requestCode) {
        // Handles the parsed response for createJsonRequest and uploadTrainData; every exception
        // inside it ends in onError and also switches the host.
        try {
            if (ResultParser.isOK(jsonObject)) {
                //前置条件：当接口列表中的apiName与接口的请求地址匹配的时候，清除缓存的接口数据
                if(new FitCacheApiName().checkIsNeedClear(strRequestUrl)){
                    //返回result=0的时候才删除，非result=0则不删除
                    SharePreferenceUtils.clearAlbumAllApiCacheStatus(strRequestUrl);
                }
                JSONObject strObject = jsonObject.optJSONObject("entRet");
                ResponseModel responseModel = null;
                if (null != strObject) {
                    //缓存接口返回数据
                    if (1 != requestCode){
                        // The entRet text is cached under the URL and request model only when
                        // requestCode is not 1.
                        new FitRequestCacheUtils(strRequestUrl, request, strObject.toString()).writeJsonToCache();
                    }
                    //返回的是entRet内的json数据
                    responseModel = FitGsonFactory.create().fromJson(strObject.toString(), ResponseModel.class);
                    if (null != responseModel) {
                        // strDataJson keeps the raw entRet text alongside the Gson-mapped fields.
                        responseModel.strDataJson = strObject.toString();//获取到响应返回值
                    }
                    //login和bindAccount单独处理将数据非空验证后保存到SharedPreferences表中
                    if ("/SFitWeb/sfit/login".equals(strRequestUrl)
                            || "/SFitWeb/sfit/bindAccount".equals(strRequestUrl)
                            || "/SFitWeb/sfit/register".equals(strRequestUrl)
                            || "/SFitWeb/sfit/updateUserInfo".equals(strRequestUrl)) {
                        // For login, bindAccount, register and updateUserInfo, the entRet is
                        // stored as the user model only when it contains a mineinfo with a userId.
                        if (null != responseModel && null != responseModel.mineinfo && !StringUtils.isNull(responseModel.mineinfo.userId)) {
                            PreferencesTools.saveValueToTable("tbl_usermodel", "usermodel", strObject.toString());
                        }
                    }
                    // getPlanDet and startPlan copy the top-level message into the model, because
                    // that message sits outside entRet.
                    if(null != responseModel && ("/SFitWeb/sfit/getPlanDet".equals(strRequestUrl) || "/SFitWeb/sfit/startPlan".equals(strRequestUrl))) {
                        responseModel.message = jsonObject.optString("message");
                    }
                    if (responseModel != null && responseModel.mineinfo != null){
                        SharePreferenceUtils.putQiniuToken(responseModel.mineinfo.qiniuToken);
                        if (!StringUtils.isNull(responseModel.mineinfo.userId)){
                            // The global userModel is replaced whenever an OK response carries a
                            // mineinfo with a userId, which changes the user fields and the sign
                            // of later requests built by modelToJSONObject.
                            BaseApplication.userModel = responseModel.mineinfo;
                        }
                    }
                }
                // When entRet is absent, responseModel stays null and null is what gets emitted.
                subscriber.onNext(responseModel);
            } else {
                String strMessage = jsonObject.optString("message");
                // For getVerification with either resource message, the expire-time check is
                // turned off for request.phoneNumber, so request must not be null on that path.
                if((StringUtils.getStringResources(R.string.common_406).equals(strMessage) || StringUtils.getStringResources(R.string.common_407).equals(strMessage))
                        && "/SFitWeb/sfit/getVerification".equals(strRequestUrl)) SharePreferenceUtils.putIsNeedCheckExpireTime(request.phoneNumber,false);
                if (null != mContext) {
                    String strName = mContext.getClass().getName();
                    // As in getRequest, MESSAGE_27 from any screen other than the start activity
                    // shows the update prompt and emits nothing.
                    if ("MESSAGE_27".equals(strMessage) && !strName.contains("SptStartAppActivity")){
                        //更新应用提示
                        final Context mTContext = mContext;
                        ((Activity) mTContext).runOnUiThread(() -> hintUpdateDialog(mTContext));
                        return;
                    }
                }
                // A failed startPlan call that has a message is delivered through onNext as a
                // model carrying only that message, not through onError; with an empty message,
                // nothing is emitted.
                if ("/SFitWeb/sfit/startPlan".equals(strRequestUrl)){
                    String startPlanMessage = jsonObject.optString("message");
                    if (!StringUtils.isNull(startPlanMessage)){
                        ResponseModel responseModel = new ResponseModel();
                        responseModel.message = startPlanMessage;
                        subscriber.onNext(responseModel);
                    }
                }else {
                    String strValue = jsonObject.optString("entError");
                    String strErrorCode = "";
                    if ("/SFitWeb/sfit/login".equals(strRequestUrl) && !StringUtils.isNull(strValue)){
                        strErrorCode = new JSONObject(strValue).optString("errorCode");
                    }

                    //执行错误回调
                    subscriber.onError(new Throwable(StringUtils.isNull(strErrorCode) ? ResultParser.getErrorMsg(jsonObject) : strErrorCode + "±" + ResultParser.getErrorMsg(jsonObject)));
                    // A login failure that still carries entRet has its mineinfo token stored
                    // after the error has been emitted.
                    if ("/SFitWeb/sfit/login".equals(strRequestUrl) && jsonObject.has("entRet")) {
                        JSONObject strObject = jsonObject.optJSONObject("entRet");
                        ResponseModel responseModel = FitGsonFactory.create().fromJson(strObject.toString(), ResponseModel.class);
                        if (responseModel != null && responseModel.mineinfo != null) {
                            SharePreferenceUtils.putQiniuToken(responseModel.mineinfo.qiniuToken);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
            LogUtils.e("url",strRequestUrl);
            changeAddressIP();
            subscriber.onError(new Throwable());
        }
    }

    //设置网络实例请求时间
    private static void setHttpTime(OkHttpClient httpClient){
        // Applies the 15-second limits to reading, writing and connecting.
        httpClient.setReadTimeout(READ_TIME, TimeUnit.SECONDS);
        httpClient.setWriteTimeout(WRITE_TIME,TimeUnit.SECONDS);
        httpClient.setConnectTimeout(CONNECT_TIME,TimeUnit.SECONDS);
    }

    //提示应用更新
    private static void hintUpdateDialog(final Context mContext) {
        // Only one update dialog exists at a time; a new one is built only after the previous one
        // has been dismissed.
        if (null == updateDialog) {
            // The listener keeps the context that created the dialog: the positive button jumps to
            // the app market, and any other button finishes that activity unless it is the
            // navigation main activity.
            updateDialog = new DialogManager().createChoiceDialog((dialog, clickIndex) -> {
                try {
                    if (clickIndex == DialogInterface.BUTTON_POSITIVE) {
                        CompDeviceInfoUtils.AppJumpToMarket(mContext);
                    } else {
                        if (!mContext.getClass().getName().contains("NavMainActivity")) {
                            ((Activity) mContext).finish();
                            AnimationUtil.pageJumpAnim(((Activity) mContext), 1);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }, mContext, "", mContext.getString(R.string.common_408), mContext.getString(R.string.common_409), mContext.getString(R.string.common_003));
            // Back presses and outside taps cannot close the dialog, so only the listener's
            // buttons act on it.
            updateDialog.setCancelable(false);
            updateDialog.setCanceledOnTouchOutside(false);
            // Resetting the reference on dismiss lets the next MESSAGE_27 result build a new
            // dialog.
            updateDialog.setOnDismissListener(dialogInterface -> updateDialog = null);
        }
    }

    /**
     * When the current host contains either of the two primary host names, it switches to
     * HOST_ADDRESS01; otherwise it switches to BACK_ADDRESS, so repeated failures move the host
     * between these addresses.
     */
    private static void changeAddressIP(){
        //将back址调成主地址，主地址设置成backUrl；
        if(VersionUpdateCheck.HOST_ADDRESS.contains("api.fitapp.example") || VersionUpdateCheck.HOST_ADDRESS.contains("api.dev.fitapp.example")){
            VersionUpdateCheck.HOST_ADDRESS = VersionUpdateCheck.HOST_ADDRESS01;
        }else {
            VersionUpdateCheck.HOST_ADDRESS = VersionUpdateCheck.BACK_ADDRESS;
        }
    }
}
