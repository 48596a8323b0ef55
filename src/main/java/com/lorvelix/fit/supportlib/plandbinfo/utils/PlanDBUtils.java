/*
 * Wraps two stores of plan data. The first is the bundled SQLite file TrainData.db, opened once
 * through AssetsDatabaseManager and queried with raw SQL. The second is the xUtils-managed
 * planUserStateModel table, reached through XUtilDB. The raw tables hold plan JSON keyed by plan
 * id and the current coach sex, pairings between an m_planid and a w_planid, and a set of plan ids
 * in tbl_update. getInstance must run first, because its constructor opens the file into the
 * shared static db that every raw-SQL method reads, static ones included. Sex-scoped and
 * user-scoped methods read BaseApplication.userModel at call time, so the same plan id can reach
 * different rows after that model changes.
 */
package com.lorvelix.fit.supportlib.plandbinfo.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.utils.XUtilDB;
import com.lorvelix.fit.supportlib.plandbinfo.model.PlanUserStateModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;

public class PlanDBUtils
{
	/**
	 * Single instance, created lazily under the class lock in getInstance.
	 */
	private static PlanDBUtils instance;
	/**
	 * Set only in the constructor and null until getInstance has run, so the static relation
	 * methods rely on that call having happened first.
	 */
	private static SQLiteDatabase db = null;
	
	/**
	 * Table names are spliced in with String.format, while values go through bound arguments.
	 */
	private static String TBL_PLAN     = "tbl_plan";
	private static String TBL_RELATION = "tbl_relation";
	private static String TBL_UPDATE   = "tbl_update";
	
