/*
 * Converts the customize plan-calendar response into a CustomizeReformer with a plan summary,
 * month calendars and week entries. The string overload parses the JSON, logs the cache id, stores
 * the parsed CustomizeData in BaseApplication.dataCache under strCacheId, and then converts it.
 * The BaseData overload rebuilds the nested calendar lists and the week list from new entities, so
 * the reformer shares no list with the cached object.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.CustomizeModel;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.CustomizeData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomizeReformer;

import java.util.ArrayList;

public class GetCusPlanCalReformerImpl implements ReformerInterface {

   @Override
	public BaseReformer dataToReformer(String strCacheId, String strData, boolean pIsRef) {
		 CustomizeData customizeData = FitGsonFactory.create().fromJson(strData, CustomizeData.class);
         LogUtils.d("FileCache设置一级缓存", strCacheId);
		 // The parsed data, not the reformer, is cached, and it is stored before the
		 // empty-calendar check. Input whose calendar is empty therefore still gets a cache entry,
		 // and a cached entry can later be fed straight to the BaseData overload.
		 BaseApplication.dataCache.put(strCacheId,customizeData);
       return dataToReformer(strCacheId, customizeData, pIsRef);
	}

	@Override
	public BaseReformer dataToReformer(String strCacheId, BaseData baseData, boolean pIsRef) {
		if(baseData == null)return null;
		CustomizeReformer customizeReformer = null;
		CustomizeData customizeData = (CustomizeData) baseData;
		// A null or empty lstCusCal returns null, and in that case entCusData and lstCusWeek are
		// never read.
		if (customizeData.lstCusCal == null || customizeData.lstCusCal.size() == 0)return customizeReformer;

		//订阅方案数据
		customizeReformer = new CustomizeReformer();
		CustomizeModel.CustomDataEntity customDataEntity = new CustomizeModel.CustomDataEntity();
		// Once the calendar is non-empty, entCusData and lstCusWeek are dereferenced without
		// checks, so both must be present. Only six summary fields are copied: trainNum,
		// apparatus, customId, offState, offNum and stateCode.
		customDataEntity.trainNum = customizeData.entCusData.trainNum;
		customDataEntity.apparatus = customizeData.entCusData.apparatus;
		customDataEntity.customId = customizeData.entCusData.customId;
		customDataEntity.offState = customizeData.entCusData.offState;
		customDataEntity.offNum = customizeData.entCusData.offNum;
		customDataEntity.stateCode = customizeData.entCusData.stateCode;
		customizeReformer.entCusData = customDataEntity;

		//本月自定数据
		CustomizeModel.CustomCalendarEntity customCalendarEntity;
		CustomizeModel.CustomCalendarListEntity customCalendarListEntity;
		customizeReformer.lstCusCal = new ArrayList<>();
		// The two nested loops keep the month/day structure. For example, two months of 30 and 31
		// days give two list entities holding 30 and 31 new calendar entities. Each inner
		// lstMonthCus must be non-null.
		for (CustomizeModel.CustomCalendarListEntity customCal:customizeData.lstCusCal){
			customCalendarListEntity = new CustomizeModel.CustomCalendarListEntity();
			customCalendarListEntity.lstMonthCus = new ArrayList<>();
			for (CustomizeModel.CustomCalendarEntity calendar:customCal.lstMonthCus){
				customCalendarEntity = new CustomizeModel.CustomCalendarEntity();
				// Each day keeps just its date and its train-day, feedback-day and finish flags.
				customCalendarEntity.cusDate = calendar.cusDate;
				customCalendarEntity.isTrainDay = calendar.isTrainDay;
				customCalendarEntity.isFeedBackDay = calendar.isFeedBackDay;
				customCalendarEntity.isFinish = calendar.isFinish;
				customCalendarListEntity.lstMonthCus.add(customCalendarEntity);
			}
			customizeReformer.lstCusCal.add(customCalendarListEntity);
		}

		// Weeks are copied the same way as in the history-detail conversion, with the same six
		// fields and in the same order.
		customizeReformer.lstCusWeek = new ArrayList<>();
		CustomizeModel.CustomDataEntity customDataEntity1;
		for (CustomizeModel.CustomDataEntity customDataEntity2:customizeData.lstCusWeek){
			customDataEntity1 = new CustomizeModel.CustomDataEntity();
			customDataEntity1.weekId = customDataEntity2.weekId;
			customDataEntity1.noWeek = customDataEntity2.noWeek;
			customDataEntity1.curriculumDate = customDataEntity2.curriculumDate;
			customDataEntity1.trainNum = customDataEntity2.trainNum;
			customDataEntity1.finishNum = customDataEntity2.finishNum;
			customDataEntity1.phyDays = customDataEntity2.phyDays;
			customizeReformer.lstCusWeek.add(customDataEntity1);
		}
		return customizeReformer;
	}

	@Override
	public String getURL(EnumConstant.FitUrl type) {
		return null;
	}

	public ReformerInterface getReformerInterface(EnumConstant.FitUrl type) {
		return null;
	}
}
