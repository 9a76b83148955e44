/*
 * Applies the outcome of the profile history load to SimpleProfileActivity, first dismissing the
 * loading indicator unless the activity is finishing. A result with rows shows the list scrolled
 * to its end. An empty result on someone else's profile with a profile id gets one placeholder row
 * built from the contact; otherwise the empty view is shown. A null result or adapter brings up
 * the unknown-error dialog, whose click handler is a DialogClickFinisher for the activity, and
 * failures other than a missing message box produce an error dialog stored on the activity.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.view.View;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryHelper;
import jp.quatenex.line.barato.common.view.DialogUtil;

import unnamed.Buddy;
import unnamed.ContentType;
import unnamed.Message3;
import unnamed.DialogClickFinisher;
import unnamed.ErrorCode;
import unnamed.ServiceException;
import unnamed.StringUtils;

final class ProfileLoadCallback extends LoadTask {

    final SimpleProfileActivity activity;

    ProfileLoadCallback(SimpleProfileActivity simpleProfileActivity) {
        activity = simpleProfileActivity;
    }

    @Override
    protected final void onLoadSucceeded(LoadResult result) {
        // Once the activity is finishing, neither views nor dialogs are touched.
        if (!activity.isFinishing()) {
            activity.dismissLoading();

            if (result != null && activity.adapter != null) {
                activity.adapter.setHistory(result.page, result.offset);

                if (activity.adapter.getDataCount() > 0) {
                    activity.emptyView.setVisibility(View.GONE);
                    activity.messageList.setVisibility(View.VISIBLE);

                    // Scrolls to the last row; with 5 rows that is position 4.
                    ChatHistoryHelper.scrollToPosition(activity.messageList, activity.adapter.getCount() - 1, 2);

                    // Own messages are shown with the header's left button, as added rows are.
                    if (ProfileSource.isMine()) {
                        activity.configureLeftButton();
                    }
                } else {
                    Buddy profile = ProfileSource.getContact();

                    // The placeholder is only for another user's profile with a non-empty profile
                    // id; own profiles fall to the empty view.
                    if (!ProfileSource.isMine() && profile != null && StringUtils.isNotEmpty(profile.getProfileId())) {
                        // The placeholder message uses the profile id as both sender and id, has
                        // no content type and takes the contact's creation time.
                        Message3 message = new Message3();
                        message.from = profile.getProfileId();
                        message.id = profile.getProfileId();
                        message.contentType = ContentType.NONE;
                        message.createdTime = profile.getCreatedTime();
                        UploadItem item = new UploadItem(message, UploadStatus.COMPLETE_UPLOAD);

                        activity.emptyView.setVisibility(View.GONE);
                        activity.messageList.setVisibility(View.VISIBLE);
                        activity.adapter.addItem(item);
                        activity.adapter.notifyDataSetChanged();
                        // Selects the last row, which is the placeholder just appended.
                        activity.messageList.setSelection(activity.messageList.getCount() - 1);

                    } else {
                        activity.messageList.setVisibility(View.GONE);
                        activity.emptyView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                DialogUtil.showUnknownErrorDialog(activity, new DialogClickFinisher(activity));
            }
        }
    }

    @Override
    protected final void onLoadFailed(Exception exception) {
        if (!activity.isFinishing()) {
            activity.dismissLoading();
            // The code is read only after the instanceof check, so other exceptions never reach
            // the cast.
            boolean noSuchMsgBox =
                    ((exception instanceof ServiceException))
                            && (((ServiceException) exception).code == ErrorCode.NO_SUCH_MESSAGE_BOX);
            // A missing message box is treated as an empty list and not an error. setHistory(null, 1)
            // clears the items and turns off the footer.
            if (noSuchMsgBox && activity.adapter != null) {
                activity.adapter.setHistory(null, 1);
                activity.messageList.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                // For every other error, the dialog is kept on the activity in confirmDialog.
                activity.confirmDialog = jp.quatenex.line.barato.util.DialogHelper.createErrorDialog(activity, exception, new DialogClickFinisher(activity));
            }
        }
    }
}
