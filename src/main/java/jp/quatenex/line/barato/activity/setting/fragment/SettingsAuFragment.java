/*
 * Builds a two-row settings screen entirely in code, one row for membership status and one for age
 * check status. onResume refreshes each row's status text and active state from MembershipManager
 * and AgeCheckManager, so returning to this screen shows current values. Unlike the other settings
 * screens, it extends the plain support Fragment.
 */
package jp.quatenex.line.barato.activity.setting.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.customview.settings.SettingButton;

import unnamed.AgeCheckManager;
import unnamed.AgeCheckStatus;
import unnamed.MembershipManager;
import unnamed.MembershipStatus;

public class SettingsAuFragment extends Fragment
{
    private SettingButton membershipButton;
    private SettingButton ageCheckButton;

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        LinearLayout localLinearLayout = new LinearLayout(getActivity());
        // -1 is MATCH_PARENT for both width and height.
        localLinearLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        localLinearLayout.setOrientation(LinearLayout.VERTICAL);
        this.membershipButton = new SettingButton(getActivity(), 2131168568, new ReceiveEventListener(this));
        localLinearLayout.addView(this.membershipButton);
        this.ageCheckButton = new SettingButton(getActivity(), 2131168792, new MoveUpdateListener(this)).setSubText(2131168629);
        localLinearLayout.addView(this.ageCheckButton);
        return localLinearLayout;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        updateMembershipButton();
        updateAgeCheckButton();
    }

    private void updateMembershipButton()
    {
        MembershipStatus localMembershipStatus = MembershipManager.getStatus();
        boolean bool;
        int i;
        // MEMBER and NON_MEMBER both show an active status, each with its own text; any other
        // status shows a third text, inactive.
        switch (localMembershipStatus)
        {
        case MEMBER:
            i = 2131165605;
            bool = true;
            break;
        case NON_MEMBER:
            i = 2131165606;
            bool = true;
            break;
        default:
            i = 2131165607;
            bool = false;
            break;
        }
        this.membershipButton.setStatusText(i);
        this.membershipButton.setStatusActive(bool);
    }

    private void updateAgeCheckButton()
    {
        AgeCheckStatus localAgeCheckStatus = AgeCheckManager.getStatus();
        int i;
        boolean bool;
        // UNDER18 and OVER18 are active with their own texts, NOT_YET_CHECKED and SKIPPED share
        // one inactive text, and any other status gets a fourth inactive text.
        switch (localAgeCheckStatus)
        {
        case UNDER18:
            i = 2131168611;
            bool = true;
            break;
        case OVER18:
            i = 2131168610;
            bool = true;
            break;
        case NOT_YET_CHECKED:
        case SKIPPED:
            i = 2131168609;
            bool = false;
            break;
        default:
            i = 2131168612;
            bool = false;
            break;
        }
        this.ageCheckButton.setStatusText(i);
        // The button is re-enabled on every refresh, whatever the status.
        this.ageCheckButton.setEnabled(true);
        this.ageCheckButton.setStatusActive(bool);
    }
}
