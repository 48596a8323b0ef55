/*
 * Wraps a single parsed video model; being Serializable, it can be put into a Bundle or Intent.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.BrowseVideoDetailsModel;

import java.io.Serializable;

/**
 * Parsed reply of getVideoDet.
 */
public class BrowseVideoDetailsReformer extends BaseReformer implements Serializable {
    public BrowseVideoDetailsModel browseVideoDetailsModel;
}
