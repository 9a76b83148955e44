package jp.quatenex.line.barato.paidcall.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import unnamed.CountryCodes;

/**
 * The price table's country search field: its text filters the countries (digits by dial code,
 * other text by name), focus starts search mode, and the search key closes the keyboard.
 */
final class SearchTextListener implements TextWatcher, View.OnFocusChangeListener, TextView.OnEditorActionListener {
    final PriceTableActivity owner;

    SearchTextListener(PriceTableActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.searchResults.clear();
        String keyword = s.toString();
        // An empty field shows the price table again under the dimmed view.
        if (keyword.length() == 0) {
            owner.priceTableLayout.setVisibility(View.VISIBLE);
            owner.searchListLayout.setVisibility(View.GONE);
            owner.noResultLayout.setVisibility(View.GONE);
            owner.setDimmedVisible(owner.isSearching);
        } else {
            owner.priceTableLayout.setVisibility(View.GONE);
            owner.searchListLayout.setVisibility(View.VISIBLE);
            owner.setDimmedVisible(false);
            owner.searchResults.addAll(TextUtils.isDigitsOnly(keyword)
                    ? CountryCodes.searchCountriesByDialCode(keyword)
                    : CountryCodes.searchCountriesByName(keyword));
            boolean none = owner.searchResults.isEmpty();
            owner.searchList.setVisibility(none ? View.GONE : View.VISIBLE);
            owner.noResultLayout.setVisibility(none ? View.VISIBLE : View.GONE);
        }
        owner.searchListAdapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /** Focus starts search mode, which Back or a picked country ends; losing focus lifts the dim. */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.isSearching = true;
            owner.searchImage.setVisibility(View.GONE);
            owner.setDimmedVisible(owner.searchText.length() == 0);
        } else {
            owner.setDimmedVisible(false);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        owner.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        return true;
    }
}
