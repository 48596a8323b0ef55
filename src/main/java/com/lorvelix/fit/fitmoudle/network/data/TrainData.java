package com.lorvelix.fit.fitmoudle.network.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页推荐推荐数据
 */
public class TrainData extends BaseData implements Serializable {

    /**
     * Fixed at 1L. Changing it breaks reading instances that were already serialized.
     */
    private static final long          serialVersionUID = 1L;

    public String imageURL; //封面
    /**
     * Every field holds text, including counts and durations, so readers must parse it and handle
     * null or non-numeric values.
     */
    public String time;    //总时长
    public String avgTime; //平均时长
    public String summary;    //训练方案描述
    public String introduce;    //训练方案描述
    public String totalTrainNum;
    public String type;            //推荐类型
    public String numberOfParticipants;    //参训人次
    public String difficultyLevel;        //难度
    public String trainNums;              //训练次数
    public String sectionNum;             //总共几天
    public String finishNumber;           //完成数
    public String sectionCount;           //系列课节数
    public String actionNum;              //动作数
    public String planName;               //方案名称
    public String isNewTag;              //新动作标签
    public String planId;                 //方案id
    public String isCollection; //是否已经收藏
    public String olapInfo; //统计
    /**
     * Text in the form "几训N休": the first number is training days, N is rest days.
     */
    public String trainFrequency;         //几训N休   几:训练   N:休息
    public String part; //训练部位
    public String stageCode; //系列课阶段标签
    public String customDetailId;       //方案详情ID
    public String dateTime; //方案开始时间
    public String categoryId; //方案评论类型
    public String commentshareImgUrl;        //评论分享海报链接
    public String topFlag;    //是否置顶方案
    public String musicId;    //音乐Id
    public String musicName; //音乐名称
    public String currentSection; //当前第几节


    public String trainDuration;             //训练时长
    public String calorie; //训练热量
    public String apparatus; //训练器械

    /**
     * A separate field from categoryId; both can be present on one object.
     */
    public String commentcategoryId;         //评论ID
    public String commentmusicId;            //评论音乐ID
    public String commentmusicName;          //评论音乐名称
    public String comment;                            //评论内容

    /**
     * Every list element type must be Serializable, or serializing this object fails.
     */
    public ArrayList<ResponseModel.StageData> lstStag;  //阶段示数据
    public ArrayList<ResponseModel.TrainData> lstIndividual;  //独有角标课程数据
    public String individualId;                  //独有角标课程id
    public String individualName;                //独有角标课程名
    public String individualTrainDuration;

    public String      individualDifficultyLevel;        //独有角标课程难度
    public String      individualCalorie;                //独有角标课程热量
    public String      bgmUrl;
    public String      stateCode; //计划首页模块的状态
    public ArrayList<ResponseModel.VideoData> lstURL;  //视频信息数据

    public String      shareImgUrl; //海报图片链接
}
