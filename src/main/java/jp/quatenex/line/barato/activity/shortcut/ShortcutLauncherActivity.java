package jp.quatenex.line.barato.activity.shortcut;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.widget.Toast;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.ActivityGate;
import jp.quatenex.line.barato.activity.SplashActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import jp.quatenex.line.barato.common.CommonBaseActivity;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.freecall.FreeCallActivity;
import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;
import jp.quatenex.line.barato.util.PhoneNumberFormatter;

import unnamed.Buddy;
import unnamed.AccountManager;
import unnamed.ChatCache;
import unnamed.ChatDao;
import unnamed.ContactDao;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.GroupDatabase;
import unnamed.StringUtils;

public class ShortcutLauncherActivity extends CommonBaseActivity {
    /**
     * These fields are filled from the intent extras in onCreate and read in onResume.
     */
    private String targetId;
    private String targetName;
    private ShortcutType shortcutType;
    private boolean fromOs;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the splash screen is still required, the shortcut is dropped: SplashActivity is
        // started and no extras are read.
        if (ActivityGate.isSplashRequired()) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.home_empty);

        context = this;
        Intent intent = getIntent();
        targetId = intent.getStringExtra("shortcutTargetId");
        targetName = intent.getStringExtra("shortcutTargetName");
        fromOs = intent.getBooleanExtra("shortcutFromOS", false);
        // The type string comes from one of the create*Intent methods below through
        // ShortcutType.getValue.
        shortcutType = ShortcutType.fromValue(intent.getStringExtra("shortcutType"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        String freeMainActivityActionURL;
        // An empty or missing target id skips all dispatch, and the activity just finishes.
        if (StringUtils.isNotEmpty(targetId)) {
            switch (shortcutType) {
                case CHAT_MID:
                    // A chat id is tried first as a stored chat, then as a friend contact, then as
                    // a group, each opening ChatHistoryActivity with the matching request. Every
                    // branch that starts an activity calls skipNextLock first.
                    if (hasLocalChatByID(targetId)) {
                        PassLockManager.getInstance().skipNextLock();
                        startActivity(ChatHistoryActivity.createIntent(context, ChatHistoryRequest.forContact(targetId)));
                    }
                    else if (hasLocalChat(targetId)) {
                        PassLockManager.getInstance().skipNextLock();
                        startActivity(ChatHistoryActivity.createIntent(context, ChatHistoryRequest.forChat(targetId)));
                    }
                    else if (hasCachedGroup(targetId)) {
                        PassLockManager.getInstance().skipNextLock();
                        startActivity(ChatHistoryActivity.createIntent(context, ChatHistoryRequest.forGroup(targetId)));
                    }
                    else {
                        // With no match, the toast shows only the second line of the multi-line
                        // string; a string with fewer than two lines shows no toast.
                        String toastText = context.getString(R.string.shortcut_alert_3rd_introduction);
                        String[] split = toastText.split("\n");
                        if (split.length >= 2) {
                            showToast(split[1]);
                        }
                    }
                    break;
                case CHAT_GROUP:
                    // A group shortcut opens only if the group is still in GroupDatabase.
                    if (hasCachedGroup(targetId)) {
                        PassLockManager.getInstance().skipNextLock();
                        startActivity(ChatHistoryActivity.createIntent(context, ChatHistoryRequest.forGroup(targetId)));
                    }
                    else {
                        showToast(context.getString(R.string.shortcut_alert_not_a_member));
                    }
                    break;
                case VOIP:
                    // A free call requires the target to be found by ContactDao.getFriendById, and
                    // the toast names the target by its stored label.
                    if (hasLocalChat(targetId)) {
                        PassLockManager.getInstance().skipNextLock();
                        startActivity(FreeCallActivity.buildCallIntent(context, targetId, false));
                    }
                    else {
                        showToast(context.getString(R.string.shortcut_alert_no_chat_history_voip, targetName));
                    }
                    break;
                case CALL_MID:
                    String phoneNumber = "";
                    Buddy entry = ChatCache.getInstance().loadChat(targetId);
                    // A paid call needs a cached buddy with a phone number and a country code on
                    // the account. The number passes through stripNonDigits and then
                    // PhoneNumberUtils.formatNumber before the call intent is built.
                    if (entry != null && StringUtils.isNotEmpty(AccountManager.getInstance().getCountryCode()) && StringUtils.isNotEmpty(entry.getPhoneNumber())) {
                        PassLockManager.getInstance().skipNextLock();
                        phoneNumber = PhoneNumberFormatter.stripNonDigits(entry.getPhoneNumber());

                        Intent phoneCallIntent = PaidCallActivity.createCallIntent(context, "", PhoneNumberUtils.formatNumber(phoneNumber), entry.getFamilyName(), "");
                        // A null intent from createCallIntent is skipped without a toast.
                        if (phoneCallIntent != null) {
                            startActivity(phoneCallIntent);
                        }
                    }
                    else {
                        showToast(context.getString(R.string.shortcut_alert_no_chat_history_call, targetName));
                    }
                    break;
                case CALL_DIAL:
                    freeMainActivityActionURL = targetId;
                    if (freeMainActivityActionURL.startsWith("line://" + "call")) {
                        Intent voipIntent = new Intent();
                        voipIntent.setData(Uri.parse(freeMainActivityActionURL));
                        startActivity(voipIntent);
                    }
                    break;

                default:
                    break;
            }
        }
        // Every branch reaches this finish, so the activity closes once it has handed off or shown
        // its toast.
        finish();
    }

    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * True when ContactDao.getFriendById finds the id in the main database.
     */
    private static boolean hasLocalChat(String targetId) {
        if (targetId != null && ContactDao.getFriendById(DatabaseManager.getReadable(DbType.MAIN), targetId) != null)
            return true;
        return false;
    }

    /**
     * True when ChatDao has a chat setting stored for the id.
     */
    private static boolean hasLocalChatByID(String targetId) {
        if (targetId != null) {
            ChatDao ChatDao = new ChatDao();
            if (ChatDao.getChat(targetId) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when GroupDatabase has the group; onResume has already ruled out an empty id.
     */
    private static boolean hasCachedGroup(String targetId) {
        if (GroupDatabase.getGroup(targetId) != null) {
            return true;
        }
        return false;
    }

    /**
     * Each of the four intent builders that follow sets its own shortcutType value plus the same
     * target id, name and from-OS extras that onCreate reads.
     */
    public static Intent createVoipIntent(Context context, String groupId, String groupName, boolean fromOS) {
        Intent intent = new Intent(context, ShortcutLauncherActivity.class);
        intent.putExtra("shortcutType", ShortcutType.VOIP.getValue());
        intent.putExtra("shortcutTargetId", groupId);
        intent.putExtra("shortcutTargetName", groupName);
        intent.putExtra("shortcutFromOS", fromOS);
        return intent;
    }

    public static Intent createChatIntent(Context context, String targetId, String targetName, boolean fromOS) {
        Intent intent = new Intent(context, ShortcutLauncherActivity.class);
        intent.putExtra("shortcutType", ShortcutType.CHAT_MID.getValue());
        intent.putExtra("shortcutTargetId", targetId);
        intent.putExtra("shortcutTargetName", targetName);
        intent.putExtra("shortcutFromOS", fromOS);
        return intent;
    }

    public static Intent createGroupIntent(Context context, String groupId, String groupName, boolean fromOS) {
        Intent intent = new Intent(context, ShortcutLauncherActivity.class);
        intent.putExtra("shortcutType", ShortcutType.CHAT_GROUP.getValue());
        intent.putExtra("shortcutTargetId", groupId);
        intent.putExtra("shortcutTargetName", groupName);
        intent.putExtra("shortcutFromOS", fromOS);
        return intent;
    }

    public static Intent createCallIntent(Context context, String otherId, String otherName, boolean fromOS) {
        Intent intent = new Intent(context, ShortcutLauncherActivity.class);
        intent.putExtra("shortcutType", ShortcutType.CALL_MID.getValue());
        intent.putExtra("shortcutTargetId", otherId);
        intent.putExtra("shortcutTargetName", otherName);
        intent.putExtra("shortcutFromOS", fromOS);
        return intent;
    }

    /**
     * Dial intents carry only the type and the number, so onCreate sees a null name and fromOs
     * false.
     */
    public static Intent createCallDialIntent(Context context, String phoneNumber) {
        Intent intent = new Intent(context, ShortcutLauncherActivity.class);
        intent.putExtra("shortcutType", ShortcutType.CALL_DIAL.getValue());
        intent.putExtra("shortcutTargetId", phoneNumber);
        return intent;
    }
}
