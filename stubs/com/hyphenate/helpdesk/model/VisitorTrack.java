// Stand-in for the Easemob customer-service SDK (not served): the product the visitor asks about.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

public class VisitorTrack implements Serializable {

    private String title;
    private String price;
    private String desc;
    private String imageUrl;
    private String itemUrl;

    public VisitorTrack title(String title) {
        this.title = title;
        return this;
    }

    public VisitorTrack price(String price) {
        this.price = price;
        return this;
    }

    public VisitorTrack desc(String desc) {
        this.desc = desc;
        return this;
    }

    public VisitorTrack imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public VisitorTrack itemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
        return this;
    }

    @Override
    public String toString() {
        return "VisitorTrack{title=" + title + ", price=" + price + ", desc=" + desc
                + ", imageUrl=" + imageUrl + ", itemUrl=" + itemUrl + "}";
    }
}
