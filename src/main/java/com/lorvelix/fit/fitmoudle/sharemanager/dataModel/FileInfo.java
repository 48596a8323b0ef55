/*
 * Plain holder for one file's name, path and last-modified time.
 */
package com.lorvelix.fit.fitmoudle.sharemanager.dataModel;

public class FileInfo{
    // 文件名称
    public String name;
    // 文件路径
    public String path;
    // 文件修改时间
    public long lastModified ;


}
