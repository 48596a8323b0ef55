/*
 * Wraps the music library's category list in a BaseReformer so it travels as one answer.
 */
package com.lorvelix.fit.fitmoudle8.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle8.reformer.model.MusicCategoryModel;

import java.util.ArrayList;

/**
 * The categories of the music library.
 */
public class MusicCategoryReformer extends BaseReformer {
    /**
     * One model per category; null until the answer fills it.
     */
    public ArrayList<MusicCategoryModel> lstMusicCategory;
}
