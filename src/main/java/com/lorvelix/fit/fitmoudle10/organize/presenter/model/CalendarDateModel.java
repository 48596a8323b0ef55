package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

/**
 * One cell of the weight calendar. strDay is "yyyy-MM-d"; currentDate is the recordDate of the
 * weight shown in the cell, null when the day has none.
 */
public class CalendarDateModel
{
    public String strDay;
    public boolean isCurrentMonth;
    public boolean isToday;
    public String currentDate;
    public String strWeight;
    public String bodyFatValue;
}
