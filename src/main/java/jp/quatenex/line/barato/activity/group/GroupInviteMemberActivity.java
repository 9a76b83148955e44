/*
 * Invitation screen for one group, built on ChooseMemberActivity. The launch intent marks the
 * group's existing members as ignored so they cannot be picked again. Unless the account is
 * restricted, a four-item bar is added whose buttons carry their index as a tag. A tap reuses the
 * group's stored ticket (its memo) when present; otherwise it shows progress and calls
 * joinGroupInvitation with a GroupInviteCallback holding the index. shareInvite maps index 0 and 1
 * to a ChatHistoryPanel, 2 to a QR-image share and 3 to an SMS draft. updateEmptyView sends
 * invitations for the selected members through one lazily made ChatHistoryHelper.
 */
package jp.quatenex.line.barato.activity.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import jp.quatenex.line.barato.activity.choosemember.ChooseMemberActivity;
import jp.quatenex.line.barato.activity.choosemember.ChooseMemberType;
import jp.quatenex.line.barato.activity.schemeservice.AddFriendSchemeHandler;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.util.QrCodeSaver;
import jp.quatenex.line.barato.util.ShareIntentBuilder;
import unnamed.AccountManager;
import unnamed.AnalyticsTracker;
import unnamed.BuddyEntry;
import unnamed.CaptureController;
import unnamed.ChatMembershipCache;
import unnamed.EventListener;
import unnamed.GroupDatabase;
import unnamed.GroupInvitationStarter;
import unnamed.MembershipInfo;
import unnamed.MembershipQuery;
import unnamed.MovieException;
import unnamed.StringUtils;
import unnamed.SyncManager;
import unnamed.OperationType;




public class GroupInviteMemberActivity extends ChooseMemberActivity implements View.OnClickListener {
    /**
     * Only these two event types reach eventListener2, and only between onResume and onPause.
     */
    private static final OperationType[] OBSERVED_EVENTS = { OperationType.LEAVE_GROUP, OperationType.NOTIFIED_KICKOUT_FROM_GROUP, };
    String groupId;
    ChatHistoryPanel actionDialog;
    /**
     * Field initializers run in the order they are written, so handler2 must stay above
     * eventListener2, which receives it. Swapping them would hand the listener a null handler.
     */
    Handler handler2 = new Handler();
    private ChatHistoryHelper inviteTask = null;
    private final EventListener eventListener2 = new GroupInviteEventListener(this, this.handler2);

    /**
     * A null groupId never matches, so events are ignored until onCreate has read the extra.
     */
    static boolean isCurrentGroup(GroupInviteMemberActivity activity, String groupId) {
        return activity.groupId != null && activity.groupId.equals(groupId);
    }

    public static Intent newIntent(Context context, String groupId) {
        Intent intent = new Intent(context, GroupInviteMemberActivity.class);
        // A null or empty member list adds no "ignoreMids" extra, and then nobody is excluded from
        // the choice.
        List<String> mids = MembershipQuery.getAllMemberIds(groupId);
        if (mids != null && mids.size() > 0) {
            intent.putExtra("ignoreMids", (String[]) mids.toArray(new String[0]));
        }
        intent.putExtra("groupId", groupId);

        intent.putExtra("specType", ChooseMemberType.GROUP.toString());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.groupId = getIntent().getStringExtra("groupId");

        // Restricted accounts get no share bar, though the bottom button is still wired below.
        if (!AccountManager.isRestricted()) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService("layout_inflater");

            int[] labelIds = { 2131168015, 2131166931, 2131166934, 2131166937 };
            int[] iconIds = { 2130838325, 2130838319, 2130838322, 2130838328 };
            LinearLayout layout = new LinearLayout(this.context);
            // The label, icon and tag for an item all use the same index i. The arrays' order must
            // therefore match the cases 0 to 3 in shareInvite, or a button would run another
            // channel.
            for (int i = 0; i < 4; i++) {
                View item = layoutInflater.inflate(2130903371, null);
                layout.addView(item, new LinearLayout.LayoutParams(-1, -1, 1.0F));
                ThemeManager.applyViewTheme(item, ThemeKey.INVITE_MEMBER_TAB_ITEM);
                ((TextView) item.findViewById(2131625397)).setText(labelIds[i]);
                ((ImageView) item.findViewById(2131625396)).setImageResource(iconIds[i]);
                View button = item.findViewById(2131625395);
                // onClick unboxes this tag as the share type; a view without the tag would throw
                // there.
                button.setTag(Integer.valueOf(i));
                button.setOnClickListener(this);
            }
            ((ViewGroup) ((ViewGroup) findViewById(16908290)).getChildAt(0)).addView(layout, 1);
        }

        // bottomButton is inherited and may be absent in some layouts, hence the null check.
        if (this.bottomButton != null)
            this.bottomButton.setOnClickListener(new BottomButtonClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The subscription is tied to onResume and released in onPause, so the two calls must stay
        // paired. Otherwise the listener would keep receiving events after the screen is hidden.
        SyncManager.getInstance().subscribe(this.eventListener2, OBSERVED_EVENTS);
        AnalyticsTracker.getInstance().track("grouphome_members_invite");
    }

