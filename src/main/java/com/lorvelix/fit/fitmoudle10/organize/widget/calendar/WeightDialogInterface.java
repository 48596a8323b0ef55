/*
 * A callback that hands back the entered weight text and the chosen date.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.calendar;

import java.util.Date;

public interface WeightDialogInterface {
    //点击确定返回当前体重值和日期
    void greatClick(String currentValue, Date selectData);
}
