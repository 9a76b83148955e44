/*
 * Builds, in code, a vertical layout with one age-check row, and refreshes that row from
 * AgeCheckManager.getStatus() on each onResume. The status then decides the row's value text and
 * whether it is marked completed.
 */
package jp.quatenex.line.barato.activity.setting.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.settings.SettingButton;

import unnamed.AgeCheckManager;

public class SettingsSoftbankDocomoFragment extends Fragment
{
    private SettingButton ageButton;
    
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        LinearLayout rootContainer = new LinearLayout(getActivity());
        rootContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootContainer.setOrientation(LinearLayout.VERTICAL);

        // Clicks go to AgeCheckClickListener, which is given this fragment.
        ageButton = new SettingButton(getActivity(), R.string.check_age, new AgeCheckClickListener(this)).setDescriptionText(R.string.check_age_caution);
        rootContainer.addView(ageButton);
        
        return rootContainer;
    }
    
    @Override
    public final void onResume()
    {
        super.onResume();
        int stringResId = 0;
        boolean checked = false;
        // UNDER18 and OVER18 mark the row completed with their own text. NOT_YET_CHECKED and
        // SKIPPED show the not-done text. Any other status shows the done text but leaves the row
        // not completed.
        switch (AgeCheckManager.getStatus())
        {
            case UNDER18:
                checked = true;
                stringResId = R.string.check_age_under18;
                break;
            case OVER18:
                checked = true;
                stringResId = R.string.check_age_over18;
                break;
            case NOT_YET_CHECKED:
            case SKIPPED:
                stringResId = R.string.check_age_not_done;
                break;
            default:
                stringResId = R.string.check_age_done;
                break;
        }
        ageButton.setValueText(stringResId);
        // The row is re-enabled on every resume, whatever the status.
        ageButton.setEnabled(true);
        ageButton.setCompleted(checked);
    }
}
