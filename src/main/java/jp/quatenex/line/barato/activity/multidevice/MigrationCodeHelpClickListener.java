/*
 * Opens the configured help page in a web view screen titled with the common help string.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.net.Uri;
import android.view.View;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.R;

import unnamed.WebViewFragment;

final class MigrationCodeHelpClickListener implements View.OnClickListener {
    final MigrationCodeSettingActivity activity;
    /**
     * Fixed for each listener instance and passed unchanged to WebViewFragment.createIntent.
     */
    final boolean flag;

    MigrationCodeHelpClickListener(MigrationCodeSettingActivity migrationCodeSettingActivity, boolean z) {
        this.activity = migrationCodeSettingActivity;
        this.flag = z;
    }

    @Override
    public final void onClick(View view) {
        Uri parse = Uri.parse(AppConfig.HELP_URL);
        this.activity.startActivity(WebViewFragment.createIntent(this.activity, parse, R.string.common_help, this.flag));
    }
}
