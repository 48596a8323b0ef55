/*
 * Reads every JPEG and PNG image in the device's external media store and groups the file paths by
 * the folder that holds them. getAlbumImage walks the query cursor once, building a list of folder
 * names and a parallel list of path lists. It then reverses each folder's paths and moves a folder
 * named "Camera" to the front. The result is stored in the entity field and returned. A call that
 * fails, or finds storage unmounted, returns whatever an earlier call stored, or null if none did.
 */
package com.lorvelix.fit.business.fitness_pictures.widget.albumimage;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.util.ArrayList;

public class AlbumImageTools
{
    private AlbumEntity entity = null;
    private Context context;

    /**
     * Filled only through its package-private setters by getAlbumImage; the name at index i
     * belongs to the path list at index i.
     */
    public class AlbumEntity{
        ArrayList<String> albumNameList;                //所有文件夹名称列表
        ArrayList<ArrayList<String>> albumImgPathList;  //所有文件夹下的图片列表

        public ArrayList<String> getAlbumNameList() {
            return albumNameList;
        }

        void setAlbumNameList(ArrayList<String> albumNameList) {
            this.albumNameList = albumNameList;
        }

        public ArrayList<ArrayList<String>> getAlbumImgPathList() {
            return albumImgPathList;
        }

        void setAlbumImgPathList(ArrayList<ArrayList<String>> albumImgPathList) {
            this.albumImgPathList = albumImgPathList;
        }
    }

    public AlbumImageTools(Context context) {
        this.context = context;
    }

    /**
     * 利用ContentProvider获取手机设备上的所有图片详细信息
     * @return 实体类对象
     */
    public AlbumEntity getAlbumImage()
    {
        try{
            if (hasSDCard()) {
                // 从系统表中查询指定Uri对应的照片
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;  // 确定查询哪里的图片
                // 获取图片的路径：
                ContentResolver mContentResolver = context.getContentResolver(); // 得到内容解析者
                // Of the projected columns only DATA, the file path, is read below. The two bound
                // arguments keep rows whose MIME type is image/jpeg or image/png.
                String[] projection = {MediaStore.MediaColumns._ID,MediaStore.MediaColumns.DISPLAY_NAME,
                        MediaStore.MediaColumns.DATA,MediaStore.MediaColumns.SIZE};//查询条件列
                String selection =  MediaStore.MediaColumns.MIME_TYPE + " in ( ? , ? )";
                String[] selectionArgs = new String[] { "image/jpeg", "image/png" };//需要查询的条件
                Cursor cursor = mContentResolver.query(uri,projection,selection,selectionArgs,null);

                ArrayList<String> albumNameList = new ArrayList<>();
                ArrayList<ArrayList<String>> albumImgPathList = new ArrayList<>();
                // When there are no rows both lists stay empty, and an entity holding the empty
                // lists is still built below.
                if (cursor == null || cursor.getCount() == 0) {
                    // 没有查询到图片
                } else {
                    cursor.moveToFirst(); // 从第0个位置向下移动
                    String strFileName;
                    try {
                    do {
                        //根据图片路径分割取文件夹名
                        strFileName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                        // The folder name is the second-to-last path segment, so
                        // "/sdcard/DCIM/Camera/a.jpg" yields "Camera". A path with no slash gives
                        // index -1; the exception is caught below and the stored entity is
                        // returned.
                        strFileName = strFileName.split("/")[strFileName.split("/").length - 2];

                        // A folder seen for the first time adds its name and a new path list at
                        // the same position, which keeps the two lists parallel and starts every
                        // inner list with one path. Later pictures are appended to the list found
                        // through the name's index.
                        if (!albumNameList.contains(strFileName)) {
                            albumNameList.add(strFileName);
                            ArrayList<String> itemImgPathList = new ArrayList<>();
                            if(itemImgPathList.size() == 0)albumImgPathList.add(itemImgPathList);
                            itemImgPathList.add(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)));
                        } else {
                            albumImgPathList.get(albumNameList.indexOf(strFileName)).add(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)));
                        }
                    } while (cursor.moveToNext());
                    } finally {
                        // The cursor is closed even when reading a row throws.
                        cursor.close();
                    }
                }
                if(albumImgPathList.size() == albumNameList.size()){
                    //将每个文件夹内的图片列表倒序排列
                    entity = new AlbumEntity();
                    entity.setAlbumNameList(albumNameList);

                    // Each folder's paths are copied in reverse cursor order, so rows a, b, c give
                    // c, b, a. The query passes no sort order, so this reverses whatever order the
                    // provider returns.
                    ArrayList<ArrayList<String>> strPathLists = new ArrayList<>();
                    for(int i=0; i<albumImgPathList.size(); i++){
                        ArrayList<String> strPathList = new ArrayList<>();
                        for(int j=albumImgPathList.get(i).size()-1; j>=0; j--){
                            strPathList.add(albumImgPathList.get(i).get(j));
                        }
                        strPathLists.add(strPathList);
                    }

                    // Swaps the folder named exactly "Camera" with the first folder, in both
                    // lists, so they stay parallel. An index of 0 means it is already first and -1
                    // means there is none; both skip the swap. For example, [Screenshots,
                    // Download, Camera] becomes [Camera, Download, Screenshots].
                    int index = entity.getAlbumNameList().indexOf("Camera");
                    if(index > 0){
                        //将调用相机的图片所存放的文件夹置于第一位显示
                        String strFileName = entity.getAlbumNameList().get(0);
                        entity.getAlbumNameList().set(0,"Camera");
                        entity.getAlbumNameList().set(index,strFileName);

                        ArrayList<String> mPathList = strPathLists.get(0);
                        ArrayList<String> mPathList01 = strPathLists.get(index);
                        strPathLists.set(0,mPathList01);
                        strPathLists.set(index,mPathList);
                    }
                    entity.setAlbumImgPathList(strPathLists);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return entity;
    }

    /**
     * 判断当前设备是否存在存储卡（SD卡）
     */
    private boolean hasSDCard() {
        // True only when the external storage state is MEDIA_MOUNTED; a read-only mount gives
        // false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
