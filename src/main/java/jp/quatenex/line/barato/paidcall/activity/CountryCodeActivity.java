/*
 * Screen for picking a country calling code, returned to the caller as the chosen entry's label
 * under "selected_country_code". The current code arrives in the "SELECT" extra set by
 * createIntent, or falls back to the device default, and is passed to every list adapter. The
 * result stays RESULT_CANCELED unless a country row is tapped. A search box in the list header
 * switches the screen between a normal mode and a focused search mode through setSearchFocused.
 * onResume reloads the recent-call data and the popular countries, reapplies the current keyword,
 * and always returns the screen to normal mode.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.paidcall.common.PaidCallBaseActivity;
import jp.quatenex.line.barato.paidcall.model.PhoneEntry;

import unnamed.ColorResources;
import unnamed.CompositeAdapter;
import unnamed.CountryCodes;
import unnamed.CountryListAdapter;
import unnamed.CountryUtils;
import unnamed.CallHistoryLoadTask;
import unnamed.LayoutResources;
import unnamed.PermissionChecker;
import unnamed.ViewIds;
import unnamed.StringResourceIds;

/**
 * 国/電話番号 選択画面
 */
public class CountryCodeActivity extends PaidCallBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    EditText keywordEdit;

    ImageView searchImage;

    View searchLayout;

    View noResultLayout;

    CompositeAdapter countryAdapter;

    CountryListAdapter allAdapter;

    CountryListAdapter hotAdapter;

    CountryListAdapter searchAdapter;

    private View dimmedView;

    private InputMethodManager inputMethodManager;

    private CallHistoryLoadTask loadTask;

    private String selectedCode;

    /**
     * Mirrors the last value passed to setSearchFocused; it starts false because the screen opens
     * in normal mode.
     */
    boolean focused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set first so that leaving by back or any path other than onItemClick reports a cancel to
        // the caller.
        setResult(RESULT_CANCELED);

        Intent intent = getIntent();
        // This local shadows the field; it is null when the intent has no "SELECT" extra or
        // createIntent was given null, and the default country code is used instead.
        String selectedCode = intent.getStringExtra("SELECT");
        if (selectedCode != null) {
            this.selectedCode = selectedCode;
        } else {
            this.selectedCode = CountryUtils.getDefaultCountryCode(this);
        }
        setContentView(LayoutResources.country_code_layout);
        setHeaderTitle(StringResourceIds.call_title_select_country_code);

        // The search box lives in an inflated list header, so it scrolls with the list rather than
        // staying fixed.
        View header = LayoutInflater.from(this).inflate(LayoutResources.country_code_header, null);
        keywordEdit = (EditText) header.findViewById(ViewIds.country_keyword_edit);
        searchImage = (ImageView) header.findViewById(ViewIds.country_search_image);
        searchLayout = header.findViewById(ViewIds.country_search_layout);

        CountrySearchWatcher listener = new CountrySearchWatcher(this);
        keywordEdit.addTextChangedListener(listener);
        keywordEdit.setOnEditorActionListener(listener);
        keywordEdit.setOnClickListener(listener);
        keywordEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The field starts non-focusable so that a tap reaches the watcher's click listener;
        // setSearchFocused(true) is what makes it focusable.
        keywordEdit.setFocusable(false);

        dimmedView = findViewById(ViewIds.country_dimmed);
        dimmedView.setOnClickListener(this);
        noResultLayout = findViewById(ViewIds.country_no_result_layout);

        // All three adapters get the same selected code.
        this.allAdapter = new CountryListAdapter(this, this.selectedCode);
        this.hotAdapter = new CountryListAdapter(this, this.selectedCode);
        this.searchAdapter = new CountryListAdapter(this, this.selectedCode);

        this.countryAdapter = new CompositeAdapter(this);
        ListView countryList = (ListView) findViewById(ViewIds.country_list);
        // Header and footer are added before setAdapter, because older Android versions reject
        // addHeaderView once an adapter is set.
        countryList.addHeaderView(header);
        View footer = LayoutInflater.from(this).inflate(LayoutResources.country_code_footer, null);
        countryList.addFooterView(footer);
        countryList.setAdapter(countryAdapter);
        countryList.setOnItemClickListener(this);
        countryList.setFocusable(false);

        this.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    protected void onResume() {
        super.onResume();

        // The refresh runs on every resume, before loadHotCountries looks entries up with
        // getCountryByCode.
        CountryCodes.refreshForLocale();

        // A task left over from an earlier resume is cancelled, with interruption allowed, so only
        // the newest load feeds RecentCountryObserver.
        if (loadTask != null) loadTask.cancel(true);
        loadTask = new CallHistoryLoadTask(this, new RecentCountryObserver(this));
        loadTask.execute();

        // Without permission the popular-country section is not built here; the request instead
        // gets a CountryCodeCallback holding this activity.
        if (!PermissionChecker.hasPermission(this)) {
            PermissionChecker.requestPermission(this, new CountryCodeCallback(this));
        } else {
            loadHotCountries(this);
        }

        // The filter is posted to the main looper, so it runs after this method returns, and
        // therefore after the setSearchFocused(false) call below.
        filterCountries(keywordEdit.getText().toString());
        setSearchFocused(false);
    }

    //setup adapter using popular country codes
    final void loadHotCountries(Context context) {
        String[] countries = CountryUtils.getHotCountryCodes(context);
        // The minimum with 5 only sizes the initial capacity; with 8 codes the capacity starts at
        // 5 and the list still grows to hold all 8 found entries.
        List<PhoneEntry> hotEntries = new ArrayList<PhoneEntry>(Math.min(countries.length, 5));
        for (String country : countries) {
            PhoneEntry e = CountryCodes.getCountryByCode(country);
            // Codes that getCountryByCode cannot resolve are skipped rather than added as null
            // rows.
            if (e != null) hotEntries.add(e);
        }
        hotAdapter.setItems(null, hotEntries);
        // The popular countries go in section index 1, under the hot-list title string.
        countryAdapter.addSection(1, StringResourceIds.call_country_list_hot, hotAdapter);
    }

    final void filterCountries(CharSequence keyword) {
        // A new Handler is created on each call, which binds it to the calling thread's looper;
        // here that is the main thread.
        new Handler().post(new CountrySearchRunnable(this, keyword));
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include the header and footer rows, so the item is taken from the list's own
        // adapter; any item that is not a PhoneEntry, such as a header or footer row, is ignored.
        Object item = parent.getAdapter().getItem(position);
        if (item == null || ! (item instanceof PhoneEntry)) {
            return;
        }

        PhoneEntry entry = (PhoneEntry)item;
        Intent intent = new Intent();
        // Only the entry's label is returned under "selected_country_code"; nothing else from the
        // entry is passed back.
        intent.putExtra("selected_country_code", entry.label);

        setResult(RESULT_OK, intent);
        finish();
        // Zero animation resources turn off the closing transition for this finish.
        overridePendingTransition(0, 0);
    }

    public final boolean handleKeyEvent(KeyEvent event) {
        // Search mode is left only on key release, so the press and the release of one back tap
        // are not both acted on here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            setSearchFocused(false);
        }

        // The event always goes on to the superclass dispatch, so back still performs its usual
        // action after search mode is cleared.
        return super.dispatchKeyEvent(event);
    }

    final void setDimmedVisible(boolean visible) {
        dimmedView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void onClick(View v) {
        if (v.getId() == ViewIds.country_dimmed) {
            setSearchFocused(false);
            toggleKeyboard(false);
        }
    }

    /**
     * This method changes focus, the list section, the overlay, the search icon, the search
     * colours and the header, but never the keyboard; callers such as onClick call toggleKeyboard
     * separately.
     */
    final void setSearchFocused(boolean focused) {
        this.focused = focused;

        if (focused) {
            keywordEdit.setFocusableInTouchMode(true);
            keywordEdit.setFocusable(true);
            keywordEdit.requestFocus();

            // In search mode the composite adapter shows its extra section; leaving search mode
            // calls restorePreviousDelegate instead.
            countryAdapter.showExtraSection();
            setDimmedVisible(true);
            searchImage.setVisibility(View.VISIBLE);
            searchLayout.setBackgroundColor(getResources().getColor(ColorResources.country_code_list_search_focused_color));
            // headerView is inherited from the base activity; it is hidden in search mode to give
            // the search box the top of the screen.
            headerView.setVisibility(View.GONE);

        } else {
            keywordEdit.setFocusableInTouchMode(false);
            keywordEdit.setFocusable(false);

            countryAdapter.restorePreviousDelegate();
            setDimmedVisible(false);
            // INVISIBLE keeps the icon's space in the layout, so the search row does not shift
            // between the two modes.
            searchImage.setVisibility(View.INVISIBLE);
            searchLayout.setBackgroundColor(getResources().getColor(ColorResources.country_code_list_search_normal_color));
            headerView.setVisibility(View.VISIBLE);
        }
    }

    //open or close keypad
    final void toggleKeyboard(boolean open) {
        if (open) {
            inputMethodManager.showSoftInput(keywordEdit, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding needs the edit's window token, whereas showing takes the view itself with the
            // implicit flag.
            inputMethodManager.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
        }
    }

    /**
     * The "SELECT" extra set here is what onCreate reads back as the preselected code.
     */
    public static Intent createIntent(Context context, String currentCode) {
        Intent intent = new Intent();
        intent.setClass(context, CountryCodeActivity.class);
        intent.putExtra("SELECT", currentCode);
        return intent;
    }
}
