package unnamed;

import java.util.List;

import jp.quatenex.line.barato.paidcall.common.ContactsListener;

/**
 * Adds the contacts found for the keypad's number to its matches and shows the best one. Results
 * for a number or country that is no longer on the keypad are dropped.
 */
final class DialerContactsListener implements ContactsListener {
    final DialerFragment owner;

    DialerContactsListener(DialerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onContactsLoaded(String query, String country, List contacts) {
        if (ListUtils.isEmpty(contacts) || owner.hostActivity == null || owner.hostActivity.isFinishing()
                || !owner.matchesSelection(country, query)) {
            return;
        }
        owner.contactMatches.addAll(contacts);
        owner.showAutoComplete();
    }
}
