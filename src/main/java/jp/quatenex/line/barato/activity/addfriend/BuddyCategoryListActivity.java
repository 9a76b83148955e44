/*
 * Lists the accounts of one buddy category, named by the "categoryId" and "categoryName" intent
 * extras, in pages. Each page comes from AddFriendLoader.loadFriendPage, called with countryCode,
 * categoryId and the current offset, and the answer goes to BuddyCategoryLoadCallback. The loading
 * flag keeps only one page request open at a time, and the first onResume starts from offset 0.
 * Selections collected in selectedMids are returned to the caller on Back as a "mids" String array
 * with RESULT_OK. A retry view is inflated from a stub only when first needed.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.RetryErrorView;
import jp.quatenex.line.barato.customview.SearchBoxView;

import unnamed.AnalyticsEvent;
import unnamed.EventParam;
import unnamed.EventReporter;
import unnamed.StringUtils;
import android.app.Activity;

public class BuddyCategoryListActivity extends BaseActivity
{
    ListView categoryListView;
    BuddyCategoryAdapter buddyAdapter;
    RetryErrorView retryView;
    View loadingView;
    private ViewStub emptyStub;
    private SearchBoxView searchBox;
    private String categoryId;
    private String categoryName;
    private String countryCode = null;
    View inviteRow;
    TextView inviteText;
    View inviteFooter;
    int offset = 0;
    boolean loading = false;
    View.OnClickListener inviteClickListener = new BuddyListRetryClickListener(this);
    private AbsListView.OnScrollListener scrollListener = new BuddyListScrollListener(this);
    private final AdapterView.OnItemClickListener itemClickListener = new BuddyCategoryItemClickListener(this);
    List selectedMids;
    private boolean needsLoad;
    String[] newBuddyMids;
    private AddFriendLoader buddyLoader;
    private RequestCallback loadCallback = new BuddyCategoryLoadCallback(this);

    // Inflates the retry view from its stub on first use.
    static void inflateRetryView(BuddyCategoryListActivity activity)
    {
        // Once inflated, a ViewStub leaves the view hierarchy, so a later lookup by its id finds
        // nothing. Together with the retryView check, this keeps the view from being inflated
        // twice.
        if (activity.retryView == null)
        {
            ViewStub stub = (ViewStub)activity.findViewById(2131624502);
            if (stub != null)
            {
                activity.retryView = (RetryErrorView)stub.inflate();
                if (activity.retryView != null)
                {
                    activity.retryView.setOnClickListener(new RetryErrorClickListener(activity));
                }
            }
        }
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        super.setContentView(R.layout.activity_addfriend_buddy_list);
        Intent intent = getIntent();
        this.categoryId = intent.getStringExtra("categoryId");
        this.categoryName = intent.getStringExtra("categoryName");
        this.countryCode = intent.getStringExtra("countryCode");
        this.newBuddyMids = intent.getStringArrayExtra("newBuddy");
        // finish() only schedules the close, so setup below still runs with a missing category ID.
        if (StringUtils.isEmpty(this.categoryId))
        {
           finish();
        }
        // This raw list is expected to hold mid Strings, because onKeyDown copies it into a
        // String[].
        this.selectedMids = new ArrayList();
        // needsLoad makes only the first onResume load. Returning to the activity later keeps the
        // rows already fetched.
        this.needsLoad = true;
        Header header = (Header)findViewById(R.id.common_header);
        header.setTitle(this.categoryName);
        this.loadingView = findViewById(R.id.loading_view);
        this.emptyStub = ((ViewStub)findViewById(R.id.empty_stub));
        this.emptyStub.setVisibility(View.GONE);
        this.searchBox = ((SearchBoxView)findViewById(R.id.search_box));
        this.searchBox.setVisibility(View.GONE);
        this.categoryListView = ((ListView)findViewById(R.id.buddy_list));
        // The invite row is added as a list footer and opens the category's support tip through
        // inviteClickListener. It is added before setAdapter, as ListView requires on older
        // platform versions.
        this.inviteFooter = View.inflate(this, R.layout.addfriend_invite_row, null);
        this.inviteRow = this.inviteFooter.findViewById(R.id.add_basic_list_row);
        this.inviteText = ((TextView)this.inviteFooter.findViewById(R.id.add_basic_list_text));
        this.inviteText.setText(R.string.addfriends_global_support_tip);
        this.inviteFooter.setOnClickListener(this.inviteClickListener);
        ThemeManager.applyThemeToView(this.inviteFooter, ThemeKey.GROUP_DETAIL_INVITE_ITEM,
                                          ThemeKey.FRIENDLIST_ITEM_COMON,
                                          ThemeKey.LIST_COMMON);
        this.categoryListView.addFooterView(this.inviteFooter);
        this.categoryListView.setDividerHeight(0);
        this.categoryListView.setDivider(null);
        this.categoryListView.setOnItemClickListener(this.itemClickListener);
        this.categoryListView.setOnScrollListener(this.scrollListener);
        this.buddyAdapter = new BuddyCategoryAdapter(this);
        this.categoryListView.setAdapter(this.buddyAdapter);
        // A view event tagged with the category ID is sent once per creation.
        EventReporter.newBuilder(AnalyticsEvent.OFFICIALACCOUNT_VIEW_ACCOUNT_MORE)
                      .putParam(EventParam.OFFICIALACCOUNT_CATEGORY, this.categoryId)
                      .send();
    }

    protected void onResume()
    {
        super.onResume();
        if (this.needsLoad)
        {
            this.needsLoad = false;
            // The list is hidden behind the loading view and the offset is reset, so the first
            // request fetches the page at offset 0.
            this.categoryListView.setVisibility(View.GONE);
            this.loadingView.setVisibility(View.VISIBLE);
            this.offset = 0;
            loadNextPage();
        }
        // The newBuddy mids from the intent are pushed to the adapter on every resume. The value
        // may be null when the extra was absent.
        this.buddyAdapter.setSelectedIds(this.newBuddyMids);
    }

    protected void onPause()
    {
        super.onPause();
    }

    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
    {
        // A result is set only on Back with at least one selection. With an empty list the caller
        // gets no data.
        if ((paramInt == KeyEvent.KEYCODE_BACK) && (this.selectedMids != null) && (this.selectedMids.size() > 0))
        {
            Intent localIntent = new Intent();
            localIntent.putExtra("mids", (String[])this.selectedMids.toArray(new String[0]));
            setResult(Activity.RESULT_OK, localIntent);
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    protected void onDestroy()
    {
        super.onDestroy();
        // The adapter is cleared and dropped on destroy. Code that runs after this must not assume
        // buddyAdapter is still set.
        if (this.buddyAdapter != null)
        {
            this.buddyAdapter.clear();
            this.buddyAdapter = null;
        }
        applyWindowStyle();
    }

    final void loadNextPage()
    {
        // A request already in flight makes this return at once. The flag is set before the call,
        // so overlapping triggers are ignored.
        if (this.loading)
        {
           return;
        }
        this.loading = true;
        // One loader is created lazily and reused for every page of this category.
        if (this.buddyLoader == null)
        {
            this.buddyLoader = new AddFriendLoader();
        }
        this.buddyLoader.loadFriendPage(this.loadCallback, this.countryCode, this.categoryId, this.offset);
    }

    public static Intent createIntent(Context context, String categoryId, String categoryName, String countryCode, String[] newBuddy)
    {
        Intent intent = null;
        // A null context yields a null Intent rather than an exception, so callers must check the
        // result.
        if (context == null)
        {
           return intent;
        }
        intent = new Intent(context, BuddyCategoryListActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("newBuddy", newBuddy);
        return intent;
    }
}
