package jp.quatenex.line.barato.activity.choosemember;

import android.view.View;

import java.util.Collection;
import java.util.Set;

/**
 * The bottom button: hands the chosen mids back. A present is first checked for its recipient and
 * a payment for its members by ChooseMemberTask, which then finishes the screen.
 */
final class ConfirmClickListener implements View.OnClickListener {
    final ChooseMemberActivity activity;
    final boolean presentMode;
    final long packageId;
    final String productId;
    final Set presetMids;

    ConfirmClickListener(ChooseMemberActivity activity, boolean presentMode, long packageId, String productId,
            Set presetMids) {
        this.activity = activity;
        this.presentMode = presentMode;
        this.packageId = packageId;
        this.productId = productId;
        this.presetMids = presetMids;
    }

    @Override
    public final void onClick(View view) {
        if (activity.pendingRefresh) {
            return;
        }
        Collection chosen = activity.adapter.getSelectedMap().keySet();
        if (chosen.isEmpty() && presentMode) {
            chosen = presetMids;
        }
        String[] mids = (String[]) chosen.toArray(new String[chosen.size()]);
        if (mids.length == 0) {
            return;
        }
        if (!presentMode && activity.specType != ChooseMemberType.PAYMENT) {
            activity.finishWithMids(mids);
            return;
        }
        activity.pendingRefresh = true;
        activity.bottomButton.setLoading(true);
        activity.loadTask = (presentMode && packageId <= 0L && productId != null)
                ? new ChooseMemberTask(activity, activity, activity.specType, mids, productId)
                : new ChooseMemberTask(activity, activity, activity.specType, mids, packageId);
        activity.loadTask.execute();
    }
}
