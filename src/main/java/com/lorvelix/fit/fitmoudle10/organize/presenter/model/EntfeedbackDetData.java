package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;

import java.util.ArrayList;

/** 反馈详情 answer: the user's words and images, and the reply. */
public class EntfeedbackDetData extends BaseData {
    public String feedType;
    public String feedbackWord;
    /** addresses of the user's images */
    public ArrayList<String> lstFeedbackImg;
    public String replyWord;
    public ArrayList<String> lstReplyImg;
}
