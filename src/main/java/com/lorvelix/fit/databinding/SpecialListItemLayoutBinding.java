/*
 * Holds typed references to the four child views of the special_list_item_layout row, so callers
 * can skip repeated findViewById calls. Both inflate overloads inflate the layout and pass the new
 * root to bind. bind can also wrap a view that was inflated elsewhere; it looks up the children by
 * ID in a fixed order and builds the holder through the private constructor. Once built, every
 * field is final and non-null, so a holder can be kept with its row and read again and again.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

/**
 * 课程列表 每项
 */
public final class SpecialListItemLayoutBinding implements ViewBinding {

    /**
     * Root of the inflated layout. bind casts the passed view to RelativeLayout, so a layout whose
     * top element is another type fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView specialCourseContent;

    @NonNull
    public final TextView specialCourseName;

    @NonNull
    public final TextView specialCourseNum;

    @NonNull
    public final ImageView specialItemImg;

    private SpecialListItemLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView specialCourseContent, @NonNull TextView specialCourseName,
            @NonNull TextView specialCourseNum, @NonNull ImageView specialItemImg) {
        this.rootView = rootView;
        this.specialCourseContent = specialCourseContent;
        this.specialCourseName = specialCourseName;
        this.specialCourseNum = specialCourseNum;
        this.specialItemImg = specialItemImg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpecialListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpecialListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView separately still lets the parent supply layout
        // params during inflation, while attaching stays under the attachToParent flag. When that
        // flag is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.special_list_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpecialListItemLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id naming the first
        // view that was missing. For example, if special_course_content is found but
        // special_course_name is not, the block exits at the second check and the message names
        // special_course_name.
        missingId: {
            id = R.id.special_course_content;
            TextView specialCourseContent = rootView.findViewById(id);
            if (specialCourseContent == null) {
                break missingId;
            }

            id = R.id.special_course_name;
            TextView specialCourseName = rootView.findViewById(id);
            if (specialCourseName == null) {
                break missingId;
            }

            id = R.id.special_course_num;
            TextView specialCourseNum = rootView.findViewById(id);
            if (specialCourseNum == null) {
                break missingId;
            }

            id = R.id.special_item_img;
            ImageView specialItemImg = rootView.findViewById(id);
            if (specialItemImg == null) {
                break missingId;
            }

            return new SpecialListItemLayoutBinding((RelativeLayout) rootView,
                    specialCourseContent, specialCourseName, specialCourseNum, specialItemImg);
        }
        // getResourceName gives the package:type/entry form of the ID, so the exception message
        // shows a readable name instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
