/*
 * Builds the content of a social share from one of several app screens and hands it to
 * ShareSDKTool. A public shareFitData call first asks for storage and SMS permissions. Once they
 * are granted, shareAction refreshes FitApplication.cells, picks the target cell by the shareTo
 * index and dispatches on the from code to one setShareFrom_Page method. Each of those fills a
 * fresh SendModel in the shareData field, sometimes waiting for SharePriTools to render an image
 * through a listener. Every path that completes ends in shareReadyValue, which copies shareData
 * into a ShareModel and calls shareInfo. Because the listeners read the shareData field rather
 * than a local copy, one instance should carry only one share at a time.
 */
package com.lorvelix.fit.manager.sharemanager;

import android.content.Context;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.model.ArticleModel;
import com.lorvelix.fit.common.model.HeadModel;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.RankLevelModel;
import com.lorvelix.fit.common.reformer.CustomReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.manager.sharemanager.dataModel.PlayPointModel;
import com.lorvelix.fit.manager.sharemanager.dataModel.SendModel;
import com.lorvelix.fit.manager.sharemanager.dataModel.ShareModel;
import com.lorvelix.fit.manager.sharemanager.sharetools.SharePriTools;
import com.lorvelix.fit.manager.sharemanager.sharetools.ShareSDKTool;

import java.util.ArrayList;
import java.util.Collections;

public class ShareManager
{
  /**
   * Targets still waiting after the current one, set only by the list form of shareFitData. It is
   * the caller's own list object, already reversed and shortened, and shareReadyValue forwards it
   * to ShareSDKTool when it is non-null.
   */
  private ArrayList<Integer> fromList;
  /**
   * Passed unchanged to every shareInfo call; it stays null unless setPlayPointModel or the list
   * form of shareFitData sets it.
   */
  private PlayPointModel playPointModel;
  /**
   * The share being built. Each setShareFrom method replaces it with a new SendModel, and image
   * listeners fill in shareImage on whatever object the field holds when they fire.
   */
  private SendModel shareData;
  private Context context;
  private DialogInterface dialogUtils;
  /**
   * Null when the two-argument constructor is used; it is still passed to setCallback in
   * shareReadyValue.
   */
  private Callback callback;

  public ShareManager(Context context, DialogInterface dialogUtils)
  {
    this.context = context;
    this.dialogUtils = dialogUtils;
  }

  public ShareManager(Context context, DialogInterface dialogUtils, Callback callback)
  {
    this.context = context;
    this.dialogUtils = dialogUtils;
    this.callback = callback;
  }

  public void setPlayPointModel(PlayPointModel playPointModel)
  {
    this.playPointModel = playPointModel;
  }

  /**
   * Single-target share. If the permissions are refused, shareAction never runs, so nothing is
   * built and no progress dialog is created. The play point model is whatever was set earlier
   * through setPlayPointModel.
   */
  public void shareFitData(final Object sender, final int from, final int shareTo)
  {
    CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener()
    {
      public void result(boolean granted)
      {
        if (granted)
          ShareManager.this.shareAction(sender, from, shareTo);
      }
    }
    , this.context, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_SMS" });
  }

  /**
   * Multi-target share. The caller's list is changed in place before the permission request, so it
   * is reversed and shortened even when permission is then denied. A null or empty list returns
   * with no effect.
   */
  public void shareFitData(final Object sender, final int from, ArrayList<Integer> shareToList, final ShareManager shareManager)
  {
    if ((shareToList == null) || (shareToList.size() <= 0))
      return;
    // After reversing, the last entry is shared now; the remaining targets are handed to ShareSDKTool
    Collections.reverse(shareToList);
    // Example: a list [1, 3, 4] becomes [4, 3, 1], so shareTo is 1 and the list ends as [4, 3].
    // That same object becomes fromList.
    final int shareTo = ((Integer)shareToList.get(shareToList.size() - 1)).intValue();
    shareToList.remove(shareToList.size() - 1);
    this.fromList = shareToList;
    CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener()
    {
      public void result(boolean granted)
      {
        if (granted)
        {
          PlayPointModel pointModel = ShareListenerFunction.pointPut(15, String.valueOf(shareTo), sender);
          // The point model goes to this manager and to the manager passed in, before shareAction
          // starts building this share.
          ShareManager.this.setPlayPointModel(pointModel);
          shareManager.setPlayPointModel(pointModel);
          ShareManager.this.shareAction(sender, from, shareTo);
        }
      }
    }
    , this.context, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_SMS" });
  }

