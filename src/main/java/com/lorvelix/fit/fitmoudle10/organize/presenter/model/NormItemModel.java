package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import java.io.Serializable;

/** One measured body-fat item: its type ("weight", "bmi", "bodyfat" ...) and value. */
public class NormItemModel implements Serializable {
    public String type;
    public String value;
}
