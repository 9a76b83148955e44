/*
 * Builds a static license notice screen from the shared settings layout with a header title. A
 * single TextView on a white container shows six string resources, one per line. It keeps no state
 * and sets no listeners, and the theme is applied to the whole view before it is returned.
 */
package jp.quatenex.line.barato.activity.setting.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;

import unnamed.DensityUtils;

public class SettingsAboutLicenseFragment extends SettingsBaseFragment
{
    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
        View localView = paramLayoutInflater.inflate(2130903324, paramViewGroup, false);
        Context localContext = getActivity();
        ((Header)localView.findViewById(2131689493)).setTitle(2131168527);
        ViewGroup localViewGroup = (ViewGroup)localView.findViewById(2131690580);
        if (localViewGroup != null)
        {
            // -1 as an ARGB int is opaque white.
            localViewGroup.setBackgroundColor(-1);
            TextView localTextView = new TextView(localContext);
            localTextView.setTextColor(Color.parseColor("#676767"));
            localTextView.setTextSize(12.0F);
            // Padding is given in dp and converted to pixels so that it scales with screen
            // density: 16.66 dp on the sides and 11.66 dp at top and bottom.
            int i = DensityUtils.dpToPx(16.66F);
            int j = DensityUtils.dpToPx(11.66F);
            localTextView.setPadding(i, j, i, j);
            String[] arrayOfString = new String[6];
            arrayOfString[0] = localContext.getString(2131169335);
            arrayOfString[1] = localContext.getString(2131169336);
            arrayOfString[2] = localContext.getString(2131169337);
            arrayOfString[3] = localContext.getString(2131169338);
            arrayOfString[4] = localContext.getString(2131169339);
            arrayOfString[5] = localContext.getString(2131169340);
            // Newlines go only between entries, so the text ends without a trailing blank line.
            localTextView.setText(arrayOfString[0] + "\n" + arrayOfString[1] + "\n" + arrayOfString[2] + "\n" + arrayOfString[3] + "\n" + arrayOfString[4] + "\n" + arrayOfString[5]);
            localViewGroup.addView(localTextView);
        }
        ThemeManager.applyViewTheme(localView, ThemeKey.MAIN_TAB_BAR);
        return localView;
    }
}
