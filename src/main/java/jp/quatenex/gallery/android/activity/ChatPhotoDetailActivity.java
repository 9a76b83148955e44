/*
 * Shows a chat's photos full-screen in a swipeable pager, one page per image, with an info bar
 * that can fade out and a selection mode for picking photos to save or add to an album. The static
 * starters pack chat and message identifiers into an intent. onCreate reads them, restores saved
 * state, builds the pager adapter and starts a background load; onCursorLoaded then resets the
 * pages and jumps to currentPosition. Swiping updates currentPosition and currentItem, which the
 * save, share, edit, album and select handlers read after prepareCurrentFile resolves the item's
 * local file. Selected photos live in a ChatImageSet stored in objectStore under
 * "chatRoomSelectedItems", and results from launched screens come back through onActivityResult,
 * keyed by request code.
 */
package jp.quatenex.gallery.android.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.StoppableViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import jp.quatenex.gallery.android.fragment.AlbumFragment;
import jp.quatenex.gallery.android.media.ChatImageItem;
import jp.quatenex.gallery.android.media.ChatImageSet;
import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.access.HistorySource;
import jp.quatenex.line.barato.common.access.AlbumLauncher;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.model.ChatUtils;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import unnamed.AlertDialogBuilder;
import unnamed.AlbumCacheDir;
import unnamed.ChatImageCopier;
import unnamed.ChatPhotoHost;
import unnamed.ChatPhotoPagerAdapter;
import unnamed.ChatSelectionHelper;
import unnamed.ErrorReporter;
import unnamed.FragmentHost;
import unnamed.ItemCacheHolder;
import unnamed.MediaItemView;
import unnamed.PhotoLoadTask;
import unnamed.QuantityStrings;
import unnamed.PrefFile;
import unnamed.PrefsRegistry;
import unnamed.SafeFilterLoader;
import unnamed.StringUtils;
import unnamed.StringResourceIds;
import unnamed.TraceLog;
import unnamed.PluralsResources;
import unnamed.ViewIds;
import unnamed.LayoutResources;
import unnamed.DrawableIds;
import jp.quatenex.line.barato.common.view.DialogUtil;




/**
 * Pages register their MediaItemView per position through the overridden host callbacks, and ask
 * which one is current. As an AnimationListener, the activity finishes hiding the info bars when
 * the fade-out ends.
 */
public class ChatPhotoDetailActivity extends BaseGalleryFragmentActivity implements ChatPhotoHost, Animation.AnimationListener, FragmentHost
{
    /**
     * Plain launch: fromList stays false, so back uses the default handling and the list icon
     * opens a new list screen.
     */
    public static void startDetail(Context context, String providerAuthority, String chatId, String serverMsgId, long localMsgId, String downloadURL,
            String chatName, int chatType, String obsPop)
    {
        Intent intent = createDetailIntent(context, providerAuthority, chatId, serverMsgId, localMsgId, downloadURL, chatName, chatType, obsPop);
        context.startActivity(intent);
    }

    /**
     * Launch from a list screen with request code 101. The "fromList" extra makes back and the
     * list icon hand currentPosition and selectedMode back to the caller instead of opening
     * another list.
     */
    public static void startDetailForResult(Activity activity, String providerAuthority, String chatId, String serverMsgId, long localMsgId, String downloadURL,
            String chatName, int chatType, boolean selectedMode, String obsPop)
    {
        Intent intent = createDetailIntent(activity, providerAuthority, chatId, serverMsgId, localMsgId, downloadURL, chatName, chatType, obsPop);
        intent.putExtra("fromList", true);
        intent.putExtra("selectedMode", selectedMode);
        activity.startActivityForResult(intent, 101);
    }

