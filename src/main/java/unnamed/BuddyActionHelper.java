package unnamed;

import android.app.Activity;
import android.widget.Toast;

/**
 * Friend actions offered in a chat's header for its partner: block, unblock, add as a friend, and
 * unblock then add. The server answers asynchronously; failures are shown as a short notice.
 */
public final class BuddyActionHelper {

    private BuddyActionHelper() {
    }

    public static void block(String mid, ResultCallback5 callback) {
        AccountManager.getInstance().blockContact(RequestSequence.next(), mid, callback);
    }

    public static void unblock(Activity activity, Buddy buddy) {
        AccountManager.getInstance().unblockContact(RequestSequence.next(), buddy.getProfileId(), new Notice(activity, null));
    }

    /** The partner is added as a contact who came by a message, since the chat is where they met. */
    public static void add(Activity activity, Buddy buddy) {
        AccountManager.getInstance().addContact(RequestSequence.next(), buddy.getProfileId(), ContactRevision.CONTACT_MESSAGE,
                new Notice(activity, null));
    }

    /** A blocked partner is unblocked first; the add follows once the unblock succeeded. */
    public static void unblockAndAdd(final Activity activity, final Buddy buddy) {
        AccountManager.getInstance().unblockContact(RequestSequence.next(), buddy.getProfileId(), new Notice(activity, new Runnable() {
            @Override
            public void run() {
                add(activity, buddy);
            }
        }));
    }

    /** Runs the next step after success, or shows the error on the activity's thread. */
    static final class Notice implements ResultCallback5 {
        final Activity activity;
        final Runnable next;

        Notice(Activity activity, Runnable next) {
            this.activity = activity;
            this.next = next;
        }

        @Override
        public void onSuccess(Object result) {
            if (next != null) {
                next.run();
            }
        }

        @Override
        public void onError(final Throwable error) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        Toast.makeText(activity, String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