  /**
   * Ignores both sender and target and uses cells.get(0), so it depends on shareAction having
   * refreshed FitApplication.cells just before. Only shareText is set; title, url and image are
   * left as SendModel creates them.
   */
  private void setShareFrom_Page0()
  {
    this.shareData = new SendModel();
    this.shareData.shareText = " ";
    shareReadyValue(this.context, FitApplication.cells.get(0));
  }

  /**
   * Rank or medal share. A sender that is not a RankLevelModel is cast to MedalModel, so any other
   * type throws ClassCastException. The listener replaces shareImage with the rendered picture and
   * clears the url before calling shareReadyValue.
   */
  private void setShareFrom_Page1(final Context ctx, Object sender, final Object cell, int shareTo)
  {
    this.shareData = new SendModel();
    this.shareData.sharePriFlg = "0";
    this.shareData.shareTo = shareTo;
    this.shareData.userName = FitApplication.userModel.userName;
    this.shareData.userImg = FitApplication.userModel.userImg;
    if ((sender instanceof RankLevelModel))
    {
      RankLevelModel rankLevelModel = (RankLevelModel)sender;
      this.shareData.tagText = rankLevelModel.currentLevelDuration;
      this.shareData.levelText = rankLevelModel.levelName;
      this.shareData.medalUrl = rankLevelModel.levelImageUrl;
    }
    else
    {
      MedalModel medalModel = (MedalModel)sender;
      // Drops the first eight characters of medalCom. A ten-character value keeps its last two,
      // and a value shorter than eight throws StringIndexOutOfBoundsException.
      this.shareData.tagText = medalModel.medalCom.substring(8, medalModel.medalCom.length());
      this.shareData.levelText = ("L" + medalModel.numberInImage + "等级");
      this.shareData.medalUrl = medalModel.medalBigPic;
    }
    // Only target 2 gets text here; for other targets shareText keeps its initial value.
    setWeiboTextWithPri(shareTo);
    SharePriTools sharePriTools = new SharePriTools();
    // The listener, not this method, continues the share, so nothing reaches shareReadyValue
    // unless getTrainPri calls readyiFinish.
    sharePriTools.getTrainPri(ctx, this.shareData, new FitInterfaceUtils.ShareDoListener()
    {
      public void readyiFinish(String imgPath)
      {
        ShareManager.this.shareData.shareImage = imgPath;
        ShareManager.this.shareData.shareUrl = "";
        ShareManager.this.shareReadyValue(ctx, cell);
      }
    });
  }

  /**
   * Same flow as the rank or medal share, for a MedalModel with sharePriFlg "1" and a num string
   * drawn with the custom digit characters.
   */
  private void setShareFrom_Page2(final Context ctx, Object sender, final Object cell, int shareTo)
  {
    MedalModel medalModel = (MedalModel)sender;
    this.shareData = new SendModel();
    this.shareData.shareTo = shareTo;
    this.shareData.sharePriFlg = "1";
    this.shareData.tagText = medalModel.medalName;
    this.shareData.userName = FitApplication.userModel.userName;
    this.shareData.userImg = FitApplication.userModel.userImg;
    this.shareData.backgroundColor = medalModel.backgroundColor;
    if (StringUtils.isNull(medalModel.numberInImage))
      this.shareData.num = getNumFit(medalModel.medalName.substring(4, -1 + medalModel.medalName.length()));
    else
      this.shareData.num = getNumFit(medalModel.numberInImage);
    setWeiboTextWithPri(shareTo);
    this.shareData.medalUrl = medalModel.medalBigPic;
    SharePriTools sharePriTools = new SharePriTools();
    sharePriTools.getTrainPri(ctx, this.shareData, new FitInterfaceUtils.ShareDoListener()
    {
      public void readyiFinish(String imgPath)
      {
        ShareManager.this.shareData.shareImage = imgPath;
        ShareManager.this.shareData.shareUrl = "";
        ShareManager.this.shareReadyValue(ctx, cell);
      }
    });
  }

