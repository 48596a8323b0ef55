/*
 * Starts an activity for its result and delivers the outcome through an RxJava Observable. A
 * tagged headless fragment is reused or added to the caller's FragmentActivity. That fragment is
 * given a fresh PublishSubject and starts the Intent, and its onActivityResult pushes the result
 * into the subject. Each call replaces the fragment's subject, so a result reaches only the
 * subject set by the latest call.
 */
package com.lorvelix.fit.common.utils.activityForResult;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Starts an activity for its result from any view: a headless fragment in the hosting activity
 * starts it and hands the result on as the Observable's one item.
 */
public class RxActivity {
    /**
     * Looking the fragment up by this tag lets later calls in the same activity reuse the one
     * fragment instead of adding another.
     */
    private static final String TAG = "rx.activity.result";

    public static Observable<ActivityBackWrapper> startActivityForResult(Context context, Intent intent, int requestCode) {
        // The cast requires context to be a FragmentActivity; any other Context throws
        // ClassCastException here.
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            // commitNowAllowingStateLoss attaches the fragment synchronously, so it is attached
            // when startActivityForResult runs two lines below, and it does not throw if the
            // activity's state was already saved.
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        PublishSubject<ActivityBackWrapper> subject = PublishSubject.create();
        fragment.subject = subject;
        fragment.startActivityForResult(intent, requestCode);
        // take(1) makes the Observable complete after the first result it receives.
        return subject.take(1);
    }

    public static class ResultFragment extends Fragment {
        PublishSubject<ActivityBackWrapper> subject;

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // The requestCode is not checked, so any result delivered to this fragment goes to the
            // current subject.
            if (subject != null) subject.onNext(new ActivityBackWrapper(requestCode, resultCode, data));
        }
    }
}
