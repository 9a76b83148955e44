package jp.quatenex.line.barato.activity.setting.view;

import android.app.Activity;
import android.os.Handler;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.settings.SettingButton;
import jp.quatenex.line.barato.util.ActivityContainer;

/**
 * Builds the "receive friend requests" switch of the privacy settings; turning it sends the new
 * value to the server with progress shown on the host.
 */
public final class FriendRequestButtonFactory {

    private FriendRequestButtonFactory() {
    }

    public static SettingButton create(Activity activity, ActivityContainer host, Handler handler) {
        SettingButton button = new SettingButton(activity, R.string.settings_privacy_receive_friend_requests);
        button.setOnToggleListener(new AllowFriendRequestListener(host, handler, activity, button));
        return button;
    }
}
