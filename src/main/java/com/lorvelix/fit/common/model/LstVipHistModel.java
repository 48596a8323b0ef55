/*
 * Serializable record of one membership purchase, with its times, order id, payment type and price
 * kept as strings.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class LstVipHistModel implements Serializable {

    public String startTime;
    public String vipName;
    public String buyTime;
    public String endTime;
    public String orderId;
    public String payType;
    public String totalPrice;

}
