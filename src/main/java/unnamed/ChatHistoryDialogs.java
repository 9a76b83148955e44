/*
 * Each public action first checks that the activity and the buddy or room id are non-null. It then
 * builds a ChatHistoryTask that carries a toast text and flags, and hands a contact or room task
 * to SharedExecutor. The ChatHistoryTask receives the result and updates the screen on the main
 * thread. deleteBuddy and hideBuddy share one path that differs only in refreshToolbar.
 * removeBuddy goes through runRemoveBuddyTask, which callers can also use with a task of their
 * own.
 */
package unnamed;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;

/**
 * Starts contact and room actions from the chat screen. Each one shows the screen's progress
 * first and runs on the shared executor. On completion the task hides it again, because
 * showProgress defaults to true.
 */
public final class ChatHistoryDialogs
{
    public static final void deleteBuddy(final ChatHistoryActivity chatHistoryActivity, final Buddy buddy) {
        executeDeleteBuddy(chatHistoryActivity, buddy, true);
    }
    
    public static final void hideBuddy(final ChatHistoryActivity chatHistoryActivity, final Buddy buddy) {
        executeDeleteBuddy(chatHistoryActivity, buddy, false);
    }
    
    /**
     * Sends CONTACT_SETTING_DELETE set to "true" for the buddy's profile id. hideProgress is true
     * here, so on success the progress is hidden again after the optional history reload.
     */
    private static final void executeDeleteBuddy(final ChatHistoryActivity chatHistoryActivity, final Buddy buddy, final boolean refreshToolbar) {
        if (chatHistoryActivity != null && buddy != null) {
            chatHistoryActivity.helper.showProgress();
            final ChatHistoryTask task = new ChatHistoryTask(chatHistoryActivity);
            // The toast text is a string resource formatted with the buddy's family name.
            task.toastMessage = ApplicationHolder.getApplication().getString(2131166035, new Object[] { getDisplayName(buddy) });
            task.refreshToolbar = refreshToolbar;
            task.hideProgress = true;
            final String profileId = buddy.getProfileId();
            SharedExecutor.getInstance().execute(new UpdateContactTask(profileId, ContactSetting.CONTACT_SETTING_DELETE, "true", task));
        }
    }
    
    /**
     * Leaves refreshToolbar and hideProgress false, so on success the screen only hides its
     * progress and shows the toast.
     */
    public static final void removeBuddy(final ChatHistoryActivity chatHistoryActivity, final Buddy buddy) {
        if (chatHistoryActivity != null && buddy != null) {
            chatHistoryActivity.helper.showProgress();
            final ChatHistoryTask task = new ChatHistoryTask(chatHistoryActivity);
            task.toastMessage = ApplicationHolder.getApplication().getString(2131167302, new Object[] { getDisplayName(buddy) });
            task.hideProgress = false;
            task.refreshToolbar = false;
            runRemoveBuddyTask(buddy.getProfileId(), task);
        }
    }
    
    /**
     * Unlike removal, unblocking reloads the history on success because refreshToolbar is true.
     */
    public static final void unblockBuddy(final ChatHistoryActivity chatHistoryActivity, final Buddy buddy) {
        if (chatHistoryActivity != null && buddy != null) {
            chatHistoryActivity.helper.showProgress();
            final ChatHistoryTask task = new ChatHistoryTask(chatHistoryActivity);
            task.toastMessage = ApplicationHolder.getApplication().getString(2131167597, new Object[] { getDisplayName(buddy) });
            task.hideProgress = false;
            task.refreshToolbar = true;
            final String profileId = buddy.getProfileId();
            SharedExecutor.getInstance().execute(new UnblockContactTask(profileId, task));
        }
    }
    
    /**
     * Sets CONTACT_SETTING_CONTACT_HIDE to "true" for the profile id. There are no null checks
     * here, so callers must supply the id and the task.
     */
    public static final void runRemoveBuddyTask(final String s, final ChatHistoryTask chatHistoryTask) {
        SharedExecutor.getInstance().execute(new UpdateContactTask(s, ContactSetting.CONTACT_SETTING_CONTACT_HIDE, "true", chatHistoryTask));
    }
    
    public static final void leaveRoom(final ChatHistoryActivity chatHistoryActivity, final String s) {
        if (chatHistoryActivity != null && s != null) {
            chatHistoryActivity.helper.showProgress();
            // The anonymous subclass finishes the activity from onAttached, which only the success
            // runnable calls, after hiding progress. On failure the screen stays open.
            final ChatHistoryTask task = new ChatHistoryTask(chatHistoryActivity) {
                @Override
                protected void onAttached(final ChatHistoryActivity activity) {
                    activity.finish();
                }
            };
            SharedExecutor.getInstance().execute(new LeaveRoomHandler(s, task));
        }
    }
    
    /**
     * Falls back to a string resource when buddy is null; otherwise it uses the buddy's family
     * name.
     */
    private static final String getDisplayName(final Buddy buddy) {
        String familyName;
        if (buddy == null) {
            familyName = ApplicationHolder.getApplication().getString(2131168046);
        }
        else {
            familyName = buddy.getFamilyName();
        }
        return familyName;
    }
}
