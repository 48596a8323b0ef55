package com.lorvelix.fit.fitmoudle10.organize.widget.calendar;

import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;

import java.util.ArrayList;

/**
 * The girth records chosen in the girth dialog.
 */
public interface WeightUnitInterface {
    //点击确定返回所录入的围度数据
    void greatClick(ArrayList<WeightModel2> surroundList);
}
