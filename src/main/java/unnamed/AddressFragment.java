/*
 * Contacts tab fragment that shows a searchable contact list, with a header that holds the search
 * field and an add-contact row. Contacts are loaded lazily by searchContacts, which
 * AddressLoadTask calls on a background thread after each resume and SearchTextWatcher calls on
 * the UI thread for each edit. The fragment lock shared by searchContacts and onResume guards
 * contactList and searchResults. Search mode starts when the field gains focus, which hides the
 * top menu and the add-contact row. cancelSearch ends it on back press or on focus loss with empty
 * text, and restores the full list. On first view a one-time agreement dialog may be shown.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.paidcall.PaidCallMainActivity;
import jp.quatenex.line.barato.paidcall.common.ContactManager;
import jp.quatenex.line.barato.paidcall.model.PhoneBookEntry;
import jp.quatenex.line.barato.paidcall.view.SearchEditText;

public final class AddressFragment extends Fragment {
    Context context;
    LinearLayout topMenuLayout;
    LinearLayout menuLayout;
    AddressListAdapter adapter;
    /**
     * Starts false. When true, onResume shows menuLayout again, and hiding the tab resets the
     * search list.
     */
    boolean menuShown;
    ListView listView;
    LinearLayout addFriendLayout;
    /**
     * Read only once, in onCreateView; false hides the add-contact row.
     */
    boolean addFriendVisible;
    ImageView searchImage;
    SearchEditText searchEditText;
    InputMethodManager inputMethodManager;
    View dimmedView;
    View rootView;
    View noResultLayout;
    int touchSlop;
    float dimAlpha;
    private ContactManager contactLoader;
    /**
     * Contacts from ContactManager. Null or empty means not yet loaded, and onResume sets it to
     * null to force a reload.
     */
    private List contactList;
    /**
     * The test-call entry followed by every contact. It is returned as is for empty search text.
     */
    private List searchResults;
    private AddressLoadTask loadTask;
    private View.OnClickListener addFriendClickListener;
    /**
     * Set when the search field gains focus, and cleared by cancelSearch or when the tab is hidden
     * while menuShown is set.
     */
    boolean searchActive;

    public AddressFragment() {
        dimAlpha = 0.0F;
        addFriendVisible = true;
        searchActive = false;
        menuShown = false;
        addFriendClickListener = new AddContactClickListener(this);
    }

    public static AddressFragment newInstance(Bundle bundle) {
        AddressFragment fragment = new AddressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        contactLoader = new ContactManager(getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity().getApplicationContext();
        rootView = inflater.inflate(LayoutResources.address_fragment, container, false);
        View contentView = rootView;
        View headerView = LayoutInflater.from(getActivity()).inflate(LayoutResources.address_header, null);
        // topMenuLayout belongs to the activity's layout, so it is looked up there; the other
        // views come from the header or from the fragment root.
        topMenuLayout = (LinearLayout) getActivity().findViewById(ViewIds.top_menu_layout);
        menuLayout = (LinearLayout) headerView.findViewById(ViewIds.menu_layout);
        dimmedView = contentView.findViewById(ViewIds.dimmed_view);
        searchImage = (ImageView) headerView.findViewById(ViewIds.search_image);
        searchEditText = (SearchEditText) headerView.findViewById(ViewIds.search_edit);
        addFriendLayout = (LinearLayout) headerView.findViewById(ViewIds.add_friend_layout);
        inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        adapter = new AddressListAdapter(getActivity(), LayoutResources.address_list_item);
        adapter.setItemListener(new AddressItemListener(this));
        adapter.setClearSearchListener(new ClearSearchListener(this));
        listView = (ListView) contentView.findViewById(ViewIds.address_list);
        noResultLayout = contentView.findViewById(ViewIds.address_no_result_layout);
        // The header is added before setAdapter, as ListView requires on older Android releases,
        // and it scrolls with the list.
        listView.addHeaderView(headerView);

        listView.setAdapter(adapter);
        addFriendLayout.setOnClickListener(addFriendClickListener);
        dimmedView.setOnClickListener(new HideKeyboardClickListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchEditText.setOnFocusChangeListener(new SearchFocusListener(this));
        touchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
        ((PaidCallMainActivity) getActivity()).setKeyListener(new SearchFocusClearCallback(this));
        if (!addFriendVisible) {
            addFriendLayout.setVisibility(View.GONE);
        }
        ((PaidCallMainActivity) getActivity()).setBackListener(new SearchBackListener(this));
        // The dialog appears only when this stored flag is false and CallerIdPrefs does not
        // already report direct calling.
        SharedPreferences preferences = context.getSharedPreferences("jp.quatenex.voip.call", 0);
        boolean agreedLineCallable = preferences.getBoolean("call_direct_profile_check", false);
        if (!agreedLineCallable) {
            boolean isRegistered = CallerIdPrefs.isCallDirectly(context);
            if (isRegistered) {
                CallerIdPrefs.putBoolean(context, "call_direct_profile_check", true);
            } else {
                // OK goes to ContactsPermissionDialogListener and cancel to DialogDismissListener.
                DialogHelper.showDialogWithButtons(getActivity(),
                        getActivity().getString(StringResourceIds.call_agree_linecallable_msg),
                        StringResourceIds.call_agree_linecallable_ok,
                        StringResourceIds.call_agree_linecallable_cancel,
                        new ContactsPermissionDialogListener(this),
                        new DialogDismissListener(this));
                // The flag is written as soon as the dialog is shown, before the user picks a
                // button.
                CallerIdPrefs.putBoolean(context, "call_direct_profile_check", true);
            }
        }
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Cleared under the same lock that searchContacts holds, so the search run by the new task
        // reloads contacts instead of reusing a list that is being read.
        synchronized (this) {
            contactList = null;
        }
        // An earlier task still running is cancelled. Its onPostExecute checks isCancelled and
        // drops its result, so an older load cannot overwrite a newer one.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new AddressLoadTask(this);
        loadTask.execute(new Void[0]);
        // Dropping focus fires SearchFocusListener, which leaves search mode if the field is
        // empty.
        searchEditText.clearFocus();
        if (menuShown) {
            menuLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && menuShown) {
            refreshList();
            searchActive = false;
            setDimmedVisible(false);
        }
    }

    final void setDimmedVisible(boolean visible) {
        if (visible) {
            dimmedView.setVisibility(View.VISIBLE);
        } else {
            dimmedView.setVisibility(View.GONE);
        }
    }

    /**
     * Synchronized because AddressLoadTask calls it on a background thread while SearchTextWatcher
     * calls it on the UI thread.
     */
    final synchronized List searchContacts(String searchText) {
        // Loads contacts and builds searchResults on first use. An empty contact list also counts
        // as not loaded, so the loader is queried again on the next call.
        if (CollectionUtils.isEmpty(contactList)) {
            contactList = contactLoader.getAllContacts();
            searchResults = new ArrayList();
            // The unfiltered list starts with a test call entry
            PhoneBookEntry testCall = new PhoneBookEntry();
            testCall.contactId = "test_call";
            searchResults.add(testCall);
            searchResults.addAll(contactList);
        }

        // Null or empty text returns the shared searchResults list itself. Any other text builds a
        // new list from contactList, so filtered results never include the test-call entry.
        if (StringUtils.isEmpty(searchText)) {
            return this.searchResults;
        } else {
            List<PhoneBookEntry> results = new ArrayList();
            Iterator iterator = contactList.iterator();

            while (iterator.hasNext()) {
                PhoneBookEntry contact = (PhoneBookEntry) iterator.next();
                String contactName = contact.displayName;

                // Case-insensitive substring match on displayName, and entries with an empty name
                // never match. Example: "AN" becomes "an", which matches "Anna" and "Dan" but not
                // "Bob".
                if (!StringUtils.isEmpty(contactName) && contactName.toLowerCase().contains(searchText.toLowerCase())) {
                    results.add(contact);
                }
            }

            return results;
        }
    }

    private void refreshList() {
        // The adapter is reset to the full list before the field is cleared. Clearing reaches
        // SearchTextWatcher only if the field held text.
        adapter.setItems(searchContacts((String) null));
        adapter.setSearchText("");
        adapter.notifyDataSetChanged();
        searchEditText.setText("");
    }

    final void cancelSearch() {
        // Does nothing unless search is active, so a second call after search has ended changes
        // nothing.
        if (searchActive) {
            searchActive = false;
            topMenuLayout.setVisibility(View.VISIBLE);
            addFriendLayout.setVisibility(View.VISIBLE);
            setDimmedVisible(false);
            refreshList();
        }
    }
}
