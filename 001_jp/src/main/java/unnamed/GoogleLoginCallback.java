package unnamed;

/**
 * Result of the Google sign-in for calls: with a signed-in account the call setup is made again;
 * a failed sign-in leaves no half session behind.
 */
final class GoogleLoginCallback {
    final CallServiceBridge bridge;

    GoogleLoginCallback(CallServiceBridge bridge) {
        this.bridge = bridge;
    }

    final void onLoginSucceeded() {
        VoipSetup.initialize();
    }

    final void onLoginFailed(Throwable error) {
        bridge.clearSession();
    }
}
