package unnamed;

import jp.quatenex.line.barato.access.remote.MyProfileForRemote;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.model.ProfileInfo;
import jp.quatenex.line.barato.model.UserProfile;

/**
 * The signed-in account's profile as other screens and processes see it, and the signal that a
 * category of contacts changed on the server.
 */
public final class ProfileManager {

    private static final ProfileManager INSTANCE = new ProfileManager();

    private ProfileInfo profile;

    private ProfileManager() {
    }

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    /**
     * A snapshot of the profile that can be handed to another process.
     */
    public static MyProfileForRemote getMyProfile() {
        return new MyProfileForRemote();
    }

    /**
     * The contacts of the category changed, so the screens that list contacts reload them.
     */
    public static void markUpdated(ContactCategory category) {
        if (category != null) {
            ChangeNotifier.getInstance().notifyChanged("contacts");
        }
    }

    /**
     * Whose profile this is, with the revision of the last operation the app had applied when it was
     * first asked for; null before an account is stored.
     */
    public final synchronized ProfileInfo getProfile() {
        if (profile != null) {
            return profile;
        }
        UserProfile account = ProfileStore.getProfile();
        if (account == null) {
            return null;
        }
        long revision = 0L;
        try {
            revision = Long.parseLong(SettingDao.getInstance().getSetting(PreferenceKey.APP_LAST_OP_REVISION));
        } catch (NumberFormatException e) {
        }
        profile = new ProfileInfo(account.getMid(), revision);
        return profile;
    }

    /**
     * Forgets the profile, as the account signs out.
     */
    public final synchronized void clear() {
        profile = null;
    }
}
