/*
 * Screen that lists a profile's loaded and pending messages under the chat input bar, from which
 * photos, camera shots and locations are added. onCreate builds the list, adapter and input
 * controller and loads the target profile from the intent into ProfileSource. onResume starts a
 * load task behind a non-cancelable progress dialog whenever onCreate or onNewIntent has set
 * needsRefresh. New content returned in onActivityResult is wrapped in an UploadItem, appended to
 * the adapter and handed to MessageFactory along with the list, the current toggle state and the
 * handler. leftButtonActive holds the header left button's toggle state: updateSendState pushes it
 * to the rows and header, and removeMessage clears it once the list empties.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.File;

import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistorySkinImageView;
import jp.quatenex.line.barato.activity.chathistory.ChatInputController;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryEventListener;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryMode;
import jp.quatenex.line.barato.activity.location.LocationPicker;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.common.view.header.ButtonBackground;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.model.Location;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

import unnamed.BaseImageFactory;
import unnamed.MovieException;
import unnamed.ContentType;
import unnamed.Message3;
import android.app.Activity;

public class SimpleProfileActivity extends BaseActivity
{
    /**
     * Created together with the activity and passed to every MessageFactory load call.
     */
    final Handler handler = new Handler();

    /**
     * Set by onCreate and onNewIntent and cleared by onResume, so each new intent causes exactly
     * one reload.
     */
    private boolean needsRefresh = false;

    /**
     * Time used to name the camera output file. launchCamera sets it, and onActivityResult
     * rebuilds the same file from it when the camera returns no uri; it is 0 after a failed
     * launch.
     */
    private long captureTimestamp;

    private Header header;

    private View infoView;

    ListView messageList;

    SimpleProfileAdapter adapter;

    ChatInputController chatHistoryController;
    ChatHistorySkinImageView backgroundView;

    Dialog confirmDialog;

    ProgressDialog loadingDialog;

    View emptyView;
    BaseImageFactory chatHistoryStore;

    /**
     * Toggle state of the header's left button, pushed to the adapter rows by updateSendState and
     * passed to each MessageFactory load.
     */
    boolean leftButtonActive;

    final ChatActionDialogs dialogHelper = new ChatActionDialogs();

    private final View.OnTouchListener listTouchListener = new ActivityTouchListener(this);

    /**
     * Installed as the adapter's loadMoreListener in onCreate.
     */
    private final LoadCallback itemClickListener = new ListLoadCallback(this);

    /**
     * Only a reference to the latest task is kept; onResume replaces it and onDestroy drops it.
     */
    private LoadTask loadTask = null;

    private final ChatHistoryEventListener chatHistoryListener = new ProfileChatEventListener(this);

    private ProfileActionListener messageActions = new ProfileMessageCallbacks(this);
    private View.OnClickListener leftButtonClickListener = new ToggleClickListener(this);


    protected void onCreate(Bundle savedInstanceState)
    {
        chatHistoryStore = new BaseImageFactory(this.context);

        this.needsRefresh = true;

        super.onCreate(savedInstanceState);

        // The inflated root is kept because ChatInputController takes the whole layout.
        ViewGroup root = (ViewGroup)getLayoutInflater().inflate(2130903665, null);
        super.setContentView(root);

        header = ((Header)findViewById(2131623953));
        header.setTitle(getString(2131167872));

        infoView = findViewById(2131625442);
        messageList = ((ListView)findViewById(2131624666));
        messageList.setOnTouchListener(listTouchListener);

        messageList.setDivider(null);

        adapter = new SimpleProfileAdapter(this, chatHistoryStore, messageActions);
        adapter.loadMoreListener = itemClickListener;

        messageList.setAdapter(adapter);
        chatHistoryController = new ChatInputController(this, root, ChatHistoryMode.SIMPLEPROFILE);
        chatHistoryController.setListener(chatHistoryListener);

        emptyView = findViewById(2131626412);

        backgroundView = ((ChatHistorySkinImageView)findViewById(2131624622));

        // The background falls back step by step: the default skin when no theme is loaded, else
        // the theme drawable, else the theme item applied to the view, else the default skin.
        if (!ThemeManager.getInstance().isLoaded())
        {
            backgroundView.setDefault();
        }
        else
        {
            boolean isLoaded = false;

            Drawable mainDrawable = ThemeManager.getThemeDrawable(ThemeKey.CHATHISTORY_VIEW_COMMON, 2131624004);

            if (mainDrawable != null)
            {
                this.backgroundView.setSkin(mainDrawable);
                isLoaded = true;
            }
            else
            {
                isLoaded = ThemeManager.applyItem(this.backgroundView, ThemeKey.CHATHISTORY_VIEW_COMMON, 2131624004);
            }

            if (!isLoaded)
            {
                this.backgroundView.setDefault();
            }
        }

        // Runs last in onCreate; onResume, which follows, reads ProfileSource.getDisplayId for the
        // load.
        ProfileSource.initFromIntent(getIntent());
    }

    /**
     * onResume follows a new intent, so the flag makes it reload for the profile this intent
     * names; ProfileSource is filled from the new intent rather than from getIntent.
     */
    protected void onNewIntent(Intent intent)
    {
        this.needsRefresh = true;
        super.onNewIntent(intent);
        super.closeOptionsMenu();

        ProfileSource.initFromIntent(intent);
    }

    protected void onResume()
    {
        super.onResume();

        if (this.needsRefresh)
        {
            this.needsRefresh = false;

            // The progress dialog blocks until dismissLoading runs; onDestroy also calls
            // dismissLoading.
            this.loadingDialog = new ProgressDialog(this);
            this.loadingDialog.setMessage(getString(2131167261));
            this.loadingDialog.setCancelable(false);
            this.loadingDialog.show();

            if (this.loadTask != null)
            {
                this.loadTask = null;
            }

            this.loadTask = new ProfileLoadCallback(this);
            // The load is keyed by the display id that ProfileSource took from the last intent.
            this.loadTask.execute(new LoadParams[] { new LoadParams(ProfileSource.getDisplayId()) });
        }

        if (this.chatHistoryController != null)
        {
            this.chatHistoryController.clearEskDialog();
        }
    }

    protected void onPause()
    {
        super.onPause();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean isHandled = false;

        // Back goes to the input controller first; if the controller dismisses something, that is
        // the key's whole effect.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.chatHistoryController != null) && (this.chatHistoryController.tryDismiss()))
        {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            boolean sending = false;

            // Only UploadItem entries are checked, and the scan stops at the first one that is
            // selected or still SENNDING.
            if (this.adapter.items != null)
            {
                for (int i = 0; i < this.adapter.items.size(); i++)
                {
                    Object object = this.adapter.items.get(i);
                    if (!(object instanceof UploadItem))
                    {
                        continue;
                    }

                    UploadItem item = (UploadItem)object;

                    if ((item.isSelected()) || (item.getStatus() == UploadStatus.SENNDING))
                    {
                        sending = true;
                        break;
                    }

                }

            }

            // ask before leaving while items are selected or still uploading
            if (sending)
            {
                // The activity stays open here; what happens to the uploads is left to
                // CancelUploadsClickListener.
                DialogUtil.createSingleButtonDialog(this, null, getString(2131167871), new CancelUploadsClickListener(this));
            }
            else
            {
                finish();
            }

            // Back is always consumed here, so super.onKeyDown only ever sees other keys.
            isHandled = true;
        }

        if (!isHandled)
        {
            isHandled = super.onKeyDown(keyCode, event);
        }

        return isHandled;
    }

    /**
     * Dialog dismissal ignores IllegalArgumentException and nulls the field either way. The image
     * store is cleared and paused before it is dropped. Rows are recycled while the adapter is
     * still attached, because after setAdapter(null) there would be no children to walk.
     */
    protected void onDestroy()
    {
        super.onDestroy();

        dismissLoading();

        if (this.confirmDialog != null)
        {
            try
            {
                if (this.confirmDialog.isShowing())
                {
                    this.confirmDialog.dismiss();
                }
            }
            catch (IllegalArgumentException e)
            {
            }
            finally
            {
                this.confirmDialog = null;
            }
        }

        if (this.chatHistoryStore != null)
        {
            this.chatHistoryStore.clearAll();
            this.chatHistoryStore.pauseLoading();
            this.chatHistoryStore = null;
        }

        if (this.loadTask != null)
        {
            this.loadTask = null;
        }

        if (this.messageList != null)
        {
            recycleChildViews();
            this.messageList.setAdapter(null);
        }
        if (this.adapter != null)
        {
            this.adapter = null;
        }

        applyWindowStyle();
    }

    /**
     * Only rows currently attached as children are visited; a child whose tag is not a
     * MessageViewHolder is skipped.
     */
    final void recycleChildViews()
    {
        if (this.messageList != null)
        {
            for (int i = 0; i < this.messageList.getChildCount(); i++)
            {
                View child = this.messageList.getChildAt(i);

                if ((child == null) || (!(child.getTag() instanceof MessageViewHolder)))
                {
                    continue;
                }

                ((MessageViewHolder)child.getTag()).recycle();
            }
        }
    }

    /**
     * Swaps the empty view for the list and selects the last row.
     */
    final void scrollToBottom()
    {
        emptyView.setVisibility(View.GONE);
        messageList.setVisibility(View.VISIBLE);
        messageList.setSelection(messageList.getCount() - 1);
    }

    /**
     * The timestamp is stored before the file is built, so that onActivityResult for request code
     * 2 can rebuild the same path. ActivityNotFoundException (no activity handles the capture
     * intent) and MovieException from getCaptureFile both reset the timestamp and show a dialog.
     */
    final void launchCamera()
    {
        try
        {
            captureTimestamp = System.currentTimeMillis();

            File file = ChatDirectoryUtils.getCaptureFile(this.captureTimestamp);

            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", Uri.fromFile(file));
            startActivityForResult(intent, 2);

            PassLockManager.getInstance().skipNextLock();
        }
        catch (ActivityNotFoundException e)
        {
            this.captureTimestamp = 0L;

            DialogUtil.createActivityNotFoundDialog(this, getString(2131166002), null);
        }
        catch (MovieException e)
        {
            this.captureTimestamp = 0L;

            DialogUtil.createStorageDialog(this);
        }
    }

    /**
     * Request code 2 is the camera capture started by launchCamera, 1 is a location pick, and 3 to
     * 5 are results that carry an image uri in data. Each accepted result becomes a new item,
     * which is handed to MessageFactory with the current toggle state.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case 2:
                if (resultCode == Activity.RESULT_OK)
                {
                    Uri uri = (data != null) ? data.getData() : null;

                    // the camera may not return a uri; fall back to the file passed as output
                    if (uri == null)
                    {
                        try
                        {
                            File file = ChatDirectoryUtils.getCaptureFile(this.captureTimestamp);
                            uri = Uri.parse(file.getAbsolutePath());
                        }
                        catch (MovieException e)
                        {
                            DialogUtil.createStorageDialog(this);
                            // Leaves the switch with nothing added when the capture file cannot be
                            // rebuilt.
                            break;
                        }
                    }

                    if (messageList.getVisibility() == View.GONE)
                    {
                        scrollToBottom();
                    }

                    // Each added item puts the header's left button into its gray state.
                    configureLeftButton();

                    UploadItem item = createImageMessage(uri);

                    this.adapter.addItem(item);
                    this.adapter.notifyDataSetChanged();

                    MessageFactory.getInstance();
                    MessageFactory.loadUpload(item, this.messageList, this.leftButtonActive, this.handler);
                }

                break;

            case 1:
                // This case does not check resultCode; an item is added only when LocationPicker
                // yields a location.
                Location location = LocationPicker.getPickedLocation(data);

                if (location != null)
                {
                    if (this.messageList.getVisibility() == View.GONE)
                    {
                        scrollToBottom();
                    }

                    configureLeftButton();

                    MessageFactory.getInstance();
                    UploadItem itemMessage = MessageFactory.createLocationMessage(location);

                    this.adapter.addItem(itemMessage);
                    this.messageList.setSelection(this.messageList.getCount() - 1);

                    MessageFactory.getInstance();
                    MessageFactory.loadLocation(itemMessage, location, this.messageList, this.leftButtonActive, this.handler);
                }

                break;

            case 3:
            case 4:
            case 5:
                if (resultCode == Activity.RESULT_OK)
                {
                    Uri imageUri = null;

                    imageUri = data != null ? data.getData() : null;

                    // A missing uri is only logged, and nothing is added.
                    if (imageUri == null)
                    {
                        Log.w("SimpleProfileActivity", "uri is null. from gallery.");
                    }
                    else
                    {

                        if (messageList.getVisibility() == View.GONE)
                        {
                            scrollToBottom();
                        }

                        configureLeftButton();

                        UploadItem item = createImageMessage(imageUri);

                        adapter.addItem(item);
                        adapter.notifyDataSetChanged();

                        this.messageList.setSelection(this.messageList.getCount() - 1);

                        new StringBuilder("BEFOR CALBACK : ").append(item.getPath());

                        MessageFactory.getInstance();
                        MessageFactory.loadUpload(item, this.messageList, this.leftButtonActive, this.handler);
                    }

                }

                break;
        }
    }

    /**
     * Builds a local placeholder: an IMAGE message whose id is "localMessage" plus the current
     * millis, wrapped with status SENNDING, so bind shows progress and Back asks before leaving
     * until the status changes.
     */
    private static UploadItem createImageMessage(Uri uri)
    {
        Message3 info = new Message3();
        info.contentType = ContentType.IMAGE;
        info.id = ("localMessage" + System.currentTimeMillis());

        UploadItem item = new UploadItem(info, UploadStatus.SENNDING);
        item.setUri(uri);

        return item;
    }

    /**
     * Explicit intent for this activity, with the boolean extra mine set to true.
     */
    public static final Intent createIntent(Context context)
    {
        Intent intent = new Intent(context, SimpleProfileActivity.class);
        intent.putExtra("mine", true);

        return intent;
    }

    /**
     * Removes only the first UploadItem whose path equals path, the same value MessageViewHolder
     * stores as messageId, then refreshes. If the list is then empty, it shows the empty view,
     * clears the toggle in the adapter and hides the header's left button.
     */
    final void removeMessage(String path)
    {
        if (this.adapter != null)
        {
            if (this.adapter.items != null)
            {
                for (int i = 0; i < this.adapter.items.size(); i++)
                {
                    Object object = this.adapter.items.get(i);

                    if ((object instanceof UploadItem) && ((UploadItem)object).getPath().equals(path))
                    {
                        this.adapter.items.remove(i);
                        break;
                    }
                }
            }
            this.adapter.notifyDataSetChanged();

            if (this.messageList.getCount() == 0)
            {
                this.messageList.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);

                this.leftButtonActive = false;
                this.adapter.setHighlighted(this.leftButtonActive);

                this.header.hideLeftButton();
            }
        }
    }

    /**
     * Puts the left button in its gray state, using the same label resource that updateSendState
     * uses when inactive, and attaches the toggle listener.
     */
    final void configureLeftButton()
    {
        this.header.setLeftButtonLabel(2131166352);
        this.header.setLeftButtonBackground(ButtonBackground.GRAY);
        this.header.setLeftButtonOnClickListener(this.leftButtonClickListener);
    }

    /**
     * The field is nulled in every case through finally, even when dismiss throws
     * IllegalArgumentException and the catch returns.
     */
    final void dismissLoading()
    {
        if (this.loadingDialog != null)
        {
            try
            {
                if (this.loadingDialog.isShowing())
                {
                    this.loadingDialog.dismiss();
                }
            }
            catch (IllegalArgumentException e)
            {
                return;
            }
            finally
            {
                this.loadingDialog = null;
            }
        }
    }

    /**
     * The flag is always stored, but rows and header change only while the adapter holds data.
     * Active shows a blue button with its own label; inactive shows a gray one with the label
     * configureLeftButton sets. fromUser is passed through to updateRows.
     */
    final void updateSendState(boolean active, boolean fromUser)
    {
        this.leftButtonActive = active;

        if (this.adapter.getDataCount() > 0)
        {
            this.adapter.updateRows(this.leftButtonActive, this.messageList, fromUser);

            this.header.setLeftButtonBackground(this.leftButtonActive ? ButtonBackground.BLUE : ButtonBackground.GRAY);

            this.header.setLeftButtonLabel(this.context.getString(this.leftButtonActive ? 2131165527 : 2131166352), false);

            this.header.setLeftButtonOnClickListener(this.leftButtonClickListener);
        }
    }

}
