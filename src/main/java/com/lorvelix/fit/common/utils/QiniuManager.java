/*
 * Compresses bitmaps to JPEG and uploads them through the storage SDK's UploadManager under
 * generated keys, returning a public URL made of the image host plus the key. Before most uploads,
 * isTokenExpired decrypts the stored upload token into the shared BaseApplication.qiniuToken and
 * reads its deadline. If the token is past its deadline or can't be read, getLastToken fetches a
 * new one from the user base info request, and the upload runs from its callback. The token is
 * kept both as received in SharePreferenceUtils and decrypted in BaseApplication, and each path
 * rewrites the in-memory copy.
 */
package com.lorvelix.fit.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.UserBaseInfoReformer;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.minepresenter.reformerImpl.UserBaseInfoReformerImpl;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Every member is static and the class has no fields; its only state is BaseApplication.qiniuToken
 * and the token kept in preferences.
 */
public class QiniuManager {

    /** Where uploaded pictures are kept and read back: the image host beside the app's server. */
    private static String imgUrl() {
        return VersionUpdateCheck.HOST_ADDRESS + "/img/";
    }

    /**
     * Only links containing .jpg or .png get the width suffix; null, empty or other links come
     * back unchanged. The separator depends on whether a query exists: "a.jpg" with dpi 300
     * becomes "a.jpg?imageView/2/w/300", while "a.png?v=1" becomes "a.png?v=1&imageView/2/w/300".
     * Nothing checks for an earlier suffix, so a second call appends another.
     */
    public static String getImgUrl(String strUrl, int dpi) {
        if (!StringUtils.isNull(strUrl) && (strUrl.contains(".jpg") || strUrl.contains(".png"))) {
            if (strUrl.contains("?"))
                strUrl += "&imageView/2/w/" + dpi;
            else
                strUrl += "?imageView/2/w/" + dpi;
        }
        return strUrl;
    }

    /**
     * The URL is returned at once, before the upload and any token refresh have finished, so it
     * may not resolve yet; the outcome is only logged.
     */
    public static String uploadData(Bitmap bitmap) {
        // 上传数据
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bytes are taken here, before any asynchronous step, so the later put sends this
        // snapshot even if the bitmap changes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        byte[] uploadBytes = baos.toByteArray();

        // 图片存放路径
        String keyName = makeImgUrlString();

        //在上传之前加一个确认token是否为过期的判定
        if (isTokenExpired()) {
            // The key is already fixed, so the returned URL names the object put later. The
            // callback runs whether or not the refresh worked, so the put uses whatever token
            // BaseApplication holds by then.
            getLastToken(null, new GetLastTokenListener() {
                @Override
                public void result() {
                    UploadManager uploadManager = new UploadManager();
                    uploadManager.put(uploadBytes, keyName, BaseApplication.qiniuToken, (key, info, res) -> {
                        if (info.isOK()) {
                            LogUtils.i("上传结果reqId=", info.reqId);
                        }
                        // This log runs on every completion, success or not, and is the only
                        // record of a failed upload.
                        LogUtils.e("上传结果", info.toString());
                    }, null);
                }
            });
        } else {
            UploadManager uploadManager = new UploadManager();
            // isTokenExpired has just set BaseApplication.qiniuToken from the decrypted stored
            // token, so that value is used directly.
            uploadManager.put(uploadBytes, keyName, BaseApplication.qiniuToken, (key, info, res) -> {
                if (info.isOK()) {
                    LogUtils.i("上传结果reqId=", info.reqId);
                }
                LogUtils.e("上传结果", info.toString());
            }, null);
        }

        return imgUrl() + keyName;
    }

    /**
     * Same steps and result as uploadData(Bitmap): compress, check the token, put asynchronously
     * and return the URL without waiting.
     */
    public static String uploadBitmap(Bitmap mBitmap) {
        // 上传数据
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        byte[] uploadBytes = baos.toByteArray();

        // 图片存放路径
        String keyName = makeImgUrlString();

        //在上传之前加一个确认token是否为过期的判定
        if (isTokenExpired()) {
            getLastToken(null, new GetLastTokenListener() {
                @Override
                public void result() {
                    UploadManager uploadManager = new UploadManager();
                    uploadManager.put(uploadBytes, keyName, BaseApplication.qiniuToken, (key, info, res) -> {
                        if (info.isOK()) {
                            LogUtils.i("上传结果reqId=", info.reqId);
                        }
                        LogUtils.e("上传结果", info.toString());
                    }, null);
                }
            });
        } else {
            UploadManager uploadManager = new UploadManager();
            uploadManager.put(uploadBytes, keyName, BaseApplication.qiniuToken, (key, info, res) -> {
                if (info.isOK()) {
                    LogUtils.i("上传结果reqId=", info.reqId);
                }
                LogUtils.e("上传结果", info.toString());
            }, null);
        }

        return imgUrl() + keyName;
    }