  /**
   * Differs from the sharePriFlg "1" medal share only in its flag "2" and in tagText, which adds a
   * fixed suffix to medalIntroduce.
   */
  private void setShareFrom_Page3(final Context ctx, Object sender, final Object cell, int shareTo)
  {
    MedalModel medalModel = (MedalModel)sender;
    this.shareData = new SendModel();
    this.shareData.shareTo = shareTo;
    this.shareData.sharePriFlg = "2";
    this.shareData.tagText = (medalModel.medalIntroduce + "勋章");
    this.shareData.userName = FitApplication.userModel.userName;
    this.shareData.userImg = FitApplication.userModel.userImg;
    this.shareData.backgroundColor = medalModel.backgroundColor;
    if (StringUtils.isNull(medalModel.numberInImage))
      this.shareData.num = getNumFit(medalModel.medalName.substring(4, -1 + medalModel.medalName.length()));
    else
      this.shareData.num = getNumFit(medalModel.numberInImage);
    setWeiboTextWithPri(shareTo);
    this.shareData.medalUrl = medalModel.medalBigPic;
    SharePriTools sharePriTools = new SharePriTools();
    sharePriTools.getTrainPri(ctx, this.shareData, new FitInterfaceUtils.ShareDoListener()
    {
      public void readyiFinish(String imgPath)
      {
        ShareManager.this.shareData.shareImage = imgPath;
        ShareManager.this.shareData.shareUrl = "";
        ShareManager.this.shareReadyValue(ctx, cell);
      }
    });
  }

  /**
   * Used for from codes 4 and 16. It sends sharePriFlg "3" and carries medalGetCounts instead of a
   * num string.
   */
  private void setShareFrom_Page4(final Context ctx, Object sender, final Object cell, int shareTo)
  {
    MedalModel medalModel = (MedalModel)sender;
    this.shareData = new SendModel();
    this.shareData.shareTo = shareTo;
    this.shareData.sharePriFlg = "3";
    this.shareData.tagText = medalModel.medalIntroduce;
    this.shareData.userName = FitApplication.userModel.userName;
    this.shareData.userImg = FitApplication.userModel.userImg;
    this.shareData.medalGetCounts = medalModel.medalGetCounts;
    this.shareData.backgroundColor = medalModel.backgroundColor;
    setWeiboTextWithPri(shareTo);
    this.shareData.medalUrl = medalModel.medalBigPic;
    SharePriTools sharePriTools = new SharePriTools();
    sharePriTools.getTrainPri(ctx, this.shareData, new FitInterfaceUtils.ShareDoListener()
    {
      public void readyiFinish(String imgPath)
      {
        ShareManager.this.shareData.shareImage = imgPath;
        ShareManager.this.shareData.shareUrl = "";
        ShareManager.this.shareReadyValue(ctx, cell);
      }
    });
  }

