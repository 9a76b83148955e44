/*
 * Shows the user's own stickers in a list that switches between a view mode and an edit mode for
 * reordering. onCreate reads the launch options and sets up the header, the list and the bottom
 * bar. The first onResume either enters edit mode or calls reload, and later resumes reload only
 * outside edit mode. Both paths end in loadStickers, which asks a lazily created
 * StickerListPresenter for the list in the current mode and delivers it to MyListLoadCallback.
 * Leaving edit mode saves the new order through StickerShopManager.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.DragDropListener;
import jp.quatenex.line.barato.customview.TouchListMinView;
import jp.quatenex.line.barato.util.ActivityHelper;

import unnamed.AnalyticsTracker;
import unnamed.StickerShopManager;
import unnamed.StickerListPlace;
import unnamed.StickerResultListener;
import unnamed.ImageManager;
import unnamed.StickerCache;
import unnamed.StickerPackageManager;
import unnamed.PrefetchCallback;

/**
 * マイスタンプ
 */
public class ShopStickerMyListActivity extends BaseActivity
{
    CategoryStickerAdapter stickerAdapter;
    TouchListMinView listView;
    private StickerListPresenter loader;

    ListItem pendingItem;
    Header header;
    View bottomBar;
    TextView actionButton;
    TextView deleteButton;

    /**
     * Decides what Back does in edit mode: false saves and finishes the screen, true saves and
     * returns to view mode. exitEditMode resets it to false.
     */
    boolean backPressed = false;
    Dialog dialog;
    ListItem focusedItem;
    boolean pendingFocus;
    boolean moveToNotDownloaded = false;
    /**
     * Stays true until the end of the first onResume; updateHeader also reads it, keeping the
     * right button hidden during that first pass.
     */
    boolean firstResume = true;
    private ImageManager imageManager;
    boolean initialEditMode;
    boolean showShopButton = true;
    boolean notDownloadedOnly = false;
    boolean editMode;
    private PrefetchCallback stickerChangeListener = new MyListDownloadListener(this);
    View emptyView;
    final StickerListPlace listPlacement = StickerListPlace.MINE;
    private View.OnClickListener clickListener = new ToolbarClickListener(this);
    View.OnClickListener buttonClickListener = new EditModeClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
    private ItemActionCallback selectionListener = new ItemActionListener(this);
    private DragDropListener eventListener = new SortChangeListener(this);
    private ListLoadCallback loadListener = new MyListLoadCallback(this);
    boolean resumed = false;

