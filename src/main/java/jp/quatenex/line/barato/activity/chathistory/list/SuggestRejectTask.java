/*
 * Shows a rejection suggestion dialog just once. runInBackground reads a setting and, when it is
 * empty, stores "true" so later runs find it set; onAttached then shows the dialog, whose positive
 * button opens settings through OpenSettingsClickListener.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.ChatHistoryTask;
import unnamed.SettingDao;
import unnamed.StringUtils;

final class SuggestRejectTask
extends ChatHistoryTask
{
	final SpamBlockViewHolder viewHolder;
	/**
	 * Set by runInBackground and read by onAttached; true only on the run that found the setting
	 * empty.
	 */
	private boolean suggestRejecting;

	SuggestRejectTask(SpamBlockViewHolder holder, ChatHistoryActivity context)
	{
		super(context);
		this.viewHolder = holder;
	}

	@Override
	protected final void runInBackground()
	{
		SettingDao dao = SettingDao.getInstance();
		// The setting is saved in the same step that finds it empty, so a second run sees it and
		// shows nothing.
		this.suggestRejecting = StringUtils.isEmpty(dao.getSetting(PreferenceKey.SUGGEST_REJECTING_NOT_FRIEND_MESSAGES));
		if (this.suggestRejecting)
		{
			dao.saveSetting(null, PreferenceKey.SUGGEST_REJECTING_NOT_FRIEND_MESSAGES, Boolean.TRUE.toString());
		}
	}

	@Override
	protected final void onAttached(ChatHistoryActivity context)
	{
		// Nothing is shown when the setting was already stored; the negative button gets no
		// listener.
		if (this.suggestRejecting)
			DialogUtil.createAndShowDialog(context, null, context.getString(2131167306), Integer.valueOf(2131167545), new OpenSettingsClickListener(this, context), Integer.valueOf(2131166003), null, true);
	}
}
