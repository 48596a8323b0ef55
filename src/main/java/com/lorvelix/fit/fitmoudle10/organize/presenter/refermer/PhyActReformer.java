/*
 * The serializable test definition that the preview activity keeps and hands whole to
 * PhysicalVideoActivity under EXTRA_REFORMER. lstStag holds the stages whose actions the preview
 * list and the download check both walk; the music, background and count fields travel with it.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActBaseModel;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class PhyActReformer extends BaseReformer implements Serializable {
    public String musicId;
    public String musicName;
    public String categoryId;
    public String bgmUrl;
    public String defaultBgMName;
    public String defaultBgUrl;
    public String currentBgUrl;
    public String currentBgMShowName;
    public ArrayList<File> bgMusicList;
    public int selectBgIndex;
    public int trainActionNum;
    public ArrayList<PhyActBaseModel> lstStag;
}
