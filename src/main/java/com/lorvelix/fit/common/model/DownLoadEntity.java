/*
 * Plain holder pairing an APK download URL with a host code string.
 */
package com.lorvelix.fit.common.model;

public class DownLoadEntity
{
	public String strUrl;//apk下载url
	public String strHost;//当前下载上是5.0之前还是5.0之后(5代表5.0之后，4代表5.0之前）
}
