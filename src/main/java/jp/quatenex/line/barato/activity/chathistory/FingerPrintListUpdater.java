/*
 * Runs on the UI thread after FingerPrintLoader, adding one setting button per fingerprint holder
 * to the fp_dk_list container and then hiding the progress indicator.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.ViewGroup;

import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.settings.SettingButton;

final class FingerPrintListUpdater implements Runnable {

    final FingerPrintLoader loader;

    final List entries;

    FingerPrintListUpdater(FingerPrintLoader loader, List entries) {
        this.loader = loader;
        this.entries = entries;
    }

    public final void run() {
        PrivateChatKeyFingerPrintActivity activity = this.loader.activity;
        List entries = this.entries;

        ViewGroup parent = (ViewGroup)activity.findViewById(R.id.fp_dk_list);
        // Buttons follow the list order, which comes from HashMap iteration in FingerPrintLoader;
        // a holder without a label gets no subtitle.
        for (int i = 0; i < entries.size(); ++i) {
            PrivateChatKeyFingerprintHolder holder = (PrivateChatKeyFingerprintHolder)entries.get(i);
            SettingButton btn = new SettingButton(activity, holder.publicKey);
            if (holder.label != null) {
                btn.setSubtitle(holder.label);
            }
            parent.addView(btn);
        }
        this.loader.activity.helper.hideProgress();
    }
}
