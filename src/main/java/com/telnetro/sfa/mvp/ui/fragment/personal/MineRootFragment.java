/*
 * Shows the personal page: the app version, the phone number saved in preferences, and rows that
 * open the completed-task, information, appeal, change-password and about screens or sign the user
 * out. Views are injected into the annotated fields before lazyLoad fills the two labels. Every
 * row click arrives in onViewClicked, which picks the action by view id. Sign-out asks for
 * confirmation first, then clears the stored preferences and calls the SDK sign-out with the
 * current user id.
 */
package com.telnetro.sfa.mvp.ui.fragment.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnetro.sdk.SdkClient;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.DialogUtils;
import com.telnetro.sdk.utils.analytics.EventTracker;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.UserUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.fragment.BaseCompatFragment;
import com.telnetro.sfa.mvp.ui.activity.personal.AboutUsActivity;
import com.telnetro.sfa.mvp.ui.activity.personal.CompleteActivity;
import com.telnetro.sfa.mvp.ui.activity.personal.InformationActivity;
import com.telnetro.sfa.mvp.ui.activity.personal.ModifyPasswordActivity;
import com.telnetro.sfa.mvp.ui.activity.personal.MyAppealActivity;

public class MineRootFragment extends BaseCompatFragment {

    @BindView(R.id.tv_username)
    TextView tvUsername;
    /**
     * Bound to the header row, but this class gives it no click action.
     */
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.completetask)
    RelativeLayout completetask;
    @BindView(R.id.information)
    RelativeLayout information;
    @BindView(R.id.my_appeal)
    RelativeLayout myAppeal;
    @BindView(R.id.modifyPassword)
    RelativeLayout modifyPassword;
    @BindView(R.id.rl_aboutus)
    RelativeLayout rlAboutus;
    @BindView(R.id.rl_signout)
    RelativeLayout rlSignout;
    @BindView(R.id.tv_version_number)
    TextView tvVersionNumber;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void lazyLoad(Bundle bundle) {
        // Prefixes the version name with V, so a version name of 2.3.1 is shown as V2.3.1.
        tvVersionNumber.setText("V" + AppUtils.getVersionName(getContext()));
        // If no phone number was saved, the label shows the literal text null.
        tvUsername.setText(PreferenceUtils.getString(AppUtils.getContext(), "phone", "null"));
    }

    @OnClick({R.id.completetask, R.id.information, R.id.my_appeal, R.id.modifyPassword, R.id.rl_aboutus, R.id.rl_signout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.completetask:
                // Records this row's tracking event before the base-class navigateTo opens the
                // screen; the other tracked rows follow the same order.
                EventTracker.track("70003");
                navigateTo(context, CompleteActivity.class);
                break;
            case R.id.information:
                EventTracker.track("70002");
                navigateTo(context, InformationActivity.class);
                break;
            case R.id.my_appeal:
                EventTracker.track("70004");
                navigateTo(context, MyAppealActivity.class);
                break;
            case R.id.modifyPassword:
                EventTracker.track("70001");
                navigateTo(context, ModifyPasswordActivity.class);
                break;
            case R.id.rl_aboutus:
                // The only row that records no tracking event, and it starts its activity from
                // getActivity rather than through navigateTo.
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.rl_signout:
                EventTracker.track("70005");
                // The sign-out work sits in the dialog listener, so it runs only when the dialog
                // invokes that listener.
                DialogUtils.showConfirmDialog(getContext(),
                        getResources().getString(R.string.activity45),
                        getResources().getString(R.string.confirm),
                        getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Wipes the stored preferences, then asks the SDK to sign out the
                                // user id read from UserUtils.
                                PreferenceUtils.clear(AppUtils.getContext());
                                SdkClient.getInstance().signOut(AppUtils.getContext(), UserUtils.getUserId(AppUtils.getContext()));
                            }
                        });
                break;
            // Any other id is ignored; the annotation wires only the six ids listed above to this
            // method.
            default:
                break;
        }
    }

}
