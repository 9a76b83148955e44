package jp.quatenex.line.barato.activity.setting;

import android.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.customview.settings.SettingButton;

import unnamed.GroupHomeApi;
import unnamed.ShareTarget;

/**
 * The feeds row of the group-home settings: flips whether the whole home is shared to the
 * timeline and sends it; ToggleHolder hears the answer.
 */
final class ToggleClickListener implements View.OnClickListener
{
    final SettingsGroupHomeActivity activity;

    ToggleClickListener(SettingsGroupHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        SettingButton toggle = (SettingButton) view;
        boolean checked = !toggle.isChecked();
        toggle.setChecked(checked);
        activity.helper.showProgress();
        List<Pair<ShareTarget, Boolean>> settings = new ArrayList<Pair<ShareTarget, Boolean>>();
        settings.add(new Pair<ShareTarget, Boolean>(ShareTarget.WHOLE, Boolean.valueOf(checked)));
        GroupHomeApi.updateSettings(activity, activity.groupHomeId, settings, new ToggleHolder(this, toggle, checked));
    }
}
