/*
 * A serializable holder of a feedback's type, the user's text and image list, and the reply's text
 * and image list, with fields that match EntfeedbackDetData one for one.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;

import java.io.Serializable;
import java.util.ArrayList;

public class GetFeedBackInfoReformer extends BaseReformer implements Serializable {
    public String feedType;
    public String feedbackWord;
    public ArrayList<String> lstFeedbackImg;
    public String replyWord;
    public ArrayList<String> lstReplyImg;
}
