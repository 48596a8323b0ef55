/*
 * Builds a list of 20 .mp4 URLs for the current user, picking one of two fixed sets by
 * BaseApplication.userModel.userSex. getActions reads that global each time it is called, so its
 * result follows whatever user data was last loaded there. The instance keeps one working list
 * that each call clears, refills and copies out, so calls on one instance should not overlap.
 * Unlike most sibling reformers, it does not extend BaseReformer.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Stores no user data of its own, and the sex check is never cached, so a changed userSex is
 * picked up on the next getActions call.
 */
public class TopActionReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Created once per instance and refilled on each call.
     */
    private ArrayList<String> actions = new ArrayList<>();

    /**
     * Each call refills the list with the same 20 URLs. The caller receives a copy, so changes it
     * makes do not show up in later calls.
     */
    public ArrayList<String> getActions() {
        // Without this clear, each call would append another 20 entries, giving 40, then 60 and so
        // on; clearing keeps every copied result at exactly 20.
        actions.clear();
        // Calling equals on the constant means a null userSex does not throw and falls to the
        // second set. BaseApplication.userModel itself must be non-null, or this line throws
        // NullPointerException.
        if(Constant.STR_0.equals(BaseApplication.userModel.userSex)){
            actions.add("http://media.sample-workout.example/fit/actmedia/6213979.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6214080.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6213977.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6213977_1.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6213754.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6213990.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6213720.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6213986.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6213988.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6213757.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6213770.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6214074.mp4");
            actions.add("http://img.sample-workout.example/fit/media/act/6214288.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6214074_1.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6213732.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6213734.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6214191.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6214192.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6214200.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6213784.mp4");

        }else {
            // Any userSex other than Constant.STR_0, including null or an unexpected value, gets
            // this second set. It also has 20 entries, so the list size never depends on the
            // branch.
            actions.add("http://media.sample-workout.example/fit/actmedia/6213930.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6214104.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6214012.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6214012_1.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6213760.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6214027.mp4");
            actions.add("http://img.sample-workout.example/fit/media/act/6213729.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6213939.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6214001.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6213886.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6213891.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6214094.mp4");
            actions.add("http://img.sample-workout.example/fit/media/act/6213924.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6214094_1.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6213739.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6213889.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6214219.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6214221.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6214231.mp4");
            actions.add("http://media.sample-workout.example/fit/actmedia/6213796.mp4");
        }
        // After the return, the field still holds the last set, and it is serialized with the
        // instance because it is not transient.
        return new ArrayList<>(actions);
    }

}
