/*
 * Serializable holder of public string fields: title, message, link, button text, jump type, type
 * and code.
 */
package com.lorvelix.fit.fitmoudle9.energy.reformer.model;

import java.io.Serializable;

public class ExchangeModel implements Serializable {
    public String type;
    public String title;
    public String message;
    public String linkUrl;
    public String btnText;
    public String jumpType;
    public String code;
}
