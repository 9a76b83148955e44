/*
 * Paged list of items that also carries a single media entry.
 */
package jp.quatenex.myhome.android.model2;

public final class EntryList extends ItemList {

    private static final long serialVersionUID = -473825453L;

    public MediaInfo entry;
}
