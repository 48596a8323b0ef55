/*
 * Single callback passing an item id and a new height value.
 */
package com.lorvelix.fit.fitmoudle13.shop.interfaces;

/***
 * 更新条目高度的回调 */
public interface UpdateCustomStateInterface {
    void updateHeight(int itemId, int updateHeigh);
}
