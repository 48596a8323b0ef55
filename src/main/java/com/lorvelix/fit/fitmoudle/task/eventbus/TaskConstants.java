/*
 * Holds two string constants, each naming a page-closing signal.
 */
package com.lorvelix.fit.fitmoudle.task.eventbus;

public class TaskConstants {

    public final static String CLOSE_DETAILS_PAGE = "close.details.page";  // 关闭详情页面

    public static final String CLOSE_OTHER_PAGE = "close.page";

}
