package jp.quatenex.line.barato.activity.callhistory.contacts;

/**
 * What the contacts list shows: contacts, the note that there are none, or the note that none
 * match the search.
 */
enum ViewState {
    NORMAL,
    EMPTY,
    EMPTY_SEARCH_RESULT
}