    StickerResultListener stateListener = new MyListResultListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2130903692);
        ActivityHelper.setup(this);
        this.imageManager = new ImageManager(this);
        Intent intent = getIntent();
        this.editMode = intent.getBooleanExtra("editMode", false);
        // Keeps the launch value, since reload and enterEditMode change editMode later.
        this.initialEditMode = this.editMode;
        this.moveToNotDownloaded = intent.getBooleanExtra("moveToNotDownloadedItem", false);
        this.showShopButton = intent.getBooleanExtra("displayShopButton", true);

        this.header = ((Header) findViewById(2131623953));
        this.header.setLeftButtonLabel(2131165533);
        this.header.setLeftButtonOnClickListener(new MyListBackClickListener(this));

        // Hidden at start; updateHeader shows it again in view mode when showShopButton is set.
        this.header.hideLeftButton();

        this.emptyView = findViewById(2131626565);
        this.listView = ((TouchListMinView) findViewById(2131626567));
        this.stickerAdapter = new CategoryStickerAdapter(this, ListSource.MY_STICKER, this.selectionListener, this.imageManager);
        this.listView.setAdapter(this.stickerAdapter);
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.listView.setEventListener(this.eventListener);

        this.bottomBar = findViewById(2131626568);
        this.actionButton = ((TextView) findViewById(2131626569));
        this.actionButton.setOnClickListener(this.clickListener);
        this.deleteButton = ((TextView) findViewById(2131626570));
        this.deleteButton.setOnClickListener(this.clickListener);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        this.resumed = true;

        // The first resume picks the starting mode. Later resumes refresh only in view mode and
        // leave an edit-mode list as it is.
        if (this.firstResume)
        {
            if (this.editMode) {
                enterEditMode();
            }
            else {
                reload(false);
            }

            this.firstResume = false;
        }
        else if (!this.editMode) {
            loadStickers();
        }

        // Set here and cleared in onPause, so cache changes reach this screen only while it is
        // resumed.
        StickerCache.getInstance().setCallback(this.stickerChangeListener);

        updateButtons();

        // The tracked screen name follows the current mode.
        if (this.editMode)
            AnalyticsTracker.getInstance().trackScreen("stickers_settings_mystickers_edit");
        else
            AnalyticsTracker.getInstance().trackScreen("stickers_settings_mystickers");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        this.resumed = false;

        StickerCache.getInstance().setCallback(null);

        if (this.imageManager != null)
            this.imageManager.pauseAll();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        StickerPackageManager.getInstance().removeListener(this.stateListener);

        if (this.stickerAdapter != null) {
            this.stickerAdapter.release();
            this.stickerAdapter = null;
        }

        releaseResources();

        if (this.imageManager != null) {
            this.imageManager.cancelAll();
            this.imageManager.flushAll();
        }

        if (this.loader != null) {
            this.loader.cancel();
            this.loader = null;
        }
    }

    /**
     * In edit mode, Back is consumed and goes to exitEditMode, with backPressed choosing between
     * finishing and returning to view mode. Outside edit mode, Back calls ItemUpdater's end() and
     * then runs the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            if (this.editMode) {
                exitEditMode(this.backPressed ? false : true);
                return true;
            }
            ItemUpdater.getInstance().end();
            return super.onKeyDown(keyCode, event);
        default:
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The bottom bar is hidden in edit mode. Otherwise it shows one of two buttons. With 3 entries
     * in StickerCache, the delete button shows its label plus "(3)". With none, the action button
     * shows the number of not-downloaded items, and it is disabled when that list is null or
     * empty, reading "(0)".
     */
    final void updateButtons()
    {
        if (this.editMode) {
            this.bottomBar.setVisibility(View.GONE);
        }
        else {
            this.bottomBar.setVisibility(View.VISIBLE);
            int i = StickerCache.getInstance().size();
            if (i > 0) {
                this.actionButton.setVisibility(View.GONE);
                this.deleteButton.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                builder.append(getString(2131166003)).append("(").append(i).append(")");
                this.deleteButton.setText(builder.toString());
            }
            else {
                this.actionButton.setVisibility(View.VISIBLE);
                this.deleteButton.setVisibility(View.GONE);
                StringBuilder builder = new StringBuilder();
                builder.append(getString(2131167925)).append("(");

                List items = this.stickerAdapter.getNotDownloadedItems();
                if ((items == null) || (items.size() <= 0))
                {
                    builder.append(0).append(")");
                    this.actionButton.setText(builder.toString());
                    this.actionButton.setEnabled(false);
                }
                else {
                    builder.append(items.size()).append(")");
                    this.actionButton.setText(builder.toString());
                    this.actionButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * Edit style hides the left button, while view style shows it only if showShopButton is set.
     * The right button stays hidden in view style and during the first resume, so it appears only
     * in edit mode entered after that.
     */
    private void updateHeader(boolean editStyle) {
        if (editStyle) {
            this.header.setTitle(getString(2131167963));
            this.header.setRightButtonLabel(getString(2131165527));
            this.header.hideLeftButton();
        }
        else {
            this.header.setTitle(getString(2131167971));
            this.header.setRightButtonLabel(getResources().getString(2131166352));

            if (this.showShopButton) {
                this.header.showLeftButton();
            }
        }

        if (this.firstResume || (!editStyle))
            this.header.hideRightButton();
    }

    /**
     * Leaves edit mode and reloads the list. The argument goes to the adapter inverted and to
     * notDownloadedOnly unchanged; every call in this file passes false.
     */
    final void reload(boolean downloadedOnly)
    {
        this.editMode = false;
        updateHeader(false);

        this.stickerAdapter.setShowDownloaded(!downloadedOnly);
        this.stickerAdapter.setListSource(ListSource.MY_STICKER);
        this.notDownloadedOnly = downloadedOnly;

        loadStickers();
    }

    final void enterEditMode() {
        this.editMode = true;
        updateHeader(true);
        // Clearing before the source switch removes the view-mode rows until the edit list
        // arrives.
        this.stickerAdapter.clear();
        this.stickerAdapter.setListSource(ListSource.MY_STICKER_EDIT);
        loadStickers();
    }

    /**
     * Saves the order straight from the adapter rows at positions 1 to count-1, skipping position
     * 0 and any row whose id is -1, and saves only if at least one id remains. For example, ids
     * 12, -1, 7, 9 at positions 1 to 4 save [12, 7, 9]. backPressed is cleared first.
     */
    final void exitEditMode(boolean isFinish)
    {
        this.backPressed = false;
        if (this.stickerAdapter != null) {
            ArrayList ids = new ArrayList();
            int count = this.stickerAdapter.getCount();
            for (int i = 1; i < count; i++) {
                ListItem item = this.stickerAdapter.getListItem(i);
                if (item.getId() == -1L)
                    continue;
                ids.add(Long.valueOf(item.getId()));
            }
            if (ids.size() > 0) {
                StickerShopManager.getInstance().saveStickerOrder(ids);
            }
        }
        if (isFinish)
            finish();
        else
            reload(false);
    }

    private void loadStickers() {
        if (this.loader == null) {
            this.loader = new StickerListPresenter();
        }
        // editMode is passed through so the presenter loads the list for the current mode.
        this.loader.loadMyStickers(this, this.editMode, this.loadListener);
    }

    /**
     * Hides the list and shows the empty view.
     */
    final void showList() {
        this.listView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the refresh to the UI thread so callers on other threads can use it; it does nothing
     * once the activity is finishing.
     */
    final void refreshOnUi() {
        if (isFinishing())
            return;
        runOnUiThread(new ListRefreshRunnable(this));
    }

    public static Intent createIntent(Context context)
    {
        // Passes editMode true, moveToNotDownloadedItem false and displayShopButton true.
        return createIntentWithOptions(context, true, false, true);
    }

    public static Intent createEditIntent(Context context)
    {
        // Passes editMode false, moveToNotDownloadedItem true and displayShopButton true.
        return createIntentWithOptions(context, false, true, true);
    }

    /**
     * Returns null for a null context, so callers must check the result before starting it.
     */
    public static Intent createIntentWithOptions(Context context, boolean editMode, boolean moveToNotDownloadedItem, boolean displayShopButton) {
        if (context == null) {
            return null;
        }
        Intent intent = new Intent(context, ShopStickerMyListActivity.class);
        intent.putExtra("editMode", editMode);
        intent.putExtra("moveToNotDownloadedItem", moveToNotDownloadedItem);
        intent.putExtra("displayShopButton", displayShopButton);

        return intent;
    }
}
