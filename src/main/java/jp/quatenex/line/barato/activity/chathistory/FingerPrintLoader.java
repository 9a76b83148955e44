/*
 * Builds a fingerprint holder for each entry of a map of ids to key strings, then posts the
 * holders to the UI thread for display. The own profile id uses the local key pair's public key,
 * and other ids a key from KeyCache. The key bytes become a label through
 * TimeUtil.computeFingerprint.
 */
package jp.quatenex.line.barato.activity.chathistory;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import unnamed.AccountManager;
import org.apache.thrift.TException;
import unnamed.DestructionManager;
import unnamed.KeyCache;
import unnamed.ServiceException;
import unnamed.TimeUtil;
import unnamed.PublicKey;


final class FingerPrintLoader implements Runnable {

    final PrivateChatKeyFingerPrintActivity activity;

    final HashMap fingerprints;

    FingerPrintLoader(PrivateChatKeyFingerPrintActivity activity, HashMap fingerprints) {
        this.activity = activity;
        this.fingerprints = fingerprints;
    }

    public final void run() {
        Iterator<String> keyIterator = fingerprints.keySet().iterator();
        List holders = new ArrayList();

        for (; keyIterator.hasNext();) {
            byte[] publicKeyBytes = null;
            String fingerprint = keyIterator.next();
            String profileId = AccountManager.getInstance().getProfileId();

            // The current profile id is compared with each map key to choose the local key over a
            // cached one.
            if (profileId.equals(fingerprint)) {
                publicKeyBytes = DestructionManager.getKeyPair().getPublicKey();
            }
            else {
                PublicKey publicKey = null;
                try {
                    publicKey = KeyCache.getInstance().getKey(fingerprint, true);
                } catch (Exception e) {
                    // KeyCache passes TException and ServiceException on without declaring them.
                    if (!(e instanceof TException) && !(e instanceof ServiceException)) throw e;
                }

                // A TException or ServiceException leaves publicKey null and the entry without a
                // label; other exceptions propagate out of run.
                if (publicKey != null) {
                    publicKeyBytes = publicKey.getKeyData();
                }
            }

            PrivateChatKeyFingerprintHolder holder = new PrivateChatKeyFingerprintHolder(activity);
            holder.fingerprint = fingerprint;
            holder.publicKey = (String)fingerprints.get(fingerprint);

            // A holder is added even without key bytes or when the digest algorithm is missing;
            // its label then stays null.
            try {
                if (publicKeyBytes != null) {
                    holder.label = TimeUtil.computeFingerprint(publicKeyBytes);
                }
            } catch (NoSuchAlgorithmException e) {
                // no-op;
            }

            holders.add(holder);
        }
        // Views are touched only inside FingerPrintListUpdater, which runs on the UI thread.
        activity.runOnUiThread(new FingerPrintListUpdater(this, holders));
    }
}
