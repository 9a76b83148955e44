/*
 * Pairs a list of added entries with a list of removed ones, storing both references as passed.
 */
package jp.quatenex.line.barato.paidcall.model;

import java.util.List;

public final class ContactChanges {
    public List added;
    public List removed;

    public ContactChanges(List added, List removed) {
        this.added = added;
        this.removed = removed;
    }
}
