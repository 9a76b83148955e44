package unnamed;

import java.util.HashSet;

/**
 * Registers the user's public keys with the server as the account's public keychain. On success
 * keySet holds the keys as the server stored them, with their creation times, and the callback
 * gets this request; on failure it gets the error.
 */
final class KeyRegistrationRequest extends RequestReceiveOperation {
    /** The keys to register, then the keys the server answered with. */
    AsymmetricKeySet keySet;

    KeyRegistrationRequest(AsymmetricKeySet keySet, ResultCallback4 callback) {
        super(OperationType.NOTIFIED_UPDATE_PUBLICKEYCHAIN, callback);
        this.keySet = keySet;
    }

    @Override
    protected final void execute2(int reqSeq) {
        PublicKeychain keychain = new PublicKeychain();
        keychain.publicKeys = new HashSet();
        if (keySet != null && keySet.keys != null) {
            for (AsymmetricKey key : keySet.keys) {
                PublicKey publicKey = new PublicKey();
                publicKey.keyAlgorithm = key.algorithm;
                publicKey.keySize = key.keySize;
                publicKey.keyData = key.keyData;
                publicKey.createdTime = key.createdTime;
                keychain.publicKeys.add(publicKey);
            }
        }
        TalkServiceProxy service = AccountManager.getDefaultService();
        int seq = ServiceClientPool.getInstance().nextId();
        PublicKeychain stored;
        try {
            AccountServiceClient client = (AccountServiceClient) service.acquireStub(seq);
            client.send_updatePublicKeychain(keychain);
            stored = client.recv_updatePublicKeychain();
        } catch (Exception e) {
            onError(e);
            return;
        } finally {
            service.releaseId(seq);
        }
        AsymmetricKeySet result = new AsymmetricKeySet();
        result.keys = new HashSet<AsymmetricKey>();
        if (stored != null && stored.publicKeys != null) {
            for (Object item : stored.publicKeys) {
                PublicKey publicKey = (PublicKey) item;
                AsymmetricKey key = new AsymmetricKey();
                key.algorithm = publicKey.keyAlgorithm;
                key.keySize = publicKey.keySize;
                key.keyData = publicKey.keyData;
                key.createdTime = publicKey.createdTime;
                result.keys.add(key);
            }
        }
        keySet = result;
        executeCallback();
    }

    /** The reply comes with the call itself, so no later operation completes this request. */
    @Override
    protected final boolean receive(Operation operation) {
        return false;
    }
}
