package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.UserModel;

/** updateUserInfo answer: the user's data as saved. */
public class UserData extends BaseData {
    public UserModel mineinfo;
}
