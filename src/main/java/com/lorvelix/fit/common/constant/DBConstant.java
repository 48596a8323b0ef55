/*
 * Names of the database files and a schema version number, all as mutable statics.
 */
package com.lorvelix.fit.common.constant;

/**
 * 数据库系统常量
 */
public class DBConstant
{

    public static String DBBASENAME = "basenamedb";
    public static String SETNOTICEDB = "setnoticedb";
    public static String ACTIONDBNAME = "actionAudioData.db";
    public static int NORMALVERSION = 3;

}
