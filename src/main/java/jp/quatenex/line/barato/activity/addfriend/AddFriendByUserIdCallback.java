package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ResultCallback5;

/**
 * Hears whether the server added the user with the given ID as a friend, and shows it on the
 * search screen's UI thread.
 */
final class AddFriendByUserIdCallback implements ResultCallback5 {

    final AddFriendByUserIdActivity activity;
    final String userId;

    AddFriendByUserIdCallback(AddFriendByUserIdActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public final void onSuccess(Object result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                activity.helper.hideProgress();
                activity.searchButton.setVisibility(View.GONE);
                activity.actionButton.setVisibility(View.GONE);
                TextView resultText = (TextView) activity.findViewById(R.id.result_text);
                resultText.setVisibility(View.VISIBLE);
                resultText.setText(R.string.addfriends_added);
            }
        });
    }

    @Override
    public final void onError(final Throwable error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                activity.helper.hideProgress();
                ErrorDialogs.showErrorDialog(activity, error, null);
            }
        });
    }
}
