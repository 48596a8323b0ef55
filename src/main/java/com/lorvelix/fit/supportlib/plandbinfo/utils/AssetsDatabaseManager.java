package com.lorvelix.fit.supportlib.plandbinfo.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.fit.common.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the databases bundled under assets/. Each file is copied once into the app's database
 * folder and opened from there; an opened database is kept and handed out again.
 */
public class AssetsDatabaseManager
{
	private static AssetsDatabaseManager mInstance = null;

	private final Context context;
	private final Map<String, SQLiteDatabase> databases = new HashMap<>();

	/**
	 * Must run before getManager. Later calls keep the first manager.
	 */
	public static void initManager(Context context)
	{
		if (mInstance == null)
		{
			mInstance = new AssetsDatabaseManager(context.getApplicationContext());
		}
	}

	public static AssetsDatabaseManager getManager()
	{
		return mInstance;
	}

	private AssetsDatabaseManager(Context context)
	{
		this.context = context;
	}

	/**
	 * 获取数据库
	 *
	 * @param dbfile 数据库在assets中的文件名，例如 "TrainData.db"
	 * @return 打开的数据库；assets中没有该文件时为null
	 */
	public synchronized SQLiteDatabase getDatabase(String dbfile)
	{
		SQLiteDatabase db = databases.get(dbfile);
		if (db != null && db.isOpen())
		{
			return db;
		}
		File file = context.getDatabasePath(dbfile);
		if (!file.exists() && !copyAssetsToFile(dbfile, file))
		{
			return null;
		}
		db = SQLiteDatabase.openDatabase(file.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
		databases.put(dbfile, db);
		return db;
	}

	private boolean copyAssetsToFile(String assetsName, File file)
	{
		File dir = file.getParentFile();
		if (dir != null && !dir.exists())
		{
			dir.mkdirs();
		}
		try (InputStream in = context.getAssets().open(assetsName);
			OutputStream out = new FileOutputStream(file))
		{
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) > 0)
			{
				out.write(buffer, 0, count);
			}
			out.close();
			in.close();
			return true;
		}
		catch (Exception e)
		{
			LogUtils.e(e);
			// A half-written copy would be opened next time as if it were whole.
			file.delete();
			return false;
		}
	}
}