    /**
     * When loadListener is given, the upload is confirmed by loading the returned URL back through
     * GlideUtils: a non-null result calls onSuccess and a null one calls onFail. This check runs
     * whatever info.isOK() reported, and onErrorResponse calls neither listener method.
     */
    public static String uploadBitmap(final Context context, Bitmap mBitmap, QiniuUpLoadListener loadListener) {
        // 上传数据
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        byte[] uploadBytes = baos.toByteArray();

        // 图片存放路径
        final String keyName = makeImgUrlString();

        //在上传之前加一个确认token是否为过期的判定
        if (isTokenExpired()) {
            getLastToken(null, new GetLastTokenListener() {
                @Override
                public void result() {
                    UploadManager uploadManager = new UploadManager();
                    uploadManager.put(uploadBytes, keyName, BaseApplication.qiniuToken, (key, info, res) -> {
                        if (info.isOK()) {
                            LogUtils.i("上传结果reqId=", info.reqId);
                        }
                        if (loadListener != null) {
                            // In the refresh path the load is posted to the UI thread through
                            // ThreadUtils. The direct path below calls GlideUtils from the
                            // completion handler itself.
                            ThreadUtils.runOnUIThread(() -> GlideUtils.loadUrlToBitmap(context, imgUrl() + keyName, new QueueCallback() {
                                @Override
                                public void onResponse(Object response) {
                                    if (response != null) {
                                        loadListener.onSuccess();
                                    } else {
                                        loadListener.onFail();
                                    }
                                }

                                @Override
                                public void onErrorResponse() {
                                }
                            }));
                        }
                        LogUtils.e("上传结果", info.toString());
                    }, null);
                }
            });
        } else {
            UploadManager uploadManager = new UploadManager();

            uploadManager.put(uploadBytes, keyName, BaseApplication.qiniuToken, (key, info, res) -> {
                if (info.isOK()) {
                    LogUtils.i("上传结果reqId=", info.reqId);
                }
                if (loadListener != null) {
                    GlideUtils.loadUrlToBitmap(context, imgUrl() + keyName, new QueueCallback() {
                        @Override
                        public void onResponse(Object response) {
                            if (response != null) {
                                loadListener.onSuccess();
                            } else {
                                loadListener.onFail();
                            }
                        }

                        @Override
                        public void onErrorResponse() {
                        }
                    });
                }
                LogUtils.e("上传结果", info.toString());
            }, null);
        }

        return imgUrl() + keyName;
    }

    /**
     * Builds the URL for a new key without uploading. The upload under it is done by
     * uploadData(Bitmap, String, UpCompletionHandler), which strips the host prefix back off.
     */
    public static String getUpLoadStr() {
        return imgUrl() + makeImgUrlString();
    }

    /**
     * No separator is added, so imgString must be a bare key such as userupload/.../x.jpg.
     */
    public static String getUpLoadStr(String imgString) {
        return imgUrl() + imgString;
    }

