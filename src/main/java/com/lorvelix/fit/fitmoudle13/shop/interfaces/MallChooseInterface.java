/*
 * Single callback that receives the clicked RTextView along with its group and child positions.
 */
package com.lorvelix.fit.fitmoudle13.shop.interfaces;

import com.lorvelix.fit.common.utils.superView.RTextView;

/***
 * FIT +商城商品选择，点击的键位交给adapter处理 */
public interface MallChooseInterface {
    void clickDoing(RTextView v, int groupPosition, int childPosition);
}
