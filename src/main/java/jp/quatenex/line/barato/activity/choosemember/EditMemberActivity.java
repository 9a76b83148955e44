package jp.quatenex.line.barato.activity.choosemember;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.CancelButtonForSearchBar;
import jp.quatenex.line.barato.customview.friend.FriendBasicRowView;
import jp.quatenex.line.barato.util.ThreadPoolManager;
import jp.quatenex.line.barato.util.text.Trimmer;

import unnamed.BlockContactRequest;
import unnamed.ContactDao;
import unnamed.ContactSetting;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ReceiveOperation;
import unnamed.RequestReceiveOperation;
import unnamed.ResultCallback4;
import unnamed.StringUtils;
import unnamed.UpdateContactTask;

/**
 * The friends tab's edit screen: the friends, found by name, are checked in the list and then
 * hidden or blocked together; the screen closes when all went through. The header's right button
 * opens the friend settings, and the list is read again on coming back from there.
 */
public class EditMemberActivity extends BaseActivity {

    EditText searchEditText;
    CancelButtonForSearchBar clearButton;
    FriendAdapter adapter;
    boolean settingsOpened;

    private View hintView;
    private View searchBarView;
    private TextView emptyText;
    private Button hideButton;
    private Button blockButton;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.edit_member_activity);

        Header header = (Header) findViewById(R.id.header);
        header.setTitle(R.string.edit_friends_title);
        header.setRightButtonLabel(R.string.edit_friends_settings);
        header.setRightButtonOnClickListener(new EditSettingsClickListener(this));

        searchEditText = (EditText) findViewById(R.id.searchbar_input_text);
        searchEditText.addTextChangedListener(new EditMemberSearchWatcher(this));
        clearButton = (CancelButtonForSearchBar) findViewById(R.id.searchbar_cancel_button);
        clearButton.setOnClickListener(new EditMemberClearClickListener(this));
        hintView = findViewById(R.id.v2_common_search_icon);
        searchBarView = findViewById(R.id.searchbar_div);

        ListView listView = (ListView) findViewById(R.id.edit_member_list);
        emptyText = (TextView) findViewById(R.id.edit_member_empty_text);
        listView.setEmptyView(emptyText);
        adapter = new FriendAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new EditMemberItemClickListener(this));

        hideButton = (Button) findViewById(R.id.edit_member_hide_button);
        hideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyToChecked(false);
            }
        });
        blockButton = (Button) findViewById(R.id.edit_member_block_button);
        blockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyToChecked(true);
            }
        });

        ThemeManager.applyToActivity(this, ThemeKey.SEARCH_BAR);
        ThemeManager.applyThemeToActivity(this, ThemeKey.VIEW_COMMON, ThemeKey.BOTTOM_BUTTON_COMMON,
                ThemeKey.FRIENDLIST_COMMON);
        search(null);
        updateSelection();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The friend settings may have changed who is listed.
        if (settingsOpened) {
            settingsOpened = false;
            String keyword = Trimmer.trim(searchEditText.getText().toString());
            search(StringUtils.isNotEmpty(keyword) ? keyword : null);
        }
    }

    @Override
    protected void onDestroy() {
        adapter.changeCursor(null);
        super.onDestroy();
    }

    /** Lists the friends whose names match the keyword, every friend for null. */
    final void search(String keyword) {
        adapter.changeCursor(ContactDao.queryContactsFiltered(DatabaseManager.getReadable(DbType.MAIN), keyword, null,
                Boolean.FALSE, null));
        emptyText.setText(keyword == null ? R.string.edit_friends_empty : R.string.edit_friends_no_result);
    }

    /** While a keyword is typed the search icon hides and the search bar shows as selected. */
    final void setSearching(boolean searching) {
        hintView.setVisibility(searching ? View.GONE : View.VISIBLE);
        searchBarView.setSelected(searching);
    }

    /** The actions can be used once a friend is checked. */
    final void updateSelection() {
        boolean any = !adapter.checkedMids.isEmpty();
        hideButton.setEnabled(any);
        blockButton.setEnabled(any);
    }

    final void hideProgress() {
        helper.hideProgress();
    }

    /**
     * Hides or blocks the checked friends one after another on a background thread; the errors
     * that came back go to EditMemberResultRunnable.
     */
    final void applyToChecked(final boolean block) {
        final List<String> mids = new ArrayList<String>(adapter.checkedMids);
        if (mids.isEmpty()) {
            return;
        }
        helper.showProgress();
        ThreadPoolManager.getSharedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final List<Throwable> errors = Collections.synchronizedList(new ArrayList<Throwable>());
                for (String mid : mids) {
                    final CountDownLatch done = new CountDownLatch(1);
                    ResultCallback4 callback = new ResultCallback4() {
                        @Override
                        public void onResult(ReceiveOperation operation) {
                            done.countDown();
                        }

                        @Override
                        public void onFailure(ReceiveOperation operation, Throwable error) {
                            errors.add(error);
                            done.countDown();
                        }
                    };
                    RequestReceiveOperation request = block ? new BlockContactRequest(mid, callback)
                            : new UpdateContactTask(mid, ContactSetting.CONTACT_SETTING_CONTACT_HIDE,
                                    Boolean.TRUE.toString(), callback);
                    request.run();
                    try {
                        done.await();
                    } catch (InterruptedException e) {
                        errors.add(e);
                        break;
                    }
                }
                runOnUiThread(new EditMemberResultRunnable(EditMemberActivity.this, errors));
            }
        });
    }

    /** The listed friends, from the search's cursor, each row with its check box. */
    static final class FriendAdapter extends BaseAdapter {
        private final Context context;
        Cursor cursor;
        final Set<String> checkedMids = new LinkedHashSet<String>();

        FriendAdapter(Context context) {
            this.context = context;
        }

        /** Closes the old cursor; the checked friends stay checked. */
        final void changeCursor(Cursor newCursor) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            cursor = newCursor;
            notifyDataSetChanged();
        }

        /** Checks or unchecks the friend at the position; true when it is checked now. */
        final boolean toggleChecked(int position) {
            String mid = ContactDao.getFriendMapper().getMid(getItem(position));
            if (checkedMids.remove(mid)) {
                return false;
            }
            checkedMids.add(mid);
            return true;
        }

        @Override
        public final int getCount() {
            return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
        }

        /** The cursor, moved to the row. */
        @Override
        public final Object getItem(int position) {
            return cursor.moveToPosition(position) ? cursor : null;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            FriendBasicRowView row = convertView instanceof FriendBasicRowView
                    ? (FriendBasicRowView) convertView : new FriendBasicRowView(context);
            Object item = getItem(position);
            if (item != null) {
                row.bind(item, ContactDao.getFriendMapper());
                row.setCheckboxVisibility(View.VISIBLE);
                row.setCheckbox(checkedMids.contains(row.getTargetId()));
            }
            return row;
        }
    }
}
