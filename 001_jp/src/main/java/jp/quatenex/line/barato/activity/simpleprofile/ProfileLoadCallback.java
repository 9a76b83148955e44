package jp.quatenex.line.barato.activity.simpleprofile;

import android.view.View;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryHelper;
import jp.quatenex.line.barato.common.view.DialogUtil;

import unnamed.ChatInfo;
import unnamed.DialogClickFinisher;
import unnamed.ErrorCode;
import unnamed.ServiceException;
import unnamed.StringUtils;

/**
 * Applies a page load result to the activity. Results that arrive while the activity is finishing
 * are ignored.
 */
final class ProfileLoadCallback extends LoadCallback {

    final SimpleProfileActivity activity;

    ProfileLoadCallback(SimpleProfileActivity simpleProfileActivity) {
        activity = simpleProfileActivity;
    }

    @Override
    protected final void onSuccess(LoadResult result) {
        if (!activity.isFinishing()) {
            activity.hideProgress();
            activity.stopRefresh();

            if (result != null && activity.adapter != null) {
                activity.adapter.setPage(result.page, result.offset);

                if (activity.adapter.getDataSize() > 0) {
                    activity.emptyView.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.VISIBLE);

                    // Scrolls to the last row so the newest message is in view.
                    ChatHistoryHelper.scrollToPosition(activity.listView, activity.adapter.getCount() - 1, 2);

                    if (ProfileSession.isOwnProfile()) {
                        activity.updateUi();
                    }
                } else {
                    ChatInfo profile = ProfileSession.getProfile();

                    // On another user's profile with a non-empty id, a single item built from the
                    // profile is shown instead of the empty view. It takes the profile's created
                    // time.
                    if (!ProfileSession.isOwnProfile() && StringUtils.isNotEmpty(profile.getId())) {
                        ItemHelper.reset();

                        MessageItem item = ItemHelper.createItem(profile.getId());
                        item.getMessage().setCreatedTime(profile.getCreatedTime());

                        activity.emptyView.setVisibility(View.GONE);
                        activity.listView.setVisibility(View.VISIBLE);
                        activity.adapter.addItem(item);
                        // Selection comes after addItem, so the count includes the new item.
                        activity.listView.setSelection(activity.listView.getCount() - 1);

                    } else {
                        activity.listView.setVisibility(View.GONE);
                        activity.emptyView.setVisibility(View.VISIBLE);
                    }

                    // The loading flag is cleared here only on the empty-result paths.
                    activity.loading = false;
                    activity.adapter.setLoading(activity.loading);
                }
            } else {
                // A null result, or a missing adapter, is reported with the unknown-error dialog.
                DialogUtil.showUnknownErrorDialog(activity, new DialogClickFinisher(activity));
            }
        }
    }

    @Override
    protected final void onError(Exception exception) {
        if (!activity.isFinishing()) {
            activity.hideProgress();
            boolean noSuchMsgBox =
                    ((exception instanceof ServiceException))
                            && (((ServiceException) exception).code == ErrorCode.NO_SUCH_MESSAGE_BOX);
            // A missing message box is treated as an empty list and not an error. setPage(null, 1)
            // clears the items and turns off the footer.
            if (noSuchMsgBox && activity.adapter != null) {
                activity.adapter.setPage(null, 1);
                activity.listView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);

                activity.loading = false;
                activity.adapter.setLoading(activity.loading);
            } else {
                // For every other error, the dialog is kept on the activity in errorDialog.
                activity.errorDialog = jp.quatenex.line.barato.util.DialogHelper.createErrorDialog(activity, exception, new DialogClickFinisher(activity));
            }
        }
    }
}
