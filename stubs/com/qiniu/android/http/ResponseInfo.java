// Stand-in for the Qiniu cloud store's upload result (the store can't be had; see UploadManager).
package com.qiniu.android.http;

public final class ResponseInfo {
    public final int statusCode;
    public final String reqId;
    public final String error;

    public ResponseInfo(int statusCode, String reqId, String error) {
        this.statusCode = statusCode;
        this.reqId = reqId;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", reqId:" + reqId + ", error:" + error + "}";
    }
}
