/*
 * Maps the banner reply into a BannerReformer for display: carousel entries, curriculum entries,
 * two image URLs and plates of course items. The string overload parses the JSON with the Gson
 * from FitGsonFactory and passes the result to the BaseData overload. That overload builds fresh
 * model objects field by field rather than reusing the parsed ones. Each of the three lists is
 * assigned only when its source list is non-null and non-empty; otherwise the reformer's field is
 * left untouched.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.BannerData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.CarouselModel;
import com.lorvelix.fit.common.model.CourseActItemModel;
import com.lorvelix.fit.common.model.CourseActModel;
import com.lorvelix.fit.common.model.CurriculumModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.BannerReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.util.ArrayList;

public class BannerReformerImpl implements ReformerInterface {
	@Override
	public String getURL(EnumConstant.FitUrl fitCode) {
		return null;
	}

	@Override
	public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitCode) {
		return null;
	}

	@Override
	public BaseReformer dataToReformer(String key, String value, boolean isRefresh) {

		Gson gson = FitGsonFactory.create();

		// Gson returns null for a null or empty body, which makes the overload below return null.
		BannerData bannerData = gson.fromJson(value, BannerData.class);
		return dataToReformer(key, bannerData, isRefresh);
	}

	@Override
	public BaseReformer dataToReformer(String key, BaseData object, boolean isRefresh) {
		if (object == null) return null;

		// The cast throws ClassCastException if any other BaseData subtype is passed.
		BannerData bannderData = (BannerData) object;
		BannerReformer reformer = new BannerReformer();

		if (bannderData.lstCarousel != null && bannderData.lstCarousel.size() > 0) {
			reformer._carouselArray = new ArrayList<>();
			for (ResponseModel.CarouselData car : bannderData.lstCarousel) {
				CarouselModel carModel = new CarouselModel();
				// Ids are crossed over here: carouselId receives the plan id, while the carousel's
				// own id goes to dataId.
				carModel.carouselId = car.planId;
				carModel.carouseName = car.planTitle;
				carModel.carouselTagName = car.carouselTagName;
				carModel.dataId = car.carouselId;
				carModel.carouselImageUrl = car.carouselImageUrl;
				carModel.carouselType = car.carouselType;
				carModel.olapInfo = car.olapInfo;
				// The display summary depends on carouselType. Types "0" and "1" format duration,
				// calories, difficulty text and apparatus name with two different templates, "2"
				// formats only the duration, and any other type leaves the summary null.
				String carouselSummary = null;
				if ("0".equals(car.carouselType))
				{
					carouselSummary = String.format(StringUtils.getStringResources(R.string.common_173), car.trainDuration, car.calorie, StringUtils.difficultyLevel(car.difficultCode), car.planApparatusName);
				} else if ("1".equals(car.carouselType))
				{
					carouselSummary = String.format(StringUtils.getStringResources(R.string.common_397), car.trainDuration, car.calorie, StringUtils.difficultyLevel(car.difficultCode), car.planApparatusName);
				} else if ("2".equals(car.carouselType))
				{
					carouselSummary = String.format(StringUtils.getStringResources(R.string.common_398), car.trainDuration);
				}
				carModel.carouselAdvertisementUrl = car.carouselAdvertisementUrl;
				// The server's own summary text is kept as carouselIntroduce, because
				// carouselSummary gets the formatted line built above.
				carModel.carouselIntroduce = car.carouselSummary;
				carModel.carouselSummary = carouselSummary;
				reformer._carouselArray.add(carModel);
			}
		}
		if (bannderData.lstCurriculum != null && bannderData.lstCurriculum.size() > 0) {
			reformer._curriculumArray = new ArrayList<>();
			for (ResponseModel.CurriculumData cur : bannderData.lstCurriculum) {
				CurriculumModel curModel = new CurriculumModel();
				curModel.curriculumType = cur.curriculumtype;
				// Curriculum type "1" is identified by its group id; every other type, including
				// null, by its classify id.
				if ("1".equals(curModel.curriculumType)) {
					curModel.curriculumId = cur.groupId;
				} else {
					curModel.curriculumId = cur.classifyId;
				}
				curModel.curriculumName = cur.curriculumName;
				curModel.curriculumImageUrl = cur.curriculumImageUrl;
				curModel.olapInfo = cur.olapInfo;
				curModel.courseNumber = cur.courseNumber;
				reformer._curriculumArray.add(curModel);
			}
		}
		// The two image URLs are copied unconditionally, so they stay null when the reply omits
		// them.
		reformer.imgUrl = bannderData.imgUrl;
		reformer.imgKckUrl = bannderData.imgKckUrl;
		// Plates are rebuilt item by item, so the reformer gets new CourseActModel and
		// CourseActItemModel objects rather than the ones Gson produced.
		if (bannderData.lstPlate != null && bannderData.lstPlate.size() > 0) {
			reformer.lstPlate = new ArrayList<>();
			for(CourseActModel bean : bannderData.lstPlate){
				CourseActModel plateModel = new CourseActModel();
				plateModel.plateName = bean.plateName;
				plateModel.plateId = bean.plateId;
				plateModel.plateType = bean.plateType;

				ArrayList<CourseActItemModel> itemList = new ArrayList<>();
				for (CourseActItemModel details : bean.lstplateDet) {
					CourseActItemModel detailsDto = new CourseActItemModel();
					detailsDto.missionId = details.missionId;
					detailsDto.missionType = details.missionType;
					detailsDto.missionName = details.missionName;
					detailsDto.stateIntr = details.stateIntr;
					detailsDto.levelName = details.levelName;
					detailsDto.hasRewardTag = details.hasRewardTag;
					detailsDto.isVip = details.isVip;
					detailsDto.selectedId = details.selectedId;
					detailsDto.imgUrl = details.imgUrl;
					detailsDto.selectedTitle = details.selectedTitle;
					detailsDto.comment = details.comment;
					detailsDto.planId = details.planId;
					detailsDto.planName = details.planName;
					detailsDto.difficultyLevel = details.difficultyLevel;
					detailsDto.numberOfParticipants = details.numberOfParticipants;
					detailsDto.trainDuration = details.trainDuration;
					detailsDto.calorie = details.calorie;
					detailsDto.isNewTag = details.isNewTag;
					detailsDto.isUpdate = details.isUpdate;
					detailsDto.imageURL = details.imageURL;
					detailsDto.apparatus = details.apparatus;
					detailsDto.stateCode = details.stateCode;
					detailsDto.energyFlag = details.energyFlag;
					detailsDto.effectTime = details.effectTime;
					detailsDto.classifyId = details.classifyId;//课程id
					detailsDto.groupId = details.groupId;
					detailsDto.curriculumtype = details.curriculumtype;//类型
					detailsDto.curriculumName = details.curriculumName;//课程名称
					detailsDto.curriculumImageUrl = details.curriculumImageUrl;//课程图片
					// The course count gets a unit suffix chosen by the plate. Plate type "4"
					// appends the model5_012 string and any other type appends common_399, so a
					// count of 12 becomes 12 followed by that suffix.
					detailsDto.courseNumber = details.courseNumber + ("4".equals(plateModel.plateType) ? StringUtils.getStringResources(R.string.model5_012) : StringUtils.getStringResources(R.string.common_399));
					detailsDto.olapInfo = details.olapInfo;
					detailsDto.lessonId = details.lessonId;//课程id
					detailsDto.title = details.title;//课程名称
					detailsDto.intr = details.intr;//课程简介
					detailsDto.imageUrl = details.imageUrl;//课程封面图
					detailsDto.price = details.price;//价格
					detailsDto.isBuy = details.isBuy;//是否购买
					detailsDto.freeFlg = details.freeFlg;//是否免费
					detailsDto.wechatKeyword = details.wechatKeyword;//微信关键字
					detailsDto.wechatNum = details.wechatNum;//微信号
					itemList.add(detailsDto);
				}
				// Each plate keeps its items in the server's order; an empty lstplateDet yields a
				// plate with an empty item list.
				plateModel.lstplateDet = itemList;
				reformer.lstPlate.add(plateModel);
			}
		}
		return reformer;
	}
}
