package jp.quatenex.line.barato.paidcall.common;

import java.util.List;

/**
 * Gets the contacts that match a number typed on the keypad, with the query and country they
 * were searched for.
 */
public interface ContactsListener {
    void onContactsLoaded(String query, String country, List contacts);
}
