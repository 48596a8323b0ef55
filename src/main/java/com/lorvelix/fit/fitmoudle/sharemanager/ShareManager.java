/*
 * Turns a share request from one of many app screens into a ShareModel, hands it to ShareSDKTool,
 * and then logs a share event to GrowingIO. shareFitData either calls shareAction directly or
 * first goes through a storage permission step. shareAction opens a progress dialog, collects the
 * share target cells, picks the cell at the requested index and dispatches on the page code to a
 * setShareFrom_PageN builder. Each builder replaces the shared shareData field with a new
 * SendModel and fills its title, text, link, image and channel from its model, often after an
 * asynchronous image step. It then calls shareReadyValue, which reads shareData together with the
 * isH5Share, callback, dialogUtils and fromList fields, so it must run only after a builder has
 * filled shareData.
 */
package com.lorvelix.fit.fitmoudle.sharemanager;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.model.CurriculumModel;
import com.lorvelix.fit.common.model.CustomizeModel;
import com.lorvelix.fit.common.model.HeadModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.TaskModel;
import com.lorvelix.fit.common.reformer.CustomReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.dialogmanager.ExistCauseUtils;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.PlayPointModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.SendModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.ShareModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle.sharemanager.sharetools.SharePriTools;
import com.lorvelix.fit.fitmoudle.sharemanager.sharetools.ShareSDKTool;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;
import com.lorvelix.fit.uicommon.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * State lives in fields shared by every share made on one instance: shareData is rebuilt for each
 * share, fromList and isH5Share carry over between shares, and callback and dialogUtils are fixed
 * at construction.
 */
public class ShareManager {
    /**
     * Taken from a UseShareModel in shareAction and copied into every ShareModel; when the shared
     * object is another type, the value from an earlier share on this instance is kept.
     */
    private boolean isH5Share;
    /**
     * Draft share built by the current builder. It is replaced at the start of each builder and
     * read later from asynchronous callbacks and shareReadyValue, so a callback sees whichever
     * draft is current when it fires.
     */
    private SendModel shareData;
    private Context context;
    /**
     * Items left after the list overload of shareFitData takes its target. It is handed to
     * ShareSDKTool after each share and is never cleared here, so later shares on this instance
     * pass it on too.
     */
    private ArrayList<Integer> fromList;
    /**
     * Set only by the three-argument constructor; it stays null otherwise and is passed as-is to
     * ShareSDKTool.setCallback.
     */
    private Callback callback;
    /**
     * Used to open the progress dialog in shareAction and passed to ShareSDKTool.shareInfo;
     * shareAction calls it without a null check, so it must be set.
     */
    private DialogInterface dialogUtils;

    /**
     * Leaves callback null, so ShareSDKTool gets no result callback for shares made through this
     * instance.
     */
    public ShareManager(Context _context, DialogInterface _dialogUtils) {
        this.context = _context;
        this.dialogUtils = _dialogUtils;
    }

    /**
     * context drives the permission check, the progress dialog, cell collection and getShareText,
     * while builders receive the same object as mContext.
     */
    public ShareManager(Context _context, DialogInterface _dialogUtils, Callback _callback) {
        this.context = _context;
        this.dialogUtils = _dialogUtils;
        this.callback = _callback;
    }

    public void setPlayPointModel(PlayPointModel playPointModel) {

    }

    /**
     * @param fromPage   从哪里来的
     * @param _shareItem 分享的项目
     */
    public void shareFitData(final Object data, final int fromPage, final int _shareItem) {
        // Shares to one target index right away, with no storage permission step. _shareItem
        // serves as both the index into the collected cells and the channel code that each builder
        // maps.
        shareAction(data, fromPage, _shareItem);
    }

