/*
 * Holds fingerprint, label and public key strings together with a reference to a
 * PrivateChatKeyFingerPrintActivity.
 */
package jp.quatenex.line.barato.activity.chathistory;

final class PrivateChatKeyFingerprintHolder
{
    PrivateChatKeyFingerprintHolder(PrivateChatKeyFingerPrintActivity activity)
    {
        this.activity = activity;
    }

    String fingerprint;
    final PrivateChatKeyFingerPrintActivity activity;
    String label;
    String publicKey;
}
