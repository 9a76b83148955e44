package unnamed;

import jp.quatenex.line.barato.activity.setting.view.RejectNonFriendMessageButton;

/**
 * Told the "reject messages from non-friends" value whenever its button refreshes. The button
 * shows the value itself, and nothing else on the privacy screen depends on it.
 */
final class RejectNonFriendListener implements RejectNonFriendMessageButton.OnChangeListener {
    private final PrivacySettingsFragment fragment;

    RejectNonFriendListener(PrivacySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(boolean rejecting) {
    }
}
