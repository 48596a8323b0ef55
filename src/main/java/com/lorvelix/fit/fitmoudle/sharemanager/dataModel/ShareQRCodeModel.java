/*
 * Serializable holder for a QR-code share card, so it can travel inside Intent extras or a Bundle.
 */
package com.lorvelix.fit.fitmoudle.sharemanager.dataModel;

import java.io.Serializable;

public class ShareQRCodeModel implements Serializable{
    public String headimg;  //头像
    public String nickname; //获勋人昵称
    public String link;  //跳转的URL
    public String localImgUrl; //本地生成的拼图
}
