/*
 * Turns an observed call history list into up to three recent countries and shows them as section
 * 0 of the country adapter. Updates whose payload is not a List are ignored.
 */
package jp.quatenex.line.barato.paidcall.activity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import jp.quatenex.line.barato.paidcall.model.CallHistoryItem;
import jp.quatenex.line.barato.paidcall.model.PhoneEntry;

import unnamed.CountryCodes;
import unnamed.StringResourceIds;

final class RecentCountryObserver implements Observer {

    RecentCountryObserver(final CountryCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void update(final Observable observable, final Object object) {
        if (object instanceof List) {
            final List<CallHistoryItem> list = (List<CallHistoryItem>) object;

            // The LinkedHashSet drops repeated codes and keeps first-seen order. For codes A, B,
            // A, C, D the loop stops after C, holding A, B, C.
            final Set<String> tmp = new LinkedHashSet<String>(MAX_ITEM);
            final int size = list.size();
            int i = 0;
            for (int j = 0; j < size; ++j) {
                if (tmp.add(list.get(j).countryCode)) {
                    i++;
                    if (i == MAX_ITEM) {
                        break;
                    }
                }
            }

            // The list gets one lookup result per distinct code, in first-seen order.
            final List<PhoneEntry> recentList = new ArrayList<PhoneEntry>(i);
            for (final String countryCode : tmp) {
                final PhoneEntry phoneEntry = CountryCodes.getCountryByCode(countryCode);
                recentList.add(phoneEntry);
            }

            // The search adapter gets no keyword here, unlike the all-countries section, which
            // receives the typed text.
            activity.searchAdapter.setItems(null, recentList);
            activity.countryAdapter.addSection(0, RECENT_TITLE, activity.searchAdapter);
        }
    }

    private static final int MAX_ITEM = 3;
    private static final int RECENT_TITLE = StringResourceIds.call_country_list_recent;
    final CountryCodeActivity activity;
}
