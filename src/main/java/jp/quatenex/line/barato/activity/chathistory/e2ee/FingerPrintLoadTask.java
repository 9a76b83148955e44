package jp.quatenex.line.barato.activity.chathistory.e2ee;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.R;

import unnamed.AccountManager;
import unnamed.DestructionManager;
import unnamed.KeyCache;
import unnamed.PublicKey;
import unnamed.TimeUtil;

/**
 * Loads the public key of each chat member (the own key from the local key pair), works out its
 * fingerprint and shows one row per member, "mid" over fingerprint, below the warning. A member
 * whose key cannot be had is shown without a fingerprint.
 */
final class FingerPrintLoadTask implements Runnable {
    final E2EEChatFingerPrintActivity activity;
    final List<String> users;

    FingerPrintLoadTask(E2EEChatFingerPrintActivity activity, List<String> users) {
        this.activity = activity;
        this.users = users;
    }

    @Override
    public final void run() {
        String myMid = AccountManager.getInstance().getMid();
        for (String mid : users) {
            byte[] keyBytes = null;
            if (mid.equals(myMid)) {
                keyBytes = DestructionManager.getKeyPair().getPublicKey();
            } else {
                try {
                    PublicKey key = KeyCache.getInstance().getKey(mid, true);
                    keyBytes = key == null ? null : key.getKeyData();
                } catch (Exception e) {
                    // no key: the row shows without a fingerprint
                }
            }
            String fingerprint = null;
            try {
                fingerprint = keyBytes == null ? null : TimeUtil.computeFingerprint(keyBytes);
            } catch (NoSuchAlgorithmException e) {
                // no digest on this device
            }
            FingerPrintCache.put(mid, fingerprint);
        }
        final Map<String, String> rows = FingerPrintCache.getAll();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                ViewGroup root = (ViewGroup) activity.findViewById(R.id.e2ee_fingerprint_warningmessage_view).getParent();
                for (Map.Entry<String, String> row : rows.entrySet()) {
                    TextView text = new TextView(activity);
                    text.setText(row.getKey() + "\n" + (row.getValue() == null ? "" : row.getValue()));
                    root.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        });
    }
}
