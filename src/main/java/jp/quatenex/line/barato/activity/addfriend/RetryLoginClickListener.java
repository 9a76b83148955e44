/*
 * Dialog button listener that resumes an SNS friend connection by running doConnect with the
 * platform, token and listener captured when the confirmation dialog was built.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.DialogInterface;

import unnamed.SnsPlatform;

final class RetryLoginClickListener implements DialogInterface.OnClickListener {
    final SnsFriendsConnector owner;
    final SnsPlatform snsType;
    final String accessToken;
    final SnsFriendsListener callback;

    RetryLoginClickListener(SnsFriendsConnector owner$, SnsPlatform snsType$, String accessToken$, SnsFriendsListener callback$) {
        owner = owner$;
        snsType = snsType$;
        accessToken = accessToken$;
        callback = callback$;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Skips the permission check in connect, so choosing this button starts the sync directly.
        this.owner.doConnect(snsType, accessToken, callback);
    }
}
