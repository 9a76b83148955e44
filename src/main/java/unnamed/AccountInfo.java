package unnamed;

import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.model.UserProfile;

/**
 * The signed-in account as the app keeps it: its mid, its country, the state of its email
 * confirmation.
 */
public final class AccountInfo {

    private final String mid;
    private final String regionCode;
    public EmailConfirmationStatus emailStatus;

    public AccountInfo(String mid, String regionCode, EmailConfirmationStatus emailStatus) {
        this.mid = mid;
        this.regionCode = regionCode;
        this.emailStatus = emailStatus;
    }

    /** The stored account, with the email state the settings sync saved. */
    public static AccountInfo getInstance() {
        UserProfile profile = ProfileStore.getProfile();
        EmailConfirmationStatus status = null;
        try {
            status = EmailConfirmationStatus.findByValue(
                    Integer.parseInt(SettingDao.getInstance().getSetting(PreferenceKey.EMAIL_CONFIRMATION_STATUS)));
        } catch (RuntimeException e) {
        }
        return new AccountInfo(profile == null ? null : profile.getMid(),
                profile == null ? null : profile.getRegionCode(), status);
    }

    /**
     * Lists that page by country cannot load more pages while the account has no country.
     */
    public static boolean isLoadMoreDisabled() {
        return StringUtils.isEmpty(getInstance().getCountryCode());
    }

    public final String getMid() {
        return mid;
    }

    public final String getCountryCode() {
        return regionCode;
    }
}
