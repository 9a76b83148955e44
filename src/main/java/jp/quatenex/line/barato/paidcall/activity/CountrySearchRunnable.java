/*
 * Filters the country list for one search text and shows the result as the all-countries section
 * of the country adapter. Empty text restores the full list and hides the no-result view. Text
 * that parses as an int is matched by dial code; anything else is matched by name.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;

import java.util.List;

import jp.quatenex.line.barato.paidcall.model.PhoneEntry;

import unnamed.CollectionUtils;
import unnamed.CountryCodes;
import unnamed.StringResourceIds;

final class CountrySearchRunnable implements Runnable {

    CountrySearchRunnable(final CountryCodeActivity activity, final CharSequence sequence) {
        this.activity = activity;
        this.sequence = sequence;
    }

    @Override
    public final void run() {
        final String lowerCase = (this.sequence == null) ? EMPTY : this.sequence.toString();
        List<PhoneEntry> filteredList;
        if (lowerCase.length() == LENGTH_ZERO) {
            filteredList = CountryCodes.getCountries();
            activity.noResultLayout.setVisibility(View.GONE);
        } else {
            boolean numeric;
            try {
                // Only the parse outcome matters. "81" goes to dial-code search, while "jap", or a
                // number too large for int such as "99999999999", throws and goes to name search.
                Integer.parseInt(lowerCase);
                numeric = true;
            } catch (final NumberFormatException e) {
                numeric = false;
            }
            if (numeric) {
                filteredList = CountryCodes.searchCountriesByDialCode(lowerCase);
            } else {
                filteredList = CountryCodes.searchCountriesByName(lowerCase);
            }
            // The no-result view is shown only for a non-empty search that matched nothing.
            if (CollectionUtils.isEmpty(filteredList)) {
                activity.noResultLayout.setVisibility(View.VISIBLE);
            } else {
                activity.noResultLayout.setVisibility(View.GONE);
            }
        }
        activity.allAdapter.setItems(lowerCase, filteredList);
        // Each run adds the section at position 2, while RecentCountryObserver uses position 0 for
        // recent countries.
        activity.countryAdapter.addSection(ALL_SECTION, ALL_TITLE, activity.allAdapter);
    }

    private static final String EMPTY = "";
    private static final int LENGTH_ZERO = 0;
    private static final int ALL_SECTION = 2;
    private static final int ALL_TITLE = StringResourceIds.call_country_list_all;
    final CountryCodeActivity activity;
    final CharSequence sequence;
}
