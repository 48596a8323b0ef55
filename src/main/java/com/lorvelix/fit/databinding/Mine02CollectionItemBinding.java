/*
 * Data binding class for the mine02_collection_item layout: it holds its eight views and writes a
 * PlanModel's name and summary into the title and data text views. Setting the model through
 * setStore, or setVariable with id 2, sets dirty bit 1 and requests a rebind. executeBindings
 * later takes a snapshot of the flags, clears them under a lock, and applies the text when bit 1
 * or bit 2 is set. Static inflate and bind helpers create instances, and bind rejects a view whose
 * tag does not match the layout.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.business.mine.widget.ProgressWheel;
import com.lorvelix.fit.common.model.PlanModel;

public class Mine02CollectionItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView mine02CollectionData;
    public final TextView mine02CollectionDownloaded;
    public final TextView mine02CollectionDvline;
    public final RelativeLayout mine02CollectionItem;
    public final SimpleDraweeView mine02CollectionPhonto;
    public final ProgressWheel mine02CollectionPro;
    public final TextView mine02CollectionTime;
    public final TextView mine02CollectionTitle;
    private long mDirtyFlags;
    private PlanModel mStore;

    static {
        sIncludes = null;
        // Views with plain ids take slots 3–7 of the bindings array; slots 0–2 hold the root,
        // title and data views found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mine02_collection_phonto, 3);
        sViewsWithIds.put(R.id.mine02_collection_time, 4);
        sViewsWithIds.put(R.id.mine02_collection_downloaded, 5);
        sViewsWithIds.put(R.id.mine02_collection_pro, 6);
        sViewsWithIds.put(R.id.mine02_collection_dvline, 7);
    }

    public Mine02CollectionItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit; invalidateAll below then replaces it with 2.
        this.mDirtyFlags = -1;
        // 8 is the slot count, covering indices 0 to 7 used by the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mine02CollectionData = (TextView) bindings[2];
        // Clears the placeholder tag that was used to locate this bound view.
        this.mine02CollectionData.setTag(null);
        this.mine02CollectionDownloaded = (TextView) bindings[5];
        this.mine02CollectionDvline = (TextView) bindings[7];
        this.mine02CollectionItem = (RelativeLayout) bindings[0];
        this.mine02CollectionItem.setTag(null);
        this.mine02CollectionPhonto = (SimpleDraweeView) bindings[3];
        this.mine02CollectionPro = (ProgressWheel) bindings[6];
        this.mine02CollectionTime = (TextView) bindings[4];
        this.mine02CollectionTitle = (TextView) bindings[1];
        this.mine02CollectionTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit value 2 means "everything stale". Plain assignment drops the model bit, but
            // executeBindings tests mask 3, so either bit forces a full refresh.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidate until executeBindings clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 2 is the id of the store variable; any other id returns false to show the variable
            // was not taken.
            case 2:
                setStore((PlanModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setStore(PlanModel Store) {
        this.mStore = Store;
        synchronized (this) {
            // OR keeps any pending invalidate bit.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public PlanModel getStore() {
        return this.mStore;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String planNameStore;
        String planSummaryStore;
        synchronized (this) {
            // Copying and resetting under the lock means a setter running at the same time
            // re-marks the flags for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PlanModel store = this.mStore;
        // Mask 3 covers bits 1 and 2: after the constructor the flags are 2, and after setStore
        // they include 1; both pass.
        if ((dirtyFlags & 3) != 0) {
            // A null store passes null to both text views.
            if (store != null) {
                planSummaryStore = store.planSummary;
                planNameStore = store.planName;
            } else {
                planSummaryStore = null;
                planNameStore = null;
            }
            if ((dirtyFlags & 3) != 0) {
                TextViewBindingAdapter.setText(this.mine02CollectionData, planSummaryStore);
                TextViewBindingAdapter.setText(this.mine02CollectionTitle, planNameStore);
                return;
            }
            return;
        }
    }

    public static Mine02CollectionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static Mine02CollectionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (Mine02CollectionItemBinding) DataBindingUtil.inflate(inflater, R.layout.mine02_collection_item, root, attachToRoot, bindingComponent);
    }

    public static Mine02CollectionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static Mine02CollectionItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the result directly; the other inflate overloads go
        // through DataBindingUtil.
        return bind(inflater.inflate(R.layout.mine02_collection_item, null, false), bindingComponent);
    }

    public static Mine02CollectionItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static Mine02CollectionItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; any other view gets a RuntimeException naming its
        // tag.
        if ("layout/mine02_collection_item_0".equals(view.getTag())) {
            return new Mine02CollectionItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
