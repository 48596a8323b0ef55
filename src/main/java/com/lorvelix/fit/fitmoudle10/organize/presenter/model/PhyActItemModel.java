package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import java.io.Serializable;

/** A comment, common error or answer option of a fitness-test action. */
public class PhyActItemModel implements Serializable {
    public String comment;
    public String commentTitle;
    public String name;
    public String code;
    public String flag;
}
