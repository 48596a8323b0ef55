package com.lorvelix.fit.business.mine.activity;

import android.content.Context;

import com.lorvelix.fit.common.AppConstant;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.ExistCauseUtils;
import com.lorvelix.fit.fitmoudle.sharemanager.sharetools.SharePriTools;

/**
 * Runs after storage access starts. The QR code is generated only if WRITE_EXTERNAL_STORAGE is
 * granted, and a denial does nothing.
 */
class Mine03WebUrlActivity$1$1
  implements ExistCauseUtils.onStartStorageListener
{
  final Mine03WebUrlActivity$1 parent;
  final Context mContext;

  Mine03WebUrlActivity$1$1(final Mine03WebUrlActivity$1 parent, final Context mContext)
  {
    this.parent = parent;
    this.mContext = mContext;
  }

  @Override
  public void onStartStorage()
  {
    // Once storage permission is granted, generate the invite QR code and report back on the UI thread
    CompDeviceInfoUtils.applyPermission(granted -> {
      if (granted) {
        ((Mine03WebUrlActivity)this.parent.this$0).dialog.createProgressDialog(this.parent.this$0, AppConstant.PLEASE_WAIT);
        new SharePriTools().createInviteQRCode2(this.parent.this$0, this.parent.this$0.shareQRCodeModel,
            imgUrl -> this.parent.this$0.runOnUiThread(new Mine03WebUrlActivity$1$1$1(this, imgUrl)));
      }
    }
    , this.mContext, "android.permission.WRITE_EXTERNAL_STORAGE");
  }
}
