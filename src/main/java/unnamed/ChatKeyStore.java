package unnamed;

import android.util.SparseArray;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The keys that a private chat's stored texts are encrypted with on the device, one per chat
 * (by the hash of its id), derived from that number and kept once made.
 */
public final class ChatKeyStore {

    private static final ChatKeyStore instance = new ChatKeyStore();
    private static final SparseArray<byte[]> keys = new SparseArray<byte[]>();

    private ChatKeyStore() {
    }

    public static ChatKeyStore getInstance() {
        return instance;
    }

    /** The 128-bit AES key for the chat with the hash. */
    public static byte[] getKey(int chatHash) {
        synchronized (keys) {
            byte[] key = keys.get(chatHash);
            if (key == null) {
                try {
                    byte[] digest = MessageDigest.getInstance("SHA-256")
                            .digest(ByteBuffer.allocate(4).putInt(chatHash).array());
                    key = new byte[16];
                    System.arraycopy(digest, 0, key, 0, 16);
                } catch (NoSuchAlgorithmException e) {
                    throw new IllegalStateException(e);
                }
                keys.put(chatHash, key);
            }
            return key;
        }
    }
}
