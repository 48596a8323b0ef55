/*
 * Plain holder of one jump; every field is a String, page included.
 */
package com.lorvelix.fit.persenter.model;

/**
 * H5 页面或服务器给出的跳转：page 为页面编号（AppUtils.customH5Jump）
 */
public class CustomH5JumpModel {
    public String page;
    public String id;
    public String url;
    public String name;
    public String type;
    public String childIndex;
}