    /**
     * Takes the share target from the list and shares only after WRITE_EXTERNAL_STORAGE is
     * granted. Nothing happens for a null or empty list, or when the permission is refused.
     */
    public void shareFitData(final Object data, final int fromPage, ArrayList<Integer> _shareItemList, final ShareManager shareManager) {
        if (null == _shareItemList || _shareItemList.size() <= 0) {
            return;
        }
        // Reversing and then taking the last element picks the list's original first element as
        // the target. For example, [3, 0, 2] becomes [2, 0, 3], the target is 3 and fromList is
        // left as [2, 0]. The caller's list is changed in place.
        Collections.reverse(_shareItemList);// 反转集合
        final int finalShareToInt = _shareItemList.get(_shareItemList.size() - 1);
        _shareItemList.remove(_shareItemList.size() - 1);
        // The field keeps a reference to the caller's list rather than a copy, so changes the
        // caller makes later show up when shareReadyValue passes it on.
        fromList = _shareItemList;

        // When the package does not hold the permission, an explanation dialog comes first, and
        // the system request runs only once the user continues from it; otherwise the request runs
        // directly.
        if (context.getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            new ExistCauseUtils().showStoragePermissionDialog(context, new ExistCauseUtils.onStartStorageListener() {
                @Override
                public void onStartStorage() {
                    CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener() {
                        @Override
                        public void result(boolean isOpen) {
                            // A refused request ends the flow here: no progress dialog is opened
                            // and no share starts.
                            if (isOpen) {
                                shareAction(data, fromPage, finalShareToInt);
                            }
                        }
                    }, context, "android.permission.WRITE_EXTERNAL_STORAGE");
                }
            });
        } else {
            // Even when the permission is already held, the share still goes through
            // applyPermission and starts only when its listener reports true.
            CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener() {
                @Override
                public void result(boolean isOpen) {
                    if (isOpen) {
                        shareAction(data, fromPage, finalShareToInt);
                    }
                }
            }, context, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    /**
     * Shares a UseShareModel as a rendered medal picture from SharePriTools.getMedalPri, with the
     * link cleared. object must be a UseShareModel, or the cast throws ClassCastException. Channel
     * 2 (Weibo) also gets the download text from setWeiboTextWithPri.
     */
    private void setShareFrom_Page0(final Context mContext, Object object, final Object objList, int shareTo) {
        shareData = new SendModel();
        UseShareModel medalModel = (UseShareModel) object;
        setWeiboTextWithPri(shareTo);
        // Maps the share index to the channel code read by ShareModel and the analytics label.
        // Indexes 0 and 1 swap (0 gives "1", 1 gives "0"), and any other index is used as text, so
        // 3 gives "3". Each builder repeats this mapping.
        if (shareTo == 0) {
            shareData.channelType = "1";
        } else if (shareTo == 1) {
            shareData.channelType = "0";
        } else {
            shareData.channelType = String.valueOf(shareTo);
        }

        new SharePriTools().getMedalPri(mContext, medalModel, new FitInterfaceUtils.ShareDoListener() {
            @Override
            public void readyFinish(String ret) {
                // The rendered image replaces anything set earlier, and shareUrl is blanked so the
                // share carries no link. shareReadyValue reads shareImage, so it must run only
                // inside this callback.
                shareData.shareImage = ret;
                shareData.shareUrl = "";
                shareReadyValue(mContext, objList);
            }
        });
    }

    /**
     * Gives the same result as the page 0 builder; here the Weibo text is set after the channel
     * mapping, which does not change the outcome because the two steps read only shareTo.
     */
    private void setShareFrom_Page2(final Context mContext, Object object, final Object objList, int shareTo) {
        shareData = new SendModel();
        UseShareModel medalModel = (UseShareModel) object;
        if (shareTo == 0) {
            shareData.channelType = "1";
        } else if (shareTo == 1) {
            shareData.channelType = "0";
        } else {
            shareData.channelType = String.valueOf(shareTo);
        }
        setWeiboTextWithPri(shareTo);

        SharePriTools sharePriTools = new SharePriTools();
        sharePriTools.getMedalPri(mContext, medalModel, new FitInterfaceUtils.ShareDoListener() {
            @Override
            public void readyFinish(String ret) {
                shareData.shareImage = ret;
                shareData.shareUrl = "";
                shareReadyValue(mContext, objList);
            }
        });

    }

    /**
     * Reached from page code 4 in shareAction; builds the same medal-picture share as pages 0 and
     * 2.
     */
    private void setShareFrom_Page3(final Context mContext, Object object, final Object objList, int shareTo) {
        shareData = new SendModel();
        UseShareModel medalModel = (UseShareModel) object;
        if (shareTo == 0) {
            shareData.channelType = "1";
        } else if (shareTo == 1) {
            shareData.channelType = "0";
        } else {
            shareData.channelType = String.valueOf(shareTo);
        }
        setWeiboTextWithPri(shareTo);

        SharePriTools sharePriTools = new SharePriTools();
        sharePriTools.getMedalPri(mContext, medalModel, new FitInterfaceUtils.ShareDoListener() {
            @Override
            public void readyFinish(String ret) {
                shareData.shareImage = ret;
                shareData.shareUrl = "";

                shareReadyValue(mContext, objList);
            }
        });
    }

    /**
     * Serves page codes 1, 3 and 16, and builds the same medal-picture share.
     */
    private void setShareFrom_Page4(final Context mContext, Object object, final Object objList, int shareTo) {
        shareData = new SendModel();
        UseShareModel medalModel = (UseShareModel) object;
        if (shareTo == 0) {
            shareData.channelType = "1";
        } else if (shareTo == 1) {
            shareData.channelType = "0";
        } else {
            shareData.channelType = String.valueOf(shareTo);
        }
        setWeiboTextWithPri(shareTo);
        SharePriTools sharePriTools = new SharePriTools();
        sharePriTools.getMedalPri(mContext, medalModel, new FitInterfaceUtils.ShareDoListener() {
            @Override
            public void readyFinish(String ret) {
                shareData.shareImage = ret;
                shareData.shareUrl = "";
                shareReadyValue(mContext, objList);
            }
        });
    }

    /**
     * Shares training totals from a HeadModel. For every channel except 4, the totals are copied
     * into shareData first, because gettrainpri2 receives shareData itself and builds the picture
     * from it; channel 4 keeps the launcher icon and the download link.
     */
    private void setShareFrom_Page5(final Context mContext, Object object, final Object objList, int shareTo) {
        shareData = new SendModel();
        HeadModel headModel = (HeadModel) object;
        shareData.calorie = headModel.calorie;
        shareData.trainDay = headModel.trainDays;
        shareData.trainNum = headModel.trainNums;
        shareData.shareTo = shareTo;

        SharePriTools sharePriTools = new SharePriTools();
        // Download page link; it survives only for channel 4, since the gettrainpri2 callback
        // blanks it for the other channels.
        shareData.shareUrl = VersionUpdateCheck.WEB_ADDRESS + "checkClient.html";

        // The launcher icon serves as the default image; for every channel except 4, it is
        // overwritten by the picture from gettrainpri2.
        shareData.shareImage = sharePriTools.getLocalBitmapUri(mContext, R.mipmap.ic_launcher, Constant.SHARE_PRI_ICON);

        if (shareTo == 0) {
            shareData.channelType = "1";
        } else if (shareTo == 1) {
            shareData.channelType = "0";
        } else {
            shareData.channelType = String.valueOf(shareTo);
        }

        // Channel 2 gets the link text. Channel 4 gets a title and a common_368 text filled with
        // trainNums, trainDays and calorie in that order. Channels 0, 1 and 3 get neither and rely
        // on the picture.
        if (shareTo == 2) {
            shareData.shareText = String.format(StringUtils.getStringResources(R.string.common_367), shareData.shareUrl);
        } else if (shareTo == 4) {
            shareData.shareText = String.format(StringUtils.getStringResources(R.string.common_368), headModel.trainNums, headModel.trainDays, headModel.calorie);
            shareData.shareTitle = StringUtils.getStringResources(R.string.common_358);
        }

        // Read from BaseApplication.userModel, which must be set at this point; gettrainpri2
        // receives it along with the rest of shareData.
        shareData.userImg = BaseApplication.userModel.userImg;
        if (4 != shareTo) {
            sharePriTools.gettrainpri2(mContext, shareData, new FitInterfaceUtils.ShareDoListener() {
                @Override
                public void readyFinish(String ret) {
                    shareData.shareImage = ret;
                    shareData.shareUrl = "";
                    shareReadyValue(mContext, objList);
                }
            });
        } else {
            shareReadyValue(mContext, objList);
        }
    }

    /**
     * Only channel 2 gets text, formatted with the download page link; for other channels
     * shareText is left as it is.
     */
    private void setWeiboTextWithPri(int shareTo) {
        if (2 == shareTo) {
            String urlString = VersionUpdateCheck.WEB_ADDRESS + "checkClient.html";
            shareData.shareText = String.format(StringUtils.getStringResources(R.string.common_367), urlString);
        }
    }

    /**
     * Shares a PlanModel with a link of the form WEB_ADDRESS + "sPlan/" + planId; pages 7 and 8
     * differ only in the path segment (cPlan, aPlan). object must be a PlanModel.
     */
    private void setShareFrom_Page6(final Context mContext, Object object, final Object objList, int shareTo) {
        PlanModel planModel = (PlanModel) object;
        shareData = new SendModel();
        // shareTo and shareUrl must be set before getShareText runs, because it switches on
        // shareData.shareTo and puts shareUrl into the channel 2 text.
        shareData.shareTo = shareTo;
        shareData.shareUrl = String.format(VersionUpdateCheck.WEB_ADDRESS + "sPlan/%s", planModel.planId);

        getShareText(object);
        if (shareTo == 0) {
            shareData.channelType = "1";
        } else if (shareTo == 1) {
            shareData.channelType = "0";
        } else {
            shareData.channelType = String.valueOf(shareTo);
        }

        // Channel 2 swaps the launcher icon set in getShareText for a picture from getTrainpri3
        // and drops the link, which the text already contains. Other channels share at once with
        // the icon and the plan link.
        if (2 == shareTo) {
            SharePriTools sharePriTools = new SharePriTools();
            sharePriTools.getTrainpri3(mContext, planModel, new FitInterfaceUtils.ShareDoListener() {
                @Override
                public void readyFinish(String ret) {
                    shareData.shareImage = ret;
                    shareData.shareUrl = "";
                    shareReadyValue(mContext, objList);
                }
            });
        } else {
            shareReadyValue(mContext, objList);
        }

    }

    /**
     * Same flow as page 6, with the cPlan path segment in the link.
     */
    private void setShareFrom_Page7(final Context mContext, Object object, final Object objList, int shareTo) {
        PlanModel planModel = (PlanModel) object;
        shareData = new SendModel();
        shareData.shareTo = shareTo;
        shareData.shareUrl = String.format(VersionUpdateCheck.WEB_ADDRESS + "cPlan/%s", planModel.planId);

        getShareText(object);
        if (shareTo == 0) {
            shareData.channelType = "1";
        } else if (shareTo == 1) {
            shareData.channelType = "0";
        } else {
            shareData.channelType = String.valueOf(shareTo);
        }

        if (2 == shareTo) {
            SharePriTools sharePriTools = new SharePriTools();
            sharePriTools.getTrainpri3(mContext, planModel, new FitInterfaceUtils.ShareDoListener() {
                @Override
                public void readyFinish(String ret) {
                    shareData.shareImage = ret;
                    shareData.shareUrl = "";
                    shareReadyValue(mContext, objList);
                }
            });
        } else {
            shareReadyValue(mContext, objList);
        }

    }

    /**
     * Same flow as page 6, with the aPlan path segment in the link.
     */
    private void setShareFrom_Page8(final Context mContext, Object object, final Object objList, int shareTo) {
        PlanModel planModel = (PlanModel) object;
        shareData = new SendModel();
        shareData.shareTo = shareTo;
        shareData.shareUrl = String.format(VersionUpdateCheck.WEB_ADDRESS + "aPlan/%s", planModel.planId);

        getShareText(object);
        if (shareTo == 0) {
            shareData.channelType = "1";
        } else if (shareTo == 1) {
            shareData.channelType = "0";
        } else {
            shareData.channelType = String.valueOf(shareTo);
        }

        if (2 == shareTo) {
            SharePriTools sharePriTools = new SharePriTools();
            sharePriTools.getTrainpri3(mContext, planModel, new FitInterfaceUtils.ShareDoListener() {
                @Override
                public void readyFinish(String ret) {
                    shareData.shareImage = ret;
                    shareData.shareUrl = "";
                    shareReadyValue(mContext, objList);
                }
            });
        } else {
            shareReadyValue(mContext, objList);
        }
    }

    /**
     * Shares a custom plan. When object is not a CustomReformer, the method does nothing, so no
     * share or callback follows. The link is built from the signed-in user's id rather than from
     * the plan.
     */
    private void setShareFrom_Page9(final Context mContext, Object object, final Object objList, int shareTo) {
        if (object instanceof CustomReformer) {
            CustomReformer customReformer = (CustomReformer) object;
            shareData = new SendModel();
            shareData.shareTo = shareTo;
            shareData.shareUrl = String.format(VersionUpdateCheck.WEB_ADDRESS + "newcusPlan/%s", BaseApplication.userModel.userId);

            SharePriTools sharePriTools = new SharePriTools();
            shareData.shareImage = sharePriTools.getLocalBitmapUri(mContext, R.mipmap.ic_launcher, Constant.SHARE_PRI_ICON);

            if (shareTo == 0) {
                shareData.channelType = "1";
            } else if (shareTo == 1) {
                shareData.channelType = "0";
            } else {
                shareData.channelType = String.valueOf(shareTo);
            }

            // Channels 0, 1, 3 and 4 get the common_370 text and a title with the participant
            // count. Channel 2 gets a single text holding both the count and the link.
            if (shareTo == 0 || shareTo == 1) {
                shareData.shareText = StringUtils.getStringResources(R.string.common_370);
                shareData.shareTitle = String.format(StringUtils.getStringResources(R.string.common_371), customReformer._curriculumModel.numberOfParticipants);
            } else if (shareTo == 2) {
                shareData.shareText = String.format(StringUtils.getStringResources(R.string.common_369), customReformer._curriculumModel.numberOfParticipants, shareData.shareUrl);
            } else if (shareTo == 3 || shareTo == 4) {
                shareData.shareText = StringUtils.getStringResources(R.string.common_370);
                shareData.shareTitle = String.format(StringUtils.getStringResources(R.string.common_371), customReformer._curriculumModel.numberOfParticipants);
            }

            // For channel 2, a PlanModel is assembled from the curriculum so that getTrainpri3,
            // which takes a PlanModel, can produce the picture.
            if (2 == shareTo) {
                SharePriTools sharePriTools2 = new SharePriTools();
                CurriculumModel _curriculumModel = customReformer._curriculumModel;
                PlanModel pModel = new PlanModel();
                pModel.planName = _curriculumModel.curriculumName;
                pModel.planTrainDuration = _curriculumModel.customDays;
                pModel.planKaluri = _curriculumModel.calorie;
                pModel.trainType = Constant.STR_2;
                pModel.planImageURL = _curriculumModel.imageURL;
                String sDifficultLevel = _curriculumModel.difficultName;
                // Accepts the level either as a code or as an already-translated label. "0" or the
                // common_204 text gives common_204, "1" or the common_205 text gives common_205,
                // and anything else, including null, gives common_206. For example, "1" becomes
                // the common_205 string.
                if ("0".equals(sDifficultLevel) || StringUtils.getStringResources(R.string.common_204).equals(sDifficultLevel)) {
                    sDifficultLevel = StringUtils.getStringResources(R.string.common_204);
                } else if ("1".equals(sDifficultLevel) || StringUtils.getStringResources(R.string.common_205).equals(sDifficultLevel)) {
                    sDifficultLevel = StringUtils.getStringResources(R.string.common_205);
                } else {
                    sDifficultLevel = StringUtils.getStringResources(R.string.common_206);
                }
                pModel.planDifficultyLevel = sDifficultLevel;
                // Joined as startDate + "-" + endDate through string concatenation, so a null date
                // shows up as the text null on its side of the dash.
                pModel.planIntroduce = _curriculumModel.startDate + "-" + _curriculumModel.endDate;
                sharePriTools2.getTrainpri3(mContext, pModel, new FitInterfaceUtils.ShareDoListener() {
                    @Override
                    public void readyFinish(String ret) {
                        shareData.shareImage = ret;
                        shareData.shareUrl = "";
                        shareReadyValue(mContext, objList);
                    }
                });
            } else {
                shareReadyValue(mContext, objList);
            }
        }

    }

    /**
     * Needs no model, so shareAction passes no object. Channel 2 uses the Weibo icon and keeps the
     * link only inside its text; the other channels use the launcher icon with the download link.
     */
    private void setShareFrom_Page10(Context mContext, Object objList, int shareTo) {
        shareData = new SendModel();
        shareData.shareUrl = VersionUpdateCheck.WEB_ADDRESS + "checkClient.html";

        int weiBoImg = R.mipmap.ic_launcher;
        if (shareTo == 2) {
            weiBoImg = R.mipmap.weibo_icon_new;
        }
        SharePriTools sharePriTools = new SharePriTools();
        shareData.shareImage = sharePriTools.getLocalBitmapUri(mContext, weiBoImg, Constant.SHARE_PRI_ICON);

        if (shareTo == 0 || shareTo == 1) {
            shareData.shareText = StringUtils.getStringResources(R.string.common_370);
            shareData.shareTitle = StringUtils.getStringResources(R.string.common_358);
        } else if (shareTo == 2) {
            shareData.shareText = String.format(StringUtils.getStringResources(R.string.common_367), shareData.shareUrl);
        } else if (shareTo == 3 || shareTo == 4) {
            shareData.shareText = StringUtils.getStringResources(R.string.common_370);
            shareData.shareTitle = StringUtils.getStringResources(R.string.common_358);
        }

        if (shareTo == 0) {
            shareData.channelType = "1";
        } else if (shareTo == 1) {
            shareData.channelType = "0";
        } else {
            shareData.channelType = String.valueOf(shareTo);
        }

        if (2 == shareTo) {
            // The link is cleared only after the text was formatted with it above, so the link is
            // still present in the Weibo text.
            shareData.shareUrl = "";
            shareReadyValue(mContext, objList);
        } else {
            shareReadyValue(mContext, objList);
        }
    }

    /**
     * Shares a plan held in a UseShareModel; the link is the download page with the query
     * f=fit&a=other. Channels other than 4 get a picture from getTrainpri4 and no link. Channel 4
     * keeps the icon and the link, and gets text built from plan name, duration and calories.
     */
    private void setShareFrom_Page11(final Context mContext, Object object, final Object objList, int shareTo) {
        shareData = new SendModel();
        UseShareModel useShareModel = (UseShareModel) object;
        shareData.shareUrl = VersionUpdateCheck.WEB_ADDRESS + "checkClient.html?f=fit&a=other";
        SharePriTools sharePriTools = new SharePriTools();
        shareData.shareImage = sharePriTools.getLocalBitmapUri(mContext, R.mipmap.ic_launcher, Constant.SHARE_PRI_ICON);
        if (shareTo == 2) {
            shareData.shareText = String.format(StringUtils.getStringResources(R.string.common_367), shareData.shareUrl);
        } else if (shareTo == 4) {
            shareData.shareText = String.format(StringUtils.getStringResources(R.string.common_372), useShareModel.planName, useShareModel.planTrainDuration, useShareModel.planKaluri);
            shareData.shareTitle = StringUtils.getStringResources(R.string.common_373);
        }

        if (shareTo == 0) {
            shareData.channelType = "1";
        } else if (shareTo == 1) {
            shareData.channelType = "0";
        } else {
            shareData.channelType = String.valueOf(shareTo);
        }

        if (4 != shareTo) {
            sharePriTools.getTrainpri4(mContext, useShareModel, new FitInterfaceUtils.ShareDoListener() {
                @Override
                public void readyFinish(String ret) {
                    shareData.shareImage = ret;
                    shareData.shareUrl = "";
                    shareReadyValue(mContext, objList);
                }
            });
        } else {
            shareReadyValue(mContext, objList);
        }
    }

    /**
     * General builder for content that carries its own link. It is reached from page codes 12, 13,
     * 22, 24, 25 and 30, and from 29 and 32 when isPhoto is not "2". All text comes from the
     * model; only the image step is asynchronous.
     */
    private void setShareFrom_Page12(final Context mContext, Object object, final Object objList, final int shareTo) {
        shareData = new SendModel();
        UseShareModel useShareModel = (UseShareModel) object;
        shareData.shareUrl = useShareModel.link;

        SharePriTools sharePriTools = new SharePriTools();
        String imgUrl = useShareModel.imgUrl;
        // An olapflg of "12" selects the activity image and also appends the common_374 string to
        // the title for channels 0, 1, 3 and 4.
        if ("12".equals(useShareModel.olapflg)) {
            imgUrl = useShareModel.imgActUrl;
        }

        switch (shareTo) {
            case 0:
            case 1:
                shareData.shareText = useShareModel.describe;
                shareData.shareTitle = "12".equals(useShareModel.olapflg) ? useShareModel.title + StringUtils.getStringResources(R.string.common_374) : useShareModel.title;
                break;
            case 2:
                // With a Weibo title, that title and the Weibo image are used. Without one, the
                // text becomes title + "@" + the formatted link, and the separate link is cleared.
                if (!StringUtils.isNull(useShareModel.wTitle)) {
                    shareData.shareText = useShareModel.wTitle;
                    imgUrl = useShareModel.weiboImg;
                } else {
                    String urlString = useShareModel.link;
                    shareData.shareText = useShareModel.title + "@" + String.format(StringUtils.getStringResources(R.string.common_375), urlString);
                    shareData.shareUrl = "";
                }
                break;
            case 3:
            case 4:
                shareData.shareText = useShareModel.describe;
                shareData.shareTitle = "12".equals(useShareModel.olapflg) ? useShareModel.title + StringUtils.getStringResources(R.string.common_374) : useShareModel.title;
                break;
        }

        // Runs after the switch so that, for photo shares, its null title and channel-dependent
        // text override whatever the switch set.
        doingSplOccasion(useShareModel, shareTo);
        // shareType and tpcId are passed through to ShareModel and do not affect the text.
        shareData.shareType = useShareModel.shareType;
        shareData.tpcId = useShareModel.tpcId;

        if (shareTo == 0) {
            shareData.channelType = "1";
        } else if (shareTo == 1) {
            shareData.channelType = "0";
        } else {
            shareData.channelType = String.valueOf(shareTo);
        }
        // The image chosen above (activity, Weibo or regular) is resolved for the channel by
        // getShareFromPage12. The callback sets the link to null for channel 2 whichever text
        // branch ran.
        sharePriTools.getShareFromPage12(mContext, imgUrl, shareTo, shareResult -> {
            shareData.shareImage = shareResult;
            if (shareTo == 2) {
                shareData.shareUrl = null;
            }

            shareReadyValue(mContext, objList);
        });
    }

    /**
     * Applies only to photo shares (isPhoto "1"): it removes the title and keeps text only on
     * channel 2, using the Weibo title or, when that is empty, the description. It also writes
     * imgUrl on the caller's model, replacing it with weiboImg for channel 2 when a Weibo title
     * exists and leaving it unchanged otherwise.
     */
    private void doingSplOccasion(UseShareModel useShareModel, int shareTo) {
        if ("1".equals(useShareModel.isPhoto)) {
            shareData.shareTitle = null;
            String content = StringUtils.isNull(useShareModel.wTitle) ? useShareModel.describe : useShareModel.wTitle;
            shareData.shareText = shareTo == 2 ? content : null;

            boolean flag = 2 == shareTo && !StringUtils.isNull(useShareModel.wTitle);
            useShareModel.imgUrl = flag ? useShareModel.weiboImg : useShareModel.imgUrl;
        }
    }

    /**
     * Shares a camera picture built by getCameraPri4 and passes olapInfo and photoType through to
     * ShareModel. object must be a UseShareModel.
     */
    private void setShareFrom_Page15(final Context mContext, Object object, final Object objList, final int shareTo) {
        shareData = new SendModel();
        UseShareModel useShareModel = (UseShareModel) object;
        shareData.olapInfo = useShareModel.olapInfo;
        shareData.photoType = useShareModel.photoType;

        if (shareTo == 2) {
            shareData.shareText = String.format(StringUtils.getStringResources(R.string.common_367), VersionUpdateCheck.WEB_ADDRESS + "checkClient.html");
        } else if (shareTo == 4) {
            shareData.shareText = StringUtils.getStringResources(R.string.common_357);
            shareData.shareTitle = StringUtils.getStringResources(R.string.common_358);
        }

        if (shareTo == 0) {
            shareData.channelType = "1";
        } else if (shareTo == 1) {
            shareData.channelType = "0";
        } else {
            shareData.channelType = String.valueOf(shareTo);
        }

        SharePriTools sharePriTools = new SharePriTools();
        sharePriTools.getCameraPri4(mContext, useShareModel, new FitInterfaceUtils.ShareDoListener() {
            @Override
            public void readyFinish(String ret) {
                shareData.shareImage = ret;
                // Channel 4 is the only channel that keeps a link, the download page; every other
                // channel sends the picture with an empty link.
                if (shareTo == 4) {
                    shareData.shareUrl = VersionUpdateCheck.WEB_ADDRESS + "checkClient.html";
                } else {
                    shareData.shareUrl = "";
                }
                shareReadyValue(mContext, objList);
            }
        });
    }

    /**
     * Shares a task, building title and text by concatenating resource strings with task fields.
     * For example, joinNumber "120" and missionName "Run" give a title of "120" + common_365 +
     * "Run" + common_366.
     */
    private void setShareFrom_Page17(final Context mContext, Object object, final Object objList, final int shareTo) {
        shareData = new SendModel();
        TaskModel _taskModel = (TaskModel) object;
        String activityNumStr = _taskModel.joinNumber;
        String missionName = _taskModel.missionName;
        String missionLink = _taskModel.missionUrl;
        String photoUrl = _taskModel.imageURL;
        SharePriTools shareTool = new SharePriTools();

        switch (shareTo) {
            // Channel 1 gets a title and link but no text. Channels 0, 3 and 4 also get the
            // common_358 text. Channel 2 puts the link inside its text and leaves the link field
            // unset.
            case 1:
                shareData.shareTitle = activityNumStr + StringUtils.getStringResources(R.string.common_365) + missionName + StringUtils.getStringResources(R.string.common_366);
                shareData.shareUrl = missionLink;
                break;
            case 2:
                shareData.shareText = activityNumStr + StringUtils.getStringResources(R.string.common_365) + missionName + StringUtils.getStringResources(R.string.common_376) + missionLink;
                break;
            case 0:
            case 3:
            case 4:
                shareData.shareTitle = activityNumStr + StringUtils.getStringResources(R.string.common_365) + missionName + StringUtils.getStringResources(R.string.common_366);
                shareData.shareText = StringUtils.getStringResources(R.string.common_358);
                shareData.shareUrl = missionLink;
                break;

        }

        if (shareTo == 0) {
            shareData.channelType = "1";
        } else if (shareTo == 1) {
            shareData.channelType = "0";
        } else {
            shareData.channelType = String.valueOf(shareTo);
        }

        // Only channel 2 fetches the task photo; every other channel shares at once with the
        // launcher icon.
        if (shareTo == 2) {
            shareTool.getShareFrom_Page17_photo(mContext, photoUrl, new FitInterfaceUtils.ShareDoListener() {
                @Override
                public void readyFinish(String ret) {
                    shareData.shareImage = ret;
                    shareReadyValue(mContext, objList);
                }
            });
        } else {
            shareData.shareImage = shareTool.getLocalBitmapUri(mContext, R.mipmap.ic_launcher, Constant.SHARE_PRI_ICON);
            shareReadyValue(mContext, objList);
        }
    }

    /**
     * Sets only the channel and a picture from getShareFrom_Page18_photo, with no title, text or
     * link. object must be a CustomizeModel.CustomDataEntity.
     */
    public void setShareFrom_Page18(final Context mContext, Object object, final Object objList, int shareTo) {
        SharePriTools shareTool = new SharePriTools();
        shareData = new SendModel();
        CustomizeModel.CustomDataEntity customizeModel = (CustomizeModel.CustomDataEntity) object;

        if (shareTo == 0) {
            shareData.channelType = "1";
        } else if (shareTo == 1) {
            shareData.channelType = "0";
        } else {
            shareData.channelType = String.valueOf(shareTo);
        }

        shareTool.getShareFrom_Page18_photo(mContext, customizeModel, new FitInterfaceUtils.ShareDoListener() {
            @Override
            public void readyFinish(String ret) {
                shareData.shareImage = ret;
                shareReadyValue(mContext, objList);
            }
        });
    }

    /**
     * Picture share from getShareFrom_Page19_photo; only channel 2 gets text, the download link
     * text. The model is cast here, so object must be a UseShareModel.
     */
    public void setShareFrom_Page19(final Context mContext, Object object, final Object objList, int shareTo) {
        SharePriTools shareTool = new SharePriTools();
        shareData = new SendModel();
        UseShareModel useShareModel = (UseShareModel) object;

        if (shareTo == 2) {// 微博分享
            shareData.shareText = String.format(StringUtils.getStringResources(R.string.common_367), VersionUpdateCheck.WEB_ADDRESS + "checkClient.html");
        }

        if (shareTo == 0) {
            shareData.channelType = "1";
        } else if (shareTo == 1) {
            shareData.channelType = "0";
        } else {
            shareData.channelType = String.valueOf(shareTo);
        }

        shareTool.getShareFrom_Page19_photo(mContext, useShareModel, new FitInterfaceUtils.ShareDoListener() {
            @Override
            public void readyFinish(String ret) {
                shareData.shareImage = ret;
                shareReadyValue(mContext, objList);
            }
        });
    }

    /**
     * Same shape as page 19, with the picture coming from getShareFrom_Page20_photo.
     */
    public void setShareFrom_Page20(final Context mContext, Object object, final Object objList, final int shareTo) {
        SharePriTools shareTool = new SharePriTools();
        shareData = new SendModel();
        UseShareModel useShareModel = (UseShareModel) object;

        if (shareTo == 2) {// 微博分享
            shareData.shareText = String.format(StringUtils.getStringResources(R.string.common_367), VersionUpdateCheck.WEB_ADDRESS + "checkClient.html");
        }

        if (shareTo == 0) {
            shareData.channelType = "1";
        } else if (shareTo == 1) {
            shareData.channelType = "0";
        } else {
            shareData.channelType = String.valueOf(shareTo);
        }

        shareTool.getShareFrom_Page20_photo(mContext, useShareModel, new FitInterfaceUtils.ShareDoListener() {
            @Override
            public void readyFinish(String ret) {
                shareData.shareImage = ret;
                shareReadyValue(mContext, objList);
            }
        });
    }

    public void setShareFrom_Page21(final Context mContext, Object object, final Object objList, final int shareTo) {
        SharePriTools shareTool = new SharePriTools();
        shareData = new SendModel();
        UseShareModel useShareModel = (UseShareModel) object;

        if (shareTo == 2) {// 微博分享
            shareData.shareText = String.format(StringUtils.getStringResources(R.string.common_367), VersionUpdateCheck.WEB_ADDRESS + "checkClient.html");
        }

        if (shareTo == 0) {
            shareData.channelType = "1";
        } else if (shareTo == 1) {
            shareData.channelType = "0";
        } else {
            shareData.channelType = String.valueOf(shareTo);
        }

        // materialId is not part of the share content; shareReadyValue sends it as the analytics
        // target_id, with null or empty turned into an empty string.
        shareData.materialId = StringUtils.isNull(useShareModel.materialId) ? "" : useShareModel.materialId;

        shareTool.getShareFrom_Page21_photo(mContext, useShareModel, new FitInterfaceUtils.ShareDoListener() {
            @Override
            public void readyFinish(String ret) {
                shareData.shareImage = ret;
                shareReadyValue(mContext, objList);
            }
        });
    }

    /**
     * Video share linking to videoShare?id= followed by tpcId. The image assigned first (the model
     * image or the default icon) is overwritten when getShareFromPage12 returns, and that call
     * receives the model's imgUrl as is.
     */
    public void setShareFrom_Page23(final Context mContext, Object object, final Object objList, final int shareTo) {
        shareData = new SendModel();
        UseShareModel useShareModel = (UseShareModel) object;
        SharePriTools sharePriTools = new SharePriTools();
        shareData.shareUrl = VersionUpdateCheck.WEB_ADDRESS + "videoShare?id=" + useShareModel.tpcId;
        int weiBoImg = R.mipmap.ic_launcher;
        if (shareTo == 2) {
            weiBoImg = R.mipmap.weibo_icon_new;
        }
        String defaultUrl = sharePriTools.getLocalBitmapUri(mContext, weiBoImg, Constant.SHARE_PRI_ICON);
        shareData.shareImage = !StringUtils.isNull(useShareModel.imgUrl) ? useShareModel.imgUrl : defaultUrl;//图片
        shareData.shareType = useShareModel.shareType;
        shareData.tpcId = useShareModel.tpcId;

        if (shareTo == 0) {
            shareData.channelType = "1";
        } else if (shareTo == 1) {
            shareData.channelType = "0";
        } else {
            shareData.channelType = String.valueOf(shareTo);
        }

        switch (shareTo) {
            case 2:
                // Channel 2 text is the title, a space, the description, "@", then the common_375
                // string formatted with the link; for example, title "A" and describe "B" give "A
                // B@" followed by that string.
                String urlString = VersionUpdateCheck.WEB_ADDRESS + "videoShare?id=" + useShareModel.tpcId;
                shareData.shareText = useShareModel.title + " " + useShareModel.describe + "@" + String.format(StringUtils.getStringResources(R.string.common_375), urlString);
                shareData.shareUrl = "";
                break;
            case 0:
            case 1:
                shareData.shareText = useShareModel.describe;
                shareData.shareTitle = useShareModel.title + StringUtils.getStringResources(R.string.common_374);
                break;
            case 3:
            case 4:
                shareData.shareText = useShareModel.describe;
                shareData.shareTitle = useShareModel.title + StringUtils.getStringResources(R.string.common_374);
                break;
        }

        shareData.shareType = useShareModel.shareType;
        shareData.tpcId = useShareModel.tpcId;

        if (shareTo == 0) {
            shareData.channelType = "1";
        } else if (shareTo == 1) {
            shareData.channelType = "0";
        } else {
            shareData.channelType = String.valueOf(shareTo);
        }

        sharePriTools.getShareFromPage12(mContext, useShareModel.imgUrl, shareTo, new FitInterfaceUtils.ShareDoListener() {
            @Override
            public void readyFinish(String ret) {
                shareData.shareImage = ret;
                if (shareTo == 2) {
                    shareData.shareUrl = null;
                }
                shareReadyValue(mContext, objList);
            }
        });
    }

    /**
     * Course share keyed by lessonId. The link is h5/courseInfo?targetid= followed by lessonId,
     * lessonId also fills tpcId, and lesson title and description fill the text the same way page
     * 23 uses the video fields.
     */
    public void setShareFrom_Page33(final Context mContext, Object object, final Object objList, final int shareTo) {
        shareData = new SendModel();
        UseShareModel useShareModel = (UseShareModel) object;
        SharePriTools sharePriTools = new SharePriTools();
        shareData.shareUrl = VersionUpdateCheck.WEB_ADDRESS + "h5/courseInfo?targetid=" + useShareModel.lessonId;
        int weiBoImg = R.mipmap.ic_launcher;
        if (shareTo == 2) {
            weiBoImg = R.mipmap.weibo_icon_new;
        }
        String defaultUrl = sharePriTools.getLocalBitmapUri(mContext, weiBoImg, Constant.SHARE_PRI_ICON);
        shareData.shareImage = !StringUtils.isNull(useShareModel.lessonImg) ? useShareModel.lessonImg : defaultUrl;// 图片
        shareData.tpcId = useShareModel.lessonId;

        if (shareTo == 0) {
            shareData.channelType = "1";
        } else if (shareTo == 1) {
            shareData.channelType = "0";
        } else {
            shareData.channelType = String.valueOf(shareTo);
        }

        switch (shareTo) {
            case 2:
                String urlString = VersionUpdateCheck.WEB_ADDRESS + "h5/courseInfo?targetid=" + useShareModel.lessonId;
                shareData.shareText = useShareModel.lessonTitle + "@" + String.format(StringUtils.getStringResources(R.string.common_375), urlString);
                shareData.shareUrl = "";
                break;
            case 0:
            case 1:
                shareData.shareText = useShareModel.lessonDescribe;
                shareData.shareTitle = useShareModel.lessonTitle + StringUtils.getStringResources(R.string.common_374);
                break;
            case 3:
            case 4:
                shareData.shareText = useShareModel.lessonDescribe;
                shareData.shareTitle = useShareModel.lessonTitle + StringUtils.getStringResources(R.string.common_374);
                break;
        }

        shareData.tpcId = useShareModel.lessonId;
        if (shareTo == 0) {
            shareData.channelType = "1";
        } else if (shareTo == 1) {
            shareData.channelType = "0";
        } else {
            shareData.channelType = String.valueOf(shareTo);
        }

        sharePriTools.getShareFromPage12(mContext, useShareModel.lessonImg, shareTo, new FitInterfaceUtils.ShareDoListener() {
            @Override
            public void readyFinish(String ret) {
                shareData.shareImage = ret;
                if (shareTo == 2) {
                    shareData.shareUrl = null;
                }
                shareReadyValue(mContext, objList);
            }
        });
    }

    /**
     * Shares a screenshot: cropBitmap is turned into the share image by getScreenShotBitmap. As on
     * page 15, only channel 4 keeps the download link.
     */
    public void setShareFrom_Page34(final Context mContext, Object object, final Object objList, final int shareTo) {
        shareData = new SendModel();
        UseShareModel useShareModel = (UseShareModel) object;
        if (shareTo == 2) {
            shareData.shareText = String.format(StringUtils.getStringResources(R.string.common_367), VersionUpdateCheck.WEB_ADDRESS + "checkClient.html");
        }

        if (shareTo == 0) {
            shareData.channelType = "1";
        } else if (shareTo == 1) {
            shareData.channelType = "0";
        } else {
            shareData.channelType = String.valueOf(shareTo);
        }

        SharePriTools sharePriTools = new SharePriTools();

        sharePriTools.getScreenShotBitmap(useShareModel.cropBitmap, new FitInterfaceUtils.ShareDoListener() {
            @Override
            public void readyFinish(String ret) {
                shareData.shareImage = ret;
                if (shareTo == 4) {
                    shareData.shareUrl = VersionUpdateCheck.WEB_ADDRESS + "checkClient.html";
                } else {
                    shareData.shareUrl = "";
                }
                shareReadyValue(mContext, objList);
            }
        });
    }

    /**
     * Reached from page code 27. object is passed uncast to getShareFrom_Page888_photo, and only
     * channel 2 gets text.
     */
    public void setShareFrom_Page888(final Context mContext, Object object, final Object objList, final int shareTo) {
        SharePriTools shareTool = new SharePriTools();
        shareData = new SendModel();

        if (shareTo == 2) {// 微博分享
            shareData.shareText = String.format(StringUtils.getStringResources(R.string.common_367), VersionUpdateCheck.WEB_ADDRESS + "checkClient.html");
        }

        if (shareTo == 0) {
            shareData.channelType = "1";
        } else if (shareTo == 1) {
            shareData.channelType = "0";
        } else {
            shareData.channelType = String.valueOf(shareTo);
        }

        shareTool.getShareFrom_Page888_photo(mContext, object, new FitInterfaceUtils.ShareDoListener() {
            @Override
            public void readyFinish(String ret) {
                shareData.shareImage = ret;
                shareReadyValue(mContext, objList);
            }
        });
    }

    /**
     * Reached from page code 28; sets only the channel and the picture, with no text, not even for
     * channel 2.
     */
    public void setShareFrom_Page28(final Context mContext, Object object, final Object objList, final int shareTo) {
        SharePriTools shareTool = new SharePriTools();
        shareData = new SendModel();

        if (shareTo == 0) {
            shareData.channelType = "1";
        } else if (shareTo == 1) {
            shareData.channelType = "0";
        } else {
            shareData.channelType = String.valueOf(shareTo);
        }

        shareTool.getShareFrom_Page28_photo(mContext, object, new FitInterfaceUtils.ShareDoListener() {
            @Override
            public void readyFinish(String ret) {
                shareData.shareImage = ret;
                shareReadyValue(mContext, objList);
            }
        });
    }

    /**
     * 二维码分享：本地图片存在时直接分享，否则申请存储权限后生成
     */
    public void setShareFrom_Page29(final Context mContext, final Object object, final Object objList, final int shareTo) {
        // Nothing happens unless object is a UseShareModel with a shareQRCodeModel. The channel is
        // set before the branch because both paths end in shareReadyValue.
        if (object instanceof UseShareModel) {
            UseShareModel useShareModel = (UseShareModel) object;

            if (useShareModel.shareQRCodeModel != null) {
                final SharePriTools sharePriTools = new SharePriTools();
                shareData = new SendModel();

                String localUrl = useShareModel.shareQRCodeModel.localImgUrl;
                if (shareTo == 0) {
                    shareData.channelType = "1";
                } else if (shareTo == 1) {
                    shareData.channelType = "0";
                } else {
                    shareData.channelType = String.valueOf(shareTo);
                }

                // A stored image path is reused only when it is non-empty and the file still
                // exists; otherwise the QR picture is created again.
                if (!StringUtils.isNull(localUrl) && new File(localUrl).exists()) {
                    shareData.shareImage = localUrl;
                    shareReadyValue(mContext, objList);
                } else {
                    // Creating the picture waits for the storage permission; when the permission
                    // is refused, shareReadyValue never runs.
                    CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener() {
                        @Override
                        public void result(boolean isOpen) {
                            if (isOpen) {
                                sharePriTools.createInviteQRCode(mContext, ((UseShareModel) object).shareQRCodeModel, new FitInterfaceUtils.ShareDoListener() {
                                    @Override
                                    public void readyFinish(String ret) {
                                        shareData.shareImage = ret;
                                        shareReadyValue(mContext, objList);
                                    }
                                });
                            }
                        }
                    }, mContext, "android.permission.WRITE_EXTERNAL_STORAGE");
                }
            }
        }
    }

