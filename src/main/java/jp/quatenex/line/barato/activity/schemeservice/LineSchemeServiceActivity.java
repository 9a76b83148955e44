/*
 * Entry point for app scheme URLs. It normalizes the URL and hands it to UrlRouter, finishing on
 * success and otherwise showing a dialog or falling back to the splash screen. The three static
 * factories build the intents it reads: a plain URL, a push URL with a notification revision, and
 * a group invitation with no URL at all. Push intents with a revision also clear the timeline
 * badge before routing. onCreate checks ActivityGate first, while onNewIntent routes the new
 * intent directly.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.ActivityGate;
import jp.quatenex.line.barato.activity.SplashActivity;
import jp.quatenex.line.barato.activity.group.GroupAcceptActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.main.MainTab;
import jp.quatenex.line.barato.common.CommonBaseActivity;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.DialogClickFinisher;
import unnamed.MoreMenuItem;
import unnamed.MoreMenuManager;
import unnamed.PreferenceUtil;
import unnamed.RegistrationStore;
import unnamed.StringUtils;

public class LineSchemeServiceActivity extends CommonBaseActivity  
{
    private static final String KEY_FROM_PUSH = "extra_from_push";
    private static final String KEY_NOTIFICATION_CENTER_REVISION = "notification_center_revision";
    /**
     * Only onCreate looks for this extra. An invitation intent delivered through onNewIntent has
     * no data URL, so it falls through to the splash screen.
     */
    private static final String KEY_INVITED_GROUPID = "invited_groupid";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // If the gate returns false, nothing is routed here.
        if (ActivityGate.enforceLaunchPolicy(this, false)) {
            if(getIntent().hasExtra(KEY_INVITED_GROUPID)) {
                // The app is brought to the front before the accept screen starts, and this
                // activity finishes right after.
                ShopSchemeHandler.bringAppToFront(this);
                String groupId = getIntent().getStringExtra(KEY_INVITED_GROUPID);
                Intent intent = GroupAcceptActivity.newGroupIdIntent(this, groupId);
                startActivity(intent);
                finish();
            } else {
                handleSchemeIntent(getIntent());
            }
            
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        handleSchemeIntent(intent);
    }
    
    private void handleSchemeIntent(Intent intent) {
        String url = intent.getDataString();
        // A missing data URL, as in an invitation intent, sends the user to the splash screen.
        if (url == null) {
            Intent i = new Intent(this, SplashActivity.class);
            startActivity(i);
            finish();
        } else {
            boolean fromPush = intent.getBooleanExtra(KEY_FROM_PUSH, false);
            if(fromPush) {
                String noterevision = intent.getStringExtra(KEY_NOTIFICATION_CENTER_REVISION);
                // The badge work is wrapped in a catch-all, so a failure there never stops the URL
                // from being routed.
                if(StringUtils.isNotEmpty(noterevision)) {
                    try {
                        RegistrationStore.setTimelineBadgeCount(0);
                        // The More menu timeline badge is updated only when the timeline tab is
                        // not the current tab.
                        if(PreferenceUtil.getCurrentTab()  != MainTab.TIMELINE) {
                            MoreMenuManager.getInstance();
                            MoreMenuManager.updateBadgeState(MoreMenuItem.TIMELINE);
                        }
                        MainActivity.updateBadges();
                    } catch (Exception e) {
                    }
                }
            }
            if (url.contains("://friend")) {
                url = url.replace("://friend", "://nv/friend");
            } else if (url.contains("://chat")) {
                url = url.replace("://chat", "://nv/chat");
            } else if (url.contains("://timeline")) {
                url = url.replace("://timeline", "://nv/timeline");
            } else if (url.contains("://addFriends")) {
                url = url.replace("://addFriends", "://nv/addFriends");
            } else if (url.contains("://more")) {
                url = url.replace("://more", "://nv/more");
            }
            try {
                if(UrlRouter.getInstance().open(this, url, fromPush)) {
                    finish();
                } else {
                    // The dialog keeps the activity open until the user confirms.
                    DialogUtil.createConfirmDialog(
                            this,
                            getString(R.string.confirm),
                            getString(R.string.no_response),
                            new DialogClickFinisher(this)
                    );
                }
            } catch (SchemeParseException e) {
                // A URL the router cannot parse restarts the app through its launcher entry in a
                // new task instead of showing an error.
                Intent i = new Intent(this, SplashActivity.class);
                i.setAction(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_LAUNCHER);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            } catch (Exception e) {
                // Any other failure shows an error dialog built from the exception.
                ErrorDialogs.showErrorDialog(this, e, new DialogClickFinisher(this));
            }
        }
    }
    
    public static Intent createIntent(Context context, String uri) {
        Intent intent = new Intent(context, LineSchemeServiceActivity.class);
        intent.setData(Uri.parse(uri));
        return intent;
    }
    
    public static Intent createPushIntent(Context context, String uri, String noterevision) {
        Intent intent = new Intent(context, LineSchemeServiceActivity.class);
        intent.setData(Uri.parse(uri));
        intent.putExtra(KEY_FROM_PUSH, true);
        // Read back in handleSchemeIntent only when the push flag is true.
        intent.putExtra(KEY_NOTIFICATION_CENTER_REVISION, noterevision);
        return intent;
    }
    
    public static Intent createInvitedGroupIntent(Context context, String groupId) {
        Intent intent = new Intent(context, LineSchemeServiceActivity.class);
        intent.putExtra(KEY_INVITED_GROUPID, groupId);
        return intent;
    }
}
