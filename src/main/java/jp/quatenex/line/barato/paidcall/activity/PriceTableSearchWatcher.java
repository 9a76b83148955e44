/*
 * Runs the price table's country search from one text field, acting as its text watcher, focus
 * listener and editor action listener. Each text change rebuilds searchResults: an empty query
 * shows the price table under the dim cover, while a non-empty one switches to the result list or
 * the no-result view. Gaining focus enters search mode and dims the screen; losing focus only
 * removes the selection and the dim cover.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.List;

import jp.quatenex.line.barato.paidcall.model.PhoneEntry;
import unnamed.CollectionUtils;
import unnamed.CountryCodes;
import unnamed.StringUtils;

final class PriceTableSearchWatcher implements TextWatcher, View.OnFocusChangeListener, TextView.OnEditorActionListener
{
	PriceTableSearchWatcher(final PriceTableActivity owner)
	{
		this.owner = owner;
	}

	private final PriceTableActivity owner;

	public final void afterTextChanged(final Editable s)
	{
	}

	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
	{
	}

	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count)
	{
		// Cleared on every change, so results never pile up across keystrokes.
		this.owner.searchResults.clear();

		final String keyword = s.toString();
		// The adapter gets the raw query, empty or not, before either branch runs.
		this.owner.searchListAdapter.setSelectedCode(keyword);
		if (StringUtils.isEmpty(keyword))
		{
			this.owner.setDimmedVisible(true);
			this.owner.noResultLayout.setVisibility(View.GONE);
			this.owner.priceTableLayout.setVisibility(View.VISIBLE);
			this.owner.searchListLayout.setVisibility(View.GONE);
		}
		else
		{
			this.owner.setDimmedVisible(false);
			this.owner.priceTableLayout.setVisibility(View.GONE);
			this.owner.searchListLayout.setVisibility(View.VISIBLE);

			// For example "81" searches by dial code, while "8a" or "jap" search by country name.
			if (TextUtils.isDigitsOnly(keyword))
            {
                final List<PhoneEntry> l = CountryCodes.searchCountriesByDialCode(keyword);
                this.owner.searchResults.addAll(l);
            }
			else
			{
                final List<PhoneEntry> l = CountryCodes.searchCountriesByName(keyword);
                this.owner.searchResults.addAll(l);
			}

            if (CollectionUtils.isEmpty(this.owner.searchResults))
            {
                this.owner.searchList.setVisibility(View.GONE);
                this.owner.noResultLayout.setVisibility(View.VISIBLE);
            }
			else
			{
                this.owner.searchList.setVisibility(View.VISIBLE);
                this.owner.noResultLayout.setVisibility(View.GONE);
			}

			// Called in both result cases so the list redraws from the rebuilt searchResults.
			this.owner.searchListAdapter.notifyDataSetChanged();
		}
	}

	public final void onFocusChange(final View v, final boolean hasFocus)
	{
		if (hasFocus)
		{
			this.owner.isSearching = true;
			this.owner.searchText.setSelected(true);
			this.owner.searchImage.setVisibility(View.GONE);

			this.owner.setDimmedVisible(true);
		}
		else
		{
			// isSearching is left as it was and the search icon stays hidden, so losing focus does
			// not end search mode.
			this.owner.searchText.setSelected(false);

			this.owner.setDimmedVisible(false);
		}
	}

	@Override
	public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event)
	{
		boolean hide = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH)
		{
			final InputMethodManager immp = (InputMethodManager) this.owner.getSystemService(Context.INPUT_METHOD_SERVICE);
			immp.hideSoftInputFromWindow(v.getWindowToken(), 0);
			hide = true;
		}
		// True only for the search action, which is consumed after hiding the keyboard; other
		// actions fall through to default handling.
		return hide;
	}
}
