package jp.quatenex.line.barato.activity.profiledialog;

/**
 * A profile dialog callback for screens that only care whether the user was added as a friend
 * (or a friend request was sent) from the dialog.
 */
public abstract class ProfileDialogListener extends ProfileDialogCallback {
    @Override
    protected final void onUserAction(ProfileDialog dialog, String mid) {
        onFriendAdded(dialog, mid);
    }

    protected abstract void onFriendAdded(ProfileDialog dialog, String mid);

    protected abstract void onFriendRequested(ProfileDialog dialog, String mid);
}
