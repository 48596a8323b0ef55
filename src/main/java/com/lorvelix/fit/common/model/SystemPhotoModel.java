/*
 * Holds one album photo: the returned Uri, a decoded bitmap, and url, height and width strings.
 */
package com.lorvelix.fit.common.model;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * @category 个人信息-相册-系统相册数据
 */
public class SystemPhotoModel {
    public Uri originalUri;//相册返回的uri
    public Bitmap bitmap;
    public String url_pri;
    public String height_pri;
    public String width_pri;
}