	public static synchronized PlanDBUtils getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new PlanDBUtils(context);
		}
		return instance;
	}
	
	private PlanDBUtils(Context context)
	{
		AssetsDatabaseManager.initManager(context);
		db = AssetsDatabaseManager.getManager().getDatabase("TrainData.db");
	}

	/** tbl_plan table **/
	public String getPlanInfo(String planId)
	{
		// Returned unchanged when no row matches plan id and sex, so callers get an empty string
		// rather than null.
		String result = "";
		String sql = String.format("SELECT plan_json FROM %s WHERE plan_id = ? AND sex = ?", TBL_PLAN);
		// String.valueOf turns a null planId or coachSexf into the text null, which then matches
		// only a literal null value stored in the table.
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(planId), String.valueOf(BaseApplication.userModel.coachSexf)});
		// Only the first matching row is read, so duplicates for the same plan and sex are
		// ignored.
		if (cur.moveToNext())
		{
			result = cur.getString(0);
		}
		cur.close();
		return result;
	}
	
	public boolean checkPlanInfo(String planId)
	{
		String sql = String.format("SELECT COUNT(*) FROM %s WHERE plan_id=? AND sex = ?", TBL_PLAN);
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(planId), String.valueOf(BaseApplication.userModel.coachSexf)});
		// COUNT(*) always yields exactly one row, so the result of moveToNext is not checked.
		cur.moveToNext();
		int count = cur.getInt(0);
		cur.close();
		return count > 0;
	}
	
	public void insertPlanInfo(String planId, String json)
	{
		// No existence check is made here, so a second insert for the same plan and sex adds
		// another row; checkPlanInfo tells whether updatePlanInfo would find a row instead.
		String sql = String.format("INSERT INTO %s (plan_id, plan_json, sex) VALUES (?, ?, ?)", TBL_PLAN);
		db.execSQL(sql, new Object[]{String.valueOf(planId), String.valueOf(json), String.valueOf(BaseApplication.userModel.coachSexf)});
	}
	
	public void updatePlanInfo(String planId, String json)
	{
		String sql = String.format("UPDATE %s SET plan_json = ? WHERE plan_id = ? AND sex = ?", TBL_PLAN);
		db.execSQL(sql, new Object[]{String.valueOf(json), String.valueOf(planId), String.valueOf(BaseApplication.userModel.coachSexf)});
	}
	
	public void deletePlanInfo(String planId)
	{
		String sql = String.format("DELETE FROM %s WHERE plan_id = ? AND sex = ?", TBL_PLAN);
		db.execSQL(sql, new Object[]{String.valueOf(planId), String.valueOf(BaseApplication.userModel.coachSexf)});
	}
	
	/** tbl_relation table **/
	public boolean checkAboutInfo(String planId)
	{
		// A plan counts as related if it appears in either column, whatever the current coach sex.
		String sql = String.format("SELECT COUNT(*) FROM %s WHERE m_planid = ? OR w_planid = ?", TBL_RELATION);
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(planId), String.valueOf(planId)});
		cur.moveToNext();
		int count = cur.getInt(0);
		cur.close();
		return count > 0;
	}
	
	public String[] getMatchId(String planId)
	{
		String sql;
		// The coach sex picks the column the id is looked up in: when coachSexf equals
		// Constant.STR_0 the id is matched as an m_planid, otherwise as a w_planid.
		if(Constant.STR_0.equals(BaseApplication.userModel.coachSexf))
			sql = String.format("SELECT m_planid,w_planid FROM %s WHERE m_planid = ?", TBL_RELATION);
		else
			sql = String.format("SELECT m_planid,w_planid FROM %s WHERE w_planid = ?", TBL_RELATION);
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(planId)});
		// The loop returns on its first pass, so only the first matching pair comes back, ordered
		// as m_planid then w_planid.
		while (cur.moveToNext())
		{
			String[] strarry = new String[]{cur.getString(0),cur.getString(1)};
			cur.close();
			return strarry;
		}
		cur.close();
		// No match gives a two-element array of nulls, not null itself.
		return new String[2];
	}
	
	public static void insertRelationId(String m_planId, String w_planId)
	{
		String sql = String.format("INSERT INTO %s (m_planid, w_planid) VALUES (?, ?)", TBL_RELATION);
		db.execSQL(sql, new Object[]{String.valueOf(m_planId), String.valueOf(w_planId)});
	}
	
	/**
	 * State 0 keys on m_planid and rewrites its partner w_planid, and any other value keys on
	 * w_planid and rewrites m_planid; for example, updateRelationId("A","B",0) sets w_planid to B
	 * on rows whose m_planid is A.
	 */
	public static void updateRelationId(String m_planId, String w_planId, int state)
	{
		String sql;
		Object[] args;
		if(state == 0)
		{
			sql = String.format("UPDATE %s SET w_planid = ? WHERE m_planid = ?", TBL_RELATION);
			args = new Object[]{String.valueOf(w_planId), String.valueOf(m_planId)};
		}
		else
		{
			sql = String.format("UPDATE %s SET m_planid = ? WHERE w_planid = ?", TBL_RELATION);
			args = new Object[]{String.valueOf(m_planId), String.valueOf(w_planId)};
		}
		db.execSQL(sql, args);
	}
	
	/** tbl_update table **/
	public boolean checkIsUpdate(String planId)
	{
		// The presence of a plan id in tbl_update is the whole signal, and no other column is
		// read.
		String sql = String.format("SELECT COUNT(*) FROM %s WHERE plan_id = ?", TBL_UPDATE);
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(planId)});
		cur.moveToNext();
		int count = cur.getInt(0);
		cur.close();
		return count > 0;
	}
	
	public void insertUpdateId(String planId)
	{
		// Inserting the same id twice leaves two rows, and deletUpdateId removes all of them at
		// once because it deletes by plan id.
		String sql = String.format("INSERT INTO %s (plan_id) VALUES (?)", TBL_UPDATE);
		db.execSQL(sql, new Object[]{String.valueOf(planId)});
	}
	
	
	public void deletUpdateId(String planId)
	{
		String sql = String.format("DELETE FROM %s WHERE plan_id = ?", TBL_UPDATE);
		db.execSQL(sql, new Object[]{String.valueOf(planId)});
	}
	
	/** planUserStateModel table **/
	public boolean checkIsInfo(String planId)
	{
		Selector selector = XUtilDB.getInstance().getDBSelector(PlanUserStateModel.class);
		// Unlike the raw tables, these rows are keyed by user and plan, not by coach sex.
		selector.where("userId", "=", BaseApplication.userModel.userId).and("planId", "=", planId);
		@SuppressWarnings("unchecked")
		List<PlanUserStateModel> result = (List<PlanUserStateModel>) XUtilDB.getInstance().selectInfo(selector);
		return result != null && result.size() > 0;
	}
	
	public PlanUserStateModel getUserState(String planId, String sex)
	{
		Selector selector = XUtilDB.getInstance().getDBSelector(PlanUserStateModel.class);
		// Returns the first stored state for this user and plan, or null when none exists.
		selector.where("userId", "=", BaseApplication.userModel.userId).and("planId", "=", planId);
		@SuppressWarnings("unchecked")
		ArrayList<PlanUserStateModel> list = (ArrayList<PlanUserStateModel>) XUtilDB.getInstance().selectInfo(selector);
		if(list.size() > 0)
			return list.get(0);
		else
			return null;
	}
	
	public void addUserState(String planId, String json)
	{
		PlanUserStateModel addModel = new PlanUserStateModel();
        addModel.userId = BaseApplication.userModel.userId;
        addModel.planId = planId;
        // Sex is recorded from the current coach sex, but no lookup in this class filters on it.
        addModel.sex = BaseApplication.userModel.coachSexf;
        addModel.json = json;
        XUtilDB.getInstance().addInfo(addModel);
	}
	
	public void updateUserState(String planId, String json)
	{
		// Changes only the json column of rows matching plan and user, and creates no row when
		// none matches.
		XUtilDB.getInstance().updateInfo(PlanUserStateModel.class, WhereBuilder.b("planId", "=", planId).and("userId", "=", BaseApplication.userModel.userId), new KeyValue("json", json));
	}
	
	public void deletUserState(String planId)
	{
		XUtilDB.getInstance().deletInfo(PlanUserStateModel.class, WhereBuilder.b("planId", "=", planId).and("userId", "=", BaseApplication.userModel.userId));
	}
	
	public void deletUserStateAll()
	{
		// No condition is given, so the rows of every user are removed.
		XUtilDB.getInstance().deletInfo(PlanUserStateModel.class);
	}
}
