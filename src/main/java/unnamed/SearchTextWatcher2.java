/*
 * Reacts to each change of the keypad's number field. It normalizes the text, takes the country
 * from a leading plus or falls back to a default, and converts the number to local form before
 * handing it to the keypad. A pending country change, marked by updatingCountry, makes the next
 * change apply the number directly and then clear the flag. Otherwise a selected contact is kept
 * only while the query still fits it.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import jp.quatenex.line.barato.paidcall.model.ContactType;
import jp.quatenex.line.barato.paidcall.model.PhoneEntry;

final class SearchTextWatcher2 implements TextWatcher {
  private final CallKeypad owner;

  SearchTextWatcher2(final CallKeypad owner) {
    this.owner = owner;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    String query = s.toString();

    // ensureInitialized is skipped while a country change is pending; resetSearch runs on every
    // change.
    if (!this.owner.updatingCountry) this.owner.ensureInitialized();
    this.owner.resetSearch();

    if (StringUtils.isEmpty(query)) {
      this.owner.clearSelection();
      this.owner.setCountryCode(this.owner.selectedCountry != null ? this.owner.selectedCountry.label : CountryUtils.getDefaultCountryCode(this.owner.activity));
      this.owner.clearButton.setVisibility(View.INVISIBLE);
      return;
    }

    if (this.owner.clearButton.getVisibility() == View.INVISIBLE) {
      this.owner.clearButton.setVisibility(View.VISIBLE);
    }

    final String normalized = PhoneNumberFormatter.normalize(query);
    // When normalization changed the length, the normalized text goes to setPhoneNumber and this
    // pass stops early.
    if (query.length() != normalized.length()) {
      this.owner.setPhoneNumber(normalized);
      return;
    }

    // Keeps the cursor at the end of the text.
    this.owner.inputField.setSelection(this.owner.inputField.length());

    // Pick the country from an international prefix
    if (normalized.startsWith("+")) {
      final PhoneEntry entry = CountryCodes.findCountryByPhoneNumber(normalized);
      if (entry == null) {
        // An international prefix with no known country clears the country code.
        this.owner.setCountryCode("");
      } else {
        this.owner.setCountryCode(entry.label);
      }
    } 
    else if (this.owner.selectedCountry == null) {
      this.owner.setCountryCode(CountryUtils.getDefaultCountryCode(this.owner.activity));
    }

    String phone = normalized;
    phone = PhoneNumberFormatter.toLocalNumber(this.owner.selectedCountry, phone);

    // A pending country change applies the number directly and clears the flag
    if (this.owner.updatingCountry) {
      this.owner.clearSelection();
      this.owner.applyNumber(this.owner.selectedCountry, phone);
      this.owner.updatingCountry = false;
    }
    else if (this.owner.selectedCountry == null || TextUtils.isEmpty(phone)) {
      this.owner.clearSelection();
    }
    else {
      if (this.owner.selectedContact != null) {
        int minSize = 0;
        // Minimum query length for keeping a selection: 5 for SPOT, 2 for LOCAL_CONTACT and 0 for
        // other types. For example, a SPOT contact with the query "123" is deselected even though
        // its phone contains 123.
        if (this.owner.selectedContact.contactType == ContactType.SPOT) {
          minSize = 5;
        } else if (this.owner.selectedContact.contactType == ContactType.LOCAL_CONTACT) {
          minSize = 2;
        }

        // Try to deselect contact if not perfectly match or only few
        // digits in the query at the moment
        if (phone.length() < minSize || !this.owner.selectedContact.phone.contains(phone)) {
          this.owner.clearSelection();
        }
      }
      else this.owner.clearSelection();

      // Reached with a country and a nonempty local number, whether or not the contact was kept.
      this.owner.updateNumber(this.owner.selectedCountry, phone);
    }
  }

  @Override
  public final void afterTextChanged(Editable s) { }
}
