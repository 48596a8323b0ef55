/*
 * Serializable record of time strings, ad identifiers, image and link URLs, four int values that
 * default to 0, and an ImgSizeModel list that stays null until set.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The explicit serialVersionUID below is what fixes the stream version; this annotation only
 * silences the compiler warning.
 */
@SuppressWarnings("serial")
public class WelcomeModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public String startTime;
	public String expireTime;
	public String adType;
	public String adUrl;
	public String adImg2;
	public String adImg3;
	public String adId;
	public String imageUrl;
	public String comment;
	public int cloud_img;
	public int cloud_str;
	public int videoSize;
	public int displayNum;
	public String lastTime;
	public String flg;
	public ArrayList<ImgSizeModel> lstImg;
	public String isNew;  //1是 0否 开启引导
	public String flag;    //有两项一项是广告url所对映的planId 一项是商品详情Id
	public String planId;
	public String userId;
	public String useUrl;
	public String duration;
	public String showFrequency;

}
