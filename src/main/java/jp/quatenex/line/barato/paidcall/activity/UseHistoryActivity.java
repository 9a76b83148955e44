/*
 * Shows the user's call usage history as a paged list with a tap-to-load-more footer. loadMore
 * swaps the footer's more text for a loading indicator and requests the page at the current offset
 * through PaidCallApi. UseHistoryCallback receives the reply.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.paidcall.common.PaidCallBaseActivity;

import unnamed.ApiCallback3;
import unnamed.DialogUtils;
import unnamed.VoipManager;
import unnamed.PaidCallApi;
import unnamed.StringResourceIds;
import unnamed.UseHistoryAdapter;
import unnamed.ViewIds;
import unnamed.LayoutResources;

public class UseHistoryActivity extends PaidCallBaseActivity {
    UseHistoryAdapter historyAdapter;
    ListView historyList;
    View footerView;
    TextView emptyText;
    LinearLayout loadingLayout;
    TextView moreText;
    /**
     * Handed to the adapter by reference through setItems.
     */
    List history = new ArrayList();
    /**
     * Start position sent with the next page request; nothing in this class advances it.
     */
    long offset = 0;
    boolean hasMore = true;
    ApiCallback3 callback = new UseHistoryCallback(this);
    PaidCallApi paidCallApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.settings_use_history_layout);
        setHeaderTitle(StringResourceIds.call_title_use_history);

        historyList = (ListView) findViewById(ViewIds.use_history_list);
        footerView = getLayoutInflater().inflate(LayoutResources.more_layout, null);
        // Added before setAdapter, because older ListView versions accept footers only before an
        // adapter is set.
        historyList.addFooterView(footerView, -1, true);
        emptyText = (TextView) findViewById(ViewIds.no_use_history_layout);
        loadingLayout = (LinearLayout) findViewById(ViewIds.more_loading);
        moreText = (TextView) findViewById(ViewIds.more_text);
        findViewById(ViewIds.more_layout).setOnClickListener(new LoadMoreClickListener(this));
        historyAdapter = new UseHistoryAdapter(this);
        historyAdapter.setItems(history);
        historyList.setAdapter(historyAdapter);
        paidCallApi = VoipManager.getPaidCallApi();
        boolean loggedIn = VoipManager.isLoggedIn();

        // Without a login, no request is made and both the footer and the list are hidden.
        if (loggedIn) {
            loadMore();
        } else {
            historyList.removeFooterView(footerView);
            historyList.setVisibility(View.GONE);
        }
    }

    /**
     * A failure thrown synchronously brings back the more text so the user can retry, and the
     * error is shown and logged.
     */
    final void loadMore() {
        loadingLayout.setVisibility(View.VISIBLE);
        moreText.setVisibility(View.GONE);
        try {
            paidCallApi.fetchProfile(offset, callback);
        } catch (Exception e) {
            loadingLayout.setVisibility(View.GONE);
            moreText.setVisibility(View.VISIBLE);
            DialogUtils.showError(this, e);
            Log.e("UseHistoryActivity", e.getMessage(), e);
        }
    }
}
