/*
 * Popup data as three strings: expiry time, image address and link target.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;

public class GetFirstPopModel implements Serializable {

    public String expireTime;       //失效时间
    public String imageUrl;
    public String popLink;
}
