/*
 * Static helpers that move between sign-up screens. Each launcher starts one activity that slides
 * in from the right while the calling screen stays in place. The close handler finishes the affine
 * task stack and slides it down. Three launchers take an Activity; the rewards card launcher takes
 * a Fragment and starts from it.
 */
package com.ixvito.android.feature.signin_up;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Fragment;
import android.content.Intent;

import com.ixvito.android.R;
import com.ixvito.android.feature.signin_up.view.SignUpAddRewardsCardActivity;
import com.ixvito.android.feature.signin_up.view.SignUpConfirmationActivity;
import com.ixvito.android.feature.signin_up.view.SignUpInfoActivity;
import com.ixvito.android.feature.signin_up.view.SignUpSelectStoreActivity;

/**
 * Utility class for launching sign up process activities
 *
 */
public class SignUpUtil {

    public static void onSignUpCloseIconClick(Activity activity) {
        // finishAffinity finishes this activity and the ones below it in the task that share its
        // affinity. overridePendingTransition must come right after the finish to replace its exit
        // animation.
        activity.finishAffinity();
        activity.overridePendingTransition(R.anim.stay, R.anim.bottom_down);
    }

    public static void launchSignUpSelectStoreActivity(Activity activity) {
        Intent selectStageIntent = new Intent(activity, SignUpSelectStoreActivity.class);
        ActivityOptions selectStageActivityOptions =
                ActivityOptions.makeCustomAnimation(activity, R.anim.slide_from_right, R.anim.stay);
        // The options bundle gives the new screen its slide-in entry and keeps the caller on the
        // "stay" animation instead of the default transition.
        activity.startActivity(selectStageIntent, selectStageActivityOptions.toBundle());
    }

    public static void launchSignUpAddRewardsCardActivity(Fragment fragment) {
        // A null or detached fragment is skipped silently, because getActivity returns null then
        // and both the Intent and the animation need a Context.
        if (fragment != null && fragment.getActivity() != null) {
            Intent addRewardsIntent = new Intent(fragment.getActivity(), SignUpAddRewardsCardActivity.class);
            ActivityOptions addRewardsActivityOptions = ActivityOptions.makeCustomAnimation(fragment.getActivity(),
                    R.anim.slide_from_right, R.anim.stay);
            fragment.startActivity(addRewardsIntent, addRewardsActivityOptions.toBundle());
        }

    }

    public static void launchSignUpInfoActivity(Activity activity) {
        Intent personalInfoIntent = new Intent(activity, SignUpInfoActivity.class);
        ActivityOptions personalInfoActivityOptions = ActivityOptions.makeCustomAnimation(activity,
                R.anim.slide_from_right, R.anim.stay);
        activity.startActivity(personalInfoIntent, personalInfoActivityOptions.toBundle());
    }

    public static void launchSignUpConfirmationActivity(Activity activity) {
        Intent confirmationIntent = new Intent(activity, SignUpConfirmationActivity.class);
        ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(activity,
                R.anim.slide_from_right, R.anim.stay);
        activity.startActivity(confirmationIntent, activityOptions.toBundle());
    }

}
