/*
 * Converts a ResponseModel's training list into PlanModel entries held as ModelListener items in
 * _collectArray. Each entry's video and voice URLs are gathered into one list for that plan.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.model.ModelListener;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class CollectReformer implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public ArrayList<ModelListener> _collectArray;
	
	public void dateToCollectreformer(ResponseModel mData){
        ArrayList<String> videoURLs = new ArrayList<String>();
        // The list is replaced on every call before the input check, so afterwards it is never
        // null, and a null, missing or empty training list leaves it empty.
        _collectArray = new ArrayList<ModelListener>();
        
        if (mData == null || mData.lstTraint == null || mData.lstTraint.size() == 0) {
            return;
        }

        // Each training entry's lstURL must be non-null, or the inner loop throws.
        for (ResponseModel.TrainData traintData : mData.lstTraint) {
            PlanModel mode = new PlanModel();
            // A fresh list per entry, so plans do not share URL lists.
            videoURLs = new ArrayList<String>();
            mode.planId = traintData.planId;
            mode.trainType= traintData.type;
            mode.planName= traintData.planName;
            mode.planDifficultyLevel= traintData.difficultyLevel;
            mode.planNumberOfParticipants= traintData.numberOfParticipants;
            mode.planTrainDuration= traintData.trainDuration;
            mode.planStateCode= traintData.stateCode;
            mode.planKaluri= traintData.calorie;
            mode.isNewTag= traintData.isNewTag;
            mode.isUpdate= traintData.isUpdate;
            mode.planApparatusName= traintData.apparatus;
            mode.planImageURL= traintData.imageURL;
            mode.olapInfo= traintData.olapInfo;
            // URLs are appended in entry order, video before voice, and empty ones are skipped;
            // for example, entries (v1, a1) and (v2, empty) give [v1, a1, v2].
            for (ResponseModel.VideoData videodata : traintData.lstURL) {
                if (!StringUtils.isNull(videodata.videoURL)) {
                    videoURLs.add(videodata.videoURL);
                }
                if (!StringUtils.isNull(videodata.voiceURL)) {
                    videoURLs.add(videodata.voiceURL);
                }
            }
            mode.videoURLArray = videoURLs;
            _collectArray.add(mode);
        }
	}
}
