/*
 * Joined user with a VIP flag, avatar address and id.
 */
package com.lorvelix.fit.common.model;

public class TrainJoinUserModel extends BaseModel {
    public String isVip;
    public String userImg;
    public String userId;
}
