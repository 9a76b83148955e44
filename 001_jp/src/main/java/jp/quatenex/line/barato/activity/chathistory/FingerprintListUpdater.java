package jp.quatenex.line.barato.activity.chathistory;

import android.view.ViewGroup;

import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.settings.SettingButton;

/**
 * Adds one row per entry, the user's name over the fingerprint, on the UI thread.
 */
final class FingerprintListUpdater implements Runnable {

    final FingerprintListLoader loader;
    final List entries;

    FingerprintListUpdater(FingerprintListLoader loader, List entries) {
        this.loader = loader;
        this.entries = entries;
    }

    @Override
    public final void run() {
        PrivateChatKeyFingerPrintActivity activity = loader.activity;
        ViewGroup parent = (ViewGroup) activity.findViewById(R.id.fp_dk_list);
        for (int i = 0; i < entries.size(); i++) {
            FingerprintEntry entry = (FingerprintEntry) entries.get(i);
            SettingButton row = new SettingButton(activity, entry.displayName != null ? entry.displayName : entry.userId);
            if (entry.fingerprint != null) {
                row.setSubtitle(entry.fingerprint);
            }
            parent.addView(row);
        }
        activity.helper.hideProgress();
    }
}
