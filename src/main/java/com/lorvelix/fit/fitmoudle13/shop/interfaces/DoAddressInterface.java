/*
 * Callbacks for address list items; a delete passes the address code along with the position.
 */
package com.lorvelix.fit.fitmoudle13.shop.interfaces;

/**
 * 地址条目点击、删除操作的回调
 */
public interface DoAddressInterface {
    void deleteDoing(String adressCode, int position);

    void clickItemDoing(int position);
}