  /**
   * Summary-stats share from a HeadModel. Target 4 sends the launcher icon with the link and a
   * text built from the three counts. Every other target waits for gettrainpri2 to render an
   * image, which replaces the icon, and its link is dropped.
   */
  private void setShareFrom_Page5(final Context ctx, Object sender, final Object cell, int shareTo)
  {
    this.shareData = new SendModel();
    HeadModel headModel = (HeadModel)sender;
    this.shareData.calorie = headModel.calorie;
    this.shareData.trainDay = headModel.trainDays;
    this.shareData.trainNum = headModel.trainNums;
    this.shareData.shareTo = shareTo;
    SharePriTools sharePriTools = new SharePriTools();
    String shareUrl = "http://share.example/checkClient.html";
    this.shareData.shareUrl = shareUrl;
    // Default image; the listener overwrites it for every target except 4.
    this.shareData.shareImage = sharePriTools.getLocalBitmapUri(ctx, R.mipmap.ic_launcher, Constant.SHARE_PRI_ICON);
    switch (shareTo)
    {
    case 2:
      this.shareData.shareText = String.format("我正在 Fit 健身。加入Fit，我们一起塑造自己！@DemoGym %s", new Object[] { shareUrl });
      break;
    case 4:
      this.shareData.shareText = String.format("我共完成训练%s次，训练了%s天，消耗%s千卡", new Object[] { headModel.trainNums, headModel.trainDays, headModel.calorie });
      this.shareData.shareTitle = "我正在 Fit 健身。加入Fit，我们一起塑造自己！";
      break;
    default:
      break;
    }
    this.shareData.userImg = FitApplication.userModel.userImg;
    // Target 4 skips rendering, so its shareUrl survives into titleUrl and url.
    if (4 != shareTo)
    {
      sharePriTools.gettrainpri2(ctx, this.shareData, new FitInterfaceUtils.ShareDoListener()
      {
        public void readyiFinish(String imgPath)
        {
          ShareManager.this.shareData.shareImage = imgPath;
          ShareManager.this.shareData.shareUrl = "";
          ShareManager.this.shareReadyValue(ctx, cell);
        }
      });
    }
    else
    {
      shareReadyValue(ctx, cell);
    }
  }

  private void setWeiboTextWithPri(int shareTo)
  {
    if (2 == shareTo)
    {
      String shareUrl = "http://share.example/checkClient.html";
      this.shareData.shareText = String.format("我正在 Fit 健身。加入Fit，我们一起塑造自己！@DemoGym %s", new Object[] { shareUrl });
    }
  }

  /**
   * Plan share. The plan id goes into the link before getShareText runs, because getShareText
   * switches on shareTo and embeds shareUrl in the target-2 text, so both must already be set.
   */
  private void setShareFrom_Page6(final Context ctx, Object sender, final Object cell, int shareTo)
  {
    PlanModel planModel = (PlanModel)sender;
    this.shareData = new SendModel();
    this.shareData.shareTo = shareTo;
    this.shareData.shareUrl = String.format("http://share.example/sPlan/%s", new Object[] { planModel.planId });
    getShareText(sender);
    if (2 == shareTo)
    {
      SharePriTools sharePriTools = new SharePriTools();
      // For target 2 the rendered plan image replaces the icon set by getShareText. The link,
      // which the text already carries, is cleared.
      sharePriTools.getTrainpri3(ctx, (PlanModel)sender, new FitInterfaceUtils.ShareDoListener()
      {
        public void readyiFinish(String imgPath)
        {
          ShareManager.this.shareData.shareImage = imgPath;
          ShareManager.this.shareData.shareUrl = "";
          ShareManager.this.shareReadyValue(ctx, cell);
        }
      });
    }
    else
    {
      shareReadyValue(ctx, cell);
    }
  }

  /**
   * Same as the sPlan share, with the plan id under the cPlan path.
   */
  private void setShareFrom_Page7(final Context ctx, Object sender, final Object cell, int shareTo)
  {
    PlanModel planModel = (PlanModel)sender;
    this.shareData = new SendModel();
    this.shareData.shareTo = shareTo;
    this.shareData.shareUrl = String.format("http://share.example/cPlan/%s", new Object[] { planModel.planId });
    getShareText(sender);
    if (2 == shareTo)
    {
      SharePriTools sharePriTools = new SharePriTools();
      sharePriTools.getTrainpri3(ctx, (PlanModel)sender, new FitInterfaceUtils.ShareDoListener()
      {
        public void readyiFinish(String imgPath)
        {
          ShareManager.this.shareData.shareImage = imgPath;
          ShareManager.this.shareData.shareUrl = "";
          ShareManager.this.shareReadyValue(ctx, cell);
        }
      });
    }
    else
    {
      shareReadyValue(ctx, cell);
    }
  }

