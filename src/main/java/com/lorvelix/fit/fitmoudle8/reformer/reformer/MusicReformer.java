/*
 * Pairs one music category with its pieces so both arrive as a single BaseReformer answer.
 */
package com.lorvelix.fit.fitmoudle8.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import java.util.ArrayList;
import com.lorvelix.fit.fitmoudle8.reformer.model.MusicModel;
import com.lorvelix.fit.fitmoudle8.reformer.model.MusicCategoryModel;

/**
 * One music category and its music.
 */
public class MusicReformer extends BaseReformer {
    /**
     * The category that the pieces in lstMusic belong to.
     */
    public MusicCategoryModel entMusicCategory;
    public ArrayList<MusicModel> lstMusic;
}