    /**
     * Same flow as page 29, except that the QR picture comes from createInviteQRCode2.
     */
    public void setShareFrom_Page32(final Context mContext, final Object object, final Object objList, final int shareTo) {
        if (object instanceof UseShareModel) {
            UseShareModel useShareModel = (UseShareModel) object;

            if (useShareModel.shareQRCodeModel != null) {
                final SharePriTools sharePriTools = new SharePriTools();
                shareData = new SendModel();

                String localUrl = useShareModel.shareQRCodeModel.localImgUrl;
                if (shareTo == 0) {
                    shareData.channelType = "1";
                } else if (shareTo == 1) {
                    shareData.channelType = "0";
                } else {
                    shareData.channelType = String.valueOf(shareTo);
                }

                if (!StringUtils.isNull(localUrl) && new File(localUrl).exists()) {
                    shareData.shareImage = localUrl;
                    shareReadyValue(mContext, objList);
                } else {
                    CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener() {
                        @Override
                        public void result(boolean isOpen) {
                            if (isOpen) {
                                sharePriTools.createInviteQRCode2(mContext, ((UseShareModel) object).shareQRCodeModel, new FitInterfaceUtils.ShareDoListener() {
                                    @Override
                                    public void readyFinish(String ret) {
                                        shareData.shareImage = ret;
                                        shareReadyValue(mContext, objList);
                                    }
                                });
                            }
                        }
                    }, mContext, "android.permission.WRITE_EXTERNAL_STORAGE");
                }
            }
        }
    }

    /**
     * Serves page codes 26 and 31, and acts only when object is a UseShareModel with a non-null
     * cropBitmap; otherwise no share starts. folap1, shareType and tpcId are passed through to
     * ShareModel.
     */
    public void setShareFrom_Page31(final Context mContext, Object object, final Object objList, final int shareTo) {
        if (object instanceof UseShareModel && (((UseShareModel) object).cropBitmap != null)) {
            SharePriTools shareTool = new SharePriTools();
            shareData = new SendModel();
            UseShareModel useShareModel = (UseShareModel) object;
            shareData.shareType = useShareModel.shareType;
            shareData.tpcId = useShareModel.tpcId;
            shareData.folap1 = useShareModel.folap1;

            if (shareTo == 2) {// 微博分享
                shareData.shareText = String.format(StringUtils.getStringResources(R.string.common_367), VersionUpdateCheck.WEB_ADDRESS + "checkClient.html");
            }

            if (shareTo == 0) {
                shareData.channelType = "1";
            } else if (shareTo == 1) {
                shareData.channelType = "0";
            } else {
                shareData.channelType = String.valueOf(shareTo);
            }

            // The picture is made by getShareFrom_Page26_photo, and the link is then blanked, so
            // the share carries no link on any channel.
            shareTool.getShareFrom_Page26_photo(mContext, useShareModel, new FitInterfaceUtils.ShareDoListener() {
                @Override
                public void readyFinish(String ret) {
                    shareData.shareImage = ret;
                    shareData.shareUrl = "";
                    shareReadyValue(mContext, objList);
                }
            });
        }
    }


    /**
     * Final step for every builder: copies shareData into a new ShareModel, starts the share on
     * the chosen cell objList, then records the analytics event. It must run after shareData is
     * complete, including any image set by a callback.
     */
    private void shareReadyValue(Context mContext, Object objList) {
        ShareModel shareModel = new ShareModel();
        shareModel.disableSSO = false;
        shareModel.title = shareData.shareTitle;//分享标题
        shareModel.titleUrl = shareData.shareUrl; // 标题的超链接
        shareModel.text = shareData.shareText;// 分享文本
        shareModel.olapInfo = shareData.olapInfo;
        // An image value containing "http" anywhere is sent as a remote URL, and anything else as
        // a local path. For example, a value like "/sdcard/share.png" goes to imagePath with
        // imageUrl empty. A null or empty image sets neither field.
        if (!StringUtils.isNull(shareData.shareImage)) {
            if (shareData.shareImage.contains("http")) {
                shareModel.imagePath = "";
                shareModel.imageUrl = shareData.shareImage;
            } else {
                shareModel.imagePath = shareData.shareImage;
                shareModel.imageUrl = "";
            }
        }
        // url and titleUrl both take shareUrl, so a builder that blanks or nulls shareUrl removes
        // both.
        shareModel.url = shareData.shareUrl;
        shareModel.comment = "";
        shareModel.site = "";
        shareModel.siteUrl = "";

        shareModel.photoType = shareData.photoType;
        shareModel.shareType = shareData.shareType;
        shareModel.tpcId = shareData.tpcId;
        shareModel.channelType = shareData.channelType;
        shareModel.folap1 = shareData.folap1;

        // Carries the flag from the last UseShareModel that shareAction saw on this instance.
        shareModel.isH5Share = isH5Share;

        ShareSDKTool shareSDKTool = new ShareSDKTool();
        // callback may be null when the two-argument constructor was used.
        shareSDKTool.setCallback(callback);
        shareSDKTool.shareInfo(mContext, objList, shareModel, null, dialogUtils);
        // fromList is handed to the tool only after shareInfo has already been called on it.
        if (null != fromList) {
            shareSDKTool.setFromList(fromList);
        }

        // 统计分享事件
        GrowingIOVariables giovirable = new GrowingIOVariables();
        giovirable.target_id = shareData.materialId;
        giovirable.eventid = "share_event";
        giovirable.page_title = shareData.shareTitle;
        // Maps channelType back to a label for the event: "0" gives common_266, "1" gives
        // common_042, "2" gives common_043, "3" gives the literal QQ, "4" gives common_073, and
        // any other code gives common_092. Because index 0 maps to "1", a share at index 0 is
        // logged with common_042.
        giovirable.share_type = "0".equals(shareData.channelType) ? StringUtils.getStringResources(R.string.common_266) :
                "1".equals(shareData.channelType) ? StringUtils.getStringResources(R.string.common_042) :
                        "2".equals(shareData.channelType) ? StringUtils.getStringResources(R.string.common_043) :
                                "3".equals(shareData.channelType) ? "QQ" :
                                        "4".equals(shareData.channelType) ? StringUtils.getStringResources(R.string.common_073) : StringUtils.getStringResources(R.string.common_092);

        // Logged right after shareInfo returns, not from the share callback.
        GrowingIOUserBehavior.uploadGrowingIO(giovirable);
    }

    /**
     * Fills the launcher icon, text and title for plan shares. It needs object to be a PlanModel
     * and shareData to already hold shareTo and shareUrl, and it uses the instance context rather
     * than the builder's mContext. Channels 0, 1, 3 and 4 get common_370 text and a title with
     * participant count and plan name. Channel 2 gets one text with count, name and link. Any
     * other shareTo leaves text and title unset.
     */
    public void getShareText(Object object) {
        PlanModel planModel = (PlanModel) object;
        SharePriTools shareTool = new SharePriTools();
        shareData.shareImage = shareTool.getLocalBitmapUri(context, R.mipmap.ic_launcher, Constant.SHARE_PRI_ICON);

        switch (shareData.shareTo) {
            case 0:
            case 1:
            case 3:
            case 4:
                shareData.shareText = StringUtils.getStringResources(R.string.common_370);
                shareData.shareTitle = String.format(StringUtils.getStringResources(R.string.common_378), planModel.numberOfParticipants, planModel.planName);
                break;
            case 2:
                shareData.shareText = String.format(StringUtils.getStringResources(R.string.common_377), planModel.numberOfParticipants, planModel.planName, shareData.shareUrl);
                break;
        }
    }

    private String getNumFit(String numStr) {
        int zsgbNum = numStr.length();
        StringBuilder zsgb = new StringBuilder();
        for (int i = 0; i < zsgbNum; i++) {
            int ng = i + 1;
            int num = Integer.valueOf(numStr.substring(i, ng));
            zsgb.append(String.valueOf(BaseApplication.typeFaceList[num]));
        }
        return zsgb.toString();
    }

    /**
     * Central dispatcher: opens the progress dialog, refreshes BaseApplication.cells and selects
     * the target cell before any builder runs, so _shareItem must be a valid index into the
     * collected cells.
     */
    private void shareAction(Object object, int fromPage, int _shareItem) {
        ShareSDKTool shareSDKTool = new ShareSDKTool();
        dialogUtils.createProgressDialog(context);
        // Stored on BaseApplication, so the list from this call replaces any earlier one for every
        // reader of that field.
        BaseApplication.cells = shareSDKTool.collectCells(context);
        Object objList = BaseApplication.cells.get(_shareItem);
        if (object instanceof UseShareModel) {
            isH5Share = ((UseShareModel) object).isH5Share;
        }
        // Several page codes share builders: 1, 3 and 16 use page 4; 4 uses page 3; 12, 13, 22,
        // 24, 25 and 30 use page 12; 26 and 31 use page 31; and 27 uses page 888. A code with no
        // case starts no builder.
        switch (fromPage) {
            case 0:
                setShareFrom_Page0(context, object, objList, _shareItem);
                break;
            case 15:
                setShareFrom_Page15(context, object, objList, _shareItem);
                break;
            case 17:
                setShareFrom_Page17(context, object, objList, _shareItem);
                break;
            case 18:
                setShareFrom_Page18(context, object, objList, _shareItem);
                break;
            case 19:
                setShareFrom_Page19(context, object, objList, _shareItem);
                break;
            case 20:
                setShareFrom_Page20(context, object, objList, _shareItem);
                break;
            case 21:
                setShareFrom_Page21(context, object, objList, _shareItem);
                break;
            case 2:
                setShareFrom_Page2(context, object, objList, _shareItem);
                break;
            case 23:
                setShareFrom_Page23(context, object, objList, _shareItem);
                break;
            case 4:
                setShareFrom_Page3(context, object, objList, _shareItem);
                break;
            case 1:
            case 3:
                setShareFrom_Page4(context, object, objList, _shareItem);
                break;
            case 5:
                setShareFrom_Page5(context, object, objList, _shareItem);
                break;
            case 6:
                setShareFrom_Page6(context, object, objList, _shareItem);
                break;
            case 7:
                setShareFrom_Page7(context, object, objList, _shareItem);
                break;
            case 8:
                setShareFrom_Page8(context, object, objList, _shareItem);
                break;
            case 9:
                setShareFrom_Page9(context, object, objList, _shareItem);
                break;
            case 10:
                setShareFrom_Page10(context, objList, _shareItem);
                break;
            case 11:
                setShareFrom_Page11(context, object, objList, _shareItem);
                break;
            case 12:
            case 13:
                setShareFrom_Page12(context, object, objList, _shareItem);
                break;
            case 16:
                setShareFrom_Page4(context, object, objList, _shareItem);
                break;
            case 26:
            case 31:
                setShareFrom_Page31(context, object, objList, _shareItem);
                break;
            case 27:
                setShareFrom_Page888(context, object, objList, _shareItem);
                break;
            case 28:
                setShareFrom_Page28(context, object, objList, _shareItem);
                break;
            case 29:
                // Codes 29 and 32 cast object to UseShareModel before the builder's own instanceof
                // check, so any other type throws here. An isPhoto value of "2" selects the QR
                // builder, and anything else selects the general page 12 builder.
                if ("2".equals(((UseShareModel) object).isPhoto)) {
                    setShareFrom_Page29(context, object, objList, _shareItem);
                } else {
                    setShareFrom_Page12(context, object, objList, _shareItem);
                }
                break;
            case 32:
                if ("2".equals(((UseShareModel) object).isPhoto)) {
                    setShareFrom_Page32(context, object, objList, _shareItem);
                } else {
                    setShareFrom_Page12(context, object, objList, _shareItem);
                }
                break;
            case 22:
                setShareFrom_Page12(context, object, objList, _shareItem);
                break;
            case 24:
                setShareFrom_Page12(context, object, objList, _shareItem);
                break;
            case 25:
                setShareFrom_Page12(context, object, objList, _shareItem);
                break;
            case 30:
                setShareFrom_Page12(context, object, objList, _shareItem);
                break;
            case 33:
                setShareFrom_Page33(context, object, objList, _shareItem);
                break;
            case 34:
                setShareFrom_Page34(context, object, objList, _shareItem);
                break;
        }
    }
}
