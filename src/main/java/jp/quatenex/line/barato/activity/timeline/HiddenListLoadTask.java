/*
 * Loads the hidden-user list on a background thread, then shows either that list or a retry/error
 * view on the activity. onPreExecute shows the progress bar. doInBackground fills
 * activity.listAdapter with one HiddenUserItem per hidden mid. onPostExecute hides the progress
 * bar, closes the contact cursor and chooses the outcome from the result: TRUE or FALSE shows the
 * list, while null, returned when building the list throws, shows the error view.
 */
package jp.quatenex.line.barato.activity.timeline;

import android.database.Cursor;
import android.os.AsyncTask;
import android.text.SpannableStringBuilder;

import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.CommonInitializer;
import jp.quatenex.line.barato.common.access.LineAccessHelper;

import unnamed.AuthRequestChecker;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ContactDao;
import unnamed.BuddyType;
import unnamed.HiddenUserStore;
import unnamed.SpanBuilder;
import org.apache.thrift.TException;
import unnamed.StringUtils;
import android.view.View;

final class HiddenListLoadTask extends AsyncTask
{
	final TimeLineHiddenListActivity activity;
	private Cursor cursor;

	HiddenListLoadTask(TimeLineHiddenListActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Set only in loadHiddenList's catch block. When true, onPostExecute shows the failed message
	 * instead of the plain empty message.
	 */
	private boolean hasError = false;

	@Override
	protected final Object doInBackground(Object[] aobj)
	{
		return loadHiddenList();
	}

	private Boolean loadHiddenList()
	{
		// 非表示ユーザーの一覧を読み込む
		TimeLineHiddenListActivity activity = this.activity;
		this.activity.listAdapter = new HiddenListAdapter(this.activity, activity);
		// Only the cursor's row count is used here. The cursor is closed in onPostExecute, not in
		// this method.
		cursor = ContactDao.queryContactsFiltered(DatabaseManager.getWritable(DbType.MAIN), null, null, null, new BuddyType[] { BuddyType.NORMAL });

		// With no normal contacts the hidden mids are not read and FALSE is returned.
		// onPostExecute handles FALSE like TRUE, so the adapter is shown empty.
		if (cursor.getCount() == 0)
		{
			return Boolean.valueOf(false);
		}
		try
		{
			for (String mid : (List<String>) HiddenUserStore.getInstance().hiddenMids)
			{
				String name;
				try
				{
					name = LineAccessHelper.getInstance().getDisplayName(mid);
				}
				catch (Exception exception)
				{
					// A TException puts the network-failure text in as the display name, so the
					// row is still added. Any other exception gives null, and the check below
					// skips that mid.
					if (exception instanceof TException)
					{
						name = CommonInitializer.getContext().getResources().getString(R.string.common_error_network_failed);
					}
					else
					{
						name = null;
					}
				}
				if (StringUtils.isNotEmpty(name))
				{
					this.activity.listAdapter.add(new HiddenUserItem(mid, name));
				}
			}
			return Boolean.valueOf(true);
		}
		catch (Exception exception)
		{
			// Reached when iterating the mids or adding to the adapter throws. The flag is true
			// when AuthRequestChecker reports unavailable, and the null return selects the error
			// view.
			hasError = !AuthRequestChecker.isAvailable(CommonInitializer.getContext());
			exception.printStackTrace();
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object obj)
	{
		Boolean boolean1 = (Boolean) obj;
		activity.progressBar.setVisibility(View.GONE);
		cursor.close();
		if (boolean1 != null)
		{
			if (activity.retryErrorView != null)
			{
				activity.retryErrorView.setVisibility(View.GONE);
			}
			activity.updateEmptyState(activity.listAdapter);
			activity.listView.setAdapter(activity.listAdapter);
			return;
		}
		String s = activity.getString(R.string.timeline_unhide_empty_title);
		int i;
		if (hasError)
		{
			i = R.string.timeline_unhide_empty_failed;
		} else
		{
			i = R.string.timeline_unhide_empty_2;
		}
		// The subtitle joins the empty-list title with the failed or plain message chosen above.
		SpannableStringBuilder builder = SpanBuilder.build(s, activity.getString(i));
		TimeLineHiddenListActivity.ensureRetryErrorView(activity);
		if (activity.retryErrorView != null)
		{
			activity.retryErrorView.setSubTitleText(builder);
			activity.retryErrorView.setEnabled(true);
			activity.retryErrorView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected final void onPreExecute()
	{
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
