/*
 * Reads every JPEG and PNG image in the external MediaStore and groups the file paths into albums
 * named after each file's parent folder. getAlbumImage returns an AlbumEntity whose name list and
 * path lists are parallel by index, with each album's paths in reverse cursor order and any
 * "Camera" album moved to the front. The entity field persists between calls, so a call that finds
 * no mounted storage, or that throws, returns the previous result, or null on the first call.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.albumimage;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.util.ArrayList;

public class AlbumImageTools {
	private Context context;
	private AlbumEntity entity = null;
	
	public AlbumImageTools(Context context) {
		this.context = context;
	}
	
	public AlbumEntity getAlbumImage(){
		try {
			if (hasSDCard()) {
				// 手机相册读取
				final String[] projection = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE };
				final String whereClause = MediaStore.Images.Media.MIME_TYPE + " in ( ? , ? )";
				final String[] whereArgs = new String[] { "image/jpeg","image/png" };// 指定mime_type条件检索
				ContentResolver mContentResolver = context.getContentResolver();
				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				// No sort order is given, so rows come in the provider's default order, and the
				// later reversal simply reverses that order.
				final Cursor cursor = mContentResolver.query(mImageUri, projection, whereClause, whereArgs,null);
				ArrayList<String> albumList = new ArrayList<>();
				ArrayList<ArrayList<String>> imgAlbumPathList = new ArrayList<>();
				if(cursor != null && cursor.getCount() != 0){
					cursor.moveToFirst();

					try {
					do {
						String imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
						// The album name is the second-to-last path segment, so
						// "/sdcard/DCIM/Camera/a.jpg" gives "Camera". Folders with the same name
						// under different parents merge into one album.
						String albumName = imgPath.split("/")[imgPath.split("/").length-2];
						// albumList and imgAlbumPathList grow together, so an album's name and its
						// path list share an index. A new album's list is registered before its
						// first path is added.
						if(!albumList.contains(albumName)){
							albumList.add(albumName);
							ArrayList<String> list = new ArrayList<>();
							if(list.size() == 0){
								imgAlbumPathList.add(list);
							}
							list.add(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
						}else{
							imgAlbumPathList.get(albumList.indexOf(albumName)).add(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
						}
					} while (cursor.moveToNext());
					} finally {
						cursor.close();
					}
				} else if (cursor != null) {
					cursor.close();
				}

				// With no images both lists are empty, so the result is an entity with empty lists
				// rather than null.
				if(imgAlbumPathList.size() == albumList.size()){
					entity = new AlbumEntity();
					entity.setAlbumNameList(albumList);

					ArrayList<ArrayList<String>> imgAlbumPathList1 = new ArrayList<>();
					for(int i=0;i<imgAlbumPathList.size();i++){
						ArrayList<String> imgList = new ArrayList<>();
						// Copies the album's paths from last to first.
						for(int j=imgAlbumPathList.get(i).size()-1;j>=0;j--){
							imgList.add(imgAlbumPathList.get(i).get(j));
						}
						imgAlbumPathList1.add(imgList);
					}
					int cameraIndex = entity.getAlbumNameList().indexOf("Camera");
					// When cameraIndex is greater than 0, "Camera" swaps places with whatever
					// album was first, in both lists, so they stay aligned. At index 0, or when
					// the album is absent (-1), nothing changes.
					if(cameraIndex > 0){
						String firStr = entity.getAlbumNameList().get(0);
						entity.getAlbumNameList().set(0,"Camera");
						entity.getAlbumNameList().set(cameraIndex,firStr);


						ArrayList<String> firImgList = imgAlbumPathList1.get(0);
						imgAlbumPathList1.set(0,imgAlbumPathList1.get(cameraIndex));
						imgAlbumPathList1.set(cameraIndex,firImgList);
					}
					entity.setAlbumImgPathList(imgAlbumPathList1);
				}
			}
		} catch (Exception e) {
			// Any exception is only printed, and the method returns whatever entity already holds,
			// possibly null.
			e.printStackTrace();
		}
		return entity;
	}
	
	/**
	 * 检测是否有SDCard
	 */
	private boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Non-static inner class. Its setters are package-private, so only code in this package fills
	 * it.
	 */
	public class AlbumEntity{
		ArrayList<String> albumNameList;
		ArrayList<ArrayList<String>> albumImgPathList;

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
}
