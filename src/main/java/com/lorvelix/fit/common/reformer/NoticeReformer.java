/*
 * Turns the push-reminder entries of a response into NoticeModel items. Each item gets its on/off
 * flag, its reminder time, and a seven-entry week list of day labels and per-day flags.
 * changePushInfo fills a local list and assigns noticeList only at the end, replacing any earlier
 * result. lstAP must be non-null because it is iterated directly.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.model.AndPushModel;
import com.lorvelix.fit.common.model.NoticeModel;
import com.lorvelix.fit.common.model.NoticeWeekModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.util.ArrayList;
import java.util.List;

public class NoticeReformer {
    public List<NoticeModel> noticeList;

    public void changePushInfo(ResponseModel responseModel){
        List<NoticeModel> noticeModelList = new ArrayList<NoticeModel>();
        for (AndPushModel um : responseModel.lstAP){
            NoticeModel nm = new NoticeModel();
            nm.userId = um.userId;
            nm.noticeOnOff = um.openFlg;
            nm.noticeTime = um.remindT;
            nm.weekList = new ArrayList<NoticeWeekModel>();
            // The index fixes the order of weekList: index 0 takes monFlg and index 6 takes
            // sunFlg, each labelled from its own string resource. For example, weekList.get(2) is
            // the entry built from webFlg with the common_126 label.
            for (int i = 0; i < 7; i++){
                NoticeWeekModel wm = new NoticeWeekModel();
                switch (i){
                    case 0:
                        wm.day = StringUtils.getStringResources(R.string.common_124);
                        wm.showOnOff = um.monFlg;
                        break;
                    case 1:
                        wm.day = StringUtils.getStringResources(R.string.common_125);
                        wm.showOnOff = um.tueFlg;
                        break;
                    case 2:
                        wm.day = StringUtils.getStringResources(R.string.common_126);
                        wm.showOnOff = um.webFlg;
                        break;
                    case 3:
                        wm.day = StringUtils.getStringResources(R.string.common_127);
                        wm.showOnOff = um.thuFlg;
                        break;
                    case 4:
                        wm.day = StringUtils.getStringResources(R.string.common_128);
                        wm.showOnOff = um.friFlg;
                        break;
                    case 5:
                        wm.day = StringUtils.getStringResources(R.string.common_129);
                        wm.showOnOff = um.satFlg;
                        break;
                    case 6:
                        wm.day = StringUtils.getStringResources(R.string.common_099);
                        wm.showOnOff = um.sunFlg;
                        break;
                }
                nm.weekList.add(wm);
            }
            noticeModelList.add(nm);
        }
        // If any step above throws, noticeList keeps its earlier value rather than a partly built
        // list.
        this.noticeList = noticeModelList;
    }
}
