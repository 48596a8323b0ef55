/*
 * Describes one share target entry: an integer code, a display name that starts empty, an icon as
 * a resource id or a Drawable, and a package name with its ResolveInfo.
 */
package com.lorvelix.fit.manager.sharemanager.dataModel;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.lorvelix.fit.common.model.ModelListener;

public class ShareItemModel
  implements ModelListener
{
  public int code;
  public String fromFlg;
  public int icon;
  public Drawable icon_drawable;
  public String name = "";
  public String packageName;
  public ResolveInfo resolveInfo;
}
