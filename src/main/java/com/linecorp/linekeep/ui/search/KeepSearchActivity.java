/*
 * Runs a keyword search over the Keep items of one tab. The screen shows the recent-query list, a
 * no-result panel or the result list, depending on the field and the last load. Each edit in the
 * action-bar field calls onTextChanged, which switches the views and posts a search after a 300 ms
 * pause; the IME search action and setSearchKeyword search at once instead. search() puts the
 * keywords, tab id and save flag into a Bundle and restarts loader 2, and onLoadFinished fills
 * both adapters from the SearchLoader result. In share mode, clicks refresh a send button from the
 * KeepManager selection, which onDestroy clears; otherwise clicks open the detail screen, and the
 * deleted ids it returns are removed in onActivityResult.
 */
package com.linecorp.linekeep.ui.search;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.linecorp.linekeep.dto.KeepItem;
import com.linecorp.linekeep.model.KeepContentModel;
import com.linecorp.linekeep.ui.KeepCommonActionBarActivity;
import com.linecorp.linekeep.ui.KeepManager;
import com.linecorp.linekeep.ui.detail.KeepDetailActivity;
import com.linecorp.linekeep.util.LoaderResult;
import unnamed.ServiceLocator;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import jp.quatenex.line.barato.analytics.ga.annotation.GAScreenTracking;
import unnamed.StringResourceIds;
import unnamed.KeepTab;
import unnamed.KeepItemClickListener;
import unnamed.AlertDialogBuilder;
import unnamed.DensityUtils;
import unnamed.ViewFinder;
import unnamed.ListUtils;
import jp.quatenex.line.barato.R;
import unnamed.ViewIds;
import unnamed.LayoutResources;
import unnamed.DrawableIds;





