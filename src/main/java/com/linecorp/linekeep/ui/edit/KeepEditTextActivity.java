/*
 * Edits one text note. Mode 1 writes new text, and mode 2 edits an existing item named by a client
 * id. In mode 2, onCreate takes the content from KeepContentCache when it is fully loaded, or else
 * starts loader 0, whose result is cached and shown through showContent. The save menu item is
 * enabled from canSaveText, and saving runs a SaveContentTask. setResultContent packs the DTO into
 * the activity result, and callers unpack it with getResultContent. The canSaveText and
 * canEditText flags survive recreation through the saved-instance bundle.
 */
package com.linecorp.linekeep.ui.edit;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.linecorp.linekeep.dto.KeepContentDTO;
import com.linecorp.linekeep.dto.KeepContentSourceDTO;
import com.linecorp.linekeep.ui.KeepCommonActivity;
import com.linecorp.linekeep.util.KeepUiUtils;
import unnamed.ServiceLocator;

import jp.quatenex.line.barato.analytics.ga.annotation.GAScreenTracking;
import jp.quatenex.line.barato.util.PermissionUtils;

import unnamed.AlertDialogBuilder;
import unnamed.DensityUtils;
import unnamed.KeepContentType;
import unnamed.KeepContext;
import jp.quatenex.line.barato.R;
import unnamed.StringResourceIds;
import unnamed.ViewIds;
import unnamed.LayoutResources;
import android.app.Activity;

@GAScreenTracking(autoTracking = false)
public class KeepEditTextActivity extends KeepCommonActivity implements LoaderManager.LoaderCallbacks
{
    /**
     * 1 creates new text and 2 edits existing content; onCreate falls back from 2 to 1 when no
     * client id is given.
     */
    int mode;
    EditText contentEditText;
    com.linecorp.linekeep.ui.KeepContentCache contentManager;
    MenuItem saveMenuItem;
    Toast toast;
    TextView dateTextView;
    String clientId;
    com.linecorp.linekeep.bo.KeepContentBO contentBo;
    /**
     * Sets whether the save menu item is enabled when the menu is created; it is true in mode 2
     * unless restored state or empty loaded text clears it.
     */
    boolean canSaveText = false;
    TextWatcher textWatcher;
    /**
     * When true, pressing back asks for confirmation instead of closing at once.
     */
    boolean canEditText = false;
    /**
     * Index at which showContent places the cursor; -1, the default, means the end of the text.
     */
    int initialCursorPosition;

