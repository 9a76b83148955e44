/*
 * Starts an SNS friend sync for a platform and access token. For Facebook, when sending is not yet
 * allowed, it first asks for confirmation in a dialog whose buttons lead to doConnect or to
 * cancelling. Other platforms, and an already allowed Facebook, go straight to doConnect.
 * doConnect shows a wait dialog if the activity is still alive and hands a
 * SnsConnectProgressCallback to BackgroundRunner.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;

import java.lang.ref.WeakReference;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.view.DialogUtil;

import unnamed.AlreadySynchronizingException;
import unnamed.BackgroundRunner;
import unnamed.SnsPlatform;
import unnamed.SnsSettings;
import unnamed.StringUtils;

public final class SnsFriendsConnector {
    /**
     * A weak reference, so a pending sync does not keep the activity alive.
     */
    private final WeakReference activityRef;

    public SnsFriendsConnector(Activity activity) {
        super();
        activityRef = new WeakReference(activity);
    }

    private final Activity getActivity() {
        Activity activity = (Activity) activityRef.get();
        // A finishing activity counts as gone, so no dialogs are shown on it.
        return activity == null || activity.isFinishing() ? null : activity;
    }

    public final void connect(final SnsPlatform snsType, final String snsAccessToken, final SnsFriendsListener callback) {
        // Checks both arguments before the switch, so a null platform never reaches it.
        if (!StringUtils.isEmpty(snsAccessToken) && snsType != null) {
            switch(snsType) {
                case FACEBOOK:
                    SnsSettings.getInstance();
                    // ask for confirmation first unless sending is already allowed
                    if (!SnsSettings.isFacebookFriendSendAllowed()) {
                        Activity activity = getActivity();
                        if (activity != null) {
                            Resources resources = ApplicationHolder.get().getResources();
                            // The two buttons are wired to RetryLoginClickListener, which calls
                            // doConnect, and to CancelLoginClickListener.
                            DialogUtil.createIconDialog(activity, Integer.valueOf(2130838607), resources.getString(2131167412, new Object[]{snsType}), resources.getString(2131167411, new Object[]{snsType}), Integer.valueOf(2131167409), new RetryLoginClickListener(this, snsType, snsAccessToken, callback), Integer.valueOf(2131167410), new CancelLoginClickListener(this, callback)).show();
                        }
                        // Stops here and waits for the dialog. If the activity is gone, nothing
                        // starts and the listener is never called.
                        break;
                    }
                // An allowed Facebook sync falls through to here like any other platform.
                default:
                    this.doConnect(snsType, snsAccessToken, callback);
                    break;
            }
        } else {
            throw new IllegalArgumentException("snsAccessToken or snsIdType is null");
        }
    }

    final void doConnect(SnsPlatform snsType, String accessToken, SnsFriendsListener callback) {
        ProgressDialog progress = null;
        Activity activity = this.getActivity();
        if (activity != null) {
            // Without a live activity no dialog is made, and the progress callback receives null.
            progress = new WaitProgressDialog(activity);
            progress.show();
        }

        try {
            BackgroundRunner.getInstance().sync(snsType, accessToken, new SnsConnectProgressCallback(progress, callback, snsType));
        } catch(AlreadySynchronizingException e) {
            if (progress != null) {
                progress.dismiss();
            }
        }
    }
}