@GAScreenTracking(autoTracking = false)
public class KeepSearchActivity extends KeepCommonActionBarActivity implements LoaderManager.LoaderCallbacks, TextWatcher,
                                                                               TextView.OnEditorActionListener, KeepItemClickListener
{
    /**
     * Holds the custom action-bar view with its edit text and its back and close buttons; it is
     * created in onCreate before searchEditText and recentQueryAdapter are taken from it.
     */
    SearchBarHolder searchBarHolder;

    /**
     * Keywords of the last search started by search(), used to skip a non-forced search whose text
     * has not changed since.
     */
    ArrayList keywords;
    EditText searchEditText;
    ListView recentQueryListView;
    View noResultLayout;
    RecyclerView resultRecyclerView;

    SearchResultAdapter resultAdapter;
    RecentQueryAdapter recentQueryAdapter;

    /**
     * Tab the search is limited to, read from the "tabId" extra, which falls back to 0 when the
     * extra is absent.
     */
    KeepTab tab;

    private static final String ARG_SHARE_MODE = "shareMode";
    /**
     * When true, the select button is shown and item clicks refresh it instead of opening the
     * detail screen.
     */
    boolean shareMode;

    /**
     * Upper bound on the field's length, enforced in afterTextChanged.
     */
    int maxKeywordLength;

    Button selectButton;

    private KeepManager keepManager;

    /**
     * Opens the search with share mode off.
     */
    public static Intent createSearchIntent(Activity activity, KeepTab tab)
    {
        return createSearchIntent(activity, tab, false);
    }

    /**
     * Both extras are read back in onCreate under the same keys.
     */
    public static Intent createSearchIntent(Activity activity, KeepTab tab, boolean shareMode)
    {
        Intent intent = new Intent(activity, KeepSearchActivity.class);
        intent.putExtra("tabId", tab.id);
        intent.putExtra(ARG_SHARE_MODE, shareMode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        tab = KeepTab.fromId(getIntent().getIntExtra("tabId", 0));
        shareMode = getIntent().getBooleanExtra(ARG_SHARE_MODE, false);

        // Source of the content models and the selected ids used by the click handlers and
        // updateSelectButton.
        keepManager = (KeepManager) ServiceLocator.getInstance().get(KeepManager.class);

        // Starts empty, so the first non-forced search always sees a change.
        keywords = new ArrayList();

        setContentView(LayoutResources.keep_activity_search);

        searchBarHolder = new SearchBarHolder(this, tab);
        recentQueryListView = (ListView) ViewFinder.findView(this, ViewIds.keep_activity_search_recent_query_listview);
        noResultLayout = ViewFinder.findView(this, ViewIds.keep_activity_search_text_no_result_layout);
        resultRecyclerView = (RecyclerView) ViewFinder.findView(this, ViewIds.keep_activity_search_result_recycler_view);
        resultAdapter = new SearchResultAdapter(this);
        searchEditText = searchBarHolder.editText;
        recentQueryAdapter = new RecentQueryAdapter(searchBarHolder);

        //Load Max search keyword character number.
        Resources research = getResources();
        // The limit is the resource value. For example, a resource of 50 lets the text reach 50
        // characters, and anything beyond that is removed again.
        maxKeywordLength = research.getInteger(R.integer.keep_max_search_keyword_character_num);

        //Initialize ActionBar
        final ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setCustomView(searchBarHolder.rootView);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        // The select button is only wired and shown in share mode; otherwise it keeps its layout
        // defaults.
        selectButton = (Button) ViewFinder.findView(this, ViewIds.keep_activity_select_button);
        if (shareMode)
        {
            selectButton.setOnClickListener(new SelectButtonClickListener(this));
            selectButton.setVisibility(View.VISIBLE);
            // Sets the label and enabled state from the current selection before the user touches
            // anything.
            updateSelectButton();
        }

        //Widen Home Button
        ImageView homeButton = (ImageView) findViewById(android.R.id.home);
        // Enlarges the home icon by half in both directions.
        homeButton.setScaleX(1.5f);
        homeButton.setScaleY(1.5f);

        Drawable d = getResources().getDrawable(DrawableIds.keep_selector_actionbar_background);
        // setBackground exists only from API 16, so older releases use setBackgroundDrawable with
        // the same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            homeButton.setBackground(d);
        }
        else
        {
            homeButton.setBackgroundDrawable(d);
        }

        homeButton.setPadding(DensityUtils.dpToPx(5f), 0, DensityUtils.dpToPx(5f), 0);

        // The first child of the home button's parent is narrowed to 5 dp, but only when it uses
        // FrameLayout params; any other layout is left as it is.
        if (homeButton.getParent() instanceof ViewGroup)
        {
            View v = ( (ViewGroup) homeButton.getParent() ).getChildAt(0);
            if (v != null && v.getLayoutParams() instanceof FrameLayout.LayoutParams)
            {
                FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) v.getLayoutParams();
                p.width = DensityUtils.dpToPx(5f);
                v.setLayoutParams(p);
            }
        }

        //Linker
        resultRecyclerView.setAdapter(resultAdapter);
        // A RecyclerView lays out no rows without a layout manager, so one is set together with
        // the adapter.
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recentQueryListView.setOnItemClickListener(new RecentQueryItemClickListener(this));
        recentQueryListView.setAdapter(recentQueryAdapter);

        //Listener
        searchBarHolder.closeButton.setVisibility(View.GONE);
        searchBarHolder.closeButton.setContentDescription(getString(StringResourceIds.access_chat_navigationBar_closeMenu));
        searchBarHolder.closeButton.setOnClickListener(new CloseButtonClickListener(this));
        // The activity itself is the watcher and the editor-action listener, so onTextChanged,
        // afterTextChanged and onEditorAction below receive this field's events.
        searchEditText.addTextChangedListener(this);
        searchEditText.setOnEditorActionListener(this);
        // Posting runs the focus task from the field's message queue after onCreate has returned.
        searchEditText.post(new SearchBarFocusTask(this)); //Focus in On KeyBoard

        searchBarHolder.backButton.setContentDescription(getString(StringResourceIds.access_back));
        searchBarHolder.backButton.setOnClickListener(new BackButtonClickListener(this));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Drops every delayed search still queued on the field's handler so none runs after
        // destruction, then clears the shared KeepManager selection.
        resultAdapter.release();
        searchEditText.getHandler().removeCallbacksAndMessages(null);

        ((KeepManager) ServiceLocator.getInstance().get(KeepManager.class)).clearSelection();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Zero animation ids turn off the transition when this activity pauses.
        overridePendingTransition(0, 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Clearing the baseline means the next non-forced search sees a change and runs, even when
        // the text is the same as the last search.
        keywords.clear();

        // Whitespace-only text counts as empty and brings back the recent queries.
        if (isSearchTextEmpty())
        {
            resultRecyclerView.setVisibility(View.GONE);
            recentQueryListView.setVisibility(View.VISIBLE);
            searchBarHolder.closeButton.setVisibility(View.GONE);

            noResultLayout.setVisibility(View.GONE);
        }
        else
        {
            //attempt Search.
            recentQueryListView.setVisibility(View.GONE);
            searchBarHolder.closeButton.setVisibility(View.VISIBLE);

            ArrayList list = buildKeywordList(searchEditText);

            //Cancel a pending search and schedule a new one after a short delay.
            searchEditText.getHandler().removeCallbacksAndMessages(null);
            // Each keystroke restarts the 300 ms wait; typing "cat" quickly queues three tasks,
            // but only the one posted after "t" survives.
            searchEditText.postDelayed(new DelayedSearchTask(this, list), 300);
        }
    }

    /**
     * Starts loader 2 when forced or when the field's keywords differ from the last search; an
     * empty field only restores the recent-query view. forceSearch is true for the IME search
     * action and for setSearchKeyword, and saveKeyword is passed to the loader unchanged.
     */
    final void search(boolean forceSearch, boolean saveKeyword, ArrayList list)
    {
        // 입력된 단어가 비었으면 과거 검색 내역을 보여준다.
        if (isSearchTextEmpty())
        {
            recentQueryListView.setVisibility(View.VISIBLE);
            noResultLayout.setVisibility(View.GONE);
            resultRecyclerView.setVisibility(View.GONE);
        }
        else
        {
            boolean startSearch = forceSearch;
            if (!startSearch)
            {
                ArrayList otherKeywords = buildKeywordList(searchEditText);

                // The comparison uses the text now in the field, not list; with keywords ["cat"]
                // and field "cat ", trimming builds ["cat"] again, so no search starts.
                startSearch = !keywords.equals(otherKeywords);
            }

            // 키워드가 변경될 경우에만 다시 검색을 시작한다.
            if (startSearch)
            {
                // list becomes the new baseline and is also the very list placed in the Bundle.
                keywords = list;

                Bundle args = new Bundle();
                args.putBoolean("saveKeyword", saveKeyword);
                args.putStringArrayList("keywords", keywords);
                args.putInt("tabId", tab.id);

                // Loader id 2 receives these args. onCreateLoader(int, Bundle) reads them back under the same
                // keys.
                android.support.v4.content.Loader searchLoader = getSupportLoaderManager().restartLoader(2, args, this);

                // restartLoader replaces any earlier loader with id 2, and forceLoad starts
                // loading right away.
                searchLoader.forceLoad();
            }
        }
    }

    /**
     * Builds and returns the keyword list needed to start a search.
     * @param searchEditText - EditText instance which is used to retrieve user's input
     * @return An instance of ArrayList which contains search keyword(s)
     */
    private static ArrayList buildKeywordList(EditText searchEditText)
    {
        ArrayList ret;
        // Trimming makes "  cat " and "cat" the same keyword; the list always holds exactly one
        // string.
        String keyword = searchEditText.getText().toString().trim();

        ret = new ArrayList();
        ret.add(keyword);

        return ret;
    }

    /**
     * Uses the same trim as buildKeywordList, so both agree on what counts as empty.
     */
    private boolean isSearchTextEmpty()
    {
        String text = searchEditText.getText().toString().trim();
        return text.length() == 0;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Returning true tells the editor the action was consumed.
        boolean ret = true;

        // The keyboard is hidden for every editor action, including one on an empty field.
        DensityUtils.hideKeyboard(KeepSearchActivity.this, searchEditText);

        if (!isSearchTextEmpty())
        {
            // Only the search action from this field starts a forced search that saves the
            // keyword; any other action on non-blank text returns false, and on blank text the
            // method returns true without searching.
            if (v == searchEditText && EditorInfo.IME_ACTION_SEARCH == actionId)
            {
                search(true, true, buildKeywordList(searchEditText));
            }
            else
            {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public final android.support.v4.content.Loader onCreateLoader(int id, Bundle args)
    {
        // The keys match those written in search().
        final ArrayList<String> keywords = args.getStringArrayList("keywords");
        final boolean saveKeyword = args.getBoolean("saveKeyword");
        final KeepTab tab = KeepTab.fromId(args.getInt("tabId"));
        return new SearchLoader(this, keywords, tab, saveKeyword);
    }

    @Override
    public final void onLoadFinished(android.support.v4.content.Loader loader, Object data)
    {
        // On an error the previous results are hidden. When data is null, only the recent-query
        // list is hidden, and the previous results stay as they were.
        LoaderResult result = (LoaderResult) data;
        // A finished load hides the recent queries in every case, even before the result is
        // checked.
        recentQueryListView.setVisibility(View.GONE);
        final SearchResult searchResult = (SearchResult) result.result;

        if (searchResult != null)
        {
            if (result.error != null)
            {
                noResultLayout.setVisibility(View.VISIBLE);
                resultRecyclerView.setVisibility(View.GONE);
                new StringBuilder("Error occurred while searching: ").append(searchResult.query);
            }
            else if (ListUtils.isEmpty(searchResult.items))
            {
                noResultLayout.setVisibility(View.VISIBLE);
                resultRecyclerView.setVisibility(View.GONE);
                new StringBuilder("Empty search results for: ").append(searchResult.query);
            }
            else
            {
                // Recent queries are rebuilt from the result's keyword items only on a non-empty,
                // error-free result.
                recentQueryAdapter.clearItems();
                for (KeepItem recentQuery : (List<KeepItem>) searchResult.keywordItems)
                {
                    recentQueryAdapter.addItem(recentQuery.getKeyword());
                }
                recentQueryAdapter.notifyDataSetChanged();

                noResultLayout.setVisibility(View.GONE);
                resultRecyclerView.setVisibility(View.VISIBLE);
                // Replaces the rows shown with the items of this result.
                resultAdapter.setItems(searchResult.items);
            }
        }
    }

    @Override
    public final void onLoaderReset(android.support.v4.content.Loader loader) {
    }

    /**
     * With two selected ids the label is the send string plus " (2)"; with none it is the plain
     * send string and the button is disabled.
     */
    private void updateSelectButton()
    {
        Set<String> ids = keepManager.getSelectedIds();
        if (ids.size() > 0)
        {
            selectButton.setText(getString(StringResourceIds.keep_btn_send) + " (" + ids.size() + ")");
        }
        else
        {
            selectButton.setText(StringResourceIds.keep_btn_send);
        }
        selectButton.setEnabled(!ids.isEmpty());
    }

    @Override
    public final void onItemClick(View view, String id)
    {
        // An expired item offers deletion instead of opening or being selected.
        final KeepContentModel item = keepManager.getContentModel(id);
        if (item.isExpired())
        {
            showDeleteDialog(getString(StringResourceIds.keep_list_expiredfile_message), id);
        }
        else if (shareMode)
        {
            // In share mode the click refreshes the send button from the KeepManager selection and
            // hides the keyboard.
            updateSelectButton();
            DensityUtils.hideKeyboard(KeepSearchActivity.this, view);
        }
        else
        {
            // 각 상세 페이지로 이동 처리
            ArrayList fileIds = new ArrayList();
            // The detail screen gets the ids of every current result in adapter order, plus the
            // clicked id; request code 32 is matched in onActivityResult.
            for (KeepContentModel file : (List<KeepContentModel>) resultAdapter.items)
            {
                fileIds.add(file.getId());
            }
            startActivityForResult(KeepDetailActivity.createIntent(this, fileIds, id), 32);
        }
    }

    @Override
    public final void onItemSelected(String id)
    {
        // Same expiry check as onItemClick, but a valid item only refreshes the send button, and
        // only in share mode.
        KeepContentModel item = keepManager.getContentModel(id);

        if (item.isExpired())
        {
            showDeleteDialog(getString(StringResourceIds.keep_list_expiredfile_message), id);
        }
        else if (shareMode)
        {
            updateSelectButton();
        }
    }

    private void showDeleteDialog(String message, String id)
    {
        // Cancel just closes the dialog; Delete hands the id to DeleteConfirmListener.
        new AlertDialogBuilder(this).setMessage(message)
                                    .setPositiveButton(getString(StringResourceIds.keep_btn_delete),
                                                       new DeleteConfirmListener(this, id))
                                    .setNegativeButton(getString(StringResourceIds.keep_btn_cancel), null)
                                    .create()
                                    .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only an OK result for request 32 is handled: the ids the detail screen reports as
        // deleted are removed from the result list.
        if (RESULT_OK == resultCode)
        {
            switch (requestCode)
            {
                case 32:
                {
                    List<String> ids = KeepDetailActivity.getDeletedIds(data);
                    resultAdapter.removeItems(ids);
                    break;
                }
            }
        }
    }

    @Override
    /** Called to notify you that the text has been changed. */
    public void afterTextChanged(Editable s)
    {
        //Prevent over maxKeywordLength character
        if (s.length() > maxKeywordLength)
        {
            // The listener is detached so that deleting characters does not re-enter the watcher
            // callbacks. Everything beyond the limit is removed in one call.
            searchEditText.removeTextChangedListener(this);
            Editable newText = searchEditText.getText();
            // With a limit of 50 and a 53-character paste, characters 50 to 52 are deleted in one
            // call, leaving 50.
            newText.delete(maxKeywordLength, newText.length());
            searchEditText.addTextChangedListener(this);
        }
    }

    /**
     * Replaces the search text with the given keyword and searches immediately.
     * @param impressionKeywordString - keyword to search for
     */
    public final void setSearchKeyword(CharSequence impressionKeywordString)
    {
        // Clearing and then appending leaves the cursor after the new keyword; both edits also
        // pass through onTextChanged.
        searchEditText.setText("");
        searchEditText.append(impressionKeywordString);

        // Forcing makes the search run even when the keyword equals the last one, and the keyword
        // is saved.
        search(true, true, buildKeywordList(searchEditText));
    }
}
