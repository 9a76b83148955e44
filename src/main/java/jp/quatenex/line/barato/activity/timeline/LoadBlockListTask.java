/*
 * Loads the block list screen. On a worker thread it queries normal contacts from the main
 * database into activity.cursor. It also stores the data returned by ContactApi.blockContact for
 * the current mid into activity.friendIds, which rows treat as the hidden ids. On the UI thread it
 * then sizes the row toggle button to fit the wider of its two labels. After that it shows either
 * the retry error view with Done disabled, or a list adapter built from the cursor. The progress
 * bar is shown in onPreExecute and hidden in onPostExecute.
 */
package jp.quatenex.line.barato.activity.timeline;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

import jp.quatenex.line.barato.ApplicationHolder;

import unnamed.AccountManager;
import unnamed.BuddyType;
import unnamed.ContactApi;
import unnamed.ContactDao;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.DisplayUtils;
import unnamed.HttpUtils;
import unnamed.PostUtils;

final class LoadBlockListTask extends AsyncTask {

    LoadBlockListTask(final TimeLineSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(final Object... args) {
        return queryBlockList();
    }

    @Override
    protected final void onPostExecute(final Object result) {
        Boolean success = (Boolean) result;

        String showLabel = activity.context.getString(2131167019);
        String hideLabel = activity.context.getString(2131167012);
        Context context = activity;
        // A throwaway row is inflated with no parent and null maps only to measure the button;
        // bind is never called on it.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2130903728, null);
        BlockListItemHolder itemholder = new BlockListItemHolder(view, null, null);
        itemholder.toggleButton.setText(showLabel);
        // measure(0, 0) is UNSPECIFIED in both directions, so the measured width is the label's
        // natural width plus padding. For example, with labels measuring 80 px and 96 px and 20 dp
        // equal to 40 px, every row button becomes 136 px wide.
        itemholder.toggleButton.measure(0, 0);
        int showLabelWidth = itemholder.toggleButton.getMeasuredWidth();
        itemholder.toggleButton.setText(hideLabel);
        itemholder.toggleButton.measure(0, 0);
        int hideLabelWidth = itemholder.toggleButton.getMeasuredWidth();
        BlockListItemHolder.setButtonWidth(Math.max(showLabelWidth, hideLabelWidth) + DisplayUtils.dpToPx(20.0F));
        activity.progressBar.setVisibility(View.GONE);
        // Anything other than TRUE counts as a failure.
        if (success == null || success == Boolean.FALSE) {
            // hadError picks the subtitle: it is true when the load failed while no network was
            // available.
            SpannableStringBuilder errorMessage = PostUtils.buildHighlightedText(activity.getString(2131166867), activity.getString(hadError ? 2131166871 : 2131166872));
            TimeLineSettingsActivity.ensureRetryErrorView(activity);
            if (activity.retryErrorView != null) {
                activity.retryErrorView.setSubTitleText(errorMessage);
                activity.retryErrorView.setVisibility(View.VISIBLE);
            }
            activity.setDoneEnabled(false);
        } else {
            activity.setDoneEnabled(true);
            if (activity.retryErrorView != null) {
                activity.retryErrorView.setVisibility(View.GONE);
            }
            TimeLineSettingsActivity.ensureEmptyView(activity);
            activity.listView.setEmptyView(activity.emptyView);
            // With a null cursor no adapter is set. With an empty cursor the right button is
            // turned off again right after setDoneEnabled(true).
            if (activity.cursor != null) {
                if (activity.cursor.getCount() == 0) {
                    activity.header.setRightButtonEnabled(false);
                } else {
                    activity.header.setRightButtonEnabled(true);
                }
                // Each load builds a new adapter, so a reload after returning from the add-friend
                // screen replaces the old one.
                activity.adapter = new BlockListAdapter(activity, context, activity.cursor);
                activity.listView.setAdapter(activity.adapter);
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    private Boolean queryBlockList() {
        try {
            SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
            // Fields written here on the worker thread are read in onPostExecute on the UI thread.
            activity.cursor = ContactDao.queryContactsFiltered(db, null,
                    null, null, new BuddyType[]{BuddyType.NORMAL});
            activity.friendIds = (ArrayList) ContactApi.blockContact(AccountManager.getInstance().getMid()).data;
            return Boolean.TRUE;
        } catch (Exception e) {
            // Any exception, from the database or the network, ends up here; the network check
            // only chooses which error message is shown.
            hadError = !HttpUtils.isNetworkAvailable(ApplicationHolder.getContext());
            return Boolean.FALSE;
        }
    }

    final TimeLineSettingsActivity activity;
    private boolean hadError = false;
}
