package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.quatenex.line.barato.paidcall.common.ContactComparator;
import jp.quatenex.line.barato.paidcall.common.ContactsListener;
import jp.quatenex.line.barato.paidcall.model.Contact;
import jp.quatenex.line.barato.paidcall.model.PhoneEntry;

/**
 * {@link ContactsListener} implementation that merges newly loaded contacts
 * into the keypad's contact list, dropping blank and duplicate numbers.
 */
final class ContactsMergeListener implements ContactsListener {
  private final CallKeypad owner;

  ContactsMergeListener(final CallKeypad owner) {
    this.owner = owner;
  }

  @Override
  public final void onContactsLoaded(String query, String country, List result) {
    // Results are dropped if they arrive while the activity is finishing, or if their query and
    // country no longer match the input. This keeps a stale load from changing the list.
    if (StringUtils.isEmpty(query)
        || StringUtils.isEmpty(country)
        || CollectionUtils.isEmpty(result)
        || owner.activity == null
        || owner.activity.isFinishing()
        || owner.selectedCountry == null
        || !owner.matchesInput(query, country)) {
      return;
    }

    owner.contacts.addAll(result);

    List<Contact> uniqueContacts = this.getUniqueContacts(owner.contacts);
    // The deduplicated list is copied, so later sorting and trimming act on a fresh list.
    owner.contacts = new ArrayList<Contact>(uniqueContacts);
    Collections.sort(owner.contacts, new ContactComparator());
    // At most the first 20 sorted contacts are kept. The result is a view backed by the sorted
    // copy.
    if (owner.contacts.size() > 20) {
      owner.contacts = owner.contacts.subList(0, 20);
    }
    owner.refreshContacts();
  }

  /**
   * Removes contacts with blank numbers and later duplicates from the given
   * list, in place, and returns it.
   */
  private List<Contact> getUniqueContacts(final List<Contact> sources) {
    final List<Contact> set = sources;
    final List<Contact> rejects = new ArrayList<Contact>();

    // Removing an item shifts the rest left. Both the index and the bound step back by one so the
    // shifted item is not skipped.
    for (int x = 0, xlen = set.size(); x < xlen; x++) {
      final Contact c1 = set.get(x);
      if (StringUtils.isEmpty(c1.phoneNumber)) {
        // remove contact with blank phone numbers
        set.remove(x);
        x--;
        xlen--;
        continue;
      }
      
      // Rejects holds contacts whose later duplicates were already removed, so the first
      // occurrence is the one kept.
      boolean hasPlaced = false;
      for (final Contact c3 : rejects) {
        if (this.isSameContact(c1, c3)) {
          hasPlaced = true;
        }
      }
      if (hasPlaced) {
        // already placed, continue to next item
        continue;
      }

      // otherwise, check if (c1) exist in the set
      for (int y = x + 1; y < xlen; y++) {
        final Contact c2 = set.get(y);
        if (this.isSameContact(c1, c2)) {
          rejects.add(c1);
          // drop the later duplicate
          set.remove(y);
          xlen--;
          y--;
        }
      }
    }

    return set;
  }

  /**
   * Check if the contacts can be represented in the same entry.
   */
  private boolean isSameContact(Contact c1, Contact c2) {
    // Contacts count as one entry only when both the number and the resolved region match. The
    // same digits under two regions stay separate.
    boolean equal = TextUtils.equals(c1.phoneNumber, c2.phoneNumber);
    if (equal) {
      String region1 = this.getContactRegion(c1);
      String region2 = this.getContactRegion(c2);
      equal = TextUtils.equals(region1, region2);
    }
    return equal;
  }

  /**
   * Get the contact's region, falling back to the region of its number and
   * then to the selected country.
   */
  private String getContactRegion(final Contact c1) {
    // The memo takes precedence. A number without a known "+" prefix falls back to the selected
    // country, which onContactsLoaded has checked for null.
    String region = c1.countryCode;
    if (TextUtils.isEmpty(region)) {
      PhoneEntry entry = CountryCodes.findCountryByPhoneNumber(c1.phoneNumber);
      if (entry != null) {
        region = entry.label;
      } else {
        region = this.owner.selectedCountry.label;
      }
    }
    return region;
  }
}
