/*
 * Lets the user pick a user ID with one confirm flow: a press while not checking starts
 * IdCheckTask for an ID of 4 to 20 characters, or shows dialog 101 otherwise, and a press while
 * checking is set sends ChangeIdRequest on SharedExecutor with ChangeIdCallback handling the
 * reply. Any text edit leaves the checking state, so an edited ID goes back through the check
 * path. If the profile already has an ID, onResume shows it read-only and turns the confirm button
 * into a close button. Dialogs 100 to 103 are built on demand in onCreateDialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.line.barato.util.WaitingDialogAsyncTask;
import jp.quatenex.line.barato.util.text.LowerCaseFilter;


public final class IdSettingFragment extends BaseFragment implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener, TextWatcher, View.OnClickListener
{
    /**
     * Shared by every instance: each typed character is lower-cased first, and input is capped at
     * 20 characters, matching the upper bound in onClick and the "/20" counter.
     */
    private static final InputFilter[] filters = new InputFilter[] { new LowerCaseFilter(), new InputFilter.LengthFilter(20) }; 
    SettingsBaseFragmentActivity activity;
    Context context;
    private Button confirmButton;
    private EditText idEditText;
    /**
     * Bound to the looper of the thread that creates the fragment and handed to each
     * ChangeIdCallback.
     */
    private final Handler handler = new Handler();
    private volatile int lastCode = -1;
    private TextView countText;
    TextView titleText;
    private volatile int pendingCode = -1;
    /**
     * When true, the next confirm press submits the change instead of checking; setChecking keeps
     * the title and buttons in step with it.
     */
    private boolean checking = false;
    View rootView;
    private Button verifyButton;

    /**
     * Every edit, including the setText in onResume, leaves the checking state and refreshes the
     * counter.
     */
    public final void afterTextChanged(Editable paramEditable)
    {
        setChecking(false);
        updateCountText();
    }

    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }

    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }

    /**
     * Shared by the confirm and verify buttons; setChecking decides which one is visible.
     */
    public final void onClick(View paramView)
    {
        String userId = idEditText.getText().toString();
        // Once the id has been checked, the next press submits the change
        if (checking)
        {
            // Progress stays on screen until ChangeIdCallback hides it on either outcome.
            activity.helper.showProgress();
            SharedExecutor.getInstance().execute(new ChangeIdRequest(userId, new ChangeIdCallback(this, handler)));
            return;
        }
        else if (userId.length() >= 4 && 20 >= userId.length())
        {
            // Bounds are inclusive: a 3-character ID goes to dialog 101, while 4 and 20 characters
            // both start the check.
            WaitingDialogAsyncTask.start(new IdCheckTask(this, activity.helper, userId));
            return;
        }
        else
        {
            // Dialog 101's message is formatted in onCreateDialog from the same limits, 4 and 20.
            activity.showDialog(101);
            return;
        }
    }

    /**
     * Used as dialog 100's cancel listener; its positive button goes to the other onClick, so both
     * ways out close the activity.
     */
    public final void onCancel(DialogInterface paramDialogInterface)
    {
        activity.finish();
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        activity.finish();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        // The host must be a SettingsBaseFragmentActivity or this cast throws; its helper supplies
        // progress and message dialogs.
        activity = (SettingsBaseFragmentActivity)getActivity();
        rootView = inflater.inflate(2130903630, container, false);
        ((Header)rootView.findViewById(2131623953)).setTitle(getString(2131166611));
        titleText = (TextView)rootView.findViewById(android.R.id.text1);
        idEditText = (EditText)rootView.findViewById(android.R.id.edit);
        idEditText.setFilters(filters);
        idEditText.addTextChangedListener(this);
        countText = (TextView)rootView.findViewById(android.R.id.hint);
        // Fills the counter before any edit, e.g. "0/20" for an empty field.
        updateCountText();
        confirmButton = (Button)rootView.findViewById(android.R.id.button1);
        confirmButton.setOnClickListener(this);
        verifyButton = (Button)rootView.findViewById(android.R.id.button2);
        verifyButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        UserProfile userProfile = AccountManager.getProfile();
        // The setText below fires afterTextChanged, which runs setChecking(false) before the
        // buttons are reconfigured for an existing ID.
        if (StringUtils.isNotEmpty(userProfile.getId()))
        {
            titleText.setText(2131167728);
            idEditText.setText(userProfile.getId(), TextView.BufferType.NORMAL);
            idEditText.setEnabled(false);
            confirmButton.setText(2131166292);
            // Replaces this fragment as the confirm button's listener, so presses close the screen
            // instead of checking or submitting.
            confirmButton.setOnClickListener(new FinishOnClickListener(this));
            verifyButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final Dialog onCreateDialog(int dialogId)
    {
        // The base class gets the first chance; only ids it returns null for are built here, and
        // unknown ids still return null.
        Dialog dialog = super.onCreateDialog(dialogId);
        if (dialog == null)
        {
            switch (dialogId)
            {
            default:
                break;

            case 100:
                AlertDialogBuilder alertBuilder = new AlertDialogBuilder(context);
                alertBuilder.setMessage(2131167727);
                alertBuilder.setPositiveButton(2131166292, this);
                alertBuilder.setOnCancelListener(this);
                dialog = alertBuilder.create();
                break;

            case 101:
                // The message resource is formatted with the field name and the bounds passed as
                // the strings "4" and "20".
                String errorMessage = getString(2131167733, new Object[] { 
                    getString(2131166611), "4", "20"
                });
                dialog = activity.helper.createMessageDialog(errorMessage);
                break;

            case 102:
                dialog = activity.helper.createMessageDialog(2131167730);
                break;

            case 103:
                dialog = activity.helper.createMessageDialog(2131167731);
                break;
            }
        }
        return dialog;
    }

    final void setChecking(boolean changingId)
    {
        // Returns early when nothing changes, so the afterTextChanged call on each keystroke does
        // not reset the title or buttons.
        if (checking != changingId)
        {
            checking = changingId;
            if (changingId)
            {
                titleText.setText(2131167726);
                confirmButton.setVisibility(View.GONE);
                verifyButton.setVisibility(View.VISIBLE);
            } else
            {
                titleText.setText(2131167729);
                verifyButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateCountText()
    {
        int textLength = idEditText.getText().length();
        // For a 7-character ID this yields "7/20"; the builder's capacity of 7 holds the longest
        // case, "20/20".
        String countString = (new StringBuilder(7)).append(textLength).append('/').append(20).toString();
        countText.setText(countString);
    }
}
