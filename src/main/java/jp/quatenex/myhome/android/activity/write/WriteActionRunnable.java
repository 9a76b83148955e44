/*
 * Runs one of seven numbered actions against the write screen. Actions 3 and 4 look up a recipient
 * group or privacy groups and then queue action 7, which refreshes the recipients. When action 3
 * cannot find its group, it falls back to the one-to-one guide screen or to action 1, which shows
 * a notice dialog that finishes the activity.
 */
package jp.quatenex.myhome.android.activity.write;

import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.grouphome.OneToOneHomeGuideActivity;

import unnamed.Buddy;
import unnamed.ChatCache;
import unnamed.CollectionUtils;
import unnamed.DialogClickFinisher;
import unnamed.GroupListItem;
import unnamed.PostSyncHelper;
import unnamed.PrivacyGroupDao;
import unnamed.RecipientInfo;
import unnamed.StringUtils;
import jp.quatenex.line.barato.common.view.DialogUtil;

final class WriteActionRunnable implements Runnable {

	final WriteBaseActivity activity;

	final int action;

	final Object args;

	WriteActionRunnable(WriteBaseActivity activity, int action, Object...args) {
		this.activity = activity;
		this.action = action;
		// Only the first argument is kept, and an empty argument list leaves args null, so actions
		// 3, 4 and 6 need one argument.
		this.args = (CollectionUtils.isNotEmpty(args) ? args[0] : null);
	}

	public final void run() {
		switch (action) {

		case 1:
			// 안내 다이얼로그를 보여준 뒤 닫기
			DialogUtil.showAlert(activity, R.string.guideposts_writepost_notice_removed, new DialogClickFinisher(activity));
			break;

		case 2:
			activity.showDialog(4020);
			break;

		case 3:

			final String createChatName = ((RecipientInfo) args).name;
			final String groupName = ((RecipientInfo) args).mid;

			try {
				// A non-blank name is used directly as the group id; otherwise the id comes from
				// the chat looked up by mid.
				String storedGroupId = (StringUtils.isNotBlank(createChatName) ?
						createChatName : PostSyncHelper.getChat(groupName).groupId);
				final GroupListItem createdChat = PostSyncHelper.getGroup(storedGroupId);
				// A missing group is thrown as an exception so that absence and lookup failure
				// share the same fallback below.
				if (createdChat == null) {
					throw new Exception("Group isn't found.");
				}

				activity.recipientInfo = RecipientInfo.forGroup(createdChat);
				activity.runOnUiThread(new WriteActionRunnable(activity, 7));
			} catch (Exception e) {
				WriteBaseActivity.log.warn("(SET_INITIAL_GROUP)", e);

				Buddy buddy = ChatCache.getInstance().loadChat(groupName);

				// A normally registered buddy for the mid opens the one-to-one guide with the
				// current write params and closes this screen; any other case shows the notice
				// through action 1.
				if (buddy != null && buddy.isNormalRegistered()) {
					OneToOneHomeGuideActivity.start(
							activity, groupName, activity.writeParams);
					activity.finish();

				} else {
					activity.runOnUiThread(new WriteActionRunnable(activity, 1));
				}
			}
			break;

		case 4:
			final List<Long> ids = (List<Long>) args;
			try {
				activity.privacyGroups = PrivacyGroupDao.getGroups(ids);
				// An empty result turns the privacy-group option off, but the refresh through
				// action 7 still runs.
				if (CollectionUtils.isEmpty(activity.privacyGroups)) {
					activity.privacyGroupEnabled = false;
				}
				activity.handler.post(new WriteActionRunnable(activity, 7));
			} catch (Exception e) {
				WriteBaseActivity.log.warn("(SET_PRIVACY_GROUP)", e);
			}
			break;

		case 5:
			activity.showDelayedProgress(0L);
			break;

		case 6:

			try {
				// Here args must be a Long array, unlike action 4, which reads a List of Long;
				// failures are only logged.
				PrivacyGroupDao.deleteGroupsById(null, (Long[]) args);
			} catch (Exception e) {
				WriteBaseActivity.log.warn("(SYNC_PRIVACY_GROUP)", e);
			}
			break;

		case 7:
			activity.refreshRecipients();
			break;


		}
	}
}
