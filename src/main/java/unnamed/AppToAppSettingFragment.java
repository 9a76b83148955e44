/*
 * Builds a settings screen with one action row. That row's title, description, button text and
 * click target depend on two facts: whether the identity region is NAVER_KR and whether an app id
 * exists. onCreateView creates the header and rows, and onResume reads the region and app id from
 * IdentityHelper and redraws. When an app id is present, onResume also runs an IdentityHelper task
 * whose AppStateListener repeats the load and redraw on a channel change. The two click listeners
 * read this fragment's context and region when tapped.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.quatenex.line.barato.activity.channel.app2app.IdentityHelper;
import jp.quatenex.line.barato.activity.multidevice.DeviceListActivity;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.settings.SettingButton;

public final class AppToAppSettingFragment extends BaseFragment {
    private Header header;
    private SettingButton actionButton;
    /**
     * Empty or null means no app id, which selects the not-exist texts and the register listener.
     */
    private String appId;
    IdentityProvider region;
    SettingsBaseFragmentActivity activity;
    Context context;
    View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.context = getActivity();
        this.activity = (SettingsBaseFragmentActivity) getActivity();
        this.rootView = inflater.inflate(R.layout.setting_item_layout, container, false);
        this.header = (Header) this.rootView.findViewById(R.id.header);
        ViewGroup itemLayout = (ViewGroup) this.rootView.findViewById(R.id.bottom_layout);
        if (itemLayout != null) {
            // Title -1 is a placeholder; updateButtons later sets this row's title, description,
            // button text and listener. updateButtons dereferences actionButton without a check,
            // so it relies on this branch having run.
            this.actionButton = new SettingButton(this.context, -1);
            itemLayout.addView(this.actionButton);
            itemLayout.addView(new SettingButton(this.context, R.string.c2a2app_setting_check_device_id, DeviceListActivity.class).setDescription(R.string.c2a2app_setting_check_device_id_description));
        }
        ThemeManager.applyViewTheme(this.rootView, ThemeKey.MAIN_TAB_BAR);
        return this.rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadAppState();
        // The task is started only when an app id was found; updateButtons runs either way with
        // the values just loaded.
        if (StringUtils.isNotEmpty(this.appId)) {
            IdentityHelper.runTask(new AppStateListener(this));
        }
        updateButtons();
    }

    final void loadAppState() {
        Pair<IdentityProvider, String> pair = IdentityHelper.getIdentityPair();
        this.region = pair.first;
        this.appId = pair.second;
    }

    final void updateButtons() {
        // Example: region NAVER_KR with an empty app id gives the naver title and the naver
        // not-exist description, then the not-exist button text and the register listener.
        boolean isKorean = this.region == IdentityProvider.NAVER_KR;
        boolean hasAppId = StringUtils.isNotEmpty(this.appId);
        if (isKorean) {
            this.header.setTitle(getString(R.string.c2a2ap_title_naver));
            this.actionButton.setTitle(R.string.c2a2ap_appname_naver);
            if (hasAppId) {
                this.actionButton.setDescription(R.string.c2a2ap_description_check_appname_naver_exist);
            } else {
                this.actionButton.setDescription(R.string.c2a2ap_description_check_appname_naver_not_exist);
            }
        } else {
            this.header.setTitle(getString(R.string.c2a2ap_title_not_naver));
            this.actionButton.setTitle(R.string.c2a2ap_appname_not_naver);
            if (hasAppId) {
                this.actionButton.setDescription(R.string.c2a2ap_description_check_appname_not_naver_exist);
            } else {
                this.actionButton.setDescription(R.string.c2a2ap_description_check_appname_not_naver_not_exist);
            }
        }
        if (hasAppId) {
            this.actionButton.setButtonText(R.string.c2a2ap_btn_check_appname_exist);
            this.actionButton.setOnClickListener(new IdentityCredentialClickListener(this));
            return;
        }
        this.actionButton.setButtonText(R.string.c2a2ap_btn_check_appname_not_exist);
        this.actionButton.setOnClickListener(new RegisterIdentityCredentialClickListener(this));
    }
}
