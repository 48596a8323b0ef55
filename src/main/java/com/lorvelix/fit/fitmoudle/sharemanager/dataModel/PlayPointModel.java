/*
 * Plain holder for a code and a content string, created by ShareListenerFunction.pointPut.
 */
package com.lorvelix.fit.fitmoudle.sharemanager.dataModel;

public class PlayPointModel {
    public String code;
    public String content;

}
