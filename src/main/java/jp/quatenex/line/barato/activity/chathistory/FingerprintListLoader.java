/*
 * Builds a list of key fingerprints for the users in a map of user id to display name, off the UI
 * thread, then hands the finished list to the activity's UI thread. The signed-in user's key comes
 * from the local key pair, and anyone else's is fetched from the key cache. A missing key, a
 * failed lookup or a failed hash leaves that entry's fingerprint unset but keeps the entry.
 */
package jp.quatenex.line.barato.activity.chathistory;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.DestructionManager;
import unnamed.FingerprintHelper;
import unnamed.KeyCache;
import unnamed.ProfileStore;
import unnamed.PublicKey;
import unnamed.ServiceException;
import org.apache.thrift.TException;

final class FingerprintListLoader implements Runnable
{
    final PrivateChatKeyFingerPrintActivity activity;
    /**
     * Keys are user ids and values are display names, and each key yields exactly one entry.
     */
    final HashMap keyNames;

    FingerprintListLoader(PrivateChatKeyFingerPrintActivity activityParam, HashMap hashmapParam)
    {
        activity = activityParam;
        keyNames = hashmapParam;
    }

    @Override
    public final void run()
    {
        ArrayList entries = new ArrayList();
        for(Iterator iterator = keyNames.keySet().iterator(); iterator.hasNext();)
        {
            String userId = (String)iterator.next();
            byte keyBytes[];
            if(ProfileStore.getProfile().getMid().equals(userId))
            {
                keyBytes = DestructionManager.getKeyPair().getPublicKey();
            } else
            {
                PublicKey publickey = null;
                try
                {
                    // The second argument is passed as true. A TException or ServiceException here
                    // leaves publickey null, so keyBytes becomes null below.
                    publickey = KeyCache.getInstance().getKey(userId, true);
                }
                catch(TException ignored) { }
                catch(ServiceException ignored) { }
                if(publickey != null)
                    keyBytes = publickey.keyData.array();
                else
                    keyBytes = null;
            }
            FingerprintEntry entry = new FingerprintEntry(activity);
            entry.userId = userId;
            entry.displayName = (String)keyNames.get(userId);
            if(keyBytes != null)
                try
                {
                    entry.fingerprint = FingerprintHelper.computeFingerprint(keyBytes);
                }
                catch(NoSuchAlgorithmException ignored) { }
            entries.add(entry);
        }

        // All entries are collected first, so the UI receives the complete list in a single post.
        activity.runOnUiThread(new FingerprintListUpdater(this, entries));
    }
}