    /**
     * Uploads under a URL the caller chose and reports through ch. The key is urlStr with every
     * occurrence of the host prefix removed, so a URL from getUpLoadStr gives back its key, and a
     * URL from any other host is used whole as the key. No expiry check or refresh happens here.
     */
    public static void uploadData(Bitmap bitmap, String urlStr, UpCompletionHandler ch) {
        // 上传数据
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        byte[] uploadBytes = baos.toByteArray();

        // 图片存放路径
        String keyName = urlStr.replace(imgUrl(), "");

        try {
            // If decryption throws, the in-memory token is kept when it is non-empty. Only when it
            // is empty is the stored string used as it is.
            BaseApplication.qiniuToken = StringUtils.aesDecryptString(SharePreferenceUtils.getQiniuToken(), "AES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            BaseApplication.qiniuToken = StringUtils.isNull(BaseApplication.qiniuToken) ? SharePreferenceUtils.getQiniuToken() : BaseApplication.qiniuToken;
        }

        UploadManager uploadManager = new UploadManager();

        // 上传数据
        uploadManager.put(uploadBytes, keyName, BaseApplication.qiniuToken, ch, null);
    }

    /**
     * Key format is userupload/<yyyyMM>/<MD5 of a random number joined with
     * userId><yyyyMMddHHmmss>.jpg, so keys made in the same second still differ unless the random
     * values match. BaseApplication.userModel must be set, since its userId is read.
     */
    public static String makeImgUrlString() {
        // 时间戳
        Date now = new Date(System.currentTimeMillis());
        // Both formats read the same Date, so the folder month and the timestamp agree even across
        // a month boundary.
        String date = new SimpleDateFormat("yyyyMM", new Locale("zh",
                "CN")).format(now);
        String time = new SimpleDateFormat("yyyyMMddHHmmss", new Locale("zh",
                "CN")).format(now);
        // 图片存放路径
        return "userupload/" + date + "/" + MD5Util.MD5(StringUtils.getRandom(0, 100000) + BaseApplication.userModel.userId) + time + ".jpg";
    }

    /**
     * On success with a non-empty token, the value is stored in preferences as received and then
     * decrypted into BaseApplication.qiniuToken; an empty token leaves both unchanged.
     * mListener.result() runs after success and failure alike, so callers can't tell whether the
     * token changed, and mListener must not be null. The upload methods pass a null mContext.
     */
    public static void getLastToken(final Context mContext, final GetLastTokenListener mListener) {
        String GetTimeURL = new ReformerImpl().getURL(EnumConstant.FitUrl.GetUserBaseInfo);
        new ApiImpl().getHttp(GetTimeURL, mContext, new FitInterfaceUtils.UIInitListener() {
            @Override
            public <T> void getDataSuccess(T httpResult) {
                if (!StringUtils.isNull(((UserBaseInfoReformer) httpResult).entUserBaseInfo.qiniuToken)) {
                    SharePreferenceUtils.putQiniuToken(((UserBaseInfoReformer) httpResult).entUserBaseInfo.qiniuToken);
                    try {
                        BaseApplication.qiniuToken = StringUtils.aesDecryptString(SharePreferenceUtils.getQiniuToken(), "AES_KEY_PLACEHOLDER");
                    } catch (Exception e) {
                        BaseApplication.qiniuToken = StringUtils.isNull(BaseApplication.qiniuToken) ? SharePreferenceUtils.getQiniuToken() : BaseApplication.qiniuToken;
                    }
                }
                mListener.result();
            }

            @Override
            public <T> void getDataFail(T errorMsg) {
                mListener.result();
            }

            // The rest of UIInitListener is not used for this request, so these methods do
            // nothing.
            @Override
            public void showSkeletonView() {
            }

            @Override
            public void initLayout(Bundle bundle) {
            }

            @Override
            public <T> void onRefresh(T httpResult) {
            }

            @Override
            public void fitOnClick(View v) {
            }
        }, new UserBaseInfoReformerImpl(), new RequestModel());
    }

    /**
     * Returns true unless the deadline can be read and has not passed. Before checking, it
     * overwrites BaseApplication.qiniuToken with the decrypted stored token, and callers rely on
     * that.
     */
    private static boolean isTokenExpired() {
        boolean state = true;
        try {
            BaseApplication.qiniuToken = StringUtils.aesDecryptString(SharePreferenceUtils.getQiniuToken(), "AES_KEY_PLACEHOLDER");
            // The deadline JSON is read from the last colon-separated segment; a token without
            // colons is decoded whole.
            String token = BaseApplication.qiniuToken.split(":")[BaseApplication.qiniuToken.split(":").length - 1];
            String tokenJSON = base64Decode(token, "");
            // An empty decode or non-JSON text throws into the catch, and a missing deadline
            // leaves state true, so both count as expired.
            String deadlineStr = new org.json.JSONObject(tokenJSON).optString("deadline");
            if (!StringUtils.isNull(deadlineStr)) {
                long deadline = Long.parseLong(deadlineStr);
                // deadline is in seconds and the clock in milliseconds. With deadline 2000 and now
                // 2,500,000 ms, 2,000,000 < 2,500,000, so the token is expired; an equal value
                // still counts as valid.
                if ((deadline * 1000) >= System.currentTimeMillis())
                    state = false;
            }
        } catch (Exception e) {
            //在解析过程中出现异常，直接判断为token过期
        }

        return state;

    }

    /**
     * base64解码
     *
     * @param content base64编码的内容
     * @param charset 返回的字符串编码格式，如果为空，则为UTF-8
     * @return 解码后的内容
     */
    private static String base64Decode(String content, String charset) {
        String returnStr = "";
        // A null or empty charset falls back to UTF-8.
        if (TextUtils.isEmpty(charset)) {
            charset = "UTF-8";
        }
        try {
            // URL_SAFE expects - and _ in place of + and /. Malformed input throws
            // IllegalArgumentException, which is not caught here and reaches the caller.
            byte[] bytes = Base64.decode(content, Base64.URL_SAFE);
            returnStr = new String(bytes, charset);
        } catch (UnsupportedEncodingException e) {
            // Only an unknown charset name is handled here, and it leaves the result as the empty
            // string.
            e.printStackTrace();
        }
        return returnStr;
    }

    /**
     * Called once when getLastToken finishes, whether the refresh succeeded or failed.
     */
    public interface GetLastTokenListener {
        void result();
    }

    /**
     * Reports whether the uploaded image could be loaded back from its returned URL.
     */
    public interface QiniuUpLoadListener {
        void onSuccess();

        void onFail();
    }
}
