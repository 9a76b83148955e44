package jp.quatenex.line.barato.activity.addfriend;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ReceiveOperation;
import unnamed.WeakHandlerCallback;

/**
 * Hears how adding the user found by ID went, on the activity's handler: on success the add
 * button goes and the result says the user was added; on failure the error is shown.
 */
final class UserIdLookupCallback extends WeakHandlerCallback {

    final AddFriendByUserIdActivity activity;

    UserIdLookupCallback(AddFriendByUserIdActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ReceiveOperation result) {
        if (activity.isFinishing()) {
            return;
        }
        activity.helper.hideProgress();
        activity.actionButton.setVisibility(View.GONE);
        TextView resultText = (TextView) activity.findViewById(R.id.result_text);
        resultText.setVisibility(View.VISIBLE);
        resultText.setText(R.string.addfriends_added);
    }

    @Override
    public final void onError(Throwable error) {
        if (activity.isFinishing()) {
            return;
        }
        activity.helper.hideProgress();
        ErrorDialogs.showErrorDialog(activity, error, null);
    }
}
