package unnamed;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;

/**
 * The privacy row of the SNS settings: opens the privacy settings.
 */
final class SnsSettingsClickListener implements View.OnClickListener {
    private final SnsSettingsFragment fragment;

    SnsSettingsClickListener(SnsSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.startActivity(new Intent(this.fragment.context, SettingsBaseFragmentActivity.class)
                .putExtra("extra_id", 16));
    }
}
