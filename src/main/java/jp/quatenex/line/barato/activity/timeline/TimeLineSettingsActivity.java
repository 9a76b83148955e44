/*
 * Block list editor for the timeline. LoadBlockListTask fills the cursor and friendIds. Rows
 * record BLOCK or UNBLOCK choices in pendingChanges, a map from mid to ContactRelationType that
 * lives as long as the activity and survives reloads. SaveBlockListTask sends those choices and
 * clears the map only on success. Both tasks read and write this activity's package fields
 * directly (cursor, friendIds, adapter, progress bar, retry and empty views), so those fields are
 * the screen's shared state. The header's right button stays disabled until a successful load
 * enables it.
 */
package jp.quatenex.line.barato.activity.timeline;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.addfriend.AddfriendActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.RetryErrorView;
import jp.quatenex.line.barato.customview.ZeroView;

import unnamed.AccountManager;
import unnamed.AlertDialogBuilder;
import unnamed.AnalyticsTracker;
import unnamed.DisplayUtils;
import unnamed.AsyncTaskUtils;
import unnamed.ViewFinder;

public class TimeLineSettingsActivity extends BaseActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2130903637);

        // Read once here; SaveBlockListTask sends it with each relation update.
        myMid = AccountManager.getInstance().getMid();

        header = (Header) ViewFinder.findView(this, R.id.tl_privacy_header);
        header.setRightButtonIcon(2130839453);
        header.setRightButtonOnClickListener(new RightButtonClickListener(this));
        setDoneEnabled(false);

        progressBar = (ProgressBar) ViewFinder.findView(this, R.id.base_loading_progress);
        listView = (ListView) ViewFinder.findView(this, R.id.timeline_settings_content);
        // An 11 dp blank header row adds top spacing. ListView wraps the adapter, so list
        // positions include this header while BlockListAdapter positions do not.
        View listHeaderSpace = new View(this);
        listHeaderSpace.setLayoutParams(new ListView.LayoutParams(
                ListView.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(11.0F)));
        listView.addHeaderView(listHeaderSpace);
        loadBlockList();
        ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen("timeline_writingform_shareto_manage_editlist");
    }

    final void setDoneEnabled(final boolean enabled) {
        header.setRightButtonEnabled(enabled);
    }

    final void loadBlockList() {
        // While a load is running, further reload requests are ignored.
        if (!AsyncTaskUtils.isRunning(loadTask)) {
            loadTask = new LoadBlockListTask(this);
            loadTask.execute(new Void[0]);
        }
    }

    final void saveChanges() {
        // A second save cannot start while one is still running.
        if (!AsyncTaskUtils.isRunning(saveTask)) {
            saveTask = new SaveBlockListTask(this);
            saveTask.execute(new Void[0]);
        }
    }

    @Override
    public void onBackPressed() {
        // Any entry triggers the prompt, including a toggle that was switched back to its original
        // state.
        if (pendingChanges.size() == 0) {
            super.onBackPressed();
        } else {
            // The dialog cannot be dismissed by back or by tapping outside. The positive button
            // goes to DiscardChangesListener, and the negative button has no listener, so it only
            // closes the dialog.
            new AlertDialogBuilder(this)
            .setMessage(2131166875)
            .setCancelable(false)
            .setPositiveButton(2131166964,
                    new DiscardChangesListener(this))
            .setNegativeButton(2131166816, null)
            .create()
            .show();
        }
    }

    @Override
    public void onDestroy() {
        // The cursor the load task stored is closed when the screen goes away.
        if (cursor != null) {
            cursor.close();
        }
        AsyncTaskUtils.cancelTask(loadTask);
        AsyncTaskUtils.cancelTask(saveTask);
        super.onDestroy();
        applyWindowStyle();
    }

    public void onClickAddFriend(final View view) {
        final Intent intent = new Intent(this, AddfriendActivity.class);
        // Request code 11 is matched in onActivityResult to reload the list.
        startActivityForResult(intent, 11);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
            final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // resultCode is not checked, so the list reloads even when the add-friend screen was
        // cancelled.
        switch (requestCode) {
            case 11:
                loadBlockList();
                break;
            default:
                break;
        }
    }

    // Leaves the screen without the unsaved-changes check of onBackPressed.
    static void performDefaultBack(final TimeLineSettingsActivity activity) {
        // Goes through superOnBackPressed because super.onBackPressed can be called only from
        // inside this class.
        activity.superOnBackPressed();
    }

    // Inflates the retry view from its stub on first use.
    static void ensureRetryErrorView(final TimeLineSettingsActivity activity) {
        // The stub disappears once inflated, so the non-null field is what stops a second lookup.
        if (activity.retryErrorView == null) {
            ViewStub viewStub = (ViewStub) activity.findViewById(R.id.retry_error_view_stub);
            if (viewStub != null) {
                activity.retryErrorView = (RetryErrorView) viewStub.inflate();
                if (activity.retryErrorView != null) {
                    activity.retryErrorView.setOnClickListener(new RetryClickListener(activity));
                }
            }
        }
    }

    // Inflates the empty view from its stub on first use.
    static void ensureEmptyView(final TimeLineSettingsActivity activity) {
        if (activity.emptyView == null) {
            ViewStub viewStub = (ViewStub) activity.findViewById(R.id.timeline_blocklist_empty_stub);
            if (viewStub != null) {
                // The empty view is configured once on inflation and kept for later loads, which
                // only attach it to the list again.
                activity.emptyView = (ZeroView) viewStub.inflate();
                if (activity.emptyView != null) {
                    activity.emptyView.reset();
                    activity.emptyView.setImgResource(2130840581);
                    activity.emptyView.setSubTitleText(2131166970);
                    activity.emptyView.setButtonText(2131167292);
                    activity.emptyView.setOnClickListener(new ZeroViewClickListener(activity));
                }
            }
        }
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    /* package */BlockListAdapter adapter;
    /* package */ArrayList friendIds;
    /* package */HashMap pendingChanges = new HashMap();
    /* package */String myMid;
    /* package */ProgressBar progressBar;
    /* package */ListView listView;
    /* package */Header header;
    /* package */RetryErrorView retryErrorView;
    /* package */ZeroView emptyView;

    /**
     * The field lets loadBlockList check whether the task it last started is still running before
     * starting another.
     */
    private LoadBlockListTask loadTask;
    private SaveBlockListTask saveTask;
    /* package */Cursor cursor;
}
