/*
 * Posts the email-confirmation status notification. One method prompts the user to confirm, one
 * reports an exception and one reports a server error code; each builds an intent to
 * ConfirmEmailAccountActivity and passes it, with its own text, to buildNotification. All three
 * use the same tag and id 0, so each replaces the last and only one is shown at a time. None of
 * them posts anything when no application is available.
 */
package unnamed;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.multidevice.ConfirmEmailAccountActivity;
import jp.quatenex.line.barato.activity.multidevice.SuggestAccountSettingActivity;
import jp.quatenex.line.barato.activity.multidevice.SuggestAuthEmailActivity;

public final class EmailConfirmNotifier
{

    public static final void notifyEmailConfirm(String email)
    {
        Application application = ApplicationHolder.getApplication();
        if (application != null)
        {
            // isSuggestShown is evaluated when the notification is posted and passed into the
            // intent, recording whether either suggestion screen had active instances at that
            // moment.
            Notification notification = buildNotification(application, ConfirmEmailAccountActivity.newEmailIntent(application, email, isSuggestShown()), application.getString(0x7f07049e));
            ((NotificationManager)application.getSystemService("notification")).notify("jp.quatenex.line.barato.notification.tag.emailconfirm", 0, notification);
        }
    }

    public static final void notifyEmailError(String email, Throwable throwable)
    {
        Application application = ApplicationHolder.getApplication();
        if (application != null)
        {
            // The exception and error-code variants share the same text resource and differ only
            // in the intent.
            Notification notification = buildNotification(application, ConfirmEmailAccountActivity.newExceptionIntent(application, email, throwable, isSuggestShown()), application.getString(0x7f07049d));
            ((NotificationManager)application.getSystemService("notification")).notify("jp.quatenex.line.barato.notification.tag.emailconfirm", 0, notification);
        }
    }

    public static final void notifyEmailErrorDetail(String email, ErrorCode errorcode)
    {
        Application application = ApplicationHolder.getApplication();
        if (application != null)
        {
            Notification notification = buildNotification(application, ConfirmEmailAccountActivity.newErrorCodeIntent(application, email, errorcode, isSuggestShown()), application.getString(0x7f07049d));
            ((NotificationManager)application.getSystemService("notification")).notify("jp.quatenex.line.barato.notification.tag.emailconfirm", 0, notification);
        }
    }

    private static Notification buildNotification(Application application, Intent intent, String text)
    {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for intents that differ
        // only in extras, replacing those extras with the newest email and error.
        PendingIntent pendingintent1 = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String title = application.getString(0x7f07012d);
        Notification notification = new Notification(0x7f020447, title, System.currentTimeMillis());
        // Tapping dismisses it; the defaults below are lights only, with no sound or vibration.
        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
        notification.setLatestEventInfo(application, title, text, pendingintent1);
        notification.defaults = Notification.DEFAULT_LIGHTS;
        return notification;
    }

    private static final boolean isSuggestShown()
    {
        return SuggestAccountSettingActivity.hasActiveInstances() || SuggestAuthEmailActivity.hasActiveInstances();
    }
}
