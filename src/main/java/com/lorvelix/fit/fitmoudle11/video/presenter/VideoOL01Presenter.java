/*
 * Turns a browse list and its play index into the single VideoOL01Reformer the view renders, and
 * reports success with it or failure with a string resource. The reformer is created once and its
 * fields are overwritten on each call, so the view gets the same object across videos. playNext
 * advances the caller's index and reruns the same path.
 */
package com.lorvelix.fit.fitmoudle11.video.presenter;

import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.reformer.BrowseVideoListReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle11.video.R;
import com.lorvelix.fit.fitmoudle11.video.interfaces.VideoOL01View;
import com.lorvelix.fit.fitmoudle11.video.reformer.VideoOL01Reformer;

public class VideoOL01Presenter {

    public VideoOL01View view;
    public VideoOL01Reformer reformer;

    public VideoOL01Presenter(VideoOL01View view) {
        this.view = view;
    }

    public void initReformer(BrowseVideoListReformer browseVideoListReformer){
        if (reformer == null) {
            reformer = new VideoOL01Reformer();
        }
        // An empty or missing list, or an index past the end, goes to getDataFail; for example, a
        // list of three with curPlayIndex 3 fails.
        if (browseVideoListReformer != null && browseVideoListReformer.lstWeekVideo != null &&
                browseVideoListReformer.lstWeekVideo.size() > 0 &&
                browseVideoListReformer.lstWeekVideo.size() > browseVideoListReformer.curPlayIndex){

            reformer.currentIndex = browseVideoListReformer.curPlayIndex;
            BrowseEntity browseEntity = browseVideoListReformer.lstWeekVideo.get(reformer.currentIndex);
            reformer.tpcTitle = browseEntity.tpcTitle;
            reformer.videoURL = browseEntity.videoURL;
            reformer.duration = StringUtils.string2Int(browseEntity.duration);
            reformer.setCurrentVideoEntity(browseVideoListReformer.lstWeekVideo.get(reformer.currentIndex));

            // For a list of three at index 2, the check 2 >= 2 marks it as the last video.
            reformer.isLastOne = reformer.currentIndex >= browseVideoListReformer.lstWeekVideo.size() - 1;
            reformer.setShareDialogVideoList(browseVideoListReformer);
            view.getDataSuccess(reformer);
        } else {
            view.getDataFail(StringUtils.getStringResources(R.string.model11_001));
        }
    }

    /**
     * Changes the passed object's curPlayIndex, so the caller's index moves forward even when the
     * new index fails.
     */
    public void playNext(BrowseVideoListReformer browseVideoListReformer){
        browseVideoListReformer.curPlayIndex ++;
        initReformer(browseVideoListReformer);
    }

    public BrowseEntity getCurrentVideoEntity(){
        // Without a reformer, a fresh empty entity is returned but not stored.
        return reformer != null ? reformer.getCurrentVideoEntity() : new BrowseEntity();
    }

    public VideoOL01Reformer getReformer() {
        return reformer == null ? reformer = new VideoOL01Reformer() : reformer;
    }

    public void setReformer(VideoOL01Reformer reformer) {
        this.reformer = reformer;
    }
}
