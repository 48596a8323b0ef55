/*
 * Shares a ShareModel through ShareSDK platforms and can chain shares over several platforms.
 * shareInfo applies a tap guard, copies the model into the reused params map, checks the platform
 * and picks a share type in formateShareData, then on a worker thread writes a screenshot if
 * needed and starts the SDK share. Each outcome comes back on the UI thread and calls
 * forOpenShare, which takes the next index from fromList and calls shareInfo again; only when the
 * list is empty does the tool clear Constant.SHARE_PRI_PATH, notify the callback and close the
 * dialog. collectCells lays out the platforms by fixed slot.
 */
package com.lorvelix.fit.manager.sharemanager.sharetools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.mob.tools.utils.R;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.event.ReceiveMedalShareEvent;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.manager.sharemanager.ShareListenerFunction;
import com.lorvelix.fit.manager.sharemanager.dataModel.PlayPointModel;
import com.lorvelix.fit.manager.sharemanager.dataModel.ShareModel;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareSDKTool
{
  protected static final int MIN_CLICK_INTERVAL = 1000;
  /**
   * This is told the outcome only once the chain ends; it may stay null, and then nothing is
   * reported.
   */
  private Callback callback;
  /**
   * Holds the pending platform indexes, consumed from the end. setFromList keeps the caller's
   * list, so forOpenShare empties that same list as it goes.
   */
  private ArrayList<Integer> fromList;
  /**
   * Calls to shareInfo within 1000 ms of the last accepted one return without sharing, except a
   * call chained from a finished share.
   */
  private long lastClickTime;
  /**
   * setParamsInfo reuses this map for every share: its ten keys are overwritten, but any other
   * key, such as shareType or viewToShare, stays from earlier calls.
   */
  public HashMap<String, Object> params;

  // Shares to the next queued platform; returns false when the queue is empty
  private boolean forOpenShare(Context context, ShareModel shareModel, PlayPointModel pointModel, DialogInterface dialog)
  {
    boolean shared = false;
    if ((this.fromList != null) && (this.fromList.size() != 0))
    {
      // Takes the last entry, so the list works as a stack: with [0, 2, 4], index 4 is tried
      // first, then 2, then 0.
      int shareTo = ((Integer)this.fromList.get(-1 + this.fromList.size())).intValue();
      Object platform = FitApplication.cells.get(shareTo);
      this.fromList.remove(-1 + this.fromList.size());
      Platform plat = (Platform)R.forceCast(platform);
      // A missing platform, or a WeChat-family one whose client is invalid, is dropped and the
      // next entry is tried. Each pass removes one entry, so the recursion ends at an empty list
      // and returns false.
      if ((plat == null) || ((("WechatFavorite".equals(plat.getName())) || ("Wechat".equals(plat.getName())) || ("WechatMoments".equals(plat.getName()))) && (!plat.isClientValid())))
        return forOpenShare(context, shareModel, pointModel, dialog);
      // The switch edits the shared ShareModel in place, so a title or text set for one platform
      // carries into later ones that hit the default case. For example, after index 4 sets its
      // fixed title and text, a following index 5 keeps them.
      switch (shareTo)
      {
      default:
        break;
      case 0:
      case 1:
      case 3:
        shareModel.title = "";
        shareModel.text = "";
        break;
      case 4:
        shareModel.title = "我正在 Fit 健身。加入Fit，我们一起塑造自己！";
        shareModel.text = "Fit—你的私人健身教练，让你身材更有型！";
        break;
      // Only the text changes here; the title stays as an earlier step left it.
      case 2:
        shareModel.text = "我正在 Fit 健身。加入Fit，我们一起塑造自己！@Fit健身";
      }
      // The tracking model for the chained share comes from ShareListenerFunction.pointPut with
      // the index as text; it replaces pointModel only for that next call.
      PlayPointModel nextPointModel = ShareListenerFunction.pointPut(15, String.valueOf(shareTo), shareModel);
      // A chained call is not held back by the 1000 ms guard.
      this.lastClickTime = 0L;
      shareInfo(context, platform, shareModel, nextPointModel, dialog);
      shared = true;
    }
    return shared;
  }

  // Checks the WeChat client and picks the share type from the given parameters
  private final boolean formateShareData(Context context, Platform platform, HashMap<String, Object> shareParams)
  {
    String name = platform.getName();
    boolean isWechat = ("WechatFavorite".equals(name)) || ("Wechat".equals(name)) || ("WechatMoments".equals(name));
    // Returning false makes shareInfo close the dialog without starting a share. No SDK callback
    // runs, so the chain stops here.
    if ((isWechat) && (!platform.isClientValid()))
    {
      ToastUtils.makeToast(context, "未安装微信");
      return false;
    }
    // Detection runs only when the map has no shareType. Because params is reused, a type stored
    // by an earlier call on this instance is kept as it is.
    if (!shareParams.containsKey("shareType"))
    {
      // The image source is tried in order: a local file at imagePath, then the viewToShare
      // bitmap, then imageUrl; with none of them the type stays 1. Example: an existing file
      // /a/b.jpg with a non-empty url and no musicUrl gives 2, then 4.
      int shareType = 1;
      // String.valueOf turns a missing value into the text "null", so the File.exists test decides
      // this branch.
      String imagePath = String.valueOf(shareParams.get("imagePath"));
      if ((imagePath != null) && (new File(imagePath).exists()))
      {
        shareType = 2;
        // A .gif suffix takes precedence over url and musicUrl; the bitmap branch below has no gif
        // case.
        if (imagePath.endsWith(".gif"))
        {
          shareType = 9;
        }
        else if ((shareParams.containsKey("url")) && (!TextUtils.isEmpty((String)shareParams.get("url"))) && (!TextUtils.isEmpty(shareParams.get("url").toString())))
        {
          shareType = 4;
          if ((shareParams.containsKey("musicUrl")) && (!TextUtils.isEmpty(shareParams.get("musicUrl").toString())))
            shareType = 5;
        }
      }
      else
      {
        // This branch is reached only when no local image file exists; a recycled bitmap counts as
        // absent.
        Bitmap viewToShare = (Bitmap)R.forceCast(shareParams.get("viewToShare"));
        if ((viewToShare != null) && (!viewToShare.isRecycled()))
        {
          shareType = 2;
          if ((shareParams.containsKey("url")) && (!TextUtils.isEmpty(shareParams.get("url").toString())))
          {
            shareType = 4;
            if ((shareParams.containsKey("musicUrl")) && (!TextUtils.isEmpty(shareParams.get("musicUrl").toString())))
              shareType = 5;
          }
        }
        else
        {
          Object imageUrl = shareParams.get("imageUrl");
          if ((imageUrl != null) && (!TextUtils.isEmpty(String.valueOf(imageUrl))))
          {
            shareType = 2;
            if (String.valueOf(imageUrl).endsWith(".gif"))
            {
              shareType = 9;
            }
            else if ((shareParams.containsKey("url")) && (!TextUtils.isEmpty(shareParams.get("url").toString())))
            {
              shareType = 4;
              if ((shareParams.containsKey("musicUrl")) && (!TextUtils.isEmpty(shareParams.get("musicUrl").toString())))
                shareType = 5;
            }
          }
        }
      }
      shareParams.put("shareType", Integer.valueOf(shareType));
    }
    return true;
  }

  // Saves a view bitmap as a screenshot file when no image path is given
  private final Platform.ShareParams shareDataToShareParams(Platform platform, HashMap<String, Object> shareParams)
  {
    Platform.ShareParams result = null;
    if ((platform != null) && (shareParams != null))
    {
      try
      {
        String imagePath = (String)R.forceCast(shareParams.get("imagePath"));
        Bitmap viewToShare = (Bitmap)R.forceCast(shareParams.get("viewToShare"));
        // A screenshot is written only when imagePath is empty. Any non-empty path, even one with
        // no file behind it, takes precedence over the bitmap.
        if ((TextUtils.isEmpty(imagePath)) && (viewToShare != null) && (!viewToShare.isRecycled()))
        {
          // The file name is the current time in milliseconds plus .jpg, inside the folder that
          // R.getCachePath gives for screenshot.
          File screenshot = new File(R.getCachePath(platform.getContext(), "screenshot"), System.currentTimeMillis() + ".jpg");
          FileOutputStream output = new FileOutputStream(screenshot);
          try
          {
            viewToShare.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.flush();
          }
          finally
          {
            // Closing in finally releases the stream even when compress throws; the exception then
            // reaches the outer catch.
            output.close();
          }
          // Stores the new path back into the map, so both the ShareParams built below and the
          // reused params map point at the screenshot.
          shareParams.put("imagePath", screenshot.getAbsolutePath());
        }
      }
      catch (Exception ex)
      {
        LogUtils.e(ex);
        // Returns null rather than parameters without the image, so no share starts.
        return result;
      }
      result = new Platform.ShareParams(shareParams);
    }
    return result;
  }

  /**
   * Creates the map on first use and then refills the same object. Copies the ten ShareModel
   * fields under keys of the same names; disableSSO is boxed so the worker can read it back as a
   * Boolean. shareModel must be non-null.
   */
  private HashMap<String, Object> setParamsInfo(ShareModel shareModel)
  {
    if (this.params == null)
      this.params = new HashMap<String, Object>();
    this.params.put("disableSSO", Boolean.valueOf(shareModel.disableSSO));
    this.params.put("title", shareModel.title);
    this.params.put("titleUrl", shareModel.titleUrl);
    this.params.put("text", shareModel.text);
    this.params.put("imagePath", shareModel.imagePath);
    this.params.put("imageUrl", shareModel.imageUrl);
    this.params.put("url", shareModel.url);
    this.params.put("comment", shareModel.comment);
    this.params.put("site", shareModel.site);
    this.params.put("siteUrl", shareModel.siteUrl);
    return this.params;
  }

  /**
   * Initializes ShareSDK first, then returns exactly seven slots by fixed position: 0 Wechat, 1
   * WechatMoments, 2 SinaWeibo, 3 QQ, 4 QZone, 5 ShortMessage. Slot 6 and any slot whose platform
   * is not registered stay null, and platforms with other names are ignored.
   */
  public List<Object> collectCells(Context context)
  {
    ShareSDK.initSDK(context);
    ArrayList<Object> cells = new ArrayList<Object>();
    for (int i = 0; i < 7; i++)
      cells.add(null);
    Platform[] platforms = ShareSDK.getPlatformList();
    // A null list from the SDK is treated as empty, which gives seven null slots.
    if (platforms == null)
      platforms = new Platform[0];
    // hidden starts empty, so every platform reaches the name match below.
    HashMap<String, String> hidden = null;
    if (hidden == null)
      hidden = new HashMap<String, String>();
    int count = platforms.length;
    for (int k = 0; k < count; k++)
    {
      Platform platform = platforms[k];
      if (!hidden.containsKey(platform.getName()))
      {
        if ("Wechat".equals(platform.getName()))
          cells.set(0, platform);
        else if ("WechatMoments".equals(platform.getName()))
          cells.set(1, platform);
        else if ("SinaWeibo".equals(platform.getName()))
          cells.set(2, platform);
        else if ("QQ".equals(platform.getName()))
          cells.set(3, platform);
        else if ("QZone".equals(platform.getName()))
          cells.set(4, platform);
        else if ("ShortMessage".equals(platform.getName()))
          cells.set(5, platform);
      }
    }
    return cells;
  }

  public void setCallback(Callback callback)
  {
    this.callback = callback;
  }

  public void setFromList(ArrayList<Integer> fromList)
  {
    this.fromList = fromList;
  }

  /**
   * context must be an Activity, because every SDK callback casts it to run on the UI thread;
   * pointModel and dialog must be non-null.
   */
  public void shareInfo(final Context context, Object platformObject, final ShareModel shareModel, final PlayPointModel pointModel, final DialogInterface dialog)
  {
    // The behavior upload starts before the tap guard, so even a call rejected at the guard sends
    // it. On success, pointModel's code and content go to FitAction.temporaryPCB.
    FitAction.uploadUserBehavior(new FitInterfaceUtils.UploadUserBehaviorListener()
    {
      public void uploadSuccess()
      {
        FitAction.temporaryPCB(pointModel.code, pointModel.content);
      }
    });
    long now = System.currentTimeMillis();
    Log.e("时间差", String.valueOf(now - this.lastClickTime < 1000L));
    // Example: if the last accepted call was at 10000 ms, a call at 10600 returns here (600 <
    // 1000), while one at 11000 goes on and becomes the new reference.
    if (now - this.lastClickTime < 1000L)
      return;
    this.lastClickTime = now;
    final HashMap<String, Object> shareParams = setParamsInfo(shareModel);
    final Platform platform = (Platform)R.forceCast(platformObject);
    if (!formateShareData(context, platform, shareParams))
    {
      dialog.closeDialog();
      return;
    }
    // Screenshot writing and the SDK call run on a new thread, so file I/O stays off the caller's
    // thread.
    new Thread(new Runnable()
    {
      public void run()
      {
        Platform.ShareParams sdkParams = ShareSDKTool.this.shareDataToShareParams(platform, shareParams);
        // The key is always present, because setParamsInfo stored it just before.
        platform.SSOSetting(((Boolean)shareParams.get("disableSSO")).booleanValue());
        PlatformActionListener listener = new PlatformActionListener()
        {
          public void onCancel(Platform sharedPlatform, int action)
          {
            ((Activity)context).runOnUiThread(new Runnable()
            {
              public void run()
              {
                Constant.share_state = false;
                ToastUtils.makeToast(FitApplication.appliContext, "取消分享");
                // Every outcome first tries the next queued platform. The cleanup below runs only
                // once the queue is empty, so the callback reports only the last share's result:
                // if one share succeeds and the final one is cancelled, it receives false.
                if (!ShareSDKTool.this.forOpenShare(context, shareModel, pointModel, dialog))
                {
                  FileUtils.delAllFile(Constant.SHARE_PRI_PATH);
                  // Only the cancel path also deletes the stored user behavior file.
                  FileUtils.deleteUserBehavior("fit_user_behavior.txt");
                  if (ShareSDKTool.this.callback != null)
                    ShareSDKTool.this.callback.callback(false);
                  dialog.closeDialog();
                }
              }
            });
          }

          public void onComplete(Platform sharedPlatform, int action, HashMap<String, Object> result)
          {
            ((Activity)context).runOnUiThread(new Runnable()
            {
              public void run()
              {
                Constant.share_state = false;
                ToastUtils.makeToast(FitApplication.appliContext, "分享成功");
                if (!ShareSDKTool.this.forOpenShare(context, shareModel, pointModel, dialog))
                {
                  FileUtils.delAllFile(Constant.SHARE_PRI_PATH);
                  if (ShareSDKTool.this.callback != null)
                    ShareSDKTool.this.callback.callback(true);
                  dialog.closeDialog();
                  // After a successful final share, socialShare is requested from the find
                  // presenter. Its success posts a ReceiveMedalShareEvent on EventBus; its other
                  // callbacks do nothing.
                  MiddleManager.getInstance().getFindPresenterImpl(new FitInterfaceUtils.UIInitListener()
                  {
                    public <T> void getDataFail(T data)
                    {
                    }

                    public <T> void getDataSuccess(T data)
                    {
                      EventBus.getDefault().post(new ReceiveMedalShareEvent());
                    }

                    public void initLayout(Bundle bundle)
                    {
                    }

                    public <T> void onRefresh(T data)
                    {
                    }

                    public void fitOnClick(View view)
                    {
                    }
                  }
                  , null).socialShare(context);
                }
              }
            });
          }

          public void onError(Platform sharedPlatform, int action, Throwable error)
          {
            ((Activity)context).runOnUiThread(new Runnable()
            {
              public void run()
              {
                Constant.share_state = false;
                ToastUtils.makeToast(FitApplication.appliContext, "分享失败");
                if (!ShareSDKTool.this.forOpenShare(context, shareModel, pointModel, dialog))
                {
                  FileUtils.delAllFile(Constant.SHARE_PRI_PATH);
                  if (ShareSDKTool.this.callback != null)
                    ShareSDKTool.this.callback.callback(false);
                  dialog.closeDialog();
                }
              }
            });
          }
        };
        // The listener is set before either path below, so a direct onError call also hops to the
        // UI thread and is handled like an SDK error.
        platform.setPlatformActionListener(listener);
        // When the screenshot can't be written there is nothing to share; it ends as a failed share.
        if (sdkParams == null)
          listener.onError(platform, Platform.ACTION_SHARE, null);
        else
          platform.share(sdkParams);
      }
    }).start();
    // This is posted on the calling thread right after the worker starts, before the share
    // finishes and whatever its outcome. Calls stopped at the tap guard or the client check post
    // nothing.
    if ("QQ".equals(platform.getName()))
      EventBus.getDefault().post("fitness.share.qq");
  }
}