    /**
     * The extra keys written here must match those read in readIntentExtras. No "currentPosistion"
     * extra is added, so a launch through these starters begins at position -1.
     * FLAG_ACTIVITY_SINGLE_TOP reuses an instance already at the top of the task instead of
     * stacking a new one.
     */
    private static Intent createDetailIntent(Context context, String providerAuthority, String chatId, String serverMsgId, long localMsgId, String downloadURL,
            String chatName, int chatType, String obsPop)
    {
        Intent intent = new Intent(context, ChatPhotoDetailActivity.class);
        intent.putExtra("chat_id", chatId);
        intent.putExtra("server_msg_id", serverMsgId);
        intent.putExtra("local_msg_id", localMsgId);
        intent.putExtra("download_url", downloadURL);
        intent.putExtra("OBS_POP", obsPop);
        intent.putExtra("chat_name", chatName);
        intent.putExtra("chatType", chatType);
        intent.putExtra("provider-authority", providerAuthority);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Per-chat item cache, registered in objectStore by its class so other code can look it up,
     * and cleared in onDestroy.
     */
    protected ItemCacheHolder itemCacheHolder;
    /**
     * Runs the save-to-device and save-to-album actions of the selection bar. It is created in
     * onCreate, and again lazily in updateInfoBar if it is still null.
     */
    ChatSelectionHelper selectionHelper;

    /**
     * True while the fade-out runs: set in updateInfoBar, cleared in onAnimationEnd. While it is
     * set, another hide request skips the animation and hides at once.
     */
    protected boolean hideAnimating;
    /**
     * Whether the top and bottom bars and the info button are shown. It starts true in findViews,
     * is flipped by toggleInfoBar and is saved across recreation.
     */
    protected boolean infoBarVisible;
    protected LinearLayout topInfoBar;
    protected TextView indexTextView;
    protected TextView totalCountTextView;
    protected LinearLayout bottomInfoBar;

    protected ImageView infoButton;
    protected LinearLayout shareButton;
    protected LinearLayout editButton;

    /**
     * One alpha 1→0 animation shared by the info button and both bars. Its duration and listener
     * are attached in onCursorLoaded.
     */
    protected Animation fadeAnimation;
    protected RelativeLayout imageListLayout;
    protected RelativeLayout imageSelectLayout;
    protected RelativeLayout noneSelectedLayout;
    protected LinearLayout bottomSelectedLayout;
    protected LinearLayout albumLayout;
    protected TextView saveButton;
    protected LinearLayout leftButtonLayout;
    protected LinearLayout actionMainLayout;
    protected LinearLayout saveLayout;

    protected String providerAuthority;

    /**
     * Local file of currentItem. prepareCurrentFile refreshes it before every action that needs
     * the image bytes.
     */
    protected File currentFile;

    /**
     * edit 기능으로 전달할 input 파일 정보.
     */
    File editInputFile;

    /**
     * edit 기능으로부터 전달받을 output 파일 정보.
     */
    File editOutputFile;

    public String chatId;
    public String chatName;
    public boolean fromList;
    /**
     * When false, updateInfoBar and onClickSelectButton neither bind nor update the selection
     * bar's buttons.
     */
    public boolean selectionEnabled = true;
    /** Subclasses that pick photos for something else (an album) turn sharing off before onCreate. */
    public boolean shareEnabled = true;
    /**
     * In selected mode the top bar shows a check box and the bottom bar shows save actions instead
     * of share, edit and album. onPrepareOptionsMenu also suppresses the menu.
     */
    protected boolean selectedMode;
    protected StoppableViewPager viewPager;
    /** 페이지 위치별 {@code MediaItemView} */
    protected HashMap cachedViews = new HashMap();
    public ChatPhotoPagerAdapter pagerAdapter;
    /**
     * -1 means no page is known yet. loadCurrentItem and onSaveInstanceState treat it as "nothing
     * to act on".
     */
    public int currentPosition = -1;
    /**
     * Starts as an empty item so readIntentExtras can fill in the identifiers before the pager has
     * data. loadCurrentItem replaces it with the adapter's item once one is found.
     */
    public ChatImageItem currentItem = new ChatImageItem();
    /**
     * -1 is unknown. In updateInfoBar, types 1 and 3 and -1 keep the album button visible; type 3
     * may also switch albumMode to 10 in onCreate.
     */
    protected int chatType = -1;
    public PhotoLoadTask loadTask;
    private PhotoLoadTask saveTask;
    /**
     * 11 by default, 10 when chatType is 3 and the chat is not a group chat. In mode 10, non-group
     * items are refused by the select button and greyed out in the selection bar.
     */
    int albumMode = 11;
    /**
     * Holds the current page's AlbumFragment load state, not a tally of picks. 0 enables share,
     * edit, album, save and the options menu; 2 also posts a LoadStateRunnable when the bars are
     * redrawn.
     */
    int selectedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the full-screen viewer.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutResources.gallery_screen_image_end_chat_room);

        baseFeatureEnabled = false;

        // Without external storage nothing else is set up. Dialog 1 explains, and the views, pager
        // and load stay unset.
        if (!isExternalStorageAvailable())
        {
            showDialog(1);
            return;
        }

        // Views must be found before restoreState, because restoreState calls updateInfoBar, which
        // touches the bars.
        findViews();

        // Intent extras are read first and saved state second. After recreation, the last viewed
        // item and position override the launching intent.
        readIntentExtras(getIntent());

        restoreState(savedInstanceState);

        // Registered before any page is created, so pages looking up ItemCacheHolder in
        // objectStore find this chat's cache.
        itemCacheHolder = new ItemCacheHolder(chatId);
        objectStore.register(ItemCacheHolder.class, itemCacheHolder);
        selectionHelper = new ChatSelectionHelper(this, chatId, chatType, this);
        // For a non-group chat, or when isGroupChat throws, groupId stays empty and albumMode
        // becomes 10. A group chat keeps the default 11.
        if (chatType == 3)
        {
            String groupId = "";
            try
            {
                groupId = ChatUtils.isGroupChat(chatId) ? chatId : "";
            }
            catch (Exception e)
            {
            }
            if (TextUtils.isEmpty(groupId))
            {
                this.albumMode = 10;
            }
        }
        viewPager = (StoppableViewPager) findViewById(ViewIds.view_pager);
        pagerAdapter = new ChatPhotoPagerAdapter(getGalleryFragmentManager(), chatId, chatType);
        viewPager.setAdapter(pagerAdapter);
        // Only page selection matters here: it moves currentPosition, reloads currentItem and
        // resets the neighbours' zoom via setCurrentPosition.
        viewPager.setOnPageChangeListener(new OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                setCurrentPosition(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });

