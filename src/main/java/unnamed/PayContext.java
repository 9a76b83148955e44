package unnamed;

import android.content.Intent;

import java.util.Map;

/**
 * What the pay screens share while the app runs: the signed-in pay user, the server's pay
 * settings and status, where pay was entered from, the screen to open after sign-up, and the
 * result of the device check.
 */
public final class PayContext {
    /** The pay server's settings for this client. */
    public static final class Settings {
        /** How long a pay request may take; 0 or less means the default. */
        public int timeoutMillis;
        public Map<String, Boolean> termsRequired;
        public String balanceRestricted;
        public String thaiPointNotice;
        /** The pay help page. */
        public String supportUrl;
    }

    private static final PayContext INSTANCE = new PayContext();

    private PayUserInfo userInfo;
    private Settings settingInfo;
    private PayStatus payStatus;
    private TransferUserInfo transactionSetup;
    private EntrySource entrySource = EntrySource.UNKNOWN;
    private Intent pendingIntent;
    private boolean deviceChecked;
    private boolean rootedDevice;
    private CheckoutInfo checkoutInfo;

    public static PayContext getInstance() {
        return INSTANCE;
    }

    public synchronized PayUserInfo getUserInfo() {
        return userInfo;
    }

    public synchronized void setUserInfo(PayUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** Null until the server's settings are loaded. */
    public synchronized Settings getSettingInfo() {
        return settingInfo;
    }

    public synchronized void setSettingInfo(Settings settingInfo) {
        this.settingInfo = settingInfo;
    }

    public synchronized PayStatus getPayStatus() {
        return payStatus;
    }

    public synchronized void setPayStatus(PayStatus payStatus) {
        this.payStatus = payStatus;
    }

    /** Null until the transfer setup is loaded. */
    public synchronized TransferUserInfo getTransactionSetup() {
        return transactionSetup;
    }

    public synchronized void setEntrySource(EntrySource entrySource) {
        this.entrySource = entrySource;
    }

    public synchronized Intent getPendingIntent() {
        return pendingIntent;
    }

    public synchronized void setPendingIntent(Intent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    /** The merchant checkout the pay screens are paying; null when there is none. */
    public synchronized CheckoutInfo getCheckoutInfo() {
        return checkoutInfo;
    }

    public synchronized void setCheckoutInfo(CheckoutInfo checkoutInfo) {
        this.checkoutInfo = checkoutInfo;
    }

    public synchronized boolean isDeviceChecked() {
        return deviceChecked;
    }

    public synchronized void setDeviceChecked() {
        deviceChecked = true;
    }

    public synchronized boolean isRootedDevice() {
        return rootedDevice;
    }

    public synchronized void setRootedDevice() {
        rootedDevice = true;
    }
}
