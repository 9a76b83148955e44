/*
 * Shows the Facebook friend-sync section, which is hidden for China-region profiles. When no
 * Facebook id is stored and Facebook is not connected, it opens the connect welcome screen for a
 * result. showFacebookSection redraws the connect button, the connected row, the last-sync text
 * and the status text, based on whether a stored SNS id exists. Authorization, error and unlink
 * callbacks all redraw the section; cancel and result do nothing.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.header.Header;

import unnamed.ProfileStore;
import unnamed.SnsPlatform;
import unnamed.SnsSettings;
import unnamed.StringUtils;

public class SettingsFriendsBySnsActivity extends SettingsSnsAuthBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_friends_by_sns);

        Header header = (Header) findViewById(R.id.common_header);
        header.setTitle(getString(R.string.setting_sns_friend_by_sns));

        // SNS
        View snsArea = findViewById(R.id.setting_friends_bysns_sns);

        // China-region profiles get no SNS area and no connect prompt.
        if (ProfileStore.isChinaRegion()) {
            if (snsArea != null) {
                snsArea.setVisibility(View.GONE);
            }
        }
        else {
            // The section is filled before the area is made visible.
            showFacebookSection(SnsPlatform.FACEBOOK);
            if (snsArea != null) {
                snsArea.setVisibility(View.VISIBLE);
            }
            // The prompt opens only when there is neither a stored Facebook id nor the connected
            // flag.
            if (!StringUtils.isNotEmpty(SnsSettings.getInstance().getSnsId(SnsPlatform.FACEBOOK))
                    && !SnsSettings.getInstance().isFacebookConnected()) {
                // Request code 116 is matched in onActivityResult.
                startActivityForResult(SettingsSnsConnectWelcomeActivity.createIntent(context, SnsPlatform.FACEBOOK),
                        116);
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 116) {
            // An OK result goes through onAuthorized as if the base auth had succeeded, and any
            // other result code finishes the screen.
            if (resultCode == RESULT_OK) {
                onAuthorized(SnsPlatform.FACEBOOK);
            }
            else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
    }

    private void showFacebookSection(SnsPlatform platform) {
        // Connection is judged only by a non-empty stored SNS id, not by isFacebookConnected.
        boolean isConnected = StringUtils.isNotEmpty(SnsSettings.getInstance().getSnsId(platform));

        Button buttonSection = null;
        View connectSection = null;
        TextView lastSyncedTextView = null;
        TextView statusTextView = null;
        // Only FACEBOOK resolves views; any other platform leaves all four null, so the method
        // changes nothing for it.
        switch (platform) {
            case FACEBOOK:
                buttonSection = (Button) findViewById(R.id.setting_friends_bysns_facebook);
                connectSection = findViewById(R.id.setting_friends_bysns_facebook_connect);
                lastSyncedTextView = (TextView) findViewById(R.id.setting_friends_bysns_facebook_last_synced);
                statusTextView = (TextView) findViewById(R.id.setting_friends_bysns_facebook_status);
                break;
            default:
                break;
        }

        // The connect button and the connected row are mutually exclusive: one is visible exactly
        // when the other is gone.
        if (buttonSection != null) {
            if (isConnected) {
                buttonSection.setVisibility(View.GONE);
            }
            else {
                buttonSection.setText(R.string.settings_profile_connectFB);
                buttonSection.setOnClickListener(new SnsConnectButtonListener(this, platform));
                buttonSection.setVisibility(View.VISIBLE);
            }
        }
        if (connectSection != null) {
            if (isConnected) {
                connectSection.setOnClickListener(new SnsConnectedClickListener(this, platform));
                connectSection.setVisibility(View.VISIBLE);
            }
            else {
                connectSection.setVisibility(View.GONE);
            }
        }
        if (lastSyncedTextView != null) {
            if (isConnected) {
                final long lastSynced = SnsSettings.getLastSyncedTime(platform);
                // A stored time of zero or less means no sync has happened, and a fixed resource
                // text is shown instead of a date.
                if (lastSynced <= 0) {
                    lastSyncedTextView.setText(2131167654);
                }
                else {
                    // Every %1$ conversion reads the same millisecond value, giving year/month/day
                    // followed by a 24-hour hour:minute.
                    lastSyncedTextView.setText(getString(R.string.setting_sns_friend_add_lastsync_title)
                            + String.format("%1$tY/%1$tm/%1$td %1$tR", lastSynced));
                }
            }
            else {
                // An unconnected platform gets a different fixed text, whatever sync time is
                // stored.
                lastSyncedTextView.setText(2131167653);
            }
        }
        if (statusTextView != null) {
            // The status text names the platform through its display name and is visible only
            // while connected.
            statusTextView.setText(getString(R.string.setting_sns_friend_add_syncing_status_title,
                    SnsSettings.getSnsDisplayName(context, platform)));
            statusTextView.setVisibility(isConnected ? View.VISIBLE : View.GONE);
        }
    }

    final void handleFriendsSns(SnsPlatform platform) {
        // Facebook needs no profile download after authorization; other platforms go on to
        // downloadProfile.
        if (platform.equals(SnsPlatform.FACEBOOK)) {
            return;
        }

        downloadProfile(platform);
    }

    @Override
    protected final void onAuthorized(SnsPlatform platform) {
        showFacebookSection(platform);
        handleFriendsSns(platform);
    }

    @Override
    protected final void onAuthCancelled() {
    }

    @Override
    protected final void onAuthResult(SnsPlatform platform) {
    }

    @Override
    protected final void onAuthError(SnsPlatform platform, int statusCode) {
        // The section is redrawn before the dialog, so the screen already reflects the stored
        // state when the error shows.
        showFacebookSection(platform);
        showAuthFailedDialog(platform, statusCode);
    }

    @Override
    protected final void onSnsUnlinked(SnsPlatform platform) {
        // After an unlink the stored id decides the new state, so the connect button reappears
        // once the id is gone.
        showFacebookSection(platform);
    }
}
