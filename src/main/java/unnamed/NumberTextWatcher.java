package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import jp.quatenex.line.barato.paidcall.model.PhoneEntry;

/**
 * Follows the keypad's number as it changes: keeps only dialable characters, takes the country
 * from a "+" prefix, drops a contact that no longer fits, and starts the contact search and the
 * charge lookup for the new number.
 */
final class NumberTextWatcher implements TextWatcher {
    final DialerFragment owner;

    NumberTextWatcher(DialerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String number = s.toString();
        String normalized = PhoneNumberFormatter.normalize(number);
        if (!normalized.equals(number)) {
            // Setting the clean number fires this watcher again, which does the rest.
            owner.resetNumber(normalized);
            return;
        }
        owner.numberEdit.setSelection(owner.numberEdit.length());
        owner.deleteImage.setVisibility(number.length() == 0 ? View.INVISIBLE : View.VISIBLE);
        if (number.startsWith("+")) {
            PhoneEntry country = CountryCodes.findCountryByPhoneNumber(number);
            owner.showCountry(country != null ? country.label : "");
        }
        // A number set by picking a contact keeps that contact once.
        if (owner.contactPicked) {
            owner.contactPicked = false;
        } else {
            owner.clearSelectedContact();
        }
        owner.hideAutoComplete();
        String localNumber = PhoneNumberFormatter.toLocalNumber(owner.selectedCountry, number);
        owner.searchContacts(owner.selectedCountry, localNumber);
        if (owner.selectedCountry != null && !StringUtils.isEmpty(localNumber)) {
            owner.runLookup(owner.selectedCountry, localNumber);
        } else {
            owner.contactMatches.clear();
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
