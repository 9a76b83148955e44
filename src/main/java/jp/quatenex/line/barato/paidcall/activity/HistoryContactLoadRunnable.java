/*
 * Looks up device contacts matching the current history entry's number and posts the result to the
 * activity's handler as a HistoryContactApplyRunnable. Entries with an empty country code are
 * skipped, so nothing is posted and the name bound earlier stays.
 */
package jp.quatenex.line.barato.paidcall.activity;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.paidcall.model.Contact;
import jp.quatenex.line.barato.paidcall.model.PhoneEntry;

import unnamed.CountryCodes;
import unnamed.StringUtils;

final class HistoryContactLoadRunnable implements Runnable {

    HistoryContactLoadRunnable(final HistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!StringUtils.isEmpty(activity.historyItem.countryCode )) {
            final ArrayList<String> phones = new ArrayList<String>();
            phones.add(activity.historyItem.phoneNumber);
            final PhoneEntry entry = CountryCodes.getCountryByCode(activity.historyItem.countryCode);
            if (entry != null) {
                // A second candidate joins the country's international number with the local
                // number, so a contact stored in either form can match.
                phones.add(entry.getInternationalNumber() + activity.historyItem.phoneNumber);
            }
            final List<Contact> contacts = activity.contactStore.queryByPhoneNumbers(phones, 1);
            // Results are dropped if this thread was interrupted or the activity is finishing
            // during the query.
            if (!Thread.currentThread().isInterrupted() && !activity.isFinishing()) {
                activity.handler.post(new HistoryContactApplyRunnable(activity, contacts));
            }
        }
    }

    final HistoryDetailActivity activity;
}