  /**
   * Same as the sPlan share, with the plan id under the aPlan path.
   */
  private void setShareFrom_Page8(final Context ctx, Object sender, final Object cell, int shareTo)
  {
    PlanModel planModel = (PlanModel)sender;
    this.shareData = new SendModel();
    this.shareData.shareTo = shareTo;
    this.shareData.shareUrl = String.format("http://share.example/aPlan/%s", new Object[] { planModel.planId });
    getShareText(sender);
    if (2 == shareTo)
    {
      SharePriTools sharePriTools = new SharePriTools();
      sharePriTools.getTrainpri3(ctx, (PlanModel)sender, new FitInterfaceUtils.ShareDoListener()
      {
        public void readyiFinish(String imgPath)
        {
          ShareManager.this.shareData.shareImage = imgPath;
          ShareManager.this.shareData.shareUrl = "";
          ShareManager.this.shareReadyValue(ctx, cell);
        }
      });
    }
    else
    {
      shareReadyValue(ctx, cell);
    }
  }

  /**
   * Custom-course share. A sender of any other type returns at once, so shareReadyValue is never
   * reached and shareData still holds the previous share.
   */
  private void setShareFrom_Page9(final Context ctx, Object sender, final Object cell, int shareTo)
  {
    if (!(sender instanceof CustomReformer))
      return;
    CustomReformer customReformer = (CustomReformer)sender;
    this.shareData = new SendModel();
    this.shareData.shareTo = shareTo;
    this.shareData.shareUrl = String.format("http://share.example/cusPlan/%s", new Object[] { FitApplication.userModel.userId });
    SharePriTools sharePriTools = new SharePriTools();
    // The launcher icon is the image for every target except 2, whose listener replaces it.
    this.shareData.shareImage = sharePriTools.getLocalBitmapUri(ctx, R.mipmap.ic_launcher, Constant.SHARE_PRI_ICON);
    switch (shareTo)
    {
    case 0:
    case 1:
      this.shareData.shareText = "Fit-你的私人健身教练，让你身材更有型！";
      this.shareData.shareTitle = String.format("我和%s人在 Fit 定制了专属健身课程，你也快加入吧！", new Object[] { customReformer._curriculumModel.numberOfParticipants });
      break;
    case 2:
      this.shareData.shareText = String.format("我和%s人在 Fit 定制了专属健身课程。赶快加入@DemoGym 让你身材更有型！%s", new Object[] { customReformer._curriculumModel.numberOfParticipants, this.shareData.shareUrl });
      break;
    case 3:
    case 4:
      this.shareData.shareText = "Fit-你的私人健身教练，让你身材更有型！";
      this.shareData.shareTitle = String.format("我和%s人在 Fit 定制了专属健身课程，你也快加入吧！", new Object[] { customReformer._curriculumModel.numberOfParticipants });
      break;
    default:
      break;
    }
    // Target 2 waits for the CustomReformer overload of getTrainpri2 to render an image. The other
    // targets share at once with the icon and the per-user link.
    if (2 == shareTo)
    {
      SharePriTools reformerPriTools = new SharePriTools();
      reformerPriTools.getTrainpri2(ctx, (CustomReformer)sender, new FitInterfaceUtils.ShareDoListener()
      {
        public void readyiFinish(String imgPath)
        {
          ShareManager.this.shareData.shareImage = imgPath;
          ShareManager.this.shareData.shareUrl = "";
          ShareManager.this.shareReadyValue(ctx, cell);
        }
      });
    }
    else
    {
      shareReadyValue(ctx, cell);
    }
  }

