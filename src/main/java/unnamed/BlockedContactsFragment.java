/*
 * Settings screen that lists blocked contacts read from the main database and lets the user
 * unblock or delete each one. Rows come from ContactListAdapter. Tapping a row's button opens
 * UnblockActionDialog, whose choices call unblockContact or deleteContact here. Those run a task
 * on SharedExecutor behind a single non-cancelable progress dialog, and ContactRequestCallback
 * later dismisses it, shows a toast and reloads the list. While the fragment is resumed,
 * ContactListListener is subscribed to block, unblock and unregister operations and reloads the
 * list on each batch; onPause unsubscribes it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.common.view.header.Header;

public final class BlockedContactsFragment extends BaseFragment
{
    /**
     * At most one request's progress dialog at a time. When it is null or not showing, no request
     * is in flight, and showProgress uses this as its gate.
     */
    private ProgressDialog progressDialog;
    private ContactListAdapter adapter;
    private ListView listView;
    SettingsBaseFragmentActivity activity;
    private TextView emptyView;
    View rootView;
    Context context;
    private UnblockActionDialog unblockDialog;
    /**
     * Created with the fragment on the constructing thread's looper, then handed to the sync
     * listener and to every request callback.
     */
    final Handler handler;
    /**
     * The same instance is subscribed in onResume and removed in onPause, so list changes trigger
     * reloads only while the screen is in front.
     */
    private final EventListener contactListener;
    
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        super.onCreateView(inflater, viewGroup, bundle);
        this.context = this.getActivity();
        this.activity = (SettingsBaseFragmentActivity)this.getActivity();
        this.rootView = inflater.inflate(R.layout.settings_blocked_contacts_fragment, viewGroup, false);
        ((Header)this.rootView.findViewById(2131623953)).setTitle(R.string.block_list);
        ((TextView)this.rootView.findViewById(R.id.blocked_contacts_empty_description)).setText(R.string.block_empty_content);
        // The adapter keeps a back-reference to this fragment so that clicks on a row's button can
        // reach showBlockedDialog.
        this.adapter = new ContactListAdapter(this, this.activity);
        (this.listView = (ListView)this.rootView.findViewById(R.id.setting_blocked_contacts_list)).setDivider(null);
        this.listView.setAdapter(this.adapter);
        (this.emptyView = (TextView)this.rootView.findViewById(R.id.setting_blocked_contacts_frame_empty)).setText(R.string.chat_EmptyList);
        // Stays hidden until refreshList finds no contacts.
        this.emptyView.setVisibility(View.GONE);
        ThemeManager.applyViewTheme(this.rootView, ThemeKey.MAIN_TAB_BAR);
        return this.rootView;
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // Reloads before subscribing, because changes made while paused were not observed.
        this.refreshList();
        SyncManager.getInstance().subscribe(this.contactListener, new OperationType[] { OperationType.BLOCK_CONTACT, OperationType.UNBLOCK_CONTACT, OperationType.NOTIFIED_UNREGISTER_USER });
    }
    
    @Override
    public final void onPause() {
        super.onPause();
        SyncManager.getInstance().unsubscribe(this.contactListener);
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only the children currently attached to the list are visited. Clearing their thumbnail
        // drawables drops the image references rows would otherwise keep after the view is gone.
        for (int i = 0; i < this.listView.getChildCount(); ++i) {
            final View child = this.listView.getChildAt(i);
            if (child != null) {
                final Object tag = child.getTag();
                if (tag instanceof ContactViewHolder) {
                    ((ContactViewHolder)tag).thumbnail.setImageDrawable(null);
                }
            }
        }
        // Null until a row has been tapped. Only the most recently opened dialog is tracked.
        if (this.unblockDialog != null) {
            this.unblockDialog.dismissDialog();
        }
        // Closes any running progress dialog so that it does not outlive the view.
        this.dismissProgress();
    }
    
    /**
     * Reads the blocked contacts synchronously on the calling thread and rebuilds the rows. It is
     * called from onResume, from the sync listener and after a successful request.
     */
    final void refreshList() {
        final List<Buddy> contacts = ContactDao.getBlockedContacts(DatabaseManager.getReadable(DbType.MAIN));
        // A null or empty result shows the empty text and returns before the adapter is touched.
        if (contacts == null || contacts.isEmpty()) {
            this.listView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // Clearing and then re-adding every contact drops rows for contacts that are no longer
        // blocked.
        this.adapter.clear();
        final Iterator<Buddy> iterator = contacts.iterator();
        while (iterator.hasNext()) {
            this.adapter.add((Object)iterator.next());
        }
        this.adapter.notifyDataSetChanged();
        this.listView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
    }
    
    /**
     * Looks the id up again in the database rather than using the row's object, so an id with no
     * match opens no dialog.
     */
    final void showBlockedDialog(final String s) {
        final Buddy friendById = ContactDao.getFriendById(DatabaseManager.getReadable(DbType.MAIN), s);
        if (friendById != null) {
            (this.unblockDialog = new UnblockActionDialog(this, this.context, friendById.getFamilyName(), friendById)).showDialog();
        }
    }
    
    final void unblockContact(final Buddy buddy) {
        // showProgress returns false while a dialog is already showing. A second request during a
        // running one therefore gets the unknown-error dialog and starts no task.
        if (this.showProgress()) {
            // The success text is formatted here with the contact's family name; the callback
            // later shows it as a toast.
            SharedExecutor.getInstance().execute(new UnblockContactTask(buddy.getProfileId(), new ContactRequestCallback(this, this.getString(R.string.chat_BlockResult, new Object[] { buddy.getFamilyName() }))));
        }
        else {
            DialogUtil.createUnknownErrorDialog(this.context, null);
        }
    }
    
    final void deleteContact(final Buddy buddy) {
        if (this.showProgress()) {
            // Deletion is sent as the delete contact setting with the string value "true".
            SharedExecutor.getInstance().execute(new UpdateContactTask(buddy.getProfileId(), ContactSetting.CONTACT_SETTING_DELETE, "true", new ContactRequestCallback(this, this.getString(R.string.chat_contacts_ClearContact_Success, new Object[] { buddy.getFamilyName() }))));
        }
        else {
            DialogUtil.createUnknownErrorDialog(this.context, null);
        }
    }
    
    /**
     * Returns true only when it has just shown a new dialog; that dialog is non-cancelable, so
     * only dismissProgress closes it.
     */
    private final boolean showProgress() {
        if (this.progressDialog == null || !this.progressDialog.isShowing()) {
            this.progressDialog = new ProgressDialog(this.context);
            this.progressDialog.setMessage(this.getString(R.string.progress));
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            return true;
        }
        return false;
    }
    
    final void dismissProgress() {
        if (this.progressDialog != null) {
            // dismiss can throw IllegalArgumentException, for example once the window is gone. The
            // exception is swallowed, and finally clears the field in every case so that the next
            // showProgress builds a fresh dialog.
            try {
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            }
            catch (IllegalArgumentException ex) {}
            finally {
                this.progressDialog = null;
            }
        }
    }
    
    public BlockedContactsFragment() {
        // Both objects are built before any view exists, so the listener that onResume subscribes
        // is the same one that onPause removes.
        this.handler = new Handler();
        this.contactListener = new ContactListListener(this, this.handler);
    }
}
