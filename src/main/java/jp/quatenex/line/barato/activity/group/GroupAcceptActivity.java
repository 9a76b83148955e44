/*
 * Receives either a group ticket or a group id through its intent. On each resume with no dialog
 * held, it either shows progress and runs a FetchGroupTask for the ticket on the shared legacy
 * executor, or shows a GroupInvitationDialog for the id. The ticket wins when both extras are
 * present, and an intent with neither ends the activity in onCreate. Only the dialog built for a
 * group id gets dismissListener attached.
 */
package jp.quatenex.line.barato.activity.group;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.DialogClickFinisher;
import unnamed.StringUtils;

public class GroupAcceptActivity extends BaseActivity {
    String groupTicket;
    String groupId;
    GroupInvitationDialog acceptDialog;
    DialogInterface.OnClickListener errorListener = new DialogClickFinisher(this);
    DialogInterface.OnDismissListener dismissListener = new FinishOnDismissListener(this);

    public static Intent newGroupIdIntent(Context context, String groupId) {
        Intent intent = new Intent(context, GroupAcceptActivity.class);
        intent.putExtra("groupId", groupId);

        return intent;
    }

    public static Intent newGroupTicketIntent(Context context, String ticket)
    {
        Intent intent = new Intent(context, GroupAcceptActivity.class);
        intent.putExtra("groupTicket", ticket);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String groupId = getIntent().getStringExtra("groupId");
        String ticket = getIntent().getStringExtra("groupTicket");
        // isNotEmpty rejects both null and empty extras. Because the ticket is checked first,
        // groupId stays null when both are supplied, so onResume takes only the ticket branch.
        if (StringUtils.isNotEmpty(ticket)) {
            groupTicket = ticket;
        } else if (StringUtils.isNotEmpty(groupId)) {
            this.groupId = groupId;
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // With pass lock on, a held dialog is thrown away and rebuilt below. Its dismiss listener
        // is cleared first so this teardown does not run dismissListener, and any exception from
        // dismiss is swallowed.
        if (acceptDialog != null && AccessManager.getService().isPassLockEnabled()) {
            try {
                acceptDialog.setOnDismissListener(null);
                acceptDialog.dismiss();
            } catch(Exception e) {
            }
            acceptDialog = null;
        }

        if (acceptDialog == null) {
            if (StringUtils.isNotEmpty(groupTicket)) {
                // acceptDialog is not assigned on this branch, so the null check above passes
                // again on a later resume.
                String ticket = groupTicket;
                helper.showProgress();

                ExecutorType executorType = ExecutorType.BASEACTIVITY;
                ThreadPoolManager.getSharedExecutorLegacy().execute(new FetchGroupTask(this, ticket));
            } else if (StringUtils.isNotEmpty(groupId)) {
                String groupId = this.groupId;
                acceptDialog = new GroupInvitationDialog(this, groupId);
                acceptDialog.setOnDismissListener(dismissListener);
                acceptDialog.show();
            }
        }
    }
}
