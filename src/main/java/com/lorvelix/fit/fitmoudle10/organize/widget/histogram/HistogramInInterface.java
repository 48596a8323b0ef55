package com.lorvelix.fit.fitmoudle10.organize.widget.histogram;

/**
 * Called with the newly selected and previously selected bar positions.
 */
public interface HistogramInInterface {
    /**
     *
     * @param cur 当前选中的位置
     * @param last 上一个选中的位置
     */
    void clickDoingSth(int cur,int last);

}
