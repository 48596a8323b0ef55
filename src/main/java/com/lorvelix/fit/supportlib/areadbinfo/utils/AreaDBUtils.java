/*
 * Gives shared access to the city database that AssetsDatabaseManager opens from the app's assets,
 * and reads code and name lists from its tbl_city table. The database handle is static and set by
 * the private constructor, and getInstance rebuilds the singleton whenever that handle is null.
 * The three list queries return parallel code and name lists for provinces, the cities of a
 * province, or the regions of a city, grouped so that each code appears once. codeToName looks up
 * a single name.
 */
package com.lorvelix.fit.supportlib.areadbinfo.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.fit.supportlib.areadbinfo.model.CodeAndNameModel;
import com.lorvelix.fit.supportlib.plandbinfo.utils.AssetsDatabaseManager;

import java.util.ArrayList;

public class AreaDBUtils{

	private static AreaDBUtils instance;
	/**
	 * Shared by every caller. When null, getInstance constructs again and the list queries return
	 * empty lists.
	 */
	private static SQLiteDatabase db = null;
	private static String TBL_CITY = "tbl_city";

	public static synchronized AreaDBUtils getInstance(Context context){
		// Also rebuilds when db is null, so a database that was not obtained is requested again on
		// the next call.
		if(instance==null || db==null)
			instance=new AreaDBUtils(context);
		return instance;
	}

	private AreaDBUtils(Context context) {
		AssetsDatabaseManager.initManager(context);
		// 拿到管理对象
		AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();
		// 通过管理对象获取数据库 db 对象
		db = mg.getDatabase("CitysData.db");
	}

	public CodeAndNameModel getCodeAndNameProvinceLst() {
		CodeAndNameModel codeAndNameModel = new CodeAndNameModel();
		ArrayList<String> codeLst = new ArrayList<String>();
		ArrayList<String> nameLst = new ArrayList<String>();
		// GROUP BY collapses the table's repeated rows to one per province code, and the name
		// comes from one of the grouped rows.
		String sql = String.format("SELECT province_code, province_name FROM %s GROUP BY province_code",TBL_CITY);
		// Without a database the caller still gets empty, non-null lists, which setAllAreaModel
		// can loop over.
		if (db == null) {
			codeAndNameModel.codeLst = new ArrayList<String>();
			codeAndNameModel.nameLst = new ArrayList<String>();
			return codeAndNameModel;
		}
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			// Column 0 is the code and column 1 the name, so both lists stay index-aligned.
			codeLst.add(cursor.getString(0));
			nameLst.add(cursor.getString(1));
		}
		cursor.close();
		codeAndNameModel.codeLst = codeLst;
		codeAndNameModel.nameLst = nameLst;
		return codeAndNameModel;
	}

	public CodeAndNameModel getCodeAndNameCityLst(String middleCode) {
		CodeAndNameModel codeAndNameModel = new CodeAndNameModel();
		ArrayList<String> codeLst = new ArrayList<String>();
		ArrayList<String> nameLst = new ArrayList<String>();
		String sql = String.format("SELECT city_code,city_name FROM %s WHERE province_code=? GROUP BY city_code",TBL_CITY);
		if (db == null) {
			codeAndNameModel.codeLst = new ArrayList<String>();
			codeAndNameModel.nameLst = new ArrayList<String>();
			return codeAndNameModel;
		}
		// The province code is bound as a query argument rather than pasted into the SQL.
		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(middleCode)});
		while (cursor.moveToNext()) {
			codeLst.add(cursor.getString(0));
			nameLst.add(cursor.getString(1));
		}
		cursor.close();
		codeAndNameModel.codeLst = codeLst;
		codeAndNameModel.nameLst = nameLst;
		return codeAndNameModel;
	}

	public CodeAndNameModel getCodeAndNameAreaLst(String middleCode) {
		CodeAndNameModel codeAndNameModel = new CodeAndNameModel();
		ArrayList<String> codeLst = new ArrayList<String>();
		ArrayList<String> nameLst = new ArrayList<String>();
		// Regions are filtered by city code, one row per region code.
		String sql = String.format("SELECT region_code,region_name FROM %s WHERE city_code=? group by region_code",TBL_CITY);
		if (db == null) {
			codeAndNameModel.codeLst = new ArrayList<String>();
			codeAndNameModel.nameLst = new ArrayList<String>();
			return codeAndNameModel;
		}
		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(middleCode)});
		while (cursor.moveToNext()) {
			codeLst.add(cursor.getString(0));
			nameLst.add(cursor.getString(1));
		}
		cursor.close();
		codeAndNameModel.codeLst = codeLst;
		codeAndNameModel.nameLst = nameLst;
		return codeAndNameModel;
	}

	/**
	 * 根据城市编号，获取城市名称
	 * 
	 * @param code
	 * @return
	 */
	public String codeToName(String code) {

		String name = "";
		String sql = String.format("SELECT name FROM %s WHERE code = ?",TBL_CITY);
		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(code)});
		while (cursor.moveToNext()) {
			// Only the first matching row is used; with no match, the empty string set above is
			// returned.
			name = cursor.getString(0);
			break;
		}
		cursor.close();
		return name;
	}

}
