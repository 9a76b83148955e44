/*
 * Receives the fetched privacy settings and stores the friend-request flag as the string true or
 * false. It then hands the result, even a null one, to a PrivacyLoadRunnable on the UI thread.
 */
package unnamed;

final class PrivacyLoadListener implements SettingsResultCallback {
    final PrivacySettingsFragment fragment;

    PrivacyLoadListener(PrivacySettingsFragment privacySettingsFragment) {
        this.fragment = privacySettingsFragment;
    }

    @Override
    public final void onResult(Settings2 settings2) {
        if (settings2 != null) {
            PrefStore.put(GeneralKey.PRIVACY_ALLOWFRIEND_REQUEST, settings2.privacyAllowFriendRequest ? Boolean.TRUE.toString() : Boolean.FALSE.toString());
        }
        this.fragment.activity.runOnUiThread(new PrivacyLoadRunnable(this, settings2));
    }
}
