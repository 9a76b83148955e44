package unnamed;

/**
 * Keeps what the app shows of group invitations in step with what the user did with them.
 */
public final class GroupInvitationManager {
    private static final GroupInvitationManager instance = new GroupInvitationManager();

    private GroupInvitationManager() {
    }

    public static GroupInvitationManager getInstance() {
        return instance;
    }

    /**
     * The user declined the group's invitation from its notification: the notification goes at
     * once, before the server has taken the decline.
     */
    public final void onInvitationDenied(String groupId) {
        PushNotificationManager.clearInvitation();
    }
}
