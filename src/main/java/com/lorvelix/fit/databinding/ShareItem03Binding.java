/*
 * Data binding class for the share_item_03 layout: it holds three views and writes a
 * ShareItemModel's name into shareName03. Setting the model through setShareItemModel, or
 * setVariable with id 1, sets dirty bit 1 and requests a rebind. executeBindings takes a snapshot
 * of the flags, resets them under a lock, and applies the name when bit 1 or bit 2 is set. Static
 * inflate and bind helpers create instances, and bind checks the view's layout tag first.
 */
package com.lorvelix.fit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvelix.fit.R;
import com.lorvelix.fit.manager.sharemanager.dataModel.ShareItemModel;
import com.lorvelix.fit.manager.viewcompmanager.customwidget.CustomTextView;

public class ShareItem03Binding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView shareImg03;
    public final LinearLayout shareItem03;
    public final CustomTextView shareName03;
    private long mDirtyFlags;
    private ShareItemModel mShareItemModel;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image has a plain id; it takes slot 2, while the root and the name view fill
        // slots 0 and 1 through their binding tags.
        sViewsWithIds.put(R.id.share_img_03, 2);
    }

    public ShareItem03Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1 marks every bit dirty until invalidateAll narrows it to 2.
        this.mDirtyFlags = -1;
        // Three slots, matching indices 0 to 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.shareImg03 = (ImageView) bindings[2];
        this.shareItem03 = (LinearLayout) bindings[0];
        // Clears the placeholder tag used to find this bound view.
        this.shareItem03.setTag(null);
        this.shareName03 = (CustomTextView) bindings[1];
        this.shareName03.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit value 2 is the full-refresh marker, which executeBindings picks up through mask
            // 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 1 is the id of the share model variable; any other id returns false.
            case 1:
                setShareItemModel((ShareItemModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setShareItemModel(ShareItemModel ShareItemModel) {
        this.mShareItemModel = ShareItemModel;
        synchronized (this) {
            // OR keeps a pending invalidate bit alongside the model bit.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public ShareItemModel getShareItemModel() {
        return this.mShareItemModel;
    }

    /**
     * No observable fields are tracked here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String nameShareItemModel;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and resetting inside the lock lets a concurrent setter re-mark the flags for
            // the next pass.
            this.mDirtyFlags = 0;
        }
        ShareItemModel shareItemModel = this.mShareItemModel;
        if ((dirtyFlags & 3) != 0) {
            // A null model sets the name text to null.
            if (shareItemModel != null) {
                nameShareItemModel = shareItemModel.name;
            } else {
                nameShareItemModel = null;
            }
            if ((dirtyFlags & 3) != 0) {
                TextViewBindingAdapter.setText(this.shareName03, nameShareItemModel);
                return;
            }
            return;
        }
    }

    public static ShareItem03Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ShareItem03Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ShareItem03Binding) DataBindingUtil.inflate(inflater, R.layout.share_item_03, root, attachToRoot, bindingComponent);
    }

    public static ShareItem03Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ShareItem03Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds through the tag check below.
        return bind(inflater.inflate(R.layout.share_item_03, null, false), bindingComponent);
    }

    public static ShareItem03Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ShareItem03Binding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this exact tag causes a RuntimeException.
        if ("layout/share_item_03_0".equals(view.getTag())) {
            return new ShareItem03Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