  /**
   * Generic invitation with no sender. Target 2 gets weibo_icon and the link inside its text; the
   * other targets get the launcher icon with a separate text and title.
   */
  private void setShareFrom_Page10(Context ctx, Object cell, int shareTo)
  {
    this.shareData = new SendModel();
    String shareUrl = "http://share.example/checkClient.html";
    this.shareData.shareUrl = shareUrl;
    SharePriTools sharePriTools = new SharePriTools();
    int icon;
    if (shareTo == 2)
      icon = R.mipmap.weibo_icon;
    else
      icon = R.mipmap.ic_launcher;
    this.shareData.shareImage = sharePriTools.getLocalBitmapUri(ctx, icon, Constant.SHARE_PRI_ICON);
    switch (shareTo)
    {
    case 0:
    case 1:
      this.shareData.shareText = "Fit-你的私人健身教练，让你身材更有型！";
      this.shareData.shareTitle = "我正在 Fit 健身。加入 Fit，我们一起塑造自己！";
      break;
    case 2:
      this.shareData.shareText = String.format("我正在 Fit 健身。加入Fit，我们一起塑造自己！@DemoGym %s", new Object[] { shareUrl });
      break;
    case 3:
    case 4:
      this.shareData.shareText = "Fit-你的私人健身教练，让你身材更有型！";
      this.shareData.shareTitle = "我正在 Fit 健身。加入 Fit，我们一起塑造自己！";
      break;
    default:
      break;
    }
    // Both branches share at once; only target 2 clears the link first, since its text already
    // includes it.
    if (2 == shareTo)
    {
      this.shareData.shareUrl = "";
      shareReadyValue(ctx, cell);
    }
    else
    {
      shareReadyValue(ctx, cell);
    }
  }

  /**
   * Finished-plan share that mirrors the HeadModel share. Target 4 keeps the icon and link, with
   * text built from planName, planTrainDuration and planKaluri. The other targets wait for
   * getTrainpri4 and lose the link.
   */
  private void setShareFrom_Page11(final Context ctx, Object sender, final Object cell, int shareTo)
  {
    this.shareData = new SendModel();
    PlanModel planModel = (PlanModel)sender;
    String shareUrl = "http://share.example/checkClient.html";
    this.shareData.shareUrl = shareUrl;
    SharePriTools sharePriTools = new SharePriTools();
    this.shareData.shareImage = sharePriTools.getLocalBitmapUri(ctx, R.mipmap.ic_launcher, Constant.SHARE_PRI_ICON);
    switch (shareTo)
    {
    case 2:
      this.shareData.shareText = String.format("我正在 Fit 健身。加入Fit，我们一起塑造自己！@DemoGym %s", new Object[] { shareUrl });
      break;
    case 4:
      this.shareData.shareText = String.format("我已完成［%s］训练，时长%s，消耗%s ", new Object[] { planModel.planName, planModel.planTrainDuration, planModel.planKaluri });
      this.shareData.shareTitle = "我正在 Fit 健身。加入 Fit，我们一起塑造自己！";
      break;
    default:
      break;
    }
    if (4 != shareTo)
    {
      sharePriTools.getTrainpri4(ctx, (PlanModel)sender, new FitInterfaceUtils.ShareDoListener()
      {
        public void readyiFinish(String imgPath)
        {
          ShareManager.this.shareData.shareImage = imgPath;
          ShareManager.this.shareData.shareUrl = "";
          ShareManager.this.shareReadyValue(ctx, cell);
        }
      });
    }
    else
    {
      shareReadyValue(ctx, cell);
    }
  }

  /**
   * Article share, used for from codes 12 and 13, with no rendered image. The article's imageUrl
   * is used when present, otherwise the local icon, which is weibo_icon for target 2.
   */
  private void setShareFrom_Page12(Context ctx, Object sender, Object cell, int shareTo)
  {
    this.shareData = new SendModel();
    ArticleModel articleModel = (ArticleModel)sender;
    String shareUrl = articleModel.tpcUrl;
    this.shareData.shareUrl = shareUrl;
    SharePriTools sharePriTools = new SharePriTools();
    int icon;
    if (shareTo == 2)
      icon = R.mipmap.weibo_icon;
    else
      icon = R.mipmap.ic_launcher;
    String localBitmapUri = sharePriTools.getLocalBitmapUri(ctx, icon, Constant.SHARE_PRI_ICON);
    this.shareData.shareImage = !StringUtils.isNull(articleModel.imageUrl) ? articleModel.imageUrl : localBitmapUri;
    switch (shareTo)
    {
    case 0:
    case 3:
    case 4:
      this.shareData.shareText = articleModel.tpcDescribe;
      this.shareData.shareTitle = articleModel.tpcTitle;
      break;
    case 1:
      // Target 1 sets only the title, preferring cTpcTitle when it is non-empty, so its shareText
      // stays unset.
      this.shareData.shareTitle = StringUtils.isNull(articleModel.cTpcTitle) ? articleModel.tpcTitle : articleModel.cTpcTitle;
      break;
    case 2:
      // For target 2 the link moves into the text and the separate url is emptied.
      this.shareData.shareText = String.format("%s@DemoGym %s", new Object[] { articleModel.tpcTitle, shareUrl });
      this.shareData.shareUrl = "";
      break;
    default:
      break;
    }
    shareReadyValue(ctx, cell);
  }

