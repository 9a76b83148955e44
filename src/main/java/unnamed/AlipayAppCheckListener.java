package unnamed;

/**
 * Hears whether the Alipay app can take a payment: it is ready, an installer for it has been
 * fetched, or the check failed with a code.
 */
public interface AlipayAppCheckListener {
    void onAlipayReady();

    void onMarketError(int errorCode);

    void onInstallApk(String fileName);
}
