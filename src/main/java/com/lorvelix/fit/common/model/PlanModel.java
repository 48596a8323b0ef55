package com.lorvelix.fit.common.model;

import android.text.SpannableString;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 计划列表及运动计划等各项实体
 * 新计划 训练选择计划
 */
public class PlanModel implements ModelListener,Serializable{
    /**
     * Fixed at 1, so adding fields keeps older serialized plans readable; removing or retyping a
     * field can still fail.
     */
    private static final long serialVersionUID = 1L;

    public String planId; //计划编号
    public String avgTime; //平均时长
    public String actionCount; //动作个数
    public String actionNum; //动作数量
    public String calorie;  //卡路里
    public String trainType;//1初阶20分钟 2中阶40分钟 3高阶60分钟
    public ArrayList<StageModel> stageArray;
    public String stageCode; //stage对应code
    public int projectNum;//项目数量
    public String individuaId;//个人计划编号
    public String updateTime;//更新时间
    public ArrayList<ActionModel> pageDataList;     //计划详情list
    public String planStateCode; //1:自定义数据  大于一解锁
    /**
     * This map serializes only if its ActionModel values are themselves serializable.
     */
    public HashMap<String, ArrayList<ActionModel>> adjustMap; // 组合json
    public String isUpdate;      //0:线上  1:线下
    public String currentSection; //当前节数
    public String finishSection;  //完成节数
    public String sectionCount;   //计划中内容数
    public String strCurIndex;    //开始节数
    public String campFlag; //训练营标志位 1:未开始 2:正在进行 3:已完成
    public String isChoiceSpecialFeedback; //是否可以选择特训
    public String courseInfo; //课程信息

    public String apparatus; //器械
    public String part; //训练部位

    public String shareImgUrl; //分享图片链接
    public String shareInfoStr; //分享信息
    public String shareCameraImg; //相机里面的图片

    //由计划列表初始化时需要解析以及加入数据的部分
    public String planDifficultyLevel; //计划难度
    public String planName; //计划名称
    public String apparatusDesc; //器械说明
    public String detailSummary;//详情头部概要说明
    public String planSummary; //计划说明
    public String planIntroduce; //计划介绍
    public String planIndividualId; //个人计划编号
    public String planNumberOfParticipants; //参与人数
    public String planApparatusName; //器械组合
    public String planState; //1此计划完成时长、完成率等数据重新加载,2此计划各项数据清空
    /**
     * The sense is inverted: "0" means collected and "1" means not collected.
     */
    public String planIsCollection; //计划是否被收藏 0收藏，1未收藏
    public String planIsNewTag; //是否需要NEW标签
    public String planKaluri; //计划的卡路里
    public String planTitleDate; //计划前创建的训练时间
    public String planTrainDuration; //计划此前总时长作为参数
    public String planImageURL; //计划前头部地址
    public String type; //计划类型
    public boolean isStateProgress;

    public String kaluri; //卡路里//计划详情卡路里
    public String difficultyLevel; //难度

    public String duration;     //训练时长（分钟）
    public String trainDuration; //训练时长
    public String numberOfParticipants; //参与训练的人数
    public String progress;     //完成率
    public String mulStateCode; //1:连续计划，0：孤底计划
    public String isProduct;    //是否购买所购买套餐的标志位  1：是，0：没有购买（没有购买会员标志位）默认是1 必传字段
    public String customDetailId; //自定义计划id
    public int planIndex; // 期 本地数据
    public String isNewTag;//小标签
    public String histId;//记录计划Id
    public String trainableDay;//可训练天数描述
    public String trainFrequency;//训练频率描述

    // 计划分享录屏使用字段
    public int modelIndex = -1;
    public ArrayList<String> videoURLArray;
    public String energyValue; //分享卡路里/消耗能量值
    /**
     * Compare with "100".equals(energyFlag); any other value, null included, means calories.
     */
    public String energyFlag; //分享卡路里显示单位; 如果为"100"就是KJ, 其他为卡路里
    public String effectTime; //分享减脂/特训持续时间
    public String musicId; //音乐id
    public String bgmUrl; //bgm
    public String musicName; //sgm名字

    //除默认计划外，关于设置和商城启动计划的标志位
    public String flg; //判断字符串是否包含"recommend_"默认计划urlScheme唯一标识
    public String imageURL; //默认计划商城中图片路径
    public String feelingCode; //课后评论难易程度code码
    public String olapInfo; //课后评论难易程度olapinfo
    /**
     * A String holding a number; parse it before the "<= 1" test, since string order puts "10"
     * before "2".
     */
    public String topFlag; //课后评价置顶标题   小于等于1表示共享

    public ArrayList<ConnectActionModel> lstConnect; // 连接文件
    public ArrayList<NewHotCommentModel> lstNewComment; //新热门评论列表
    public String restTime; //准备时长
    public String useTime; //训练时长
    public String categoryId; //运动类型Id
    public String updateComment; //早起鸟提醒
    public String shareFeeling;   //该计划需要分享的感觉的名字 等同于Feelingname
    public boolean iswaiting; //是否排队
    public String stateCode;//服务器状态：0未排队，1初始排队，2重试排队
    /**
     * SpannableString is not Serializable, so scheduleInfo is transient and is not kept when a plan is serialized.
     */
    public transient SpannableString scheduleInfo;
    public String commentNumber;//课评人数

}
