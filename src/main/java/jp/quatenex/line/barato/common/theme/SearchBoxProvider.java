package jp.quatenex.line.barato.common.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Follows a theme change made in another process: a broadcast naming a package other than the
 * one applied here applies that package too. The process that made the change already has it,
 * so the broadcast it gets back changes nothing.
 */
final class SearchBoxProvider extends BroadcastReceiver {

    final ThemeManager manager;

    SearchBoxProvider(ThemeManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String packageName = intent.getStringExtra("themePackageName");
        if (packageName != null && !packageName.equals(manager.getPackageName())) {
            manager.applyPackage(packageName);
        }
    }
}
