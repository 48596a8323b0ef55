/*
 * Carries banner-screen data as public fields: two image URLs plus lists of carousel, curriculum
 * and course-activity models. It has no logic, so any field left unfilled stays null.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.CarouselModel;
import com.lorvelix.fit.common.model.CourseActModel;
import com.lorvelix.fit.common.model.CurriculumModel;

import java.io.Serializable;
import java.util.ArrayList;

public class BannerReformer extends BaseReformer implements Serializable {

    public String imgUrl;

    public ArrayList<CarouselModel> _carouselArray;

    public String imgKckUrl;

    public ArrayList<CurriculumModel> _curriculumArray;

    public ArrayList<CourseActModel> lstPlate;

}
