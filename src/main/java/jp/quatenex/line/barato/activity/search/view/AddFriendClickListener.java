package jp.quatenex.line.barato.activity.search.view;

import android.view.View;

import jp.quatenex.line.barato.activity.search.SearchRowListener;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.AddContactOperation;
import unnamed.ContactRevision;
import unnamed.OfficialAccountItem;
import unnamed.ReceiveOperation;
import unnamed.ResultCallback4;
import unnamed.SearchRowItem;
import unnamed.SharedExecutor;

/**
 * The add button of an official account row in search: adds the account as a friend and hides the
 * button once the server has done it.
 */
final class AddFriendClickListener extends SearchRowListener implements ResultCallback4 {
    final OACollectionRowView rowView;
    OfficialAccountItem account;
    View button;

    AddFriendClickListener(OACollectionRowView rowView) {
        this.rowView = rowView;
    }

    @Override
    public void setItem(SearchRowItem item) {
        account = (OfficialAccountItem) item;
    }

    @Override
    public void onClick(View view) {
        if (account == null) {
            return;
        }
        // No second request while this one runs.
        button = view;
        button.setEnabled(false);
        SharedExecutor.getInstance().execute(new AddContactOperation(account.getId(), (ContactRevision) null, this));
    }

    @Override
    public void onResult(ReceiveOperation operation) {
        rowView.post(new Runnable() {
            @Override
            public void run() {
                button.setEnabled(true);
                rowView.setRightButtonVisible(false);
            }
        });
    }

    @Override
    public void onFailure(ReceiveOperation operation, final Throwable error) {
        rowView.post(new Runnable() {
            @Override
            public void run() {
                button.setEnabled(true);
                ErrorDialogs.showErrorDialog(rowView.getContext(), error, null);
            }
        });
    }
}
