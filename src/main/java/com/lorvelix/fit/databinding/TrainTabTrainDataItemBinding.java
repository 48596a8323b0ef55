/*
 * Binds the train_tab_train_data_item layout. Fourteen child views, among them two FitCardView
 * cards and three RelativeLayout groups, are resolved by id and stored as final fields next to the
 * RelativeLayout root. An inflate overload builds the tree and hands its root to bind. bind stops
 * at the first id it cannot find, so any returned binding has every field set to a found view. The
 * root is not repeated as a public field and is reached only through getRoot.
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
import com.lorvelix.fit.common.utils.custom_cardview.FitCardView;
import com.lorvelix.fit.common.utils.superView.RTextView;

/**
 * 训练Tab -> 训练数据条目视图
 */
public final class TrainTabTrainDataItemBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with its RelativeLayout type; bind fills it by casting the
   * root it receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FitCardView cardView01;

  @NonNull
  public final RelativeLayout todayTrainBaseLayout;

  @NonNull
  public final TextView todayTrainTimeHint;

  @NonNull
  public final FitCardView totalCardView;

  @NonNull
  public final RelativeLayout totalTimeBaseLayout;

  @NonNull
  public final TextView trainTimeByDay;

  @NonNull
  public final TextView trainTimeByDayCompany;

  @NonNull
  public final TextView trainTimeByWeek;

  @NonNull
  public final TextView trainTimeByWeekCompany;

  @NonNull
  public final TextView trainTotalTime;

  /**
   * trainTotalTimeHint is an RTextView while trainTotalTimeHint01 is a plain TextView; the typed
   * lookups in bind rely on the layout keeping these view classes.
   */
  @NonNull
  public final RTextView trainTotalTimeHint;

  @NonNull
  public final TextView trainTotalTimeHint01;

  @NonNull
  public final RelativeLayout weekTrainBaseLayout;

  @NonNull
  public final TextView weekTrainTimeHint;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private TrainTabTrainDataItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FitCardView cardView01, @NonNull RelativeLayout todayTrainBaseLayout,
      @NonNull TextView todayTrainTimeHint, @NonNull FitCardView totalCardView,
      @NonNull RelativeLayout totalTimeBaseLayout, @NonNull TextView trainTimeByDay,
      @NonNull TextView trainTimeByDayCompany, @NonNull TextView trainTimeByWeek,
      @NonNull TextView trainTimeByWeekCompany, @NonNull TextView trainTotalTime,
      @NonNull RTextView trainTotalTimeHint, @NonNull TextView trainTotalTimeHint01,
      @NonNull RelativeLayout weekTrainBaseLayout, @NonNull TextView weekTrainTimeHint) {
    this.rootView = rootView;
    this.cardView01 = cardView01;
    this.todayTrainBaseLayout = todayTrainBaseLayout;
    this.todayTrainTimeHint = todayTrainTimeHint;
    this.totalCardView = totalCardView;
    this.totalTimeBaseLayout = totalTimeBaseLayout;
    this.trainTimeByDay = trainTimeByDay;
    this.trainTimeByDayCompany = trainTimeByDayCompany;
    this.trainTimeByWeek = trainTimeByWeek;
    this.trainTimeByWeekCompany = trainTimeByWeekCompany;
    this.trainTotalTime = trainTotalTime;
    this.trainTotalTimeHint = trainTotalTimeHint;
    this.trainTotalTimeHint01 = trainTotalTimeHint01;
    this.weekTrainBaseLayout = weekTrainBaseLayout;
    this.weekTrainTimeHint = weekTrainTimeHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the returned root is detached and has no layout params taken from a
   * container.
   */
  @NonNull
  public static TrainTabTrainDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainTabTrainDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // that parent, while the actual attaching is left to the branch below.
    View root = inflater.inflate(R.layout.train_tab_train_data_item, parent, false);
    // Called with true and a null parent, this branch throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves fourteen ids in a fixed order inside the labeled block, writing each id to id before
   * its lookup; the first null ends the block and skips the constructor. For example, if only
   * train_time_by_week is absent, the first seven checks pass and the eighth breaks with id
   * holding R.id.train_time_by_week. The later six ids are never looked up.
   */
  @NonNull
  public static TrainTabTrainDataItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view01;
      // The typed assignment casts the generic findViewById result, so a view with this id of
      // another class throws ClassCastException instead of taking the missing-id path.
      FitCardView cardView01 = rootView.findViewById(id);
      if (cardView01 == null) {
        break missingId;
      }

      id = R.id.today_train_base_layout;
      RelativeLayout todayTrainBaseLayout = rootView.findViewById(id);
      if (todayTrainBaseLayout == null) {
        break missingId;
      }

      id = R.id.today_train_time_hint;
      TextView todayTrainTimeHint = rootView.findViewById(id);
      if (todayTrainTimeHint == null) {
        break missingId;
      }

      id = R.id.total_card_view;
      FitCardView totalCardView = rootView.findViewById(id);
      if (totalCardView == null) {
        break missingId;
      }

      id = R.id.total_time_base_layout;
      RelativeLayout totalTimeBaseLayout = rootView.findViewById(id);
      if (totalTimeBaseLayout == null) {
        break missingId;
      }

      id = R.id.train_time_by_day;
      TextView trainTimeByDay = rootView.findViewById(id);
      if (trainTimeByDay == null) {
        break missingId;
      }

      id = R.id.train_time_by_day_company;
      TextView trainTimeByDayCompany = rootView.findViewById(id);
      if (trainTimeByDayCompany == null) {
        break missingId;
      }

      id = R.id.train_time_by_week;
      TextView trainTimeByWeek = rootView.findViewById(id);
      if (trainTimeByWeek == null) {
        break missingId;
      }

      id = R.id.train_time_by_week_company;
      TextView trainTimeByWeekCompany = rootView.findViewById(id);
      if (trainTimeByWeekCompany == null) {
        break missingId;
      }

      id = R.id.train_total_time;
      TextView trainTotalTime = rootView.findViewById(id);
      if (trainTotalTime == null) {
        break missingId;
      }

      id = R.id.train_total_time_hint;
      RTextView trainTotalTimeHint = rootView.findViewById(id);
      if (trainTotalTimeHint == null) {
        break missingId;
      }

      id = R.id.train_total_time_hint01;
      TextView trainTotalTimeHint01 = rootView.findViewById(id);
      if (trainTotalTimeHint01 == null) {
        break missingId;
      }

      id = R.id.week_train_base_layout;
      RelativeLayout weekTrainBaseLayout = rootView.findViewById(id);
      if (weekTrainBaseLayout == null) {
        break missingId;
      }

      id = R.id.week_train_time_hint;
      TextView weekTrainTimeHint = rootView.findViewById(id);
      if (weekTrainTimeHint == null) {
        break missingId;
      }

      // The root is cast only once all fourteen lookups have succeeded; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new TrainTabTrainDataItemBinding((RelativeLayout) rootView, cardView01,
          todayTrainBaseLayout, todayTrainTimeHint, totalCardView, totalTimeBaseLayout,
          trainTimeByDay, trainTimeByDayCompany, trainTimeByWeek, trainTimeByWeekCompany,
          trainTotalTime, trainTotalTimeHint, trainTotalTimeHint01, weekTrainBaseLayout,
          weekTrainTimeHint);
    }
    // Only a break reaches here; getResourceName expands the stored id into its package:id/name
    // form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