  /**
   * Used for from code 15. Every target waits for getCameraPri4 to render an image. shareTo is
   * final because the listener reads it to decide whether to keep a link.
   */
  private void setShareFrom_Page13(final Context ctx, Object sender, final Object cell, final int shareTo)
  {
    this.shareData = new SendModel();
    PlanModel planModel = (PlanModel)sender;
    switch (shareTo)
    {
    case 2:
      this.shareData.shareText = String.format("我正在 Fit 健身。加入Fit，我们一起塑造自己！@DemoGym %s", new Object[] { "http://share.example/checkClient.html" });
      break;
    case 4:
      this.shareData.shareText = "Fit—你的私人健身教练，让你身材更有型！";
      this.shareData.shareTitle = "我正在 Fit 健身。加入Fit，我们一起塑造自己！";
      break;
    default:
      break;
    }
    SharePriTools sharePriTools = new SharePriTools();
    sharePriTools.getCameraPri4(ctx, planModel, new FitInterfaceUtils.ShareDoListener()
    {
      public void readyiFinish(String imgPath)
      {
        ShareManager.this.shareData.shareImage = imgPath;
        // Only target 4 gets a link; every other target shares just the image and text.
        if (shareTo == 4)
          ShareManager.this.shareData.shareUrl = "http://share.example/checkClient.html";
        else
          ShareManager.this.shareData.shareUrl = "";
        ShareManager.this.shareReadyValue(ctx, cell);
      }
    });
  }

  /**
   * Copies shareData into a ShareModel and starts the share. A null or empty shareImage leaves
   * imagePath and imageUrl at ShareModel's initial values. shareUrl feeds both titleUrl and url,
   * so clearing it in a listener removes both.
   */
  private void shareReadyValue(Context ctx, Object cell)
  {
    ShareModel shareModel = new ShareModel();
    shareModel.disableSSO = false;
    shareModel.title = this.shareData.shareTitle;
    shareModel.titleUrl = this.shareData.shareUrl;
    shareModel.text = this.shareData.shareText;
    if (!StringUtils.isNull(this.shareData.shareImage))
    {
      // Remote images are passed as URL, local ones as file path
      if (this.shareData.shareImage.contains("http"))
      {
        shareModel.imagePath = "";
        shareModel.imageUrl = this.shareData.shareImage;
      }
      else
      {
        shareModel.imagePath = this.shareData.shareImage;
        shareModel.imageUrl = "";
      }
    }
    shareModel.url = this.shareData.shareUrl;
    shareModel.comment = "";
    shareModel.site = "";
    shareModel.siteUrl = "";
    ShareSDKTool shareSDKTool = new ShareSDKTool();
    // The callback is attached before shareInfo runs; with the two-argument constructor it is
    // null.
    shareSDKTool.setCallback(this.callback);
    shareSDKTool.shareInfo(ctx, cell, shareModel, this.playPointModel, this.dialogUtils);
    // fromList reaches ShareSDKTool only after shareInfo has been called; single-target shares
    // leave it null and skip this.
    if (this.fromList != null)
      shareSDKTool.setFromList(this.fromList);
  }

