package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.common.CommonInitializer;

/**
 * Tells the user that a contact has added them; the notification opens that contact in the main
 * screen. A failure to build it shows nothing.
 */
final class ContactAddedAlertTask implements Runnable {
    final AddContactOperation operation;
    final String mid;
    final Contact2 contact;

    ContactAddedAlertTask(AddContactOperation operation, String mid, Contact2 contact) {
        this.operation = operation;
        this.mid = mid;
        this.contact = contact;
    }

    @Override
    public final void run() {
        try {
            Context context = CommonInitializer.getContext();
            String body = context.getString(R.string.notify_contact_text, contact.displayName);
            Intent intent = MainActivity.createIntent(context, mid);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            NotificationHelper.showNotification(context, R.drawable.ic_action_bar_comic,
                    mid, null, body, pendingIntent, 15880003, true, null);
        } catch (Exception e) {
        }
    }
}
