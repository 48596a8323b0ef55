// Stand-in for the Easemob customer-service SDK (not served): who the visitor is.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

public class VisitorInfo implements Serializable {

    private String nickName;
    private String name;
    private String phone;

    public VisitorInfo nickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public VisitorInfo name(String name) {
        this.name = name;
        return this;
    }

    public VisitorInfo phone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String toString() {
        return "VisitorInfo{nickName=" + nickName + ", name=" + name + ", phone=" + phone + "}";
    }
}
