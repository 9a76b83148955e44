/*
 * Shows one age verification setting button inside a full-size vertical layout built in code;
 * pressing it goes through AgeButtonClickListener. Each onResume reads AgeCheckUtil's current age
 * type and sets the button's value text and completed mark, so the state shown follows any change
 * made on the age check screen.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.customview.settings.SettingButton;

public final class AgeVerificationFragment extends Fragment
{
    private SettingButton ageButton;

    public AgeVerificationFragment()
    {
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        ageButton = (new SettingButton(getActivity(), 2131167806, new AgeButtonClickListener(this))).setDescriptionText(2131167644);
        linearLayout.addView(ageButton);
        return linearLayout;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        AgeType ageType = AgeCheckUtil.getAgeType();
        boolean checked = false;
        // Starts as the text for the unchecked cases; the default branch and each checked branch
        // replace it before use.
        int age = 2131167629;
        switch (ageType)
        {
        default:
            age = 2131167632;
            ageButton.setValueText(age);
            break;
        case NOT_YET_CHECKED:
        case SKIPPED:
            ageButton.setValueText(age);
            break;
        case UNDER18:
        	 // Only UNDER18 and OVER18 mark the button completed; every other age type leaves it
        	 // unmarked.
        	 checked = true;
             age = 2131167631;
             ageButton.setValueText(age);
        	break;
        case OVER18:
        	checked = true;
            age = 2131167630;
            ageButton.setValueText(age);
       	 break;
        }
        ageButton.setEnabled(true);
        ageButton.setCompleted(checked);
    }
}