        // Starts the background load, seeded with the position from the intent or saved state
        // (possibly -1).
        startLoading();
    }

    /**
     * Mounted, read-only and still-checking media all count as available; any other state, such as
     * removed or unmounted, gives false.
     */
    public static final boolean isExternalStorageAvailable()
    {
        String state = Environment.getExternalStorageState();

        return (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state) || Environment.MEDIA_CHECKING.equals(state));
    }

    /**
     * Reads back what onSaveInstanceState wrote, so the keys must match, including
     * "currentPosistion". Since nothing is written at position -1, a bundle from that case yields
     * -1 and false. Only a saved position makes the result true.
     */
    protected boolean restoreState(Bundle savedInstanceState)
    {
        if (savedInstanceState != null)
        {
            currentItem = new ChatImageItem();
            currentItem.chatId = savedInstanceState.getString("chat_id");
            currentItem.serverMessageId = savedInstanceState.getString("server_msg_id");
            currentItem.localMessageId = savedInstanceState.getLong("local_msg_id");
            currentItem.downloadUrl = savedInstanceState.getString("download_url");
            currentItem.obsPop = savedInstanceState.getString("OBS_POP");
            fromList = savedInstanceState.getBoolean("fromList", false);
            chatType = savedInstanceState.getInt("chatType", -1);
            currentPosition = savedInstanceState.getInt("currentPosistion", -1);
            infoBarVisible = savedInstanceState.getBoolean("indexDisplay.displayInfo");
            selectedMode = savedInstanceState.getBoolean("selectedMode", selectedMode);
            // Applies the restored bar visibility at once, without the fade.
            updateInfoBar(false);
            String editedFilePath = savedInstanceState.getString("editedFile");
            if (StringUtils.isNotEmpty(editedFilePath))
            {
                editOutputFile = new File(editedFilePath);
            }
            return (currentPosition != -1);
        }
        return false;
    }

    /**
     * Resolves currentItem from the pager, then its local file into currentFile. Returns true only
     * when that file exists. A null file shows the storage dialog; a file that does not exist
     * returns false quietly, so callers simply skip their action.
     */
    public boolean prepareCurrentFile()
    {
        if (loadCurrentItem())
        {
            currentFile = currentItem.getFile(false);
            if (currentFile == null)
            {
                showDialog(1);
            }
            else
            {
                return currentFile.exists();
            }
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // None of this screen's values are written while no page is selected (position -1).
        if (currentPosition != -1)
        {
            // If currentItem is null, only a trace is logged; the flags and position below are
            // still written.
            if (currentItem != null)
            {
                outState.putString("chat_id", currentItem.chatId);
                outState.putString("server_msg_id", currentItem.serverMessageId);
                outState.putLong("local_msg_id", currentItem.localMessageId);
                outState.putString("download_url", currentItem.downloadUrl);
                outState.putString("OBS_POP", currentItem.obsPop);
            }
            else
            {
                TraceLog.logTrace();
            }
            outState.putBoolean("fromList", fromList);
            outState.putInt("chatType", chatType);
            outState.putInt("currentPosistion", currentPosition);
            outState.putBoolean("selectedMode", selectedMode);
            outState.putBoolean("indexDisplay.displayInfo", infoBarVisible);
            // The edit output path is kept so an edit result that arrives after recreation still
            // finds its file.
            if (editOutputFile != null) outState.putString("editedFile", editOutputFile.getAbsolutePath());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * chatId is copied into currentItem so the item to open belongs to this chat. The position key
     * is never set by createDetailIntent, so it reads -1 unless another caller supplies it.
     */
    protected void readIntentExtras(Intent intent)
    {
        chatType = intent.getIntExtra("chatType", -1);
        fromList = intent.getBooleanExtra("fromList", false);

        chatId = intent.getStringExtra("chat_id");
        selectedMode = intent.getBooleanExtra("selectedMode", false);
        currentItem.chatId = chatId;
        currentItem.serverMessageId = intent.getStringExtra("server_msg_id");
        currentItem.localMessageId = intent.getLongExtra("local_msg_id", 0L);
        currentItem.downloadUrl = intent.getStringExtra("download_url");
        currentItem.obsPop = intent.getStringExtra("OBS_POP");
        chatName = intent.getStringExtra("chat_name");
        currentPosition = intent.getIntExtra("currentPosistion", -1);
        this.providerAuthority = intent.getStringExtra("provider-authority");
    }

    /**
     * Builds a new task on every call and replaces the loadTask reference that onDestroy later
     * cancels.
     */
    protected void startLoading()
    {
        loadTask = new PhotoLoadTask(this, new ChatImagesLoadTask(this, currentPosition), true);
        loadTask.execute(new Void[] {});
    }

    /**
     * Returns false at position -1, before the adapter exists, or when the adapter has no item at
     * that position. On success currentItem becomes the adapter's item, dropping the placeholder
     * filled from the intent.
     */
    public boolean loadCurrentItem()
    {
        if (currentPosition == -1 || pagerAdapter == null)
        {
            return false;
        }
        ChatImageItem item = pagerAdapter.getImageItem(currentPosition);
        if (item == null)
        {
            return false;
        }
        currentItem = item;
        return true;
    }

    /**
     * Receives a freshly loaded cursor, or null from the retry button, which keeps the adapter's
     * current cursor. Cached views are cleared and pages reset before jumping, so no stale
     * MediaItemView answers for the new pages. Any exception is caught and ignored. The labels are
     * 1-based: position 4 of 12 images shows "5" and "12".
     */
    public final void onCursorLoaded(Cursor cursor)
    {
        try
        {
            if (cursor != null)
            {
                pagerAdapter.changeCursor(cursor);
            }

            clearCachedViews();
            pagerAdapter.resetPages(viewPager);
            prepareCurrentFile();
            viewPager.setCurrentItem(currentPosition);
            pagerAdapter.refresh();
            if (currentPosition != -1)
            {
                indexTextView.setText(Integer.toString(currentPosition + 1));
                totalCountTextView.setText(Integer.toString(pagerAdapter.getImageCount()));
                updateIndexText();
            }
            // The info button listener, the 500 ms fade duration and the fade listener are
            // attached here on every load, not in onCreate.
            infoButton.setOnClickListener(new ActivityHandler(this));
            fadeAnimation.setDuration(500);
            fadeAnimation.setAnimationListener(this);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Neighbours are reset so a swipe back shows them unzoomed. At position 5, cached views at 4
     * and 6 are reset. The bounds checks skip -1 and any index past the last image.
     */
    final void setCurrentPosition(int position)
    {
        this.currentPosition = position;
        loadCurrentItem();
        int changingPrev = this.currentPosition - 1;
        int changingNext = this.currentPosition + 1;
        MediaItemView v;
        if (changingPrev >= 0)
        {
            v = getCachedView(changingPrev);
            if (v != null)
            {
                v.resetZoom();
            }
        }
        if (changingNext < pagerAdapter.getImageCount())
        {
            v = getCachedView(changingNext);
            if (v != null)
            {
                v.resetZoom();
            }
        }
        // Recomputes selectedCount without redrawing; updateIndexText then redraws the bars with
        // the new value.
        refreshSelectionState(false);
        updateIndexText();
    }

    /**
     * Shows the 1-based index and redraws the bars without animation.
     */
    private void updateIndexText()
    {
        indexTextView.setText(Integer.toString(currentPosition + 1));
        updateInfoBar(false);
    }

    /**
     * shareEnabled is read only here, so a subclass must set it before onCreate reaches this call.
     */
    protected void findViews()
    {
        topInfoBar = (LinearLayout) findViewById(ViewIds.infobar_top_layout);
        indexTextView = (TextView) findViewById(ViewIds.infobar_top_index_textview);
        totalCountTextView = (TextView) findViewById(ViewIds.infobar_top_total_count_textview);
        bottomInfoBar = (LinearLayout) findViewById(ViewIds.infobar_bottom_layout);
        saveButton = (TextView) findViewById(ViewIds.btn_save);
        shareButton = (LinearLayout) findViewById(ViewIds.btn_share);
        if (!shareEnabled)
        {
            shareButton.setVisibility(View.GONE);
        }
        editButton = (LinearLayout) findViewById(ViewIds.btn_edit);
        infoButton = (ImageView) findViewById(ViewIds.btn_info);

        fadeAnimation = new AlphaAnimation(1f, 0f);
        infoBarVisible = true;

        // Below API level 8 the edit button is hidden and the share button gets another
        // background; from API 8 up, edit is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
        {
            shareButton.findViewById(ViewIds.layout_share).setBackgroundResource(DrawableIds.selector_btn_03);
            editButton.setVisibility(View.GONE);
        }
        else
        {
            editButton.setVisibility(View.VISIBLE);
        }

        albumLayout = (LinearLayout) findViewById(ViewIds.layout_album);
        imageListLayout = (RelativeLayout) findViewById(ViewIds.image_list_layout);
        imageSelectLayout = (RelativeLayout) findViewById(ViewIds.image_select_layout);
        noneSelectedLayout = (RelativeLayout) findViewById(ViewIds.none_selected_layout);
        bottomSelectedLayout = (LinearLayout) findViewById(ViewIds.bottom_layout_selected);
        leftButtonLayout = (LinearLayout) findViewById(ViewIds.layout_left_btn);
        actionMainLayout = (LinearLayout) findViewById(ViewIds.btn_action_main_layout);
        saveLayout = (LinearLayout) findViewById(ViewIds.layout_save);
    }

    /**
     * Cancels a load that has not finished, releases the adapter and clears the item cache before
     * the base teardown.
     */
    @Override
    protected void onDestroy()
    {
        if (loadTask != null && !loadTask.getStatus().equals(android.os.AsyncTask.Status.FINISHED))
        {
            loadTask.cancel(true);
            loadTask = null;
        }
        if (pagerAdapter != null)
        {
            pagerAdapter.release();
        }
        if (itemCacheHolder != null)
        {
            itemCacheHolder.clear();
        }
        super.onDestroy();
    }

    /**
     * When opened from a list, back returns position and mode to the caller; otherwise it behaves
     * as usual.
     */
    @Override
    public void onBackPressed()
    {
        if (fromList)
        {
            returnResultIntent();
            finish();
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * Uses the same "currentPosistion" and "selectedMode" keys that onActivityResult reads for
     * request 100. onClickAlbumButton sets this result without finishing.
     */
    private void returnResultIntent()
    {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("currentPosistion", currentPosition);
        resultIntent.putExtra("selectedMode", selectedMode);
        setResult(Activity.RESULT_OK, resultIntent);
    }

    @Override
    public final void onFragmentAttached(Fragment fragment)
    {
        super.onFragmentAttached(fragment);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs)
    {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Called by pages as their views are created; see cacheView for which registration wins.
     */
    @Override
    public final void registerItemView(int position, MediaItemView itemView)
    {
        cacheView(position, itemView);
    }

    /**
     * A later view for an already cached position is ignored until clearCachedViews runs.
     */
    private synchronized void cacheView(int position, MediaItemView itemView)
    {
        if (!cachedViews.containsKey(position))
        {
            cachedViews.put(position, itemView);
        }
    }

    /**
     * Returns null when the current page has not registered a view, including at position -1.
     */
    @Override
    public final MediaItemView getCurrentItemView()
    {
        return getCachedView(currentPosition);
    }

    private synchronized MediaItemView getCachedView(int position)
    {
        if (!cachedViews.containsKey(position))
        {
            return null;
        }
        return (MediaItemView) cachedViews.get(position);
    }

    private synchronized void clearCachedViews()
    {
        if (cachedViews != null)
        {
            cachedViews.clear();
        }
    }

    /**
     * Pages get no data from the host; the result is always null.
     */
    @Override
    public final Object getPageData(int position)
    {
        return null;
    }

    /**
     * Showing is immediate; only hiding runs the fade, because updateInfoBar animates on the hide
     * branch alone.
     */
    @Override
    public final void toggleInfoBar()
    {
        infoBarVisible = !infoBarVisible;
        updateInfoBar(true);
    }

    /**
     * Fetched afresh on each call rather than kept, because resetSelection replaces the stored set
     * with a new one.
     */
    private ChatImageSet getSelectedSet()
    {
        return (ChatImageSet) objectStore.get("chatRoomSelectedItems", ChatImageSet.class);
    }

    /**
     * Membership is tested by the current item's server message id.
     */
    protected boolean isCurrentSelected()
    {
        return getSelectedSet().containsMessage(currentItem.serverMessageId);
    }

    private void updateInfoBar(boolean runAnimation)
    {
        // Visible path: the bars are shown, then either the selection bar or the normal action bar
        // is set up.
        if (infoBarVisible)
        {
            topInfoBar.setVisibility(View.VISIBLE);
            bottomInfoBar.setVisibility(View.VISIBLE);
            infoButton.setVisibility(View.VISIBLE);
            // The check box mirrors whether the current photo is already in the shared selected
            // set.
            if (selectedMode)
            {
                ImageView checkBox = (ImageView) imageSelectLayout.findViewById(ViewIds.infobar_top_select);
                if (checkBox != null)
                {
                    checkBox.setSelected(isCurrentSelected());
                }
                showSelectionBar();
                if (selectionEnabled)
                {
                    if (selectionHelper == null)
                    {
                        selectionHelper = new ChatSelectionHelper(this, chatId, chatType, this);
                    }
                    selectionHelper.bindLayout(bottomSelectedLayout);
                    // In albumMode 10 a non-group item passes true in the slot that otherwise
                    // carries isExpired(), so the buttons are drawn as for an expired item.
                    if (!currentItem.isGroupItem() && this.albumMode == 10)
                    {
                        ChatSelectionHelper.updateButtons(bottomSelectedLayout, null, getSelectedSet(), true);
                    }
                    else
                    {
                        ChatSelectionHelper.updateButtons(bottomSelectedLayout, null, getSelectedSet(), currentItem.isExpired());
                    }
                }
            }
            else
            {
                // The album button is shown only for chatType 1, 3 or unknown (-1); every other
                // type hides it.
                if (chatType != 1 && chatType != -1 && chatType != 3)
                {
                    albumLayout.setVisibility(View.GONE);
                }
                else
                {
                    albumLayout.setVisibility(View.VISIBLE);
                }

                imageListLayout.setVisibility(View.VISIBLE);
                noneSelectedLayout.setVisibility(View.VISIBLE);
                bottomSelectedLayout.setVisibility(View.GONE);
                imageSelectLayout.setVisibility(View.GONE);

                // Actions are enabled only while the current page's load state is 0.
                boolean enable = (selectedCount == 0);
                shareButton.setEnabled(enable);
                editButton.setEnabled(enable);
                albumLayout.setEnabled(enable);
                saveLayout.setEnabled(enable);

                // Load state 2 posts a LoadStateRunnable, which runs after the current pass on the
                // UI thread's queue.
                if (selectedCount == 2)
                {
                    new Handler().post(new LoadStateRunnable(this));
                }
            }
        }
        else
        {
            // Hidden path: any running fade is cleared first so the views start from a known
            // state.
            topInfoBar.clearAnimation();
            bottomInfoBar.clearAnimation();
            // Hides at once when no animation was asked for, or when one is already in progress.
            // Otherwise the fade starts, and onAnimationEnd sets the views to GONE.
            if (this.hideAnimating || !runAnimation)
            {
                topInfoBar.setVisibility(View.GONE);
                bottomInfoBar.setVisibility(View.GONE);
                infoButton.setVisibility(View.GONE);
            }
            else
            {
                this.hideAnimating = true;
                infoButton.startAnimation(fadeAnimation);
                topInfoBar.startAnimation(fadeAnimation);
                bottomInfoBar.startAnimation(fadeAnimation);
            }
        }
    }

    /**
     * Swaps the normal bars for the selection check box and the save actions.
     */
    protected void showSelectionBar()
    {
        imageListLayout.setVisibility(View.GONE);
        noneSelectedLayout.setVisibility(View.GONE);
        bottomSelectedLayout.setVisibility(View.VISIBLE);
        imageSelectLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Ends the hide that updateInfoBar started: GONE is set only now, so the views stay visible
     * while fading.
     */
    @Override
    public void onAnimationEnd(Animation animation)
    {
        topInfoBar.setVisibility(View.GONE);
        bottomInfoBar.setVisibility(View.GONE);
        infoButton.setVisibility(View.GONE);
        this.hideAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    /**
     * From a list it returns the result. Otherwise it opens the list screen on the folder of the
     * current file and closes this viewer. When there is no local file, the storage dialog is
     * shown instead.
     */
    public void onClickListIcon(View view)
    {
        if (fromList)
        {
            returnResultIntent();
            finish();
            return;
        }
        File file = currentItem.getFile(false);
        if (file != null)
        {
            ChatPhotoListActivity.start(this, this.providerAuthority, currentItem.chatId, chatName, file.getParent(), currentPosition, chatType);
            finish();
            return;
        }
        showDialog(1);
    }

    /**
     * Needs album access for this chat and an existing current file. The current item is copied
     * into the chat's album cache directory before the album list opens with request code 1.
     */
    public void onClickAlbumButton(View view)
    {
        if (!checkAlbumAvailable(chatId, chatType))
        {
            return;
        }
        if (!prepareCurrentFile())
        {
            return;
        }

        Uri uri = Uri.fromFile(currentFile);
        AlbumLauncher launcher = (AlbumLauncher) objectStore.getService(AlbumLauncher.class);
        if (launcher != null)
        {
            ArrayList<ChatImageItem> list = new ArrayList<ChatImageItem>();
            list.add(currentItem);
            ChatImageCopier.copyImages(AlbumCacheDir.getGroupDir(((ChatImageItem) list.get(0)).chatId).getAbsolutePath(), list);
            launcher.startAlbumListForResult(this, chatId, chatType, 1);
            returnResultIntent();
        }
    }

    /**
     * Saves in the background when the file exists. Otherwise the capacity toast appears only if
     * the page's AlbumFragment finished loading with state 0.
     */
    public void onClickSaveButton(View button)
    {
        if (prepareCurrentFile())
        {
            saveTask = new PhotoLoadTask(this, new SaveImageTask(this));
            saveTask.execute(new Void[] {});
        }
        else
        {
            AlbumFragment albumFrag = (AlbumFragment) getCurrentItemView();
            if (albumFrag != null && albumFrag.isLoadFinished() && albumFrag.getLoadState() == 0)
            {
                ErrorReporter.showToast(StringResourceIds.e_capacity_shortage);
            }
        }
    }

    /**
     * Opens the share menu from onCreateOptionsMenu; onPrepareOptionsMenu blocks it in selected
     * mode or when the load state is not 0.
     */
    public void onClickShare(View view)
    {
        openOptionsMenu();
    }

    /**
     * 이미지 수정 버튼 클릭 아이콘
     * @param view
     */
    public void onClickEdit(View view)
    {
        /**
         * check line camera is installed
         */
        PackageManager pm = getPackageManager();
        // The editor app must be installed with version code 13 or higher. An older version shows
        // update dialog 0; a missing app shows the install prompt. No files are prepared in either
        // case.
        try
        {
            PackageInfo lineCameraInfo = pm.getPackageInfo("jp.quatenex.linecamera.android", PackageManager.GET_META_DATA);
            if (lineCameraInfo.versionCode < 13)
            {
                showDialog(0);
                return;
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            showLineCameraInstallPrompt();
            return;
        }

        /**
         * prepare edit input/output file
         */
        if (!prepareCurrentFile()) return;
        // Makes the temporary copy handed to the editor; it is deleted when the 1010 or 1013
        // result arrives.
        prepareEditInput();
        // The output name is "edit_" plus the current year, month, day, hour, minute and second,
        // then ".jpg". Two edits within the same second share a name.
        editOutputFile = AccessManager.getFileForPath(String.format("edit_%1$tY%1$tm%1$td%1$tH%1$tM%1$tS.jpg", System.currentTimeMillis()));

        // If either file could not be resolved, the editor is not launched.
        if (editInputFile == null || editOutputFile == null)
        {
            return;
        }

        /**
         * start line camera for edit image.
         */
        String action = "jp.quatenex.linecamera.android.EDIT";

        // The editor gets the input as the intent data and writes to EXTRA_OUTPUT; its result
        // returns with request code 1010.
        Intent intent = new Intent(action);
        intent.setDataAndType(Uri.fromFile(editInputFile), "image/*");
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(editOutputFile));
        startActivityForResult(intent, 1010);

    }

    /**
     * Resolves the temporary copy of currentFile through AccessManager. It is used for editing and
     * for sending to other apps.
     */
    private void prepareEditInput()
    {
        editInputFile = AccessManager.getFileFromUri(Uri.fromFile(currentFile));
    }

    /**
     * Reruns the post-load setup with a null cursor, which rebuilds the pages from the cursor
     * already held.
     */
    public void onClickRetryImageDownload(View view)
    {
        onCursorLoaded((Cursor) null);
    }

    /**
     * Needs a filter request from the current item with a non-empty URL and a header map. The
     * loader runs through PhotoLoadTask, and FilterClickListener receives the same URL.
     */
    public void onClickCheckSafeFilter(View view)
    {
        if (currentItem != null)
        {
            Pair<String, Map<String, String>> pair = currentItem.getSafeFilterRequest();
            if (pair != null)
            {
                String imageUrl = pair.first;
                Map<String, String> addhdr = pair.second;
                // 필터 종류 코드가 있다면 해당 필터별 이미지 로딩
                if (!TextUtils.isEmpty(imageUrl) && addhdr != null)
                {
                    SafeFilterLoader loader = new SafeFilterLoader(imageUrl, addhdr, new FilterClickListener(this, imageUrl));
                    new PhotoLoadTask(this, loader, false).execute(new Void[] {});
                }
            }
        }
    }

    /**
     * Non-group items in albumMode 10 and expired items are refused with an alert. Otherwise the
     * photo is toggled in or out of the shared set. The clicked view must contain the
     * infobar_top_select check box.
     */
    public void onClickSelectButton(View view)
    {
        if (!currentItem.isGroupItem() && this.albumMode == 10)
        {
            DialogUtil.showAlert(this, getString(StringResourceIds.album_fail_not_group), null);
        }
        else if (currentItem.isExpired())
        {
            DialogUtil.showAlert(this, getString(StringResourceIds.gallery_expired_error), null);
        }
        else
        {
            ImageView checkBox = (ImageView) view.findViewById(ViewIds.infobar_top_select);
            if (checkBox.isSelected())
            {
                getSelectedSet().removeItem(currentItem);
                checkBox.setSelected(false);
            }
            else
            {
                getSelectedSet().addItem(currentItem);
                checkBox.setSelected(true);
            }
            if (selectionEnabled)
            {
                ChatSelectionHelper.updateButtons(bottomSelectedLayout, null, getSelectedSet(), currentItem.isExpired());
            }
        }
    }

    /**
     * With nothing selected, the visible photo is saved; ensureCurrentSelected turns an empty set
     * into one holding currentItem.
     */
    public void onClickSaveToDevice(View view)
    {
        ensureCurrentSelected();
        selectionHelper.saveToDevice();
    }

    public void onClickSaveToAlbum(View view)
    {
        ensureCurrentSelected();
        selectionHelper.saveToAlbum(getSelectedSet());
    }

    /**
     * Opens the chat's album home when an AlbumLauncher service is registered; otherwise it does
     * nothing.
     */
    public void onClickGoToAlbum(View view)
    {
        AlbumLauncher launcher = (AlbumLauncher) objectStore.getService(AlbumLauncher.class);
        if (launcher != null)
        {
            launcher.openHome(this, this.chatId, this.chatType);
        }
    }

    /**
     * Records in the gallery preferences that the go-to-album tooltip was dismissed.
     */
    public void onClickTooltipClose(View view)
    {
        PrefsRegistry.getPrefs(PrefFile.GALLERY_INFO).put("KEY_CHAT_IMAGE_GO_ALBUM_ALERT_SHOWN", Boolean.valueOf(true));
    }

    /**
     * Adds the current photo only when the set is empty. If some photos are already picked, the
     * current one is not added.
     */
    private void ensureCurrentSelected()
    {
        if (getSelectedSet().getCount() == 0)
        {
            getSelectedSet().addItem(currentItem);
        }
    }

    /**
     * Reacts only when loading has finished and the chat id matches the current page's image key;
     * then it recomputes selectedCount and redraws the bars.
     */
    public final void onAlbumChanged(String chatId, boolean isLoading)
    {
        if (!isLoading)
        {
            AlbumFragment albumFrag = (AlbumFragment) getCurrentItemView();
            if (albumFrag != null && chatId.equals(albumFrag.getImageKey()))
            {
                refreshSelectionState(true);
            }
        }
    }

    /**
     * selectedCount falls back to 0 when the current page has no registered view.
     */
    private void refreshSelectionState(boolean updateInfoBar)
    {
        AlbumFragment albumFrag = (AlbumFragment) getCurrentItemView();
        this.selectedCount = 0;
        if (albumFrag != null)
        {
            this.selectedCount = albumFrag.getLoadState();
        }
        if (updateInfoBar)
        {
            updateInfoBar(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request 100: pages are always reset. On RESULT_OK with data, the returned position and
        // mode are adopted. If the load is still running the method returns early, skipping the
        // jump and the refresh.
        if (requestCode == 100)
        {
            clearCachedViews();
            pagerAdapter.resetPages(viewPager);
            if (resultCode == Activity.RESULT_OK)
            {
                if (data != null)
                {
                    currentPosition = data.getIntExtra("currentPosistion", currentPosition);
                    selectedMode = data.getBooleanExtra("selectedMode", false);
                    if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
                    {
                        return;
                    }
                    prepareCurrentFile();
                    viewPager.setCurrentItem(currentPosition);
                }
            }
            pagerAdapter.refresh();
        }

        // edit 결과
        if (requestCode == 1010)
        {
            // Only a non-empty edited file is uploaded, with request code 1013.
            if (editOutputFile != null && editOutputFile.exists() && editOutputFile.length() > 0)
            {
                AccessManager.uploadImage(this, Uri.fromFile(editOutputFile), null, 1013);
            }

            // The temporary input copy is deleted as soon as the editor returns.
            if (editInputFile != null && editInputFile.exists())
            {
                // 사용된 임시 이미지는 삭제한다.
                editInputFile.delete();
                editInputFile = null;
            }
        }

        // 1013 comes from this upload and from share-to-other-chat, so the temporary copy is
        // cleaned up after either.
        if (requestCode == 1013)
        {
            if (editInputFile != null && editInputFile.exists())
            {
                // 사용된 임시 이미지는 삭제한다.
                editInputFile.delete();
                editInputFile = null;
            }
        }

        // On RESULT_OK the selection is cleared and the mode left; otherwise the bars are only
        // redrawn.
        if (requestCode == 1014)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                resetSelection();
            }
            else
            {
                updateInfoBar(false);
            }
        }

        // On RESULT_OK the selection is cleared and a toast confirms. On -2 with data, a plural
        // alert shows the number left: remainCount 3 selects the plural form for 3 and formats 3
        // into it.
        if (requestCode == 1015)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                resetSelection();
                ErrorReporter.showToast(StringResourceIds.gallery_image_saved);
            }
            else if (resultCode == -2 && data != null)
            {
                int remainCount = data.getIntExtra("remainCount", 0);
                DialogUtil.showAlert(this, QuantityStrings.getQuantityString(PluralsResources.gallery_alert_photos_saved_failed, remainCount, remainCount), null);
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Refreshes the pages on return, when the adapter exists (it is unset if onCreate stopped
        // on the storage check).
        if (pagerAdapter != null)
        {
            pagerAdapter.refresh();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();

    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        // Any id other than 0, 1 or 2 returns null, so no dialog is created.
        switch (id)
        {
            case 1: // external storage not available
                return new AlertDialogBuilder(this).setMessage(StringResourceIds.e_not_available_external_storage_message).setPositiveButton(StringResourceIds.gallery_done, new ShowDialogListener(this))
                        .setOnCancelListener(new SaveTaskListener(this))
                        .create();
            case 2: // temporary error
                return new AlertDialogBuilder(this).setMessage(StringResourceIds.exception_temporal_toast).setPositiveButton(StringResourceIds.gallery_done, new TemporaryErrorListener(this)).setOnCancelListener(new TemporaryErrorListener(this)).create();
            case 0: // LINE camera update required
                return new AlertDialogBuilder(this).setMessage(StringResourceIds.gallery_line_camera_update).setPositiveButton(StringResourceIds.gallery_update, new CameraUpdateListener(this)).setNegativeButton(StringResourceIds.gallery_cancel, null).create();
        }
        return null;
    }

    /**
     * Offers to install the editor app, labelled with the camera string resource.
     */
    public final void showLineCameraInstallPrompt()
    {
        DialogUtil.showInstallDialog(this, "jp.quatenex.linecamera.android", getString(StringResourceIds.chathistory_attach_dialog_label_linecamera));
    }

    /*
     * Item 형태로 공유 메뉴를 생성한다.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Item ids 1 to 3 are the ones matched in onOptionsItemSelected.
        int order = 1;
        int group = 1;

        MenuItem itemMenuShareHome = menu.add(group, 1, order, StringResourceIds.gallery_share_to_home).setIcon(DrawableIds.menu_icon_home_hdpi);       //홈으로 공유
        MenuItem itemMenuShareOtherChat = menu.add(group, 2, order, StringResourceIds.gallery_share_to_other_chat).setIcon(DrawableIds.menu_icon_chatroom_hdpi);  //다른 채팅방으로 공유하기
        MenuItem itemMenuSendOtherApp = menu.add(group, 3, order, StringResourceIds.gallery_share_to_other_app).setIcon(DrawableIds.menu_icon_share_hdpi);        //다른 애플리케이션으로 보내기

        boolean result = super.onCreateOptionsMenu(menu);

        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Returning false keeps the menu hidden, so it opens only in normal mode with load state
        // 0.
        return selectedCount == 0 && !selectedMode;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every item needs an existing current file; without one, the base handler runs and
        // nothing is shared.
        if (!prepareCurrentFile()) return super.onOptionsItemSelected(item);
        Uri uri = Uri.fromFile(currentFile);

        switch (item.getItemId())
        {
            // Items 1 and 2 upload the file with copy info under request codes 1012 and 1013.
            case 1:         //홈으로 공유
                AccessManager.uploadImage(this, uri, buildCopyInfo(), 1012);
                break;
            case 2:         //다른 채팅방으로 공유하기
                AccessManager.uploadImage(this, uri, buildCopyInfo(), 1013);
                break;
            // Item 3 sends the temporary copy, with read permission granted, through a chooser
            // under request code 1011, then calls skipNextLock on the pass-lock manager.
            case 3:         //다른 애플리케이션으로 보내기
                prepareEditInput();
                if (editInputFile == null || !editInputFile.exists()) return super.onOptionsItemSelected(item);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpg");
                intent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(editInputFile));
                OBSCopyInfo.putInto(intent, buildCopyInfo(), false);

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(Intent.createChooser(intent, null), 1011);

                PassLockManager.getInstance().skipNextLock();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns null when there is no item; otherwise it identifies the source message by its server
     * message id.
     */
    private OBSCopyInfo buildCopyInfo()
    {
        return currentItem == null ? null : new OBSCopyInfo(currentItem.serverMessageId, HistorySource.LINE);
    }

    /**
     * Leaves selected mode and stores a new empty set, which every later getSelectedSet call sees.
     * The bars are then redrawn in normal mode.
     */
    private void resetSelection()
    {
        selectedMode = false;
        objectStore.put("chatRoomSelectedItems", new ChatImageSet());
        updateInfoBar(false);
    }
}
