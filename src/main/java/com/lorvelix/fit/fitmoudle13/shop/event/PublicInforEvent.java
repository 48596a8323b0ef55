/*
 * Event that wraps one PublicInfoReformer instance so it can be passed along in a single public
 * field.
 */
package com.lorvelix.fit.fitmoudle13.shop.event;

import com.lorvelix.fit.fitmoudle13.shop.reformer.PublicInfoReformer;

/**
* FIT+商城格式化公共数据的event
*/
public class PublicInforEvent {
    public PublicInfoReformer publicInfoReformer;

    public PublicInforEvent(PublicInfoReformer reformer){
        this.publicInfoReformer = reformer;
    }
}
