/*
 * Lists local contacts in email or phone mode so the user can select some, then either sends
 * invitations by SMS or mail or, when started with a callback id, returns the selected contacts as
 * the activity result. onCreate reads MODE, LIMIT and CALLBACK_ID from the intent and restores
 * selection, keyword and selection mode from saved state. onResume starts a LocalContactLoadTask
 * only while selectionMode is null; otherwise it goes straight to updateViews. updateViews binds
 * the list and adapter on first use, reapplies the search filter and refreshes the bottom bar, and
 * updateInviteButton keeps the count label and buttons in step with the adapter's selection.
 */
package jp.quatenex.line.barato.activity.localcontactlist;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.schemeservice.UserLinkRouter;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.SearchBoxView;

import unnamed.AccountManager;
import unnamed.ContactType;
import unnamed.ServiceException;
import unnamed.QuantityStrings;
import org.apache.thrift.TException;
import android.app.Activity;

public class LocalContactInviteActivity extends BaseActivity
{
    /**
     * Parsed with ContactType.valueOf from the MODE extra, so starting without that extra or with
     * an unknown name fails in onCreate.
     */
    private ContactType mode;
    LocalContactAdapter contactAdapter;
    private ListView contactList;
    private View emptyView;
    private SearchBoxView searchBox;
    private View bottomBar;
    private TextView countText;
    private TextView inviteText;
    private LocalContactLoadTask loadTask;
    /**
     * Selection carried across recreation; it is copied into the adapter when the adapter is first
     * built, and after that the adapter's own selection is what gets saved.
     */
    private List selectedContacts;
    /**
     * Null until set from LIMIT or saved state; while null, onResume runs the load task instead of
     * calling updateViews.
     */
    SelectionMode selectionMode;
    private View filterButton;
    /**
     * Stays 0 when there is no LIMIT extra, and 0 turns off the size check in
     * onClickInviteBySmsButton.
     */
    int limit;
    private String callbackId;
    final Handler handler = new LocalContactInviteHandler(this);

    public LocalContactInviteActivity()
    {
        selectedContacts = new ArrayList();
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        super.setContentView(2130903425);
        mode = ContactType.valueOf(getIntent().getStringExtra("MODE"));
        if (getIntent().hasExtra("LIMIT"))
        {
            limit = getIntent().getIntExtra("LIMIT", 1);
            SelectionMode selectionmode;
            // LIMIT of 1 or less gives SINGLE and anything larger gives MULTIPLE, e.g. 5 ->
            // MULTIPLE, 0 -> SINGLE.
            if (limit <= 1)
            {
                selectionmode = SelectionMode.SINGLE;
            } else
            {
                selectionmode = SelectionMode.MULTIPLE;
            }
            selectionMode = selectionmode;
        }
        callbackId = getIntent().getStringExtra("CALLBACK_ID");
        searchBox = (SearchBoxView)findViewById(2131624497);
        searchBox.setOnSearchListener(new LocalContactInviteListener(this));
        // Saved state overrides the intent: a restored mode name replaces the mode derived from
        // LIMIT, and a saved list replaces the empty selection only when present.
        if (bundle != null)
        {
            ArrayList restoredContacts = bundle.getParcelableArrayList("INSTANCE_OF_SELECTED_LIST");
            if (restoredContacts != null)
            {
                selectedContacts = restoredContacts;
            }
            searchBox.setSearchText(bundle.getString("INSTANCE_OF_CURRENT_KEYWORD"));
            String selectionModeName = bundle.getString("INSTANCE_OF_CURRENT_SELECTION_MODE");
            if (selectionModeName != null)
            {
                selectionMode = SelectionMode.valueOf(selectionModeName);
            }
        }
        Header header = (Header)findViewById(2131623953);
        int i;
        // A callback id decides the title first; only without one does EMAIL versus any other mode
        // choose it.
        if (callbackId != null)
        {
            i = 2131167650;
        } else
        {
            if (mode == ContactType.EMAIL)
            {
                i = 2131166357;
            } else
            {
                i = 2131167874;
            }
        }
        header.setTitle(getString(i));
        header.setRightButtonOnClickListener(new HeaderButtonListener(this));
        ThemeManager.applyViewTheme(((ViewGroup)findViewById(0x1020002)).getChildAt(0), ThemeKey.BOTTOM_BUTTON_COMMON);
    }

