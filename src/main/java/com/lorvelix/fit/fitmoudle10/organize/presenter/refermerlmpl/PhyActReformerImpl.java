/*
 * Turns a parsed PhyActData into a PhyActReformer for playback. It copies the music metadata and
 * picks the current background track, using a stored preference when one is set. It then rebuilds
 * every stage and action as new objects, numbered in playback order. The JSON overload parses with
 * Gson and hands off to the BaseData overload, which does all the work. Changes to the copied
 * stages, actions and items leave the source untouched, but fields such as lstOption are assigned
 * by reference and stay shared.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest.PhysicalPlayTools;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActBaseModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActItemModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyActReformer;
import com.lorvelix.fit.fitmoudle10.organize.utils.MinesecSharePreUtils;

import java.util.ArrayList;

public class PhyActReformerImpl
  implements ReformerInterface
{
  /**
   * Returns null when given no data or when the data has no stage list. Otherwise it expects a
   * PhyActData, and the cast fails on any other BaseData subtype. strKey and flg are not read
   * here.
   */
  public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean flg)
  {
    if (baseData == null)
      return null;
    PhyActData data = (PhyActData)baseData;
    if (data.lstStag == null)
      return null;
    PhyActReformer reformer = new PhyActReformer();
    reformer.musicId = data.musicId;
    reformer.musicName = data.musicName;
    reformer.categoryId = data.categoryId;
    reformer.bgmUrl = data.bgmUrl;
    reformer.defaultBgMName = data.musicName;
    // The default URL is the local album path for the track when PhysicalPlayTools finds one, and
    // the remote bgmUrl otherwise.
    String albumTrainPath = PhysicalPlayTools.getAlbumTrainPath(data.bgmUrl);
    reformer.defaultBgUrl = StringUtils.isNull(albumTrainPath) ? data.bgmUrl : albumTrainPath;
    reformer.currentBgUrl = MinesecSharePreUtils.getPhysicalBgMusic();
    // When the stored preference is empty, the default name and URL are used as they are. When it
    // is set, the display name is derived from the stored value and the URL is that value with the
    // ALBUM_MUSIC_FILE_NAME prefix in front.
    if (StringUtils.isNull(reformer.currentBgUrl))
    {
      reformer.currentBgMShowName = reformer.defaultBgMName;
      reformer.currentBgUrl = reformer.defaultBgUrl;
    }
    else
    {
      reformer.currentBgMShowName = FileUtils.convertBgMusicName(reformer.currentBgUrl);
      reformer.currentBgUrl = VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME + reformer.currentBgUrl;
    }
    reformer.bgMusicList = PhysicalPlayTools.getBgMusicList(reformer.defaultBgMName);
    // Runs after the music list and the current URL are set, so the reformer it receives already
    // carries both.
    reformer.selectBgIndex = PhysicalPlayTools.getSelectedIndex(reformer);
    ArrayList<PhyActBaseModel> stageList = new ArrayList<>();
    // running index over all actions, and over non-rest actions (type "0") only
    int actionIndex = 0;
    int indexWithoutRest = 0;
    for (int stageIndex = 0; stageIndex < data.lstStag.size(); stageIndex++)
    {
      PhyActBaseModel stage = data.lstStag.get(stageIndex);
      PhyActBaseModel stageCopy = new PhyActBaseModel();
      stageCopy.actNum = stage.actNum;
      stageCopy.stageCode = stage.stageCode;
      stageCopy.stagName = stage.stagName;
      stageCopy.olapInfo = stage.olapInfo;
      // trainActionNum is taken only from the second stage (index 1). With fewer than two stages
      // it is never set here.
      if (stageIndex == 1)
        reformer.trainActionNum = StringUtils.string2Int(stage.actNum);
      ArrayList<PhyActModel> actionList = new ArrayList<>();
      // Restarts at zero for each stage while actionIndex keeps counting. With two actions in the
      // first stage and three in the second, the second stage's actions get actionIndex 2, 3, 4
      // and actionInGroupIndex 0, 1, 2.
      int inGroupIndex = 0;
      // stage.lstAction must be non-null, because the for-each loop dereferences it.
      for (PhyActModel action : stage.lstAction)
      {
        PhyActModel actionCopy = new PhyActModel();
        actionCopy.name = action.name;
        actionCopy.type = action.type;
        actionCopy.duration = action.duration;
        actionCopy.durationUnit = action.durationUnit;
        actionCopy.imageURL = action.imageURL;
        actionCopy.actionVideoURL = action.actionVideoURL;
        actionCopy.actionVoiceURL = action.actionVoiceURL;
        actionCopy.difficultyLevel = action.difficultyLevel;
        actionCopy.apparatus = action.apparatus;
        actionCopy.part = action.part;
        actionCopy.promptState = action.promptState;
        actionCopy.actionId = action.actionId;
        actionCopy.muscleImage = action.muscleImage;
        actionCopy.videoTime = action.videoTime;
        actionCopy.isLike = action.isLike;
        actionCopy.inputDate = action.inputDate;
        actionCopy.energyActFlag = action.energyActFlag;
        actionCopy.endTime = action.endTime;
        actionCopy.isUnlockState = action.isUnlockState;
        actionCopy.olapInfo = action.olapInfo;
        actionCopy.actionIndex = actionIndex;
        actionIndex++;
        actionCopy.actionInGroupIndex = inGroupIndex;
        inGroupIndex++;
        // Only type "0" actions get indexWithOutRest. For types "0", "1", "0" in a row it is set
        // to 0, left untouched, then 1, while actionIndex is 0, 1, 2.
        if ("0".equals(action.type))
        {
          actionCopy.indexWithOutRest = indexWithoutRest;
          indexWithoutRest++;
        }
        // lstComment and lstError must be non-null. Each item is copied into a new list, so the
        // copies can change without touching the source items.
        ArrayList<PhyActItemModel> commentList = new ArrayList<>();
        for (PhyActItemModel item : action.lstComment)
        {
          PhyActItemModel itemCopy = new PhyActItemModel();
          itemCopy.comment = item.comment;
          itemCopy.commentTitle = item.commentTitle;
          itemCopy.name = item.name;
          itemCopy.code = item.code;
          itemCopy.flag = item.flag;
          commentList.add(itemCopy);
        }
        actionCopy.lstComment = commentList;
        ArrayList<PhyActItemModel> errorList = new ArrayList<>();
        for (PhyActItemModel item : action.lstError)
        {
          PhyActItemModel itemCopy = new PhyActItemModel();
          itemCopy.comment = item.comment;
          itemCopy.commentTitle = item.commentTitle;
          itemCopy.name = item.name;
          itemCopy.code = item.code;
          itemCopy.flag = item.flag;
          errorList.add(itemCopy);
        }
        actionCopy.lstError = errorList;
        actionCopy.restTime = action.restTime;
        actionCopy.phyComment = action.phyComment;
        actionCopy.phyColorComment = action.phyColorComment;
        actionCopy.phyResComment = action.phyResComment;
        // lstOption is assigned by reference, so the copy and the source share one list.
        actionCopy.lstOption = action.lstOption;
        actionCopy.videoSize = action.videoSize;
        actionCopy.voiceSize = action.voiceSize;
        actionList.add(actionCopy);
      }
      stageCopy.lstAction = actionList;
      stageList.add(stageCopy);
    }
    reformer.lstStag = stageList;
    return reformer;
  }

  public BaseReformer dataToReformer(String strKey, String strJson, boolean flg)
  {
    // Parses the JSON with Gson into PhyActData and delegates. If parsing yields null, the other
    // overload returns null.
    return dataToReformer(strKey, (PhyActData)FitGsonFactory.create().fromJson(strJson, PhyActData.class), flg);
  }

  /**
   * No nested reformer or request URL is provided, and both lookups return null.
   */
  public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl)
  {
    return null;
  }

  public String getURL(EnumConstant.FitUrl fitUrl)
  {
    return null;
  }
}
