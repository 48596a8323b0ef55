package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import java.io.Serializable;

/** An image of a feedback: its address and size. */
public class LstUrlModel implements Serializable {
    public String linkUrl;
    public String linkSize;
}
