package com.lorvelix.fit.common.model;

import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class WholeSearchModel extends BaseModel implements Serializable{
	
	private static final long serialVersionUID = 1L;
	//关键字内容
	public String type;            //[自定义]固定值：demo
	public String classifyTitle;   //课程名字/计划名字
	public String classifyIntro;   //课程简介
	public String classifyId;      //课程id
	public String stateCode;       //购买状态：0未购买，1购买
	public String energyFlag;      //能量课程标识 1：能量 0：非能量
	public String energyActFlag;   //能量激活标识 1：已激活  2：未激活
	public String imageUrl;        //图片
	public String duration;
	public String individualId;
	public String intr;				//动作简介
	public String strTypeName;
	public String effectTime;
	public String endTime;
	public String videoTime;		//视频时间
	public String inputDate;		//最后进度时间
	public String strDataType;
	/**
	 * 用于搜索结果的关键字的序号
	 * 0.一次训练（第一层）
	 * 1.二维码
	 * 2.公众号
	 * 3.阶段计划（第一层）
	 * 4.一次训练（次层）
	 * 5.阶段计划（次层）
	 * 6.最近一次训练（第二层）
	 */
	public int dataIndex;

	//历史记录内容
	public String historyId;    //id
	public String actionId;     //动作id（翻译过来实际含义还是对应动作和课程视频）
	/**
	 * imageURL and imageUrl are separate fields whose names differ only in case. Setting one
	 * leaves the other untouched.
	 */
	public String imageURL;     //图片地址
	public String courseNumber;	//当前上次训练的序号
	public String topFlag;      //置顶标识 0：未置顶 1：已置顶
	public String lessonId;     //课程id
	public String numberOfParticipants;//参与人数
	/**
	 * Children of this same type. Serialization writes the whole nested tree, so every level needs
	 * serializable members.
	 */
	public ArrayList<WholeSearchModel> middleList;
	/**
	 * Position flags inside a one-off training or staged plan group. All three start false on each
	 * new object.
	 */
	public boolean isTypeLastFlg = false; //属于一次训练或者阶段计划的最后一条
	public boolean isTypeFirstFlg = false; //属于一次训练或者阶段计划的的第一条
	public boolean isTypeHaveMoreDataFlg = false; //属于一次训练或者阶段计划的的第一条 并且想看更多数据
	public String isUpdate;
	public String part;             //部位
	public String trainNums;        //参与人数
	public String durationUnit;     //时长单位
	public String apparatus;        //使用器械
	public String difficultyLevel;  //难度等级

	//跳转参数
	public String spotId;		//艺术景id
	public String spotType;		//0视频 1文本
	public String spotTitle;	//艺术景标题
	public String spotImg;		//艺术景图片
	public String spotTag;		//艺术景标签
	public String spotUrl;		//艺术景内容地址

	public String adWidth;
	public String adHeight;
	public String freeFlg;
	public String title;
	public String name;
	public String adFlag;
	public String adUrl;
	public String wechatKeyword; // 微信好友关键词指引语
	public String wechatNum;
	public String price;

	public String calorie;
	public String adId;
	public String adImg;
	public String muscleImage;
	public String actionVideoURL;
	public String actionVoiceURL;
	/**
	 * These nested ResponseModel types must be Serializable, or serializing a search entry fails.
	 */
	public ArrayList<ResponseModel.ActionData.LstError> lstError;
	public ArrayList<ResponseModel.ActionData.LstComment> lstComment;
	public String promptState;
	public String isLike;
	public String isBuy;

	public String isNewTag;			//新增标签
	public String sectionNum;		//区间数（每个课程有多个训练阶段：热身、主训、放松）
	public String totalTrainNum;	//总动作个数
	public String trainDuration;	//训练时长
	public String planId;			//计划id
	public String planName;		//计划名称
}
