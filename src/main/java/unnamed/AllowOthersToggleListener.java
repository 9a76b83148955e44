package unnamed;

import android.widget.CompoundButton;

/**
 * The toggle that lets others find the user by phone number. A change that only shows the stored
 * state is ignored; a change by the user is undone until the server confirms it, and the fragment
 * asks for consent or sends it.
 */
final class AllowOthersToggleListener implements CompoundButton.OnCheckedChangeListener {
    final FriendsSettingsFragment fragment;

    AllowOthersToggleListener(FriendsSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked == AppPrivacySettings.isAllowAddMe()) {
            return;
        }
        fragment.allowOthersButton.setToggleChecked(!checked);
        fragment.onAllowOthersClick();
    }
}
