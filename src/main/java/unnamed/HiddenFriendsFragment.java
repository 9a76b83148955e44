package unnamed;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.util.ErrorDialogs;

/**
 * Settings screen listing the friends hidden from the friend list, in the rows of the blocked
 * contacts' screen. Each row's button offers to show the friend again, and the list reloads once
 * the server's change is applied.
 */
public final class HiddenFriendsFragment extends BaseFragment implements View.OnClickListener
{
    private ContactListAdapter adapter;
    private ListView listView;
    private TextView emptyView;
    SettingsBaseFragmentActivity activity;
    final Handler handler = new Handler();

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        super.onCreateView(inflater, viewGroup, bundle);
        this.activity = (SettingsBaseFragmentActivity)this.getActivity();
        final View rootView = inflater.inflate(R.layout.settings_blocked_contacts_fragment, viewGroup, false);
        ((Header)rootView.findViewById(R.id.header)).setTitle(R.string.friends_settings_hidden_users_button);
        ((TextView)rootView.findViewById(R.id.blocked_contacts_empty_description)).setText(R.string.hidden_friends_empty_content);
        this.adapter = new ContactListAdapter(this.activity, this);
        (this.listView = (ListView)rootView.findViewById(R.id.setting_blocked_contacts_list)).setDivider(null);
        this.listView.setAdapter(this.adapter);
        (this.emptyView = (TextView)rootView.findViewById(R.id.setting_blocked_contacts_frame_empty)).setText(R.string.hidden_friends_empty);
        ThemeManager.applyViewTheme(rootView, ThemeKey.MAIN_TAB_BAR);
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.refreshList();
    }

    /** With no hidden friend, the list is hidden and the empty text is shown. */
    final void refreshList() {
        final SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
        this.adapter.clear();
        final Cursor cursor = ContactDao.queryHiddenFriends(db);
        try {
            while (cursor.moveToNext()) {
                this.adapter.add(ContactDao.getFriendById(db, cursor.getString(cursor.getColumnIndex("m_id"))));
            }
        }
        finally {
            cursor.close();
        }
        this.listView.setVisibility(this.adapter.isEmpty() ? 8 : 0);
        this.emptyView.setVisibility(this.adapter.isEmpty() ? 0 : 8);
    }

    /** A row's button, tagged with its friend by ContactListAdapter: a sheet that offers to show them. */
    @Override
    public final void onClick(final View view) {
        final Buddy buddy = (Buddy)view.getTag();
        new AlertDialogBuilder(this.activity).setTitle(buddy.getFamilyName()).setItems(new CharSequence[] { this.getString(R.string.timeline_unhide_button) }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                showFriend(buddy);
            }
        }).create().show();
    }

    /** Sends the hide contact setting with the value "false". */
    final void showFriend(final Buddy buddy) {
        SharedExecutor.getInstance().execute(new UpdateContactTask(buddy.getProfileId(), ContactSetting.CONTACT_SETTING_CONTACT_HIDE, Boolean.FALSE.toString(), new BaseCallback(this.handler) {
            @Override
            public void onSuccess(final ReceiveOperation operation) {
                if (!activity.isFinishing()) {
                    refreshList();
                }
            }

            @Override
            public void onError(final Throwable t) {
                if (!activity.isFinishing()) {
                    ErrorDialogs.showErrorDialog(activity, t, null);
                }
            }
        }));
    }
}
