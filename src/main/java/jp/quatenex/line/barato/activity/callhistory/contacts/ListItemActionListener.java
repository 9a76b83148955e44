package jp.quatenex.line.barato.activity.callhistory.contacts;

/**
 * Told what the user did with a contact row: opened it, or pressed its call button.
 */
interface ListItemActionListener {
    void onItemSelected(CallContactItem item);

    void onCallButtonClicked(CallContactItem item);
}