    @Override
    public final Loader onCreateLoader(int loaderId, Bundle args)
    {
        ContentLoaderCallbacks loader;
        switch (loaderId)
        {
            case 0:
                String contentId = args.getString("INTENT_KEY_CLIENT_ID");
                loader = new ContentLoaderCallbacks(this, contentId);
                break;
            default:
                loader = null;
                break;
        }
        return loader;
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data)
    {
        com.linecorp.linekeep.util.LoaderResult loadResult = (com.linecorp.linekeep.util.LoaderResult)data;
        if (loadResult.error == null)
        {
            contentManager.put(((ContentLoaderCallbacks)loader).clientId, (KeepContentDTO)loadResult.result);
            switch (loader.getId())
           {
                case 0:
                    showContent((KeepContentDTO)loadResult.result);

           }
        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }

    // Builds the edited content and hands it back to the caller as the activity result
    static void setResultContent(KeepEditTextActivity activity)
    {
        KeepContentDTO dto;
        // In mode 2 the cached DTO gets the edited text and the current time. The source owner is
        // switched to the current user only when both ids are non-empty and differ. For example,
        // owner u1 edited by u2 becomes u2, and an empty id on either side leaves it unchanged.
        if (2 == activity.mode)
        {
            dto = activity.contentManager.get(activity.clientId);
            dto.getFirstContentItem().setText(activity.contentEditText.getText().toString());
            dto.setModifiedTime(KeepContext.getCurrentTime());
            String sourceOwnerId = dto.getSource().getOwnerId();
            String currentUserId = KeepContext.getCurrentUser().getMid();
            if (!TextUtils.isEmpty(currentUserId) && !TextUtils.isEmpty(sourceOwnerId) && !sourceOwnerId.equals(currentUserId))
            {
                KeepContentSourceDTO source = dto.getSource();
                if (source != null)
                {
                    source.setOwnerId(currentUserId);
                }
            }
        }
        else
        {
            // Mode 1 builds a fresh text content from the editor's text.
            dto = KeepUiUtils.createTextContent(activity.contentEditText.getText().toString());
        }
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_RESULT_CONTENT", dto);
        // Callers read the content back through getResultContent.
        activity.setResult(Activity.RESULT_OK, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        contentBo = ((com.linecorp.linekeep.bo.KeepContentBO)ServiceLocator.getInstance().get(com.linecorp.linekeep.bo.KeepContentBO.class));
        // A missing mode extra defaults to 1 (new text), and a missing cursor extra defaults to -1
        // (end of text).
        mode = getIntent().getIntExtra("INTENT_KEY_MODE", 1);
        initialCursorPosition = getIntent().getIntExtra("INTENT_KEY_INITIAL_CURSOR_POSITION", -1);
        if (2 == mode) {
            canSaveText = true;
        }
        // Restored flags replace the values derived from the mode, so a recreated activity keeps
        // its earlier save and edit state.
        if (savedInstanceState != null)
        {
            canSaveText = savedInstanceState.getBoolean("BUNDLE_KEY_CAN_SAVE_TEXT", false);
            canEditText = savedInstanceState.getBoolean("BUNDLE_KEY_CAN_TEXT_EDITED", false);
        }
        clientId = getIntent().getStringExtra("INTENT_KEY_CLIENT_ID");
        if ((2 == mode) && (TextUtils.isEmpty(clientId))) {
            mode = 1;
        }
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        setContentView(LayoutResources.keep_activity_edittext);
        dateTextView = ((TextView)findViewById(ViewIds.keep_activity_date_textview));
        dateTextView.setText(KeepUiUtils.formatDate(KeepContext.getCurrentTime()));
        contentEditText = ((EditText)findViewById(ViewIds.keep_activity_full_edittext));
        // The configured maximum length and the over-limit message are given to TextLimitWatcher;
        // onResume attaches it.
        int maxLength = getResources().getInteger(R.integer.keep_max_edittext_character_num);
        String overLimitMessage = getResources().getString(StringResourceIds.keep_text_write_error_over);
        textWatcher = new TextLimitWatcher(this, maxLength, overLimitMessage);
        ActionBar actionBar = getActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setTitle(getString(StringResourceIds.keep_text_write_title));
        }
        // Edit mode runs full screen. Otherwise, on Lollipop and later, the status bar takes the
        // colour of the text content type.
        if (mode == 2)
        {
            // The keyboard is shown after a 50 ms delay, giving the
            // EditText time to be laid out.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            contentEditText.postDelayed(new ShowKeyboardRunnable(this), 50L);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(KeepContentType.TEXT.colorRes));
        }
        contentManager = ((com.linecorp.linekeep.ui.KeepContentCache)ServiceLocator.getInstance().get(com.linecorp.linekeep.ui.KeepContentCache.class));
        KeepContentDTO cachedContent = contentManager.get(clientId);
        Loader loader;
        // A fully loaded cached item is shown at once. Otherwise loader 0 is initialised and
        // forceLoad starts a fresh load even if a loader with that id already exists, and the
        // result arrives in onLoadFinished.
        if (2 == mode)
        {
            if ((cachedContent == null) || (!cachedContent.isFullyLoaded()))
            {
                Bundle args = new Bundle();
                args.putString("INTENT_KEY_CLIENT_ID", clientId);
                loader = getSupportLoaderManager().initLoader(0, args, this);
                loader.forceLoad();
            }
            else
            {
                showContent(cachedContent);
            }
        }
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, which gets a density-based layout
        // adjustment.
        if (getResources().getConfiguration().orientation == 2) {
            DensityUtils.adjustLayout(this);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Removing the watcher before adding it keeps a single registration across repeated
        // onResume calls.
        contentEditText.removeTextChangedListener(textWatcher);
        contentEditText.addTextChangedListener(textWatcher);
    }

    private void showContent(KeepContentDTO content)
    {
        contentEditText.setText(content.getFirstContentItem().getText());
        int lastPosition;
        // The cursor goes to the requested position when there is one, or else to the end: loaded
        // text "hello" with no position puts it at 5.
        if (initialCursorPosition >= 0) {
            lastPosition = initialCursorPosition;
        }
        else {
            lastPosition = contentEditText.getText().length();
        }
        Editable editable = contentEditText.getText();
        new StringBuilder("lastPosition : ").append(lastPosition).append(", editableText : ").append(editable);
        Selection.setSelection(editable, lastPosition);
        dateTextView.setText(KeepUiUtils.formatDate(content.getTimestamp()));
        String text = editable.toString();
        // Empty loaded text clears canSaveText, so the save item starts disabled.
        if ((text == null) || (text.isEmpty())) {
            canSaveText = false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.keep_menu_edit_text, menu);
        // The save item's enabled state is read from canSaveText only when the menu is built.
        saveMenuItem = menu.findItem(ViewIds.keep_edittext_action_save);
        if (saveMenuItem != null) {
            saveMenuItem.setEnabled(canSaveText);
        }
        return true;
    }

    final void finishWithTransition()
    {
        // Closing with transition 0, 0 turns off the exit animation.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed()
    {
        // When canEditText is set, OK in the dialog goes through BackflowDialogListener, and
        // Cancel has no listener, so it only dismisses the dialog.
        if (canEditText)
        {
            new AlertDialogBuilder(this).setMessage(getString(StringResourceIds.keep_text_write_message_backflow)).setPositiveButton(getString(StringResourceIds.keep_btn_ok), new BackflowDialogListener(this)).setNegativeButton(getString(StringResourceIds.keep_btn_cancel), null).create().show();
        }
        else
        {
            finishWithTransition();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Saving starts only when the permission check passes. Every menu item reports itself
        // handled by returning true.
        if (item.getItemId() == ViewIds.keep_edittext_action_save) {
            if (PermissionUtils.checkPermission(this, "android.permission.READ_EXTERNAL_STORAGE"))
            {
                new SaveContentTask(this, (byte) 0).execute(new Void[0]);
            }
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("BUNDLE_KEY_CAN_SAVE_TEXT", canSaveText);
        bundle.putBoolean("BUNDLE_KEY_CAN_TEXT_EDITED", canEditText);
    }

    public static Intent createIntent(Context context)
    {
        Intent intent = new Intent(context, KeepEditTextActivity.class);
        intent.putExtra("INTENT_KEY_MODE", 1);
        return intent;
    }

    public static Intent createIntentForClient(Context context, String clientId)
    {
        Intent intent = new Intent(context, KeepEditTextActivity.class);
        intent.putExtra("INTENT_KEY_MODE", 2);
        intent.putExtra("INTENT_KEY_CLIENT_ID", clientId);
        return intent;
    }

    public static Intent createIntentForCursor(Context context, String clientId, int cursorPosition)
    {
        Intent intent = new Intent(context, KeepEditTextActivity.class);
        intent.putExtra("INTENT_KEY_MODE", 2);
        intent.putExtra("INTENT_KEY_CLIENT_ID", clientId);
        intent.putExtra("INTENT_KEY_INITIAL_CURSOR_POSITION", cursorPosition);
        return intent;
    }

    public static KeepContentDTO getResultContent(Intent intent)
    {
        KeepContentDTO content = null;
        if (intent == null) {}
        else {
            content = (KeepContentDTO)intent.getParcelableExtra("INTENT_KEY_RESULT_CONTENT");
        }
        return content;
    }
}
