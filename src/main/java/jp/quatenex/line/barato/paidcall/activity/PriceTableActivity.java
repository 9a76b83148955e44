/*
 * Shows the call price table for one selected country, with a country picker dialog and an inline
 * country search. onCreate picks the country from the saved price-table code, or from the lookup
 * of the access mid when none is saved. It then shows the country's code and image, requests rates
 * through fetchHistoryByMid with countryListener, and builds the picker dialog once for reuse.
 * onResume reloads the country list for the current locale and resolves the selected country again
 * for its name. The adapters wrap the same ArrayList objects held in fields, so those lists are
 * changed in place with clear and addAll rather than replaced.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.paidcall.common.PaidCallBaseActivity;
import jp.quatenex.line.barato.paidcall.model.PhoneEntry;
import jp.quatenex.line.barato.paidcall.view.SearchEditText;

import unnamed.ApiCallback3;
import unnamed.CallerIdPrefs;
import unnamed.CountryCodes;
import unnamed.CountryListAdapter2;
import unnamed.SearchCountryAdapter;
import unnamed.DialogUtils;
import unnamed.PaidCallApi;
import unnamed.RateListAdapter;
import unnamed.StringResourceIds;
import unnamed.VoipManager;
import unnamed.ViewIds;
import unnamed.LayoutResources;

public class PriceTableActivity extends PaidCallBaseActivity {
    InputMethodManager inputMethodManager;
    PaidCallApi callService;
    CountryListAdapter2 countryListAdapter;
    RateListAdapter rateListAdapter;
    SearchCountryAdapter searchListAdapter;
    /**
     * These lists are the backing data of the adapters built in onCreate; assigning new list
     * objects instead of mutating these would leave the adapters showing the old ones.
     */
    ArrayList rateItems = new ArrayList();
    ArrayList<PhoneEntry> countryItems = new ArrayList<PhoneEntry>();
    ArrayList<PhoneEntry> searchResults = new ArrayList<PhoneEntry>();
    ImageView searchImage;
    SearchEditText searchText;
    LinearLayout priceTableLayout;
    LinearLayout searchListLayout;
    ListView rateList;
    ListView countryList;
    View noResultLayout;
    ListView searchList;
    LinearLayout countryResultLayout;
    View searchHiddenView;
    ImageView countryImage;
    TextView countryNameText;
    TextView countryCodeText;
    PhoneEntry selectedCountry;
    View dimmedView;
    Dialog countryDialog;
    View countryListView;
    /**
     * Read by onBackPressed to choose between leaving search mode and leaving the screen.
     */
    boolean isSearching = false;
    ApiCallback3 countryListener = new PriceTableCallback(this);

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(LayoutResources.settings_price_table_layout);
        setHeaderTitle(StringResourceIds.call_settings_price_table);
        // input_method is the system service name that returns an InputMethodManager.
        this.inputMethodManager = ((InputMethodManager) getSystemService("input_method"));
        this.callService = VoipManager.getPaidCallApi();
        this.noResultLayout = findViewById(ViewIds.country_no_result_layout);
        this.countryResultLayout = ((LinearLayout) findViewById(ViewIds.country_result_layout));
        this.countryImage = ((ImageView) findViewById(ViewIds.price_table_country_image));
        this.countryNameText = ((TextView) findViewById(ViewIds.price_table_country_name_text));
        this.countryCodeText = ((TextView) findViewById(ViewIds.price_table_country_code_text));
        this.dimmedView = findViewById(ViewIds.price_table_dimmed_view);
        this.searchImage = ((ImageView) findViewById(ViewIds.price_table_search_image));
        this.searchText = ((SearchEditText) findViewById(ViewIds.price_table_search_text));
        this.priceTableLayout = ((LinearLayout) findViewById(ViewIds.price_table_layout));
        this.searchListLayout = ((LinearLayout) findViewById(ViewIds.price_table_search_list_layout));
        this.rateList = ((ListView) findViewById(ViewIds.price_table_rate_list));
        this.rateListAdapter = new RateListAdapter(this, LayoutResources.price_table_rate_list_item, this.rateItems);
        this.rateList.setAdapter(this.rateListAdapter);
        this.searchList = ((ListView) findViewById(ViewIds.price_table_search_list));
        this.countryListAdapter = new CountryListAdapter2(this, LayoutResources.price_table_country_list_item, this.countryItems);
        this.searchListAdapter = new SearchCountryAdapter(this, LayoutResources.price_table_country_search_list_item, this.searchResults);
        this.searchList.setAdapter(this.searchListAdapter);
        this.searchList.setOnItemClickListener(new PriceTableItemClickListener(this));

        String countryCode = CallerIdPrefs.getPriceTableCountryCode(this);
        // With no saved price-table code, the country comes from the access mid, and that entry's
        // label becomes the code sent with the rate request.
        if (countryCode == null) {
            String str = VoipManager.getAccessMid();
            this.selectedCountry = CountryCodes.getCountryByCode(str);
            countryCode = this.selectedCountry.label;
        } else {
            this.selectedCountry = CountryCodes.getCountryByCode(countryCode);
        }

        this.countryCodeText.setText("+" + this.selectedCountry.getDigits());
        // The entry's contactId is passed as a drawable resource id for the country image.
        this.countryImage.setImageResource(this.selectedCountry.contactId);
        // An exception while sending the rate request is shown in a dialog, and the rest of the
        // setup still runs.
        try {
            this.callService.fetchHistoryByMid(countryCode, this.countryListener);
        } catch (Exception localException) {
            DialogUtils.showError(this, localException);
        }
        this.countryListView = LayoutInflater.from(this).inflate(LayoutResources.price_table_country_list_layout, null);
        this.countryList = ((ListView) this.countryListView.findViewById(ViewIds.price_table_country_list));
        TextView localTextView = (TextView) this.countryListView.findViewById(ViewIds.price_table_country_list_cancel_button);
        this.countryList.setAdapter(this.countryListAdapter);
        this.countryList.setOnItemClickListener(new PriceTableSearchItemClickListener(this));
        // The picker is a dialog without a title bar (window feature 1 is FEATURE_NO_TITLE), with
        // a transparent background and a -1, -1 layout that matches the parent in both directions.
        this.countryDialog = new Dialog(this);
        this.countryDialog.requestWindowFeature(1);
        this.countryDialog.setContentView(this.countryListView);
        localTextView.setOnClickListener(new CountryDialogCancelClickListener(this));
        this.countryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.countryDialog.getWindow().setLayout(-1, -1);
        findViewById(ViewIds.price_table_country_layout).setOnClickListener(new PriceTableSelectClickListener(this));
        this.dimmedView.setOnClickListener(new DimmedViewClickListener(this));
        // One watcher object handles text changes, focus changes and editor actions for the search
        // field.
        PriceTableSearchWatcher searchWatcher = new PriceTableSearchWatcher(this);
        this.searchText.addTextChangedListener(searchWatcher);
        this.searchText.setOnFocusChangeListener(searchWatcher);
        this.searchText.setOnEditorActionListener(searchWatcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Locale data is refreshed first so the names loaded next match the current locale.
        CountryCodes.refreshForLocale();
        // The result of searching with an empty query replaces countryItems in place, and
        // notifyDataSetChanged makes the picker adapter redraw from that same list.
        List localList = CountryCodes.searchCountriesByName("");
        this.countryItems.clear();
        this.countryItems.addAll(localList);
        this.countryListAdapter.notifyDataSetChanged();
        // Resolves the selected country by the same rule as onCreate; only the name label is
        // refreshed here, while the code text and image keep their onCreate values.
        String str = CallerIdPrefs.getPriceTableCountryCode(this);
        if (str == null) {
            String access_mid = VoipManager.getAccessMid();
            this.selectedCountry = CountryCodes.getCountryByCode(access_mid);
        } else {
            this.selectedCountry = CountryCodes.getCountryByCode(str);
        }
        this.countryNameText.setText(this.selectedCountry.displayName);
    }

    final void setDimmedVisible(boolean paramBoolean) {
        if (paramBoolean)
            this.dimmedView.setVisibility(View.VISIBLE);
        else
            this.dimmedView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Outside search mode, back behaves normally; inside it, back only leaves search by
        // clearing the query, showing the price table again, emptying the results and hiding the
        // dim overlay.
        if (!this.isSearching) {
            super.onBackPressed();
            return;
        }
        this.isSearching = false;
        this.searchText.setText("");
        this.searchImage.setVisibility(View.VISIBLE);
        this.priceTableLayout.setVisibility(View.VISIBLE);
        this.searchListLayout.setVisibility(View.GONE);
        this.searchResults.clear();
        this.searchListAdapter.notifyDataSetChanged();
        setDimmedVisible(false);
    }

    public final boolean handleKeyEvent(KeyEvent paramKeyEvent) {
        // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP, so the search field loses focus
        // when back is released; the event is dispatched as usual in every case.
        if ((paramKeyEvent.getKeyCode() == 4)
                && (paramKeyEvent.getAction() == 1))
            this.searchText.clearFocus();
        return super.dispatchKeyEvent(paramKeyEvent);
    }
}
