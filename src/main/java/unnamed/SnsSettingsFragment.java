/*
 * Builds a two-entry SNS settings list in the same layout id that MoreSettingsFragment inflates.
 * The first entry hands its click to SnsSettingsClickListener. The second is a connect entry whose
 * title is formatted with the platform constant's name and whose click goes to
 * SnsConnectClickListener. Both listeners hold this fragment and read its context field.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.settings.SettingButton;

public final class SnsSettingsFragment extends BaseFragment
{

    /**
     * Set in onCreateView and used by the click listeners to build intents, so they need the view
     * to have been created first.
     */
    Context context;
    SettingsBaseFragmentActivity settingsActivity;
    View rootView;


    public SnsSettingsFragment()
    {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        super.onCreateView(inflater, container, bundle);
        context = getActivity();
        settingsActivity = (SettingsBaseFragmentActivity)getActivity();
        rootView = inflater.inflate(2130903286, container, false);
        Header header = (Header)rootView.findViewById(2131623953);
        header.setTitle(getString(2131166625));
        ViewGroup settingsList = (ViewGroup)rootView.findViewById(2131624910);
        // When the layout lacks the settings list, the fragment returns the view with no entries.
        if(settingsList != null)
        {
        	SettingButton privacyButton=new SettingButton(context, 2131166626, new SnsSettingsClickListener(this));
        	settingsList.addView(privacyButton);
            // The title id -1 is replaced at once by setTitleText. The format argument is
            // SnsPlatform.FACEBOOK.name(), the text "FACEBOOK".
            SettingButton connectButton=(new SettingButton(context, -1, new SnsConnectClickListener(this)).setTitleText(getString(2131166628, new Object[] {
                SnsPlatform.FACEBOOK.name()
            })));
            settingsList.addView(connectButton);
        }
        // The theme is applied after the entries are added, so the added views are included in the
        // themed tree.
        ThemeManager.applyViewTheme(rootView, ThemeKey.MAIN_TAB_BAR);
        return rootView;
    }
}
