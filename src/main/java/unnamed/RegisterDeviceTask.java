/*
 * Finishes device registration by obtaining an auth token and writing the profile and the session.
 * runTask picks one of four server calls by the session's state. It builds a ProfileData, copied
 * from the stored profile when the phone is verified and fresh otherwise, puts the token into both
 * profile and session, and saves both. For a phone that was not yet verified it then clears token,
 * chat and contact caches and requests a settings fetch so the new display name is picked up.
 */
package unnamed;

import android.app.ProgressDialog;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.registration.RegistrationSession;
import jp.quatenex.line.barato.util.DeviceInfoUtils;
import org.apache.thrift.TException;

public final class RegisterDeviceTask extends RegistrationBaseTask {
    @Override
    protected final String getTaskName() {
        return "RegisterDeviceTask";
    }

    @Override
    protected final void runTask() throws ServiceException, TException {
        String token;
        TalkServiceProxy svc = AccountManager.getService(ConnectionType.REGISTRATION);
        DeviceInfo deviceInfo = DeviceInfoUtils.toDeviceInfo(this.flow.getCarrierNetwork());
        String userAgent = DeviceInfo.getPackageVersion();
        // This is null when the session has no account info yet, and the branches below pass that
        // null on to the service.
        String loginUserMid = this.flow.getAccountInfo() == null ? null : this.flow.getAccountInfo().userMid;
        // Branch order matters: a verified phone wins, then a stored device token, then a login
        // provider id, and only then the plain device key request. The verified case yields no
        // token, so the token steps below are skipped.
        if (this.flow.isPhoneVerified()) {
            AccountManager.getDefaultService().confirmRegistration(loginUserMid);
            token = null;
        } else if (StringUtils.isNotEmpty(this.flow.getDeviceToken())) {
            String deviceKey = this.flow.getDeviceToken();
            IdentityProvider provider = this.flow.getIdentityProvider();
            String password = this.flow.getPinCode();
            IdentityKeyInfo keyInfo = IdentityKeyProvider.fetchKeyInfo(provider);
            String encryptedCredential = IdentityKeyProvider.encryptCredential(keyInfo, deviceKey, password);
            IdentityCredential credential = new IdentityCredential(provider, keyInfo.getKeyId(), encryptedCredential);
            // With a known user mid, the encrypted credential is exchanged for that account.
            // Without one, it is verified as a new identity together with the device info.
            if (StringUtils.isNotEmpty(loginUserMid)) {
                token = svc.exchangeCredentials(loginUserMid, provider, keyInfo.getKeyId(), encryptedCredential, this.flow.getPendingNumber());
            } else {
                token = svc.verifyIdentityCredential(this.flow.getLoginProvider(), this.flow.getLoginProviderId(), credential, this.flow.getCountryCode(), userAgent, deviceInfo, this.flow.getPendingNumber());
            }
        } else if (this.flow.hasLoginProviderId()) {
            token = svc.checkSnsIdStatus(this.flow.getLoginProvider(), this.flow.getLoginProviderId(), this.flow.getCountryCode(), userAgent, deviceInfo, this.flow.getPendingNumber()).authToken;
        } else {
            token = svc.getDeviceKey(loginUserMid);
        }
        RegistrationResult registrationResult = this.flow.getRegistrationResult();
        LoginResult2 loginResult = this.flow.getAccountInfo();
        boolean updateDisplayName = false;
        ProfileData profile;
        if (this.flow.isPhoneVerified()) {
            profile = new ProfileData(ProfileStore.getProfile());
        } else {
            profile = new ProfileData();
        }
        // Without a registration result, phone, id and normalized phone are all set to empty
        // strings rather than keeping copied values.
        profile.setPhone(registrationResult == null ? "" : this.flow.getPhoneNumber());
        profile.setId(registrationResult == null ? "" : loginResult.accountName);
        profile.setNormalizedPhone(registrationResult == null ? "" : this.flow.getFormattedPhone());
        profile.setRegion(this.flow.getCountryCode());
        // The device's new token is the profile's auth key, which requests carry once AccessTokenProvider reads it
        // again below.
        if (StringUtils.isNotEmpty(token)) {
            profile.setAuthKey(token);
        }
        // The display name is written only for a phone that was not yet verified, and that also
        // triggers the settings fetch at the end.
        if (!this.flow.isPhoneVerified()) {
            profile.setName(this.flow.getDisplayName());
            updateDisplayName = true;
        }
        // The session keeps the token as its auth token, beside the name: the launcher reads either (an account
        // whose session has neither is restarted).
        if (StringUtils.isNotEmpty(token)) {
            this.flow.setAuthToken(token);
        }
        // Both stores are written before any cache is cleared or any fetch is requested.
        ProfileStore.saveProfile(profile);
        this.flow.save();
        if (!this.flow.isPhoneVerified()) {
            AccessTokenProvider.reset();
            ChatCache.getInstance().clear();
            ContactManager.getInstance().clearCache();
        }
        if (updateDisplayName) {
            SettingsStore.getInstance().resetFetch();
            ScheduledFetchManager.getInstance().requestFetch();
        }
    }

    public RegisterDeviceTask(ProgressDialog progressDialog, RegistrationSession flow, RegistrationCallback callback, ErrorCallback errorCallback) {
        super(progressDialog, flow, callback, errorCallback);
    }
}
