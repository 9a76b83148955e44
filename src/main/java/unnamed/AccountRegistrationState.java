package unnamed;

import jp.quatenex.line.barato.model.UserProfile;

/**
 * How the account was registered. An account made with an SNS login or an email can be without a
 * phone number, and is then asked to register one.
 */
public final class AccountRegistrationState {

    private AccountRegistrationState() {
    }

    public static boolean isPhoneRegistered() {
        UserProfile profile = AccountManager.getProfile();
        return profile != null && StringUtils.isNotEmpty(profile.getPhone());
    }
}
