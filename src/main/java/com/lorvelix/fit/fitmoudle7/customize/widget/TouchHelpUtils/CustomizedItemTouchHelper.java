package com.lorvelix.fit.fitmoudle7.customize.widget.TouchHelpUtils;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Drag-to-reorder helper of the plan adjust screen (CustomizedAdjustPlanActivity).
 */
public class CustomizedItemTouchHelper extends ItemTouchHelper {

    public CustomizedItemTouchHelper(Callback callback) {
        super(callback);
    }
}
