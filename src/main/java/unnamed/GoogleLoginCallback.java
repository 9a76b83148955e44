package unnamed;

/**
 * Result of the Google sign-in for calls: with a signed-in account the store plug-in is set up again;
 * a failed sign-in leaves no half session behind.
 */
final class GoogleLoginCallback implements GoogleVoipService.LoginCallback {
    final CallServiceBridge bridge;

    GoogleLoginCallback(CallServiceBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onLoginResult(boolean success) {
        if (success) {
            CoinInfoParser.init();
        } else {
            bridge.clearSession();
        }
    }
}
