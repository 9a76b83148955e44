/*
 * Lists SNS friends of one platform that have no linked contact, with a search box that filters
 * them by name. onCreate reads the platform from the snsIdType extra, then sets up the header, the
 * empty text, the list with its SnsFriendsListCursorAdapter, and the search listener that calls
 * filterFriends. onResume recreates the adapter if it is missing and reapplies the current search
 * text. onDestroy closes the adapter's cursors. fetchSnsFriends connects with the stored access
 * token through SnsFriendsConnector, and reloadIfEmpty reloads the adapter only when it has no
 * items.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.SearchBoxView;

import unnamed.AccessTokenStore;
import unnamed.LoginTypeLabels;
import unnamed.SnsPlatform;

public class SnsFriendsListActivity extends BaseActivity {

    SnsPlatform snsType;

    final Handler handler = new SnsFriendsHandler(this);

    private SnsFriendsListCursorAdapter adapter;
    private ListView friendsListView;
    private SearchBoxView searchBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(2130903668);

        // A missing extra falls back to the FACEBOOK value.
        snsType = SnsPlatform.findByValue(getIntent().getIntExtra("snsIdType", SnsPlatform.FACEBOOK.getValue()));

        Header header = (Header) findViewById(R.id.header);
        header.setTitle(getString(2131166625, LoginTypeLabels.getLoginTypeName(snsType)));
        header.setRightButtonIcon(2130838501);
        header.setRightButtonOnClickListener(new RightButtonClickListener(this));

        TextView textView = (TextView) findViewById(R.id.empty_text_view);
        textView.setText(getString(2131166452, LoginTypeLabels.getLoginTypeName(snsType)));

        friendsListView = (ListView) findViewById(R.id.snsfriends_list);
        friendsListView.setDividerHeight(0);
        friendsListView.setDivider(null);

        // The empty text doubles as the list's empty view, so it appears whenever the query
        // returns no rows.
        friendsListView.setEmptyView(textView);
        adapter = new SnsFriendsListCursorAdapter(this, snsType);
        friendsListView.setAdapter(adapter);

        searchBox = (SearchBoxView) findViewById(R.id.search_box);
        searchBox.setOnSearchListener(new SnsSearchListener(this));
    }

    final void filterFriends(String keyword) {
        if (adapter != null) {
            adapter.filter(keyword);
        }
    }

    final void fetchSnsFriends(SnsPlatform snsPlatform) {
        // The token is looked up for the snsType field, while connect receives the snsPlatform
        // argument, so callers are expected to pass the activity's own platform.
        String token = AccessTokenStore.getAccessToken(context, snsType);
        new SnsFriendsConnector(this).connect(snsPlatform, token, new SnsFriendsCallback(this));
    }

    final void reloadIfEmpty() {
        if (!adapter.hasItems())
            adapter.reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter == null) {
            adapter = new SnsFriendsListCursorAdapter(this, snsType);
            friendsListView.setAdapter(adapter);
        }
        // Reapplying the search text on every resume runs a new query, so the list reflects
        // database changes made while the activity was paused.
        filterFriends(searchBox.getSearchText());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate always creates the adapter, so it is non-null here.
        adapter.closeCursors();
        releaseResources();
    }

    /**
     * The platform is stored as its int value under snsIdType, which onCreate reads back.
     */
    public static final Intent newIntent(SnsPlatform snsMid) {
        Intent intent = new Intent(ApplicationHolder.getInstance(), SnsFriendsListActivity.class);
        intent.putExtra("snsIdType", snsMid.getValue());
        return intent;
    }

}
