/*
 * Carousel response with public fields and no logic, holding the slides, two image URLs, a
 * curriculum list and a list of course activity models.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.CourseActModel;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.util.ArrayList;

//轮播图解析
public class BannerData extends BaseData {

    public ArrayList<ResponseModel.CarouselData> lstCarousel;

    public String imgUrl;
    public String imgKckUrl;
    public ArrayList<ResponseModel.CurriculumData> lstCurriculum;
    public ArrayList<CourseActModel> lstPlate;

}
