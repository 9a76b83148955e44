/*
 * Sends the user's block list edits. On a worker thread it splits pendingChanges into mids to
 * block and mids to unblock, skipping entries that already match activity.friendIds. It makes at
 * most one ContactApi.updateContactRelation call per kind. pendingChanges is cleared only after
 * both calls succeed. Progress is shown in onPreExecute and hidden in onPostExecute, which then
 * opens a non-cancelable dialog whose button gets a DialogClickFinisher only on success.
 */
package jp.quatenex.line.barato.activity.timeline;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import unnamed.AlertDialogBuilder;
import unnamed.ContactApi;
import unnamed.ContactRelationType;
import unnamed.DialogClickFinisher;

final class SaveBlockListTask extends AsyncTask {

    SaveBlockListTask(final TimeLineSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(final Object... args) {
        return applyChanges();
    }

    @Override
    protected final void onPostExecute(final Object result) {
        Boolean success = (Boolean) result;
        activity.helper.hideProgress();
        final int messageId;
        final boolean success2;
        if (success == null || success == Boolean.FALSE) {
            messageId = 2131166868;
            success2 = false;
        } else {
            messageId = 2131167005;
            success2 = true;
        }
        // On failure the button has a null listener, so the dialog only closes and the edits stay
        // pending for another try.
        new AlertDialogBuilder(activity)
            .setMessage(messageId)
            .setCancelable(false)
            .setPositiveButton(2131166982,
                success2 ? new DialogClickFinisher(activity) : null)
            .show();
    }

    @Override
    protected final void onPreExecute() {
        activity.helper.showProgressWithMessage(activity.getString(2131166951));
    }

    private Boolean applyChanges() {
        ArrayList blockMids = new ArrayList();
        ArrayList unblockMids = new ArrayList();
        // Example: friendIds = [a] and pending = {a: UNBLOCK, b: BLOCK, c: UNBLOCK} give unblock
        // [a] and block [b]. c is dropped because it is not in friendIds.
        for (Map.Entry entry :
            (Set<Map.Entry>) activity.pendingChanges.entrySet()) {
            if (ContactRelationType.BLOCK.equals(entry.getValue())) {
                if (!activity.friendIds.contains(entry.getKey())) {
                    blockMids.add(entry.getKey());
                }
            } else if (ContactRelationType.UNBLOCK.equals(entry.getValue())) {
                if (activity.friendIds.contains(entry.getKey())) {
                    unblockMids.add(entry.getKey());
                }
            }
        }
        try {
            // The block call runs first. If it succeeds and the unblock call throws, the result is
            // FALSE and nothing is cleared, so a retry sends the block batch again as well.
            if (blockMids.size() > 0) {
                ContactApi.updateContactRelation(activity.myMid, blockMids, ContactRelationType.BLOCK);
            }
            if (unblockMids.size() > 0) {
                ContactApi.updateContactRelation(activity.myMid, unblockMids, ContactRelationType.UNBLOCK);
            }
            activity.pendingChanges.clear();
            return Boolean.TRUE;
        } catch (final Exception e) {
            return Boolean.FALSE;
        }
    }

    final TimeLineSettingsActivity activity;
}
