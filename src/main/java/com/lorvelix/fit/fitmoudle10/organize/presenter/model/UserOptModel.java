package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import java.io.Serializable;

/** The option a user chose for a fitness-test action. */
public class UserOptModel implements Serializable {
    public String actionId;
    public String code;
}