  /**
   * Fills image, text and title for the plan shares. It reads shareData.shareTo and
   * shareData.shareUrl, so shareData must be created and both set first. It uses the manager's own
   * context rather than a passed one. Target values outside 0 to 4 leave text and title unset but
   * still set the icon.
   */
  public void getShareText(Object sender)
  {
    PlanModel planModel = (PlanModel)sender;
    SharePriTools sharePriTools = new SharePriTools();
    this.shareData.shareImage = sharePriTools.getLocalBitmapUri(this.context, R.mipmap.ic_launcher, Constant.SHARE_PRI_ICON);
    switch (this.shareData.shareTo)
    {
    case 0:
    case 1:
      this.shareData.shareText = "Fit-你的私人健身教练，让你身材更有型！";
      this.shareData.shareTitle = String.format("%s人正在 Fit 进行 [%s] 训练，你也快加入吧！", new Object[] { planModel.numberOfParticipants, planModel.planName });
      break;
    case 2:
      this.shareData.shareText = String.format("%s人正在 Fit 进行 [%s] 训练，赶快加入@DemoGym 让你身材更有型！%s", new Object[] { planModel.numberOfParticipants, planModel.planName, this.shareData.shareUrl });
      break;
    case 3:
    case 4:
      this.shareData.shareText = "Fit-你的私人健身教练，让你身材更有型！";
      this.shareData.shareTitle = String.format("%s人正在 Fit 进行 [%s] 训练，你也快加入吧！", new Object[] { planModel.numberOfParticipants, planModel.planName });
      break;
    default:
      break;
    }
  }

  // Maps every digit of the number to its character in the custom typeface
  private String getNumFit(String num)
  {
    String out = "";
    int length = num.length();
    for (int i = 0; i < length; i++)
    {
      // Each character must be a single digit. For example, "305" gives typeFaceList[3], then [0],
      // then [5]. A non-digit throws NumberFormatException, and a digit past the end of
      // typeFaceList throws ArrayIndexOutOfBoundsException.
      int index = Integer.valueOf(num.substring(i, i + 1)).intValue();
      out = out + String.valueOf(FitApplication.typeFaceList[index]);
    }
    return out;
  }

  /**
   * Dispatches one share after permission is granted. The progress dialog is created before any
   * content is built, including for from codes that build nothing.
   */
  private void shareAction(Object sender, int from, int shareTo)
  {
    ShareSDKTool shareSDKTool = new ShareSDKTool();
    this.dialogUtils.createProgressDialog(this.context, "正在分享请稍后");
    // The cell list is collected again on every share and stored globally; the from-0 share reads
    // index 0 from it.
    FitApplication.cells = shareSDKTool.collectCells(this.context);
    // shareTo is used directly as an index, so it must lie within the collected list, or this
    // throws before any content is built.
    Object cell = FitApplication.cells.get(shareTo);
    // Codes 12 and 13 share the article builder, codes 4 and 16 share the medal-count builder and
    // code 15 maps to the camera share. Code 14 and any unlisted code build nothing.
    switch (from)
    {
    case 0:
      setShareFrom_Page0();
      break;
    case 1:
      setShareFrom_Page1(this.context, sender, cell, shareTo);
      break;
    case 2:
      setShareFrom_Page2(this.context, sender, cell, shareTo);
      break;
    case 3:
      setShareFrom_Page3(this.context, sender, cell, shareTo);
      break;
    case 4:
      setShareFrom_Page4(this.context, sender, cell, shareTo);
      break;
    case 5:
      setShareFrom_Page5(this.context, sender, cell, shareTo);
      break;
    case 6:
      setShareFrom_Page6(this.context, sender, cell, shareTo);
      break;
    case 7:
      setShareFrom_Page7(this.context, sender, cell, shareTo);
      break;
    case 8:
      setShareFrom_Page8(this.context, sender, cell, shareTo);
      break;
    case 9:
      setShareFrom_Page9(this.context, sender, cell, shareTo);
      break;
    case 10:
      setShareFrom_Page10(this.context, cell, shareTo);
      break;
    case 11:
      setShareFrom_Page11(this.context, sender, cell, shareTo);
      break;
    case 12:
    case 13:
      setShareFrom_Page12(this.context, sender, cell, shareTo);
      break;
    case 15:
      setShareFrom_Page13(this.context, sender, cell, shareTo);
      break;
    case 16:
      setShareFrom_Page4(this.context, sender, cell, shareTo);
      break;
    default:
      break;
    }
  }
}
