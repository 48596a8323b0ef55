/*
 * Gives typed access to the views of the account_fitness_goals resource: a title, a click area,
 * hint texts, an included header, four groups of content, icon, introduce and title views, a next
 * button and a separate icon. Both inflate overloads build the tree and hand the root to bind.
 * bind looks up every required child by ID in field order and throws, naming the first absent ID,
 * if any lookup returns null. The included new_header_view is bound through NewHeaderViewBinding,
 * so the header is exposed as that binding, not as a raw View. All fields are final and set once
 * by the private constructor.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RTextView;

public final class AccountFitnessGoalsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView account05FitnessGoalTitle;

  @NonNull
  public final RelativeLayout clickLayout;

  @NonNull
  public final TextView hintView;

  /**
   * Holds the binding built from the included header view rather than the View itself.
   */
  @NonNull
  public final NewHeaderViewBinding newHeaderView;

  @NonNull
  public final TextView titleContentHint;

  /**
   * Four parallel groups follow, First, Second, Third and Fourth. Each has a RelativeLayout
   * content, an icon, an introduce TextView and a title TextView, and only the Fourth group adds a
   * line view.
   */
  @NonNull
  public final RelativeLayout train06FirstContent;

  /**
   * Icons and lines are typed as plain View, so any widget-specific call needs a cast by the
   * caller.
   */
  @NonNull
  public final View train06FirstIcon;

  @NonNull
  public final TextView train06FirstIntroduce;

  @NonNull
  public final TextView train06FirstTitle;

  @NonNull
  public final RelativeLayout train06FourthContent;

  @NonNull
  public final View train06FourthIcon;

  @NonNull
  public final TextView train06FourthIntroduce;

  @NonNull
  public final View train06FourthLine;

  @NonNull
  public final TextView train06FourthTitle;

  /**
   * Typed as RTextView, and bind casts the found view to it, so the layout must declare that class
   * for this ID.
   */
  @NonNull
  public final RTextView train06NextBtn;

  @NonNull
  public final RelativeLayout train06SecondContent;

  @NonNull
  public final View train06SecondIcon;

  @NonNull
  public final TextView train06SecondIntroduce;

  @NonNull
  public final TextView train06SecondTitle;

  @NonNull
  public final RelativeLayout train06ThirdContent;

  @NonNull
  public final View train06ThirdIcon;

  @NonNull
  public final TextView train06ThirdIntroduce;

  @NonNull
  public final TextView train06ThirdTitle;

  /**
   * Separate from the four groups and looked up last in bind.
   */
  @NonNull
  public final View trainFouceIcon;

  /**
   * Private, reached only from bind. Many parameters share a type, so the argument order in the
   * call from bind must match this list exactly, or views land in the wrong fields without a
   * compile error.
   */
  private AccountFitnessGoalsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView account05FitnessGoalTitle, @NonNull RelativeLayout clickLayout,
      @NonNull TextView hintView, @NonNull NewHeaderViewBinding newHeaderView,
      @NonNull TextView titleContentHint, @NonNull RelativeLayout train06FirstContent,
      @NonNull View train06FirstIcon, @NonNull TextView train06FirstIntroduce,
      @NonNull TextView train06FirstTitle, @NonNull RelativeLayout train06FourthContent,
      @NonNull View train06FourthIcon, @NonNull TextView train06FourthIntroduce,
      @NonNull View train06FourthLine, @NonNull TextView train06FourthTitle,
      @NonNull RTextView train06NextBtn, @NonNull RelativeLayout train06SecondContent,
      @NonNull View train06SecondIcon, @NonNull TextView train06SecondIntroduce,
      @NonNull TextView train06SecondTitle, @NonNull RelativeLayout train06ThirdContent,
      @NonNull View train06ThirdIcon, @NonNull TextView train06ThirdIntroduce,
      @NonNull TextView train06ThirdTitle, @NonNull View trainFouceIcon) {
    this.rootView = rootView;
    this.account05FitnessGoalTitle = account05FitnessGoalTitle;
    this.clickLayout = clickLayout;
    this.hintView = hintView;
    this.newHeaderView = newHeaderView;
    this.titleContentHint = titleContentHint;
    this.train06FirstContent = train06FirstContent;
    this.train06FirstIcon = train06FirstIcon;
    this.train06FirstIntroduce = train06FirstIntroduce;
    this.train06FirstTitle = train06FirstTitle;
    this.train06FourthContent = train06FourthContent;
    this.train06FourthIcon = train06FourthIcon;
    this.train06FourthIntroduce = train06FourthIntroduce;
    this.train06FourthLine = train06FourthLine;
    this.train06FourthTitle = train06FourthTitle;
    this.train06NextBtn = train06NextBtn;
    this.train06SecondContent = train06SecondContent;
    this.train06SecondIcon = train06SecondIcon;
    this.train06SecondIntroduce = train06SecondIntroduce;
    this.train06SecondTitle = train06SecondTitle;
    this.train06ThirdContent = train06ThirdContent;
    this.train06ThirdIcon = train06ThirdIcon;
    this.train06ThirdIntroduce = train06ThirdIntroduce;
    this.train06ThirdTitle = train06ThirdTitle;
    this.trainFouceIcon = trainFouceIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFitnessGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFitnessGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still returns this layout's root, which bind requires.
    // parent only supplies layout params and is added to by hand below.
    View root = inflater.inflate(R.layout.account_fitness_goals, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFitnessGoalsBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so a break leaves it naming the missing view.
    // For example, if every view through train06_firstTitle is found but train06_fourthContent is
    // not, the exception names train06_fourthContent.
    int id;
    missingId: {
      // Lookups run in alphabetical ID order, not in the First to Fourth order of the groups. That
      // order decides only which ID an exception names when several views are missing.
      id = R.id.account05_fitness_goal_title;
      TextView account05FitnessGoalTitle = (TextView) rootView.findViewById(id);
      if (account05FitnessGoalTitle == null) {
        break missingId;
      }

      id = R.id.click_layout;
      RelativeLayout clickLayout = (RelativeLayout) rootView.findViewById(id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.hint_view;
      TextView hintView = (TextView) rootView.findViewById(id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.new_header_view;
      // Found as a plain View because its children are bound separately by
      // NewHeaderViewBinding.bind. That call runs before the remaining lookups, and anything it
      // throws leaves this method at once.
      View newHeaderView = rootView.findViewById(id);
      if (newHeaderView == null) {
        break missingId;
      }
      NewHeaderViewBinding binding_newHeaderView = NewHeaderViewBinding.bind(newHeaderView);

      id = R.id.title_content_hint;
      TextView titleContentHint = (TextView) rootView.findViewById(id);
      if (titleContentHint == null) {
        break missingId;
      }

      id = R.id.train06_firstContent;
      RelativeLayout train06FirstContent = (RelativeLayout) rootView.findViewById(id);
      if (train06FirstContent == null) {
        break missingId;
      }

      // findViewById searches the root and all of its descendants, so these IDs must be unique in
      // the tree, or whichever match the search meets first is taken.
      id = R.id.train06_firstIcon;
      View train06FirstIcon = rootView.findViewById(id);
      if (train06FirstIcon == null) {
        break missingId;
      }

      id = R.id.train06_firstIntroduce;
      TextView train06FirstIntroduce = (TextView) rootView.findViewById(id);
      if (train06FirstIntroduce == null) {
        break missingId;
      }

      id = R.id.train06_firstTitle;
      TextView train06FirstTitle = (TextView) rootView.findViewById(id);
      if (train06FirstTitle == null) {
        break missingId;
      }

      id = R.id.train06_fourthContent;
      RelativeLayout train06FourthContent = (RelativeLayout) rootView.findViewById(id);
      if (train06FourthContent == null) {
        break missingId;
      }

      id = R.id.train06_fourthIcon;
      View train06FourthIcon = rootView.findViewById(id);
      if (train06FourthIcon == null) {
        break missingId;
      }

      id = R.id.train06_fourthIntroduce;
      TextView train06FourthIntroduce = (TextView) rootView.findViewById(id);
      if (train06FourthIntroduce == null) {
        break missingId;
      }

      // Only the fourth group has this line, and the other three groups have no matching lookup.
      id = R.id.train06_fourthLine;
      View train06FourthLine = rootView.findViewById(id);
      if (train06FourthLine == null) {
        break missingId;
      }

      id = R.id.train06_fourthTitle;
      TextView train06FourthTitle = (TextView) rootView.findViewById(id);
      if (train06FourthTitle == null) {
        break missingId;
      }

      id = R.id.train06_nextBtn;
      // A found view of another class causes a ClassCastException here, not the missing-ID
      // exception.
      RTextView train06NextBtn = (RTextView) rootView.findViewById(id);
      if (train06NextBtn == null) {
        break missingId;
      }

      id = R.id.train06_secondContent;
      RelativeLayout train06SecondContent = (RelativeLayout) rootView.findViewById(id);
      if (train06SecondContent == null) {
        break missingId;
      }

      id = R.id.train06_secondIcon;
      View train06SecondIcon = rootView.findViewById(id);
      if (train06SecondIcon == null) {
        break missingId;
      }

      id = R.id.train06_secondIntroduce;
      TextView train06SecondIntroduce = (TextView) rootView.findViewById(id);
      if (train06SecondIntroduce == null) {
        break missingId;
      }

      id = R.id.train06_secondTitle;
      TextView train06SecondTitle = (TextView) rootView.findViewById(id);
      if (train06SecondTitle == null) {
        break missingId;
      }

      id = R.id.train06_thirdContent;
      RelativeLayout train06ThirdContent = (RelativeLayout) rootView.findViewById(id);
      if (train06ThirdContent == null) {
        break missingId;
      }

      id = R.id.train06_thirdIcon;
      View train06ThirdIcon = rootView.findViewById(id);
      if (train06ThirdIcon == null) {
        break missingId;
      }

      id = R.id.train06_thirdIntroduce;
      TextView train06ThirdIntroduce = (TextView) rootView.findViewById(id);
      if (train06ThirdIntroduce == null) {
        break missingId;
      }

      id = R.id.train06_thirdTitle;
      TextView train06ThirdTitle = (TextView) rootView.findViewById(id);
      if (train06ThirdTitle == null) {
        break missingId;
      }

      id = R.id.train_fouceIcon;
      View trainFouceIcon = rootView.findViewById(id);
      if (trainFouceIcon == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout, and the arguments follow
      // the constructor's parameter order.
      return new AccountFitnessGoalsBinding((RelativeLayout) rootView, account05FitnessGoalTitle,
          clickLayout, hintView, binding_newHeaderView, titleContentHint, train06FirstContent,
          train06FirstIcon, train06FirstIntroduce, train06FirstTitle, train06FourthContent,
          train06FourthIcon, train06FourthIntroduce, train06FourthLine, train06FourthTitle,
          train06NextBtn, train06SecondContent, train06SecondIcon, train06SecondIntroduce,
          train06SecondTitle, train06ThirdContent, train06ThirdIcon, train06ThirdIntroduce,
          train06ThirdTitle, trainFouceIcon);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. The
    // NullPointerException reports a missing view, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
