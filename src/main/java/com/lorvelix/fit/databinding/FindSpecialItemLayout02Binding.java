/*
 * Binds a layout whose contents are inflated straight into a caller-supplied parent, so the parent
 * itself becomes the binding's root. It looks up five child views and one included title section.
 * The title section is wrapped in an ItemTitleLayoutBinding, so its own children are reached
 * through a single field. The only inflate form takes a parent, there is no detached form, and
 * bind is the one place where views are located.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RImageView;
import com.lorvelix.fit.common.utils.superView.RLinearLayout;

public final class FindSpecialItemLayout02Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView specialTopicContent;

  @NonNull
  public final RLinearLayout specialTopicCourseLayout;

  @NonNull
  public final RImageView specialTopicImg;

  @NonNull
  public final View specialTopicLine;

  @NonNull
  public final TextView specialTopicName;

  /**
   * Nested binding for the included title section rather than the raw view.
   */
  @NonNull
  public final ItemTitleLayoutBinding specialTopicTitle;

  private FindSpecialItemLayout02Binding(@NonNull View rootView,
      @NonNull TextView specialTopicContent, @NonNull RLinearLayout specialTopicCourseLayout,
      @NonNull RImageView specialTopicImg, @NonNull View specialTopicLine,
      @NonNull TextView specialTopicName, @NonNull ItemTitleLayoutBinding specialTopicTitle) {
    this.rootView = rootView;
    this.specialTopicContent = specialTopicContent;
    this.specialTopicCourseLayout = specialTopicCourseLayout;
    this.specialTopicImg = specialTopicImg;
    this.specialTopicLine = specialTopicLine;
    this.specialTopicName = specialTopicName;
    this.specialTopicTitle = specialTopicTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FindSpecialItemLayout02Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly, so the NullPointerException carries the message parent and is
    // thrown before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the lookups that follow
    // start from parent.
    inflater.inflate(R.layout.find_special_item_layout02, parent);
    return bind(parent);
  }

  @NonNull
  public static FindSpecialItemLayout02Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Views are checked in field order, and the first null breaks out of the block with id still
    // holding that view's id.
    missingId: {
      id = R.id.special_topic_content;
      TextView specialTopicContent = rootView.findViewById(id);
      if (specialTopicContent == null) {
        break missingId;
      }

      id = R.id.special_topic_course_layout;
      RLinearLayout specialTopicCourseLayout = rootView.findViewById(id);
      if (specialTopicCourseLayout == null) {
        break missingId;
      }

      id = R.id.special_topic_img;
      RImageView specialTopicImg = rootView.findViewById(id);
      if (specialTopicImg == null) {
        break missingId;
      }

      id = R.id.special_topic_line;
      View specialTopicLine = rootView.findViewById(id);
      if (specialTopicLine == null) {
        break missingId;
      }

      id = R.id.special_topic_name;
      TextView specialTopicName = rootView.findViewById(id);
      if (specialTopicName == null) {
        break missingId;
      }

      id = R.id.special_topic_title;
      View specialTopicTitle = rootView.findViewById(id);
      if (specialTopicTitle == null) {
        break missingId;
      }
      // Runs only after the title view itself is found. If the nested bind fails on one of the
      // title's own children, its exception propagates from here and is not reported through
      // missingId.
      ItemTitleLayoutBinding binding_specialTopicTitle = ItemTitleLayoutBinding.bind(specialTopicTitle);

      return new FindSpecialItemLayout02Binding(rootView, specialTopicContent,
          specialTopicCourseLayout, specialTopicImg, specialTopicLine, specialTopicName,
          binding_specialTopicTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
