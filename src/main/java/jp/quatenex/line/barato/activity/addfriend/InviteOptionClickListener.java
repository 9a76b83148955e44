/*
 * Reacts to a pick in the invite options dialog. The item index chooses SMS, email or share. Each
 * branch first reports the choice to the event reporter, using the add-friend or the settings
 * event family depending on the hosting activity's runtime type. It then records a tracking event
 * and finally starts the matching invite flow. An activity of neither type still gets the tracking
 * event and the flow, but no reporter event.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.app.Activity;
import android.content.DialogInterface;

import jp.quatenex.line.barato.activity.localcontactlist.LocalContactInviteActivity;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;

import unnamed.AnalyticsTracker;
import unnamed.AnalyticsEvent;
import unnamed.EventParam;
import unnamed.EventReporter;
import unnamed.InviteMethod;
import unnamed.TrackingEvent;

final class InviteOptionClickListener implements DialogInterface.OnClickListener {

    /**
     * The activity that showed the dialog: its runtime type selects the event family, and it
     * launches the next screen.
     */
    final Activity activity;

    InviteOptionClickListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // When the dialog is built by InviteShareHelper.showInviteOptions, indexes follow the
        // order in which items are added there. Items 0 and 1 are always present, while item 2
        // exists only when the locale check adds the share item, so case 2 is reachable only then.
        switch (which) {
        case 0:
            if (activity instanceof AddfriendActivity) {
                EventReporter.newBuilder(AnalyticsEvent.ADDFRIENDS_INVITE_FRIEND_OPTION_SELECT)
                    .putParam(EventParam.ADDFRIENDS_INVITE_FRIEND_OPTION_ID, InviteMethod.SMS.toString())
                    .send();
            } else if (activity instanceof SettingsBaseFragmentActivity) {
                EventReporter.newBuilder(AnalyticsEvent.SETTINGS_INVITE_FRIEND_OPTION_SELECT)
                .putParam(EventParam.SETTINGS_INVITE_FRIEND_OPTION_ID, InviteMethod.SMS.toString())
                .send();
            }
            AnalyticsTracker.getInstance().track(TrackingEvent.FRIENDS_INTIVE_SMS, null);
            // SMS invites open the local contact invite screen in phone mode.
            activity.startActivity(LocalContactInviteActivity.createPhoneIntent());
            break;
        case 1:
            if (activity instanceof AddfriendActivity) {
                EventReporter.newBuilder(AnalyticsEvent.ADDFRIENDS_INVITE_FRIEND_OPTION_SELECT)
                    .putParam(EventParam.ADDFRIENDS_INVITE_FRIEND_OPTION_ID, InviteMethod.EMAIL.toString())
                    .send();
            } else if (activity instanceof SettingsBaseFragmentActivity) {
                EventReporter.newBuilder(AnalyticsEvent.SETTINGS_INVITE_FRIEND_OPTION_SELECT)
                .putParam(EventParam.SETTINGS_INVITE_FRIEND_OPTION_ID, InviteMethod.EMAIL.toString())
                .send();
            }
            AnalyticsTracker.getInstance().track(TrackingEvent.FRIENDS_INTIVE_EMAIL, null);
            // Email invites reuse that screen in email mode.
            activity.startActivity(LocalContactInviteActivity.createEmailIntent());
            break;
        case 2:
            if (activity instanceof AddfriendActivity) {
                EventReporter.newBuilder(AnalyticsEvent.ADDFRIENDS_INVITE_FRIEND_OPTION_SELECT)
                    .putParam(EventParam.ADDFRIENDS_INVITE_FRIEND_OPTION_ID, InviteMethod.SHARE.toString())
                    .send();
            } else if (activity instanceof SettingsBaseFragmentActivity) {
                EventReporter.newBuilder(AnalyticsEvent.SETTINGS_INVITE_FRIEND_OPTION_SELECT)
                .putParam(EventParam.SETTINGS_INVITE_FRIEND_OPTION_ID, InviteMethod.SHARE.toString())
                .send();
            }
            AnalyticsTracker.getInstance().track(TrackingEvent.FRIENDS_INTIVE_SHARE, null);
            // Sharing builds a QR code image instead of opening the contact screen;
            // InviteShareHelper.shareQrCode does the work.
            InviteShareHelper.shareQrCode(activity);
            break;
        default:
            break;
        }
    }
}