    @Override
    protected void onPause() {
        super.onPause();
        SyncManager.getInstance().unsubscribe(this.eventListener2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case 2131625395:
            int type = (Integer) view.getTag();
            BuddyEntry group = GroupDatabase.getGroup(this.groupId);
            // A deleted group shows a message and stops there, so no ticket is reused or
            // requested.
            if ((group != null) && (group.isDeleted())) {
                DialogUtil.showMessage(this.context, 2131166861, null);
                break;
            }
            group = GroupDatabase.getGroup(this.groupId);
            // The memo serves as the invitation ticket, and an empty memo counts as absent. For
            // example, a memo of "" leads to the joinGroupInvitation path rather than shareInvite.
            String inviteTicket = group != null ? group.getMemo() : null;
            if (group == null || !StringUtils.isNotEmpty(inviteTicket)) {
                inviteTicket = null;
            }
            if (inviteTicket != null) {
                shareInvite(type, inviteTicket);
            } else {
                // Progress is shown before the asynchronous request, and the tapped index travels
                // with the callback.
                this.helper.showProgress();
                GroupInvitationStarter.joinGroupInvitation(this, this.groupId, new GroupInviteCallback(this, type));
            }

            break;
        default:
            break;
        }
    }

    protected final void shareInvite(int type, String inviteTicket) {
        // Any open panel is dismissed first, so at most one panel is held in actionDialog. A
        // failed dismiss is swallowed so that the new panel still opens.
        if ((this.actionDialog != null) && (this.actionDialog.isShowing())) {
            try {
                this.actionDialog.dismiss();
            } catch (Exception e) {
            }
        }
        switch (type) {
        case 0:
            this.actionDialog = new ChatHistoryPanel(this, this.context, this.groupId, inviteTicket, true);
            this.actionDialog.show();
            break;
        case 1:
            this.actionDialog = new ChatHistoryPanel(this, this.context, this.groupId, inviteTicket, false);
            this.actionDialog.show();
            break;
        case 2:
            // The group name falls back to "" when the cache has no entry. The shared URL comes
            // from the ticket and is encoded into a QR bitmap. The bitmap is saved as a JPEG named
            // from the current milliseconds, for example my_group_123456, so repeated shares do
            // not overwrite each other.
            MembershipInfo membershipInfo = ChatMembershipCache.getInstance().getOrLoad(this.groupId);
            Context context0 = this.context;
            String groupName0 = membershipInfo != null ? membershipInfo.getMemberNames() : "";
            String groupUrl0 = AddFriendSchemeHandler.buildGroupInviteUrl(inviteTicket);
            try {
                Bitmap bitmap = CaptureController.encodeQrBitmap(context0, groupUrl0);
                String filename = String.format("my_group_%d", new Object[] { Long.valueOf(System.currentTimeMillis()) });
                File savedFile = QrCodeSaver.saveBitmapAsJpeg(bitmap, filename);
                List<String> imagePathList = new ArrayList();
                imagePathList.add(savedFile.getAbsolutePath());
                String shareSubject = context0.getResources().getString(2131166882);
                String senderName = AccountManager.getInstance().getDisplayName();
                String message = context0.getResources().getString(2131166881, new Object[] { senderName, groupName0, groupUrl0 });
                Intent intentShare = ShareIntentBuilder.createShareIntent(null, shareSubject, message, imagePathList);
                context0.startActivity(intentShare);
                // skipNextLock is reached only when startActivity returned without throwing.
                PassLockManager.getInstance().skipNextLock();
            } catch (MovieException e) {
                Log.w("GroupBO", "file save error");
                DialogUtil.createStorageDialog(context0);
            } catch (Exception e) {
                DialogUtil.createUnknownErrorDialog(context0, null);
            }

            break;
        case 3:
            MembershipInfo membershipInfo1 = ChatMembershipCache.getInstance().getOrLoad(this.groupId);
            Context context1 = this.context;
            String groupName1 = membershipInfo1 != null ? membershipInfo1.getMemberNames() : "";
            String groupUrl1 = AddFriendSchemeHandler.buildGroupInviteUrl(inviteTicket);
            // An smsto: URI with an empty address opens an SMS draft without a recipient. The body
            // is filled with the sender's name, the group name and the URL.
            Uri uri = Uri.parse("smsto:");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.putExtra("address", "");
            String sender = AccountManager.getInstance().getDisplayName();
            String msg = context1.getResources().getString(2131166899, new Object[] { sender, groupName1, groupUrl1 });
            intent.putExtra("sms_body", msg);
            try {
                context1.startActivity(intent);
                PassLockManager.getInstance().skipNextLock();
            } catch (Exception e) {
                DialogUtil.createUnknownErrorDialog(context1, null);
            }

            break;
        }
    }

    /**
     * Despite the name, this sends invitations: it copies the selected member ids into a set and
     * shows progress. Nothing is sent if the group is not found in GroupDatabase.
     */
    protected final void updateEmptyView() {
        String[] mids = (String[]) this.adapter.getSelectedMap().keySet().toArray(new String[0]);
        this.helper.showProgress();

        Set<String> mids1 = new HashSet();
        for (String mid : mids) {
            mids1.add(mid);
        }

        BuddyEntry group = GroupDatabase.getGroup(this.groupId);
        if (group != null) {
            // The count is set before invite runs, using the array length, which equals the set
            // size because map keys are unique.
            getInviteTask().setInviteCount(mids.length);
            getInviteTask().invite(group, null, null, false, mids1, null);
        }
    }

    /**
     * Created on first use and reused, so every invite goes through the same helper instance.
     */
    private ChatHistoryHelper getInviteTask() {
        if (this.inviteTask == null) {
            this.inviteTask = new ChatHistoryHelper(this, (byte) 0);
        }
        return this.inviteTask;
    }
}
