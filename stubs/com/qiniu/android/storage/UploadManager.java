// Stand-in for the Qiniu cloud store's uploader: the store can't be had (nor the SDK's own HTTP
// client), so a picture is put to the image host beside the app's server (PUT <host>/img/<key>),
// from where QiniuManager reads it back. The result reaches the handler on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.qiniu.android.http.ResponseInfo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UploadManager {

    public void put(final byte[] data, final String key, final String token, final UpCompletionHandler handler, Object options) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ResponseInfo info;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(VersionUpdateCheck.HOST_ADDRESS + "/img/" + key).openConnection();
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                connection.setRequestProperty("Authorization", "UpToken " + token);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(data);
                }
                info = new ResponseInfo(connection.getResponseCode(), key, null);
                connection.disconnect();
            } catch (java.io.IOException e) {
                info = new ResponseInfo(-1, null, e.getMessage());
            }
            final ResponseInfo result = info;
            main.post(() -> handler.complete(key, result, null));
        }).start();
    }
}
