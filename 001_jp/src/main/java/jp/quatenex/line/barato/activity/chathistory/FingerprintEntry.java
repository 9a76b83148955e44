package jp.quatenex.line.barato.activity.chathistory;

/** One user's row on the key fingerprint screen: the user, the name shown and the fingerprint. */
final class FingerprintEntry {

    final PrivateChatKeyFingerPrintActivity activity;
    String userId;
    String displayName;
    String fingerprint;

    FingerprintEntry(PrivateChatKeyFingerPrintActivity activity) {
        this.activity = activity;
    }
}
