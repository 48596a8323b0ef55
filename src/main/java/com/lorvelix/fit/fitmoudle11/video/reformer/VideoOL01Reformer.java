/*
 * Mutable play state for one video screen. It holds the current video's title, URL, duration and
 * index, plus buffering and position values. It also keeps flags for completion, readiness, last
 * item and the share dialog. For that dialog it stores up to five of the videos that follow the
 * current one.
 */
package com.lorvelix.fit.fitmoudle11.video.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.reformer.BrowseVideoListReformer;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoOL01Reformer extends BaseReformer implements Serializable {
    public String tpcTitle;      // 标题
    public String videoURL;      // 视频url
    public int bufferUpdatePercent; // buffer progress
    public int buffterPoint; // buffer progress
    public long currentPosition;// 当前位置
    public int currentPlayTime; // 当前播放时长
    public int currentIndex; // 当前视频索引
    public int duration;    // 视频时长
    public boolean isLastOne = false; // 是否是最后一个
    public boolean isCompleted = false; // 是否播放完毕
    public boolean isPrepared = false; // 播放器是否准备完毕
    public boolean isShareDialogShowing; // 分享弹窗是否显示

    private BrowseEntity currentVideoEntity;
    public ArrayList<BrowseEntity> shareDialogVideoList;

    public BrowseEntity getCurrentVideoEntity() {
        // Creates and stores an empty entity on first use, so callers never get null.
        return currentVideoEntity == null ? currentVideoEntity = new BrowseEntity() : currentVideoEntity;
    }

    public void setCurrentVideoEntity(BrowseEntity currentVideoEntity) {
        this.currentVideoEntity = currentVideoEntity;
    }
    public boolean isBufferUpdateCompletion(){
        // Either buffer field being exactly 100 counts as complete.
        return 100 == this.bufferUpdatePercent || 100 == this.buffterPoint;
    }

    // 分享dialog列表
    public void setShareDialogVideoList(BrowseVideoListReformer browseVideoListReformer) {
        // A new list is built on each call; it stays empty when the current video is the last one
        // or the list is missing.
        shareDialogVideoList = new ArrayList<>();
        if (browseVideoListReformer.lstWeekVideo != null && browseVideoListReformer.lstWeekVideo.size() > 0
                && browseVideoListReformer.lstWeekVideo.size() - 1 > browseVideoListReformer.curPlayIndex) {
            // Because i is pre-incremented inside get, items start one after curPlayIndex; with
            // ten videos, index 3 gives positions 4 to 8 and index 7 gives 8 and 9.
            for (int i = browseVideoListReformer.curPlayIndex; i < browseVideoListReformer.lstWeekVideo.size() - 1;) {
                shareDialogVideoList.add(browseVideoListReformer.lstWeekVideo.get(++i));
                if (shareDialogVideoList.size() == 5) break;
            }
        }
    }
}