    protected void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        // The selection is saved only once the adapter exists, so state saved earlier carries no
        // list and onCreate keeps its empty selection.
        if (contactAdapter != null)
        {
            bundle.putParcelableArrayList("INSTANCE_OF_SELECTED_LIST", new ArrayList(contactAdapter.getSelectedContacts()));
        }
        if (searchBox != null)
        {
            bundle.putString("INSTANCE_OF_CURRENT_KEYWORD", searchBox.getSearchText());
        }
        if (selectionMode != null)
        {
            bundle.putString("INSTANCE_OF_CURRENT_SELECTION_MODE", selectionMode.toString());
        }
    }

    protected void onResume()
    {
        super.onResume();
        // The loading view is shown before either branch; this method never hides it again.
        setLoading(true);
        if (selectionMode == null)
        {
            // Any earlier task is cancelled first so a new resume does not leave a second load
            // running.
            cancelLoadTask();
            loadTask = new LocalContactLoadTask(this);
            loadTask.execute(new Void[0]);
        } else
        {
            updateViews();
        }
    }

    final void updateViews()
    {
// The labeled block lets a finishing activity or a missing list view skip adapter setup and
// filtering, while the bottom-bar setup below still runs under its own isFinishing check.
label0:
        {
            if (contactList == null)
            {
                contactList = (ListView)findViewById(2131625566);
                if (isFinishing() || contactList == null)
                {
                    break label0;
                }
                emptyView = findViewById(2131625567);
                contactList.setEmptyView(emptyView);
                // Item clicks are wired only in PHONE mode.
                if (mode == ContactType.PHONE)
                {
                    contactList.setOnItemClickListener(new LocalContactItemClickListener(this));
                }
            }
            if (contactAdapter == null)
            {
                // The adapter gets a copy of selectedContacts, so later selection changes live in
                // the adapter, not in this list.
                contactAdapter = new LocalContactAdapter(context, mode, new ArrayList(selectedContacts));
                contactList.setAdapter(contactAdapter);
            }
            // Reapplies the current keyword with notify set, so a LocalContactFilterListener is
            // passed as the callback.
            filterContacts(searchBox.getSearchText(), true);
        }
        if (!isFinishing())
        {
            countText = (TextView)findViewById(2131625571);
            bottomBar = findViewById(2131624935);
            inviteText = (TextView)bottomBar.findViewById(2131624936);
            if (callbackId != null)
            {
                inviteText.setText(2131167505);
            }
            filterButton = findViewById(2131624938);
            // Hidden for single selection; a null mode leaves the filter button visible.
            if (selectionMode == SelectionMode.SINGLE)
            {
                filterButton.setVisibility(View.GONE);
            }
            View view = findViewById(2131624934);
            // This view is visible only in PHONE mode.
            if (mode != ContactType.PHONE)
            {
                view.setVisibility(View.GONE);
            } else
            {
                view.setVisibility(View.VISIBLE);
            }
            updateInviteButton();
        }
    }

    protected void onDestroy()
    {
        super.onDestroy();
        if (contactAdapter != null)
        {
            LocalContactAdapter adapter = contactAdapter;
            // An open cursor is closed on destroy; a failing close is only logged so release and
            // task cancellation still run.
            if (adapter.getCursor() != null && !adapter.getCursor().isClosed())
            {
                try
                {
                    adapter.getCursor().close();
                }
                catch (Exception exception)
                {
                    Log.w(LocalContactAdapter.class.getSimpleName(), "failed close cursor.", exception);
                }
            }
        }
        releaseResources();
        cancelLoadTask();
    }

    private void cancelLoadTask()
    {
        if (loadTask != null)
        {
            // cancel(true) may interrupt the background thread; the reference is dropped either
            // way so the next resume starts a fresh task.
            if (!loadTask.isCancelled())
            {
                loadTask.cancel(true);
            }
            loadTask = null;
        }
    }

    final void updateInviteButton()
    {
        // Does nothing while finishing or before the adapter exists.
        if (isFinishing() || contactAdapter == null)
        {
            return;
        }
        int selectedCount = contactAdapter.getSelectedCount();
        boolean hasSelection;
        if (selectedCount > 0)
        {
            hasSelection = true;
        } else
        {
            hasSelection = false;
        }
        // With a selection, the "(n)" label is shown only in MULTIPLE mode, e.g. 3 selected ->
        // "(3)"; in SINGLE mode it is left as it was, and with no selection it is hidden.
        if (hasSelection)
        {
            if (selectionMode == SelectionMode.MULTIPLE)
            {
                countText.setText((new StringBuilder("(")).append(selectedCount).append(")").toString());
                countText.setVisibility(View.VISIBLE);
            }
        } else
        {
            countText.setVisibility(View.GONE);
        }
        // Bottom bar and filter button are enabled exactly when at least one contact is selected.
        bottomBar.setEnabled(hasSelection);
        filterButton.setEnabled(hasSelection);
    }

    public void onClickInviteBySmsButton(View view)
    {
        // An empty selection does nothing; contactAdapter is dereferenced without a null check, so
        // it must already exist.
        if (contactAdapter.getSelectedCount() > 0)
        {
            if (callbackId == null)
            {
                List list = contactAdapter.getSelectedPhoneNumbers();
                // SINGLE mode opens the SMS app for the first selected number; otherwise all
                // numbers go to AccountManager with a callback bound to this activity.
                if (selectionMode == SelectionMode.SINGLE)
                {
                    sendSms(this, (String)list.get(0));
                } else
                {
                    AccountManager.getInstance().sendSmsInvitations(list, new LocalContactInviteCallback(this));
                }
            } else
            {
                // Opened for picking contacts: return them to the caller
                List contacts = contactAdapter.getSelectedContacts();
                // With limit 3 and 5 selected contacts the quantity message is shown and the
                // screen stays open; limit 0 skips the check.
                if (limit != 0 && contacts != null && contacts.size() > limit)
                {
                    DialogUtil.showMessage(context, QuantityStrings.getQuantityString(2131296325, contacts.size(), String.valueOf(contacts.size())), null);
                } else
                {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("SELECTED_CONTACTS", new ArrayList(contacts));
                    // The callback id from the starting intent is echoed back with the contacts.
                    intent.putExtra("CALLBACK_ID", callbackId);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    public static final void sendSms(Context context, String phoneNumber)
    {
        // The stored link is used when present; only when it is null is a pending one consumed.
        String url = UserLinkRouter.getStoredUrl();
        if (url == null)
        {
            try
            {
                // Fallback link, kept when the lookup below fails
                url = "http://app.example/D";
                url = UserLinkRouter.consumePendingUrl();
            }
            catch (TException | ServiceException exception)
            {
            }
        }
        // The number goes both into the smsto: URI and the address extra; the body is the resource
        // format string with the link put in for its placeholder.
        Uri uri = Uri.parse((new StringBuilder("smsto:")).append(phoneNumber).toString());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.putExtra("address", phoneNumber);
        intent.putExtra("sms_body", String.format(context.getString(2131166672), url));
        try
        {
            context.startActivity(intent);
            // When no activity handles the intent the exception is ignored and lock suppression is
            // skipped.
            PassLockManager.getInstance().suppressNextLock();
        }
        catch (ActivityNotFoundException activitynotfoundexception)
        {
        }
    }

    public void onClickCancelButton(View view)
    {
        if (contactAdapter != null)
        {
            // Clears the adapter's selection, then the refresh disables the bottom bar and hides
            // the count.
            contactAdapter.clearSelection();
        }
        updateInviteButton();
    }

    /**
     * The clicked view's tag must be a String; it is passed to the task, which hands it to
     * MailIntentFactory, and each click starts a new task.
     */
    public void onClickInviteByMail(View view)
    {
        (new InviteByMailTask(this, (String)view.getTag())).execute(new Void[0]);
    }

    final void filterContacts(String query, boolean notify)
    {
        if (contactAdapter != null)
        {
            // A callback is passed only when notify is true; otherwise the filter runs without
            // notification.
            LocalContactFilterListener callback = notify ? new LocalContactFilterListener(this) : null;
            contactAdapter.filterContacts(query, callback);
        }
    }

    final void setLoading(boolean loading)
    {
        View contentView = findViewById(2131625565);
        View loadingView = findViewById(2131625569);
        View footerView = findViewById(2131625568);
        // Does nothing if the activity is finishing or any of the three views is missing.
        if (!isFinishing() && contentView != null && loadingView != null && footerView != null)
        {
            if (loading)
            {
                contentView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.INVISIBLE);
            } else
            {
                loadingView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                // After loading, the footer is made visible only when the adapter has rows;
                // otherwise its visibility is left unchanged.
                if (contactAdapter != null && contactAdapter.getCount() > 0)
                {
                    footerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public static final Intent createEmailIntent()
    {
        Intent intent = new Intent(ApplicationHolder.getContext(), LocalContactInviteActivity.class);
        // Only MODE is set, so the screen sends invitations rather than returning contacts.
        intent.putExtra("MODE", ContactType.EMAIL.toString());
        return intent;
    }

    public static final Intent createPhoneIntent()
    {
        Intent intent = new Intent(ApplicationHolder.getContext(), LocalContactInviteActivity.class);
        intent.putExtra("MODE", ContactType.PHONE.toString());
        return intent;
    }

    public static final Intent createLimitedPhoneIntent(int limit, String callbackId)
    {
        Intent intent = new Intent(ApplicationHolder.getContext(), LocalContactInviteActivity.class);
        // LIMIT and CALLBACK_ID put the screen into return mode: the invite button returns up to
        // limit contacts instead of sending invitations.
        intent.putExtra("MODE", ContactType.PHONE.toString());
        intent.putExtra("LIMIT", limit);
        intent.putExtra("CALLBACK_ID", callbackId);
        return intent;
    }
}
