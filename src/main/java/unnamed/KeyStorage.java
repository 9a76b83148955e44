package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;

/**
 * The public keychains of hidden-chat peers as stored on the device: one row per key id, the
 * keychain kept in its Thrift compact form.
 */
final class KeyStorage {

    private static SQLiteDatabase db() {
        return DatabaseManager.getWritable(DbType.PRIVATE_CHAT);
    }

    /** The RSA key of the stored keychain; null when none is stored or it cannot be read. */
    static PublicKey loadKey(String keyId) {
        Cursor cursor = KeyCacheTable.instance.query(db()).addColumn(KeyCacheTable.keychainColumn)
                .whereClause(KeyCacheTable.keyColumn.getSelection(), new String[] { keyId }).query();
        byte[] stored = null;
        try {
            if (cursor.moveToFirst()) {
                stored = KeyCacheTable.keychainColumn.readBlob(cursor);
            }
        } finally {
            cursor.close();
        }
        if (stored == null) {
            return null;
        }
        PublicKeychain keychain = new PublicKeychain();
        try {
            keychain.read(new TCompactProtocol(new ByteStreamAdapter(stored)));
        } catch (TException e) {
            return null;
        }
        if (keychain.publicKeys != null) {
            for (Object each : keychain.publicKeys) {
                PublicKey key = (PublicKey) each;
                if (key.keyAlgorithm == KeyAlgorithm.ASYMMETRIC_KEY_ALGORITHM_RSA) {
                    return key;
                }
            }
        }
        return null;
    }

    /** Stores the keychain under the key id, in place of what was stored there. */
    static void saveKey(String keyId, PublicKeychain keychain) throws TException {
        ByteStreamAdapter out = new ByteStreamAdapter(null);
        keychain.write(new TCompactProtocol(out));
        KeyCacheTable.instance.insert(db()).put(KeyCacheTable.keyColumn, keyId)
                .put(KeyCacheTable.keychainColumn, out.output.toByteArray()).insertOrReplace();
    }
}
