package com.lorvelix.fit.fitmoudle13.shop.interfaces;

/**
* 颜色和尺码选择窗口内部选项的点击结果通知
*/
public interface MallChooseClickItemsInterface {
    /**
     * 通知尺码信息发生了变化
     *
     * @param flg     是否成功标记 true：选择了尺码信息  false：取消选择了尺码信息
     * @param key     要返回的数据的指定key值
     * @param content 要返回的数据的内容
     */
    void clickSizeitem(boolean flg, String key, String content);

    /**
     * 通知颜色信息发生了变化
     *
     * @param flg     是否成功标记 ture：选择了颜色信息 false：取消选择了颜色信息
     * @param key     要返回的数据的指定key值
     * @param content 要返回的数据的内容
     */
    void clickColoritem(boolean flg, String key, String content);

    /**
     * 通知选择按钮发生变化
     *
     * @param txt 要提示的文本
     */
    void setSelectNumber(String txt);

    /**
     * 通知商品图片发生变化
     *
     * @param imgUrl 要变化成的封面图URL
     */
    void setSelectImg(String imgUrl);

    /**
     * 通知价格信息发生变化的回调
     *
     * @param price 要显示的价格信息
     */
    void setSelectPrice(String price);
}
