package jp.quatenex.line.barato.activity.callhistory.contacts;

import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.activity.callhistory.contactinfo.ContactInfoActivity;
import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;

/**
 * What the contacts list does for the user: a row opens the contact's details, the call button
 * calls the number.
 */
final class CallContactsPresenter implements ListItemActionListener {
    final CallContactsListFragment fragment;

    CallContactsPresenter(CallContactsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(CallContactItem item) {
        Context context = fragment.getActivity();
        if (context != null && item != null) {
            context.startActivity(ContactInfoActivity.createIntent(context, null, item.contactId, item.getName(), "",
                    item.number, null, null, false));
        }
    }

    @Override
    public void onCallButtonClicked(CallContactItem item) {
        Context context = fragment.getActivity();
        if (context == null || !item.isCallable()) {
            return;
        }
        Intent intent = PaidCallActivity.createCallIntent(context, "", item.number, item.getName(), "");
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
