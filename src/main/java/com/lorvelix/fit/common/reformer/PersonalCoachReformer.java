/*
 * Converts coach chat content from a response into PersonalCoachModel items. Each item gets
 * userType and sendState set to Constant.STR_0 and a display time that gets shorter the closer it
 * is to today. After the list is built, the lastUpdateTime of its last item is saved through
 * SharePreferenceUtils with the given Context.
 */
package com.lorvelix.fit.common.reformer;

import android.content.Context;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.model.PersonalCoachModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonalCoachReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;

    public ArrayList<PersonalCoachModel> _coachArray;

    public void dateToCoachReformer(Context context, ResponseModel responseModel){
        _coachArray = new ArrayList<PersonalCoachModel>();
        for (ResponseModel.PersonalCoachData lc : responseModel.lstContent){
            PersonalCoachModel lm = new PersonalCoachModel();
            lm.contentType = lc.contentType;
            lm.imageURL = lc.imageURL;
            lm.imageHeight = lc.imageHeight;
            lm.imageWidth = lc.imageWidth;
            lm.comment = lc.comment;
            lm.trainerUrl = lc.trainerUrl;
            lm.planId = lc.planId;
            lm.webLink = lc.webLink;
            lm.lastUpdateTime = lc.lastUpdateTime;
            lm.userType = Constant.STR_0;
            lm.sendState = Constant.STR_0;
            // The same year and month-day show only "HH:mm", and the same year on another day
            // shows "MM-dd HH:mm". Another year shows the full date, so an entry from a past year
            // on today's month-day still shows its year.
            if (DateUtils.getNowTimeFormat("yyyy").equals(DateUtils.StringToFormat(lm.lastUpdateTime, "yyyy"))) {
                if(DateUtils.getNowTimeFormat("MM-dd").equals(DateUtils.StringToFormat(lm.lastUpdateTime, "MM-dd"))){
                    lm.showTime = DateUtils.StringToFormat(lm.lastUpdateTime, "HH:mm");
                }else{
                    lm.showTime = DateUtils.StringToFormat(lm.lastUpdateTime, "MM-dd HH:mm");
                }
            } else {
                lm.showTime = DateUtils.StringToFormat(lm.lastUpdateTime, "yyyy-MM-dd HH:mm");
            }
            _coachArray.add(lm);
        }
        // This is skipped for an empty list, so the previously stored time is kept.
        if(_coachArray.size()>0){
            SharePreferenceUtils.putChatLastTime(context, _coachArray.get(_coachArray.size() - 1).lastUpdateTime );
        }
    }
}
