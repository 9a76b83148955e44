package unnamed;

import android.widget.CompoundButton;

/**
 * The contact-sync toggle. A change that only shows the stored state is ignored; a change by the
 * user is undone until the server confirms it, and the fragment asks for consent or sends it.
 */
final class AddFriendsToggleListener implements CompoundButton.OnCheckedChangeListener {
    final FriendsSettingsFragment fragment;

    AddFriendsToggleListener(FriendsSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked == AppPrivacySettings.isAllowSendContact()) {
            return;
        }
        fragment.addFriendsButton.setToggleChecked(!checked);
        fragment.onAddFriendsClick();
    }
}
