/*
 * Builds a friends settings screen from the shared setting_item_layout with two rows. The invite
 * row opens the contact-way dialog, and the Facebook row opens either the friends list or the
 * connect screen. Both listeners read this fragment's context field, which is set here before the
 * rows exist. The rows are built once per onCreateView and hold no state, since each listener
 * decides at tap time.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.settings.SettingButton;

public final class SnsSettingFragment extends BaseFragment {
    Context context;
    SettingsBaseFragmentActivity activity;
    View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.context = getActivity();
        this.activity = (SettingsBaseFragmentActivity) getActivity();
        this.rootView = inflater.inflate(R.layout.setting_item_layout, container, false);
        ((Header) this.rootView.findViewById(R.id.header)).setTitle(getString(R.string.friend_headline_friendlist));
        ViewGroup itemLayout = (ViewGroup) this.rootView.findViewById(R.id.bottom_layout);
        // Rows are added only when the layout has bottom_layout; otherwise only the header title
        // and theme are applied.
        if (itemLayout != null) {
            itemLayout.addView(new SettingButton(this.context, R.string.short_friends_list_invite, new InviteOptionClickListener(this)));
            // Title -1 is replaced by the formatted string, whose argument is the enum constant
            // name of SnsPlatform.FACEBOOK.
            itemLayout.addView(new SettingButton(this.context, -1, new FacebookConnectClickListener(this)).setTitleText(getString(R.string.sns_menu_connect_text, SnsPlatform.FACEBOOK.name())));
        }
        ThemeManager.applyViewTheme(this.rootView, ThemeKey.MAIN_TAB_BAR);
        return this.rootView;
    }
}
