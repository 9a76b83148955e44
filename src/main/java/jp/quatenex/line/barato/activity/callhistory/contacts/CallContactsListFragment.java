/*
 * Shows a searchable contact list. onCreateView builds the search box and the list and wires them
 * to CallContactsPresenter, and onStart restarts the contact loader with ContactLoaderCallbacks.
 * updateViewState(count) switches between the list, an empty placeholder and an empty-search
 * placeholder, using the count and queryString. List taps go to the presenter through onItemClick,
 * and the adapter passes row actions to that same presenter. queryString survives recreation
 * through the saved instance state.
 */
package jp.quatenex.line.barato.activity.callhistory.contacts;

import android.app.LoaderManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.OnSearchListener;
import jp.quatenex.line.barato.customview.SearchBoxView;
import jp.quatenex.line.barato.customview.ZeroView;

import unnamed.DensityUtils;

/**
 * 連絡先一覧のFragment
 */
public class CallContactsListFragment extends Fragment implements AdapterView.OnItemClickListener {

    SearchBoxView searchBox;
    ListView listView;
    View emptySearchView;
    ZeroView zeroView;

    private ListItemActionListener presenter;

    /**
     * Starts as NORMAL, so a first update that has items changes nothing and the layout's own
     * visibility stands.
     */
    ViewState state = ViewState.NORMAL;
    CallContactsListAdapter adapter;

    // 現在入力されている検索条件を保持
    String queryString;

    /**
     * 件数と検索条件に応じて表示状態を切り替える
     */
    void updateViewState(int count) {
        // A count of 0 with the query "ab" gives EMPTY_SEARCH_RESULT, which keeps the search box
        // so the query can be edited. A count of 0 with no query gives EMPTY, which hides the
        // search box as well.
        ViewState newState;
        if (count > 0) {
            newState = ViewState.NORMAL;
        } else if (TextUtils.isEmpty(queryString)) {
            newState = ViewState.EMPTY;
        } else {
            newState = ViewState.EMPTY_SEARCH_RESULT;
        }
        // Views only change on a state transition, so repeated calls that give the same state do
        // nothing.
        if (state != newState) {
            state = newState;
            switch (newState) {
                case NORMAL:
                    searchBox.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    if (zeroView != null) {
                        zeroView.setVisibility(View.GONE);
                    }
                    if (emptySearchView != null) {
                        emptySearchView.setVisibility(View.GONE);
                    }
                    break;
                case EMPTY:
                    searchBox.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    // Each placeholder comes from a ViewStub that is inflated at most once, after
                    // which the field holds the view. The null checks in the other branches cover
                    // a stub that was never inflated.
                    if (zeroView == null) {
                        zeroView = (ZeroView) ((ViewStub) getView().findViewById(R.id.contact_list_zero_view_stub)).inflate();
                        zeroView.setSubTitleText(R.string.call_contacts_no_contacts);
                        zeroView.hideTitle();
                        zeroView.hideButton();
                        zeroView.hideImage();
                    }
                    zeroView.setVisibility(View.VISIBLE);
                    if (emptySearchView != null) {
                        emptySearchView.setVisibility(View.GONE);
                    }
                    break;
                case EMPTY_SEARCH_RESULT:
                    searchBox.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    if (zeroView != null) {
                        zeroView.setVisibility(View.GONE);
                    }
                    if (emptySearchView == null) {
                        emptySearchView = ((ViewStub) getView().findViewById(R.id.contact_list_empty_search_stub)).inflate();
                        ThemeManager.applyViewTheme(emptySearchView, ThemeKey.FRIENDLIST_COMMON);
                    }
                    emptySearchView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 以前の画面の状態を保持
        if (savedInstanceState != null) {
            // Restores the query saved in onSaveInstanceState, so after recreation updateViewState
            // can still tell an empty search from an empty list.
            queryString = savedInstanceState.getString("queryString");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.call_contacts_fragment, null, false);

        searchBox = (SearchBoxView)root.findViewById(R.id.contact_list_search_box);

        // Adapter
        adapter = new CallContactsListAdapter(getActivity());

        // ListView
        listView = (ListView)root.findViewById(R.id.contacts_list_view);

        // A blank 12dp header adds spacing at the top. It shifts list positions by the header
        // count, which onItemClick takes away again.
        View headerView = new View(root.getContext());
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(12.0F)));
        listView.addHeaderView(headerView);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // 検索ボックス
        searchBox.setOnSearchListener(searchListener);
        searchBox.setOnInputViewClickListener(new InputViewClickListener(this, (byte) 0));
        searchBox.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // presenter
        presenter = new CallContactsPresenter(this);
        // The presenter is built with this fragment and handed to the adapter, so row actions and
        // list taps reach the same object.
        adapter.setListItemActionListener(presenter);
        return root;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Restarting loader 0 on each start discards any earlier loader with that ID, so contacts
        // load again each time the fragment becomes visible.
        restartContactLoader();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("queryString", queryString);
    }

    /**
     * 検索ボックスのリスナー
     */
    private OnSearchListener searchListener = new ContactSearchListener(this);

    private LoaderManager.LoaderCallbacks loaderCallbacks = new ContactLoaderCallbacks(this);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        final int headerViewsCount = listView.getHeaderViewsCount();
        // ListView positions include header rows. Taking away their count gives the adapter index,
        // and a negative result means the header was tapped, so nothing happens.
        position -= headerViewsCount;

        if (position >= 0) {
            CallContactItem item = adapter.getContactItem(position);
            presenter.onItemSelected(item);
        }
    }

    void restartContactLoader() {
        // Uses the activity's framework LoaderManager rather than a support one, with loader ID 0
        // and no argument bundle.
        getActivity().getLoaderManager().restartLoader(0, null, loaderCallbacks);
    }
}
