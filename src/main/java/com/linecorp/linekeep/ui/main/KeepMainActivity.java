/*
 * Runs the main saved-content screen: a tabbed pager whose list state is held by listController,
 * plus an action bar menu, an add dialog, per-item and more-menu dialogs, a clipboard link banner
 * and a multi-select mode. onCreate restores the saved tab, selection type and loader flag, then
 * either runs SetupTask or calls setupViews directly. setupViews wires the pager, starts the
 * remote loader once per activity state and starts a background sync thread. Dialog fragments
 * report through onDialogResult and launched activities through onActivityResult, and both lead to
 * uploads, sort changes or select mode. Upload and content events from keepManager arrive through
 * the listener callbacks registered in onResume and removed in onDestroy, and each one updates
 * listController before the list is notified.
 */
package com.linecorp.linekeep.ui.main;

import android.Manifest;
import android.app.ActionBar;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteFullException;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.linecorp.linekeep.bo.KeepContentBO;
import com.linecorp.linekeep.bo.KeepContentListener;
import com.linecorp.linekeep.bo.KeepUploadListener;
import com.linecorp.linekeep.dto.KeepContentDTO;
import com.linecorp.linekeep.dto.KeepContentItemDTO;
import com.linecorp.linekeep.model.KeepContentModel;
import com.linecorp.linekeep.model.KeepContentViewModel;
import com.linecorp.linekeep.model.KeepItemStatus;
import com.linecorp.linekeep.ui.KeepCommonActionBarActivity;
import com.linecorp.linekeep.ui.KeepManager;
import com.linecorp.linekeep.ui.KeepSettingsEventCode;
import com.linecorp.linekeep.ui.common.KeepActionProcessor;
import com.linecorp.linekeep.ui.common.KeepSelectionProcessor;
import com.linecorp.linekeep.ui.detail.KeepDetailActivity;
import com.linecorp.linekeep.ui.edit.KeepEditTextActivity;
import com.linecorp.linekeep.ui.search.KeepSearchActivity;
import com.linecorp.linekeep.ui.settings.KeepSettingsActivity;
import com.linecorp.linekeep.uploadservice.QueueConsumerStoppedException;
import com.linecorp.linekeep.util.KeepActionCallback;
import com.linecorp.linekeep.util.KeepImageFileAddCallbackImpl;
import unnamed.ServiceLocator;
import com.linecorp.linekeep.util.KeepUiUtils;
import com.linecorp.linekeep.util.KeepVideoFileAddCallbackImpl;
import com.linecorp.linekeep.util.LoaderResult;
import com.linecorp.linekeep.widget.InfiniteScrollViewPagerSlidingTabStrip;
import com.linecorp.linekeep.widget.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import jp.quatenex.gallery.android.activity.LineGalleryActivity;
import jp.quatenex.line.barato.analytics.ga.annotation.GAScreenTracking;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.keep.KeepContentShareModel;
import jp.quatenex.line.barato.common.access.keep.KeepUploadException;
import jp.quatenex.line.barato.common.access.keep.KeepUploadFailReason;
import jp.quatenex.line.barato.util.PermissionUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccessibilityHelper;
import unnamed.AsyncTaskUtils;
import unnamed.GalleryType;
import unnamed.CameraUtils;
import unnamed.CollectionUtils;
import unnamed.HttpUtils;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.DialogUtils;
import unnamed.HashUtils;
import unnamed.KeepApiException;
import unnamed.KeepContentType;
import unnamed.KeepContext;
import unnamed.KeepLoaderIds;
import unnamed.KeepPendingUploadTask;
import unnamed.KeepRemoteLoader;
import unnamed.KeepResultCode;
import unnamed.KeepShareHelper;
import unnamed.KeepSortOrder;
import unnamed.KeepTab;
import unnamed.KeepUploadCommand;
import unnamed.KeepViewType;
import unnamed.ActionSheetDialog;
import unnamed.AlertDialogBuilder;
import jp.quatenex.line.barato.activity.chathistory.ChatTextLinkify;
import unnamed.StringUtils;
import jp.quatenex.line.barato.R;
import unnamed.ColorResources;
import unnamed.StringResourceIds;
import unnamed.ViewIds;
import unnamed.LayoutResources;
import unnamed.DrawableIds;

/**
 * Acts as the single receiver for loader results, pager page changes, upload progress, content
 * errors, dialog results and item clicks, so most callbacks end by changing listController state
 * and then notifying or reloading the pager adapter.
 */
@GAScreenTracking(enabled = false)
public class KeepMainActivity extends KeepCommonActionBarActivity
        implements LoaderManager.LoaderCallbacks<LoaderResult>, ActivityCompat.OnRequestPermissionsResultCallback,
            ViewPager.OnPageChangeListener, KeepContentListener, KeepUploadListener, KeepDialogResultListener,
            KeepContentItemListener
{
    /**
     * Set false in onCreate and true by the first onResume, so later resumes can tell they are
     * returns to the screen and re-log the current tab.
     */
    boolean resumed;
    /**
     * Saved across recreation; once true, setupViews skips starting the remote loader and the
     * loading dialog.
     */
    protected boolean remoteLoaderLoaded = false;
    private InfiniteScrollViewPagerSlidingTabStrip tabStrip;
    /**
     * Saved and restored with the instance state together with currentTab and selectType.
     */
    private int indicatorColor;
    private NonSwipeableViewPager viewPager;
    private KeepMainPagerAdapter pagerAdapter;

    /**
     * 현재 선택된 탭을 나타내는 셀렉션 타입을 저장한다.
     */
    public KeepTab currentTab = KeepTab.ALL;

    /**
     * 현재 선택된 셀렉션 타입을 의미한다.
     */
    KeepSelectType selectType = KeepSelectType.NOT_SELECTED;

    /**
     * Shown as the action bar title while listController is selecting; enterSelectMode replaces it
     * with the title resource of the current selectType.
     */
    private String selectTitle = "Select";

    private int pendingTabIndex = 0;
    private Button selectButton;

    /**
     * Dismissed in onDestroy when it has been assigned.
     */
    ProgressDialog progressDialog;

    /**
     * Holds the SetupTask started from onCreate so onDestroy can cancel it through AsyncTaskUtils.
     */
    AsyncTask loadTask;
    /**
     * Created in onCreate to resume uploads left pending, and released in onDestroy.
     */
    private KeepPendingUploadTask uploadTask;

    /**
     * Holds the per-tab view models, selection set, sort order and content lookups used by almost
     * every method here.
     */
    protected KeepManager listController;

    /**
     * Supplies the upload and content listener registration used in onResume and onDestroy.
     */
    KeepContentBO keepManager;

    private View actionBarDivider;

    /**
     * Cleared once the banner is hidden or found empty or duplicate, and never set true again in
     * this class, so later onResume calls skip the clipboard check.
     */
    boolean clipboardVisible = true;
    RelativeLayout clipboardLayout;
    TextView clipboardText;
    private Button clipboardButton;
    private ClipboardManager.OnPrimaryClipChangedListener clipboardChangeListener;
    /**
     * Loading spinner shown in setupViews only when select mode is on and the remote loader has
     * not run yet; onLoadFinished dismisses it.
     */
    private Dialog transparentDialog = null;
    /**
     * Kept so that a second storage-inaccessible upload failure does not stack another dialog
     * while one is showing.
     */
    private ActionSheetDialog uploadErrorDialog = null;
    private ActionBar actionBar;

    /**
     * Camera output Uri saved in onSaveInstanceState and restored in onRestoreInstanceState, so
     * request code 4 can still upload the photo after the activity was recreated while the camera
     * ran.
     */
    Uri cameraTempFile;

    @Override
    public final void onLoadFinished(Loader<LoaderResult> loader, LoaderResult data)
    {
        // A full database shows the storage dialog and skips all reloading, so nothing below runs
        // for that case.
        if (!handleSqlFull(data.error))
        {//에러 처리를 한다.

            // The spinner exists only in select mode; closing it here ends the wait that
            // setupViews began.
            if (isSelectMode() && transparentDialog != null)
            {
                transparentDialog.dismiss();
            }

            // Syncs and reloads contents even when the loader reported an error other than a full
            // database.
            KeepContentBO.sync();
            listController.reloadContents();

            // Only a successful load marks the remote loader as done, so a failed load is tried
            // again the next time setupViews runs without restored state.
            if (data.error == null)
            {
                remoteLoaderLoaded = true;

                String.format("###### onLoadFinished NEED TO REFRESH? %s", data.result);
                // The loader result is read as a Boolean; true means the remote data changed and
                // every tab is invalidated and reloaded through refreshTab.
                if ((Boolean) data.result)
                {//refresh all tabs
                    for (KeepTab type : KeepTab.values())
                    {
                        refreshTab(type);
                    }
                }
            }
        }
    }

    @Override
    public final void onLoaderReset(Loader<LoaderResult> loader) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        ServiceLocator locator = ServiceLocator.getInstance();
        // The two services are fetched from the shared locator; listController must be initialized
        // before any view or loader code reads it.
        listController = (KeepManager) locator.get(KeepManager.class);
        keepManager = (KeepContentBO) locator.get(KeepContentBO.class);

        listController.initialize();

        setContentView(LayoutResources.keep_activity_main);
        resumed = false;

        // Restored values are read before setupViews runs, because setupViews selects currentTab's
        // page and enters select mode when selectType is not NOT_SELECTED.
        if (savedInstanceState != null)
        {
            remoteLoaderLoaded = savedInstanceState.getBoolean("BUNDLE_KEY_REMOTE_LOADER_LOADED", false);
            indicatorColor = savedInstanceState.getInt("BUNDLE_KEY_CURRENT_INDICATOR_TAB_COLOUR");
            currentTab = (KeepTab) savedInstanceState.get("BUNDLE_KEY_CURRENT_TAB_POSITION");
            selectType = (KeepSelectType) savedInstanceState.get("BUNDLE_KEY_CURRENT_SELECT_TYPE");
        }

        // The title is blanked and a custom view enabled; exitSelectMode later restores this same
        // state.
        actionBar = getActionBar();
        actionBar.setTitle("");
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);

        tabStrip = (InfiniteScrollViewPagerSlidingTabStrip) findViewById(ViewIds.keep_activity_main_tab_strip);
        viewPager = (NonSwipeableViewPager) findViewById(ViewIds.keep_activity_main_view_pager);

        selectButton = (Button) findViewById(ViewIds.keep_activity_select_button);
        // The select button stays hidden until enterSelectMode shows it; its click handling lives
        // in selectClickListener.
        selectButton.setOnClickListener(selectClickListener);
        actionBarDivider = findViewById(ViewIds.keep_actionbar_divider);
        tabStrip.setTabBackground(DrawableIds.keep_selector_background_tab);
        tabStrip.setTextAppearance(this, R.style.text_tab_title02);
        tabStrip.setBackgroundColor(getResources().getColor(ColorResources.top_whitegrey));
        // The indicator color is set from resources on every create, so the restored value read
        // above is replaced here.
        indicatorColor = getResources().getColor(ColorResources.top_darknavy);
        indicatorColor = indicatorColor;
        tabStrip.setIndicatorColor(indicatorColor);
        clipboardText = (TextView) findViewById(ViewIds.keep_add_clipboard_textview);
        clipboardLayout = (RelativeLayout) findViewById(ViewIds.keep_add_clipboard_layout);

        Application application = KeepContext.getApplication();
        KeepContext.getApplication();
        // The listener is registered on the application-wide clipboard service and must be removed
        // in onDestroy, otherwise the service keeps a reference to this activity.
        clipboardChangeListener = new ClipboardChangeListener(this);
        ((ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE))
                .addPrimaryClipChangedListener(clipboardChangeListener);

        clipboardButton = (Button) findViewById(ViewIds.keep_add_clipboard_button);
        clipboardButton.setOnClickListener(new FriendViewGestureListener(this));

        // setup runs in a background task first when the service is not ready yet
        if (KeepContext.needsSetup() || !KeepContext.getKeepService().isReady())
        {
            loadTask = new SetupTask(this);
            loadTask.execute(new Void[0]);
        }
        else
        {
            setupViews();
        }

        // Pending uploads from an earlier session are resumed at every create, independent of
        // which setup path was taken.
        uploadTask = new KeepPendingUploadTask();
        if (uploadTask.hasPendingUploads())
        {
            uploadTask.resume();
        }

    }

    /**
     * Builds the pager and tabs, selects the restored tab, re-enters select mode if needed, starts
     * the remote loader on first start, and starts a background sync thread; it must run after the
     * restore block in onCreate.
     */
    final void setupViews()
    {
        tabStrip.setVisibility(View.VISIBLE);
        tabStrip.setShouldExpand(true);

        final boolean lisSelectMode = isSelectMode();

        // The adapter is told up front whether select mode is active, so its pages can build in
        // the matching mode.
        pagerAdapter = new KeepMainPagerAdapter(this, lisSelectMode, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 keeps up to four pages on each side of the current one alive, so tab pages
        // are not rebuilt as the user switches between nearby tabs.
        viewPager.setOffscreenPageLimit(4);

        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(this);
        // Calling onPageSelected directly applies the restored tab's text style, menu and
        // analytics, which the pager does not report by itself.
        onPageSelected(currentTab.position);

        if (selectType != KeepSelectType.NOT_SELECTED)
        {
            enterSelectMode();
        }

        if (!remoteLoaderLoaded)
        { //최초 기동한 경우에만 실행한다.
            // forceLoad starts the remote fetch right away; the result comes back through
            // onLoadFinished, which sets remoteLoaderLoaded on success.
            getSupportLoaderManager().initLoader(KeepLoaderIds.getRemoteLoaderId(), null, this).forceLoad();

            if (isSelectMode())
            {

                // A cancelable spinner dialog with a transparent background blocks the screen in
                // select mode until onLoadFinished dismisses it or the user cancels it.
                transparentDialog = new Dialog(this, R.style.KeepTransparentDialog);
                transparentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                transparentDialog.setContentView(new ProgressBar(this), new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                transparentDialog.setCancelable(true);
                transparentDialog.setCanceledOnTouchOutside(false);
                transparentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                transparentDialog.setOnCancelListener(new ToastClickListener(this));
                transparentDialog.show();
            }
        }

        KeepContentBO.sync();

        // InitialSyncRunnable runs off the main thread; setupViews returns without waiting for it.
        Thread thread = new Thread(new InitialSyncRunnable(this));

        thread.start();
    }

    /**
     * Returns false in this class, so every branch guarded by it takes the non-select-mode path
     * unless a subclass overrides it.
     */
    public boolean isSelectMode()
    {
        return false;
    }

    private View.OnClickListener selectClickListener = new MoveUpdateListener(this);

    protected final Button getSelectButton()
    {
        return this.selectButton;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        MenuInflater inflater = getMenuInflater();

        // While selecting, no menu is inflated; only the title from selectTitle is shown and the
        // home icon hidden. enterSelectMode and exitSelectMode call invalidateOptionsMenu to
        // switch between the two states.
        if (listController.isSelecting())
        {
            actionBar = getActionBar();
            if (actionBar != null)
            {
                actionBar.setTitle(selectTitle);
                actionBar.setDisplayShowHomeEnabled(false);
            }
        }
        else
        {
            // Each tab provides its own menu resource, so onPageSelected must invalidate the menu
            // when the tab changes.
            inflater.inflate(currentTab.menuResId, menu);
            setupActionView(menu, ViewIds.action_add, StringResourceIds.access_keep_addfiles);
            setupActionView(menu, ViewIds.action_more, StringResourceIds.access_chat_navigationBar_menu);
            setupActionView(menu, ViewIds.action_search, StringResourceIds.access_search);
        }
        return true;
    }

    /**
     * Attaches an accessibility label and a click listener to a menu item's custom action view;
     * items without an action view are left to normal menu handling.
     */
    private void setupActionView(Menu menu, int id, int labelId) {
        MenuItem item;
        item = menu.findItem(id);
        if (item != null && item.getActionView() != null) {
            AccessibilityHelper.getInstance();
            AccessibilityHelper.setContentDescription(item.getActionView(), labelId);
            item.getActionView().setOnClickListener(new ScaleUpdateListener(this, menu, item));
        }
    }

    @Override
    public final boolean onMenuItemSelected(int featureId, MenuItem item)
    {
        // On versions below JELLY_BEAN_MR2 the condensed title is replaced with its plain String
        // form before the framework handles the selection.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
        {
            if (item.getTitleCondensed() != null)
            {
                item.setTitleCondensed(item.getTitleCondensed().toString());
            }
        }

        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        int id = item.getItemId();

        if (id == ViewIds.action_search)
        {
            KeepContext.getTracker().trackScreen("keep_search");
            startActivity(KeepSearchActivity.createSearchIntent(this, currentTab));
        }
        else if (id == ViewIds.action_add)
        {
            showAddDialog();
        }
        else if (id == ViewIds.action_more)
        {
            KeepMoreMenuState state;
            // The more-menu state says whether the current tab has anything actionable: EMPTY with
            // no view models, VALID when at least one item is usable, INVALID otherwise.
            List<KeepContentViewModel> viewModels = listController.getViewModels(currentTab);
            final int count = viewModels.size();
            if (count <= 0)
            {
                state = KeepMoreMenuState.EMPTY;
            }
            else
            {
                state = KeepMoreMenuState.INVALID;
                // An item counts when it is not expired, is not a header, has upload status
                // SUCCEEDED, and, for text types, has non-blank text. For example, a list of a
                // header, a blank SUCCEEDED text and a SUCCEEDED image gives VALID at the image.
                for (KeepContentViewModel viewModel : viewModels)
                {
                    KeepViewType type = viewModel.getViewType();
                    if (!viewModel.isExpired() && type != KeepViewType.HEADER
                            && viewModel.getStatus() == KeepItemStatus.SUCCEEDED)
                    {
                        if ((type == KeepViewType.TEXT || type == KeepViewType.TEXT_WITH_URL)
                                && viewModel.getText().toString().trim().isEmpty())
                        {
                            continue;
                        }
                        state = KeepMoreMenuState.VALID;
                        break;
                    }
                }
            }
            KeepMainMoreMenuDialogFragment.newInstance(currentTab, state, listController.getSortOrder())
                    .showDialog(getSupportFragmentManager(), this);

        }

        // Any menu action also fades out the clipboard banner if it is still marked visible.
        if (clipboardVisible) {
            hideClipboardBanner();
        }

        return true;
    }

    /**
     * Switches the list into selection for the current selectType: headers hidden, paging
     * disabled, tabs hidden and the select button shown. setSelecting(true) comes before
     * invalidateOptionsMenu so the rebuilt menu takes the selecting branch with the new title.
     */
    final void enterSelectMode()
    {
        listController.setSelectType(selectType);
        KeepTab defaultTab = KeepTab.ALL;
        actionBarDivider.setVisibility(View.VISIBLE);
        listController.setHeadersVisible(false);
        listController.setSelecting(true);
        listController.notifyDataChanged();
        viewPager.setPagingEnabled(false);
        tabStrip.setVisibility(View.GONE);
        selectTitle = getString(selectType.titleResId);
        selectButton.setVisibility(View.VISIBLE);

        updateSelectButton();
        invalidateOptionsMenu();
    }

    /**
     * The flag is cleared at once so later touches and resumes treat the banner as gone, while the
     * layout fades to alpha 0 over 1000 ms and ScaleEndListener handles the end of the fade.
     */
    private void hideClipboardBanner() {
        if (clipboardLayout.getVisibility() != View.GONE) {
            clipboardVisible = false;
            clipboardLayout.animate().alpha(0).setDuration(1000)
                    .setListener(new ScaleEndListener(this));
        }
    }

    /**
     * Undoes enterSelectMode and also resets selectType and clears the selection, so a later
     * save-state or menu rebuild sees normal mode.
     */
    final void exitSelectMode()
    {

        actionBarDivider.setVisibility(View.GONE);
        selectType = KeepSelectType.NOT_SELECTED;
        listController.setSelectType(selectType);
        viewPager.setPagingEnabled(true);
        listController.setHeadersVisible(true);
        listController.setSelecting(false);
        listController.clearSelection();
        listController.notifyDataChanged();
        selectButton.setVisibility(View.GONE);
        tabStrip.setVisibility(View.VISIBLE);

        actionBar.setTitle("");
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.show();
        invalidateOptionsMenu();
    }

    private void showAddDialog()
    {
        KeepMainAddDialogFragment.newInstance().showDialog(getSupportFragmentManager(), this);
    }

    /**
     * Runs after onCreate, so cameraTempFile is available by the time onActivityResult delivers a
     * camera result.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        cameraTempFile = (Uri) savedInstanceState.getParcelable("camTmpFile");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // The keys written here must match the keys read in onCreate and onRestoreInstanceState.
        super.onSaveInstanceState(outState);
        outState.putBoolean("BUNDLE_KEY_REMOTE_LOADER_LOADED", remoteLoaderLoaded);
        outState.putInt("BUNDLE_KEY_CURRENT_INDICATOR_TAB_COLOUR", indicatorColor);
        outState.putSerializable("BUNDLE_KEY_CURRENT_TAB_POSITION", currentTab);
        outState.putSerializable("BUNDLE_KEY_CURRENT_SELECT_TYPE", selectType);
        outState.putParcelable("camTmpFile", cameraTempFile);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int positionInPage)
    {
        // The page position is mapped to its tab, which drives the menu resource, detail and
        // search intents, and analytics.
        currentTab = KeepTab
                .fromPosition(positionInPage);
        tabStrip.setSelectedTabTextAppearance(positionInPage, R.style.text_tab_title01);
        invalidateOptionsMenu();

        logTabAnalytics();
    }

    /**
     * Records a screen view for ALL, MEDIA, TEXT and FILE; any other tab value logs nothing.
     */
    final void logTabAnalytics()
    {
        switch (currentTab)
        {
            case ALL:
                KeepContext.getTracker().trackScreen("keep_all");
                break;
            case MEDIA:
                KeepContext.getTracker().trackScreen("keep_photos");
                break;
            case TEXT:
                KeepContext.getTracker().trackScreen("keep_text");
                break;
            case FILE:
                KeepContext.getTracker().trackScreen("keep_file");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches go to the views first; a touch outside the clipboard button's hit rectangle then
        // hides the banner if it is showing.
        super.dispatchTouchEvent(ev);

        if (clipboardLayout != null && clipboardLayout.getVisibility() != View.GONE)
        {
            Rect rect = new Rect();
            clipboardButton.getHitRect(rect);

            if (!rect.contains((int) ev.getX(), (int) ev.getY())) {
                hideClipboardBanner();
            }
        }

        return false;
    }

    /**
     * Outside select mode, a back key press while listController is selecting leaves selection
     * instead of reaching the default handler; all other keys and cases go to the superclass.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        boolean isEventFinished = false;

        if (!isSelectMode()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {

                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        // Consuming the down event here keeps the activity from treating this back
                        // press as a request to close.
                        if (listController.isSelecting()) {
                            exitSelectMode();
                            isEventFinished = true;
                        }
                }
            }

            if (!isEventFinished) {
                isEventFinished = super.dispatchKeyEvent(event);
            }

            return isEventFinished;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onResume()
    {
        // Listeners are added on every resume and removed only in onDestroy.
        keepManager.addUploadListener((KeepUploadListener) this);
        keepManager.addContentListener((KeepContentListener) this);

        // The first resume skips logging because setupViews already logged the tab through
        // onPageSelected.
        if (resumed)
        {
            logTabAnalytics();
        }
        else
        {
            resumed = true;
        }

        // The banner is offered only for a plain-text or HTML clip whose text is one link and
        // nothing else.
        if (clipboardVisible && !isSelectMode()) {
            Application application = KeepContext.getApplication();
            KeepContext.getApplication();
            final ClipboardManager clipBoard = (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);

            String stringTypeClip = null;

            if (clipBoard.hasPrimaryClip()){
                ClipDescription clipDescription = clipBoard.getPrimaryClipDescription();


                if (clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) ||
                        clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)){
                    ClipData clipItem = clipBoard.getPrimaryClip();
                    if (clipItem != null) {
                        ClipData.Item itemData = clipItem.getItemAt(0);

                        if (itemData != null && itemData.getText() != null
                                && !TextUtils.isEmpty(itemData.getText())) {

                            String clipText = itemData.getText().toString();
                            List<ChatTextLinkify.Link> urlList = new ArrayList<ChatTextLinkify.Link>();

                            SpannableString spannableString = new SpannableString(itemData.getText());
                            ChatTextLinkify.extractLinks(urlList, spannableString);

                            // The clip qualifies only when a link was found, the text has no
                            // newline, and the first link's length equals the whole text. For
                            // example, a clip holding just one address is accepted, while the same
                            // address with a word before it gives a link shorter than the text and
                            // is rejected.
                            if (urlList.size() != 0 && !clipText.contains("\n") &&
                                    urlList.get(0).url.length() == clipText.length()){
                                stringTypeClip = clipText;
                            }
                        }
                    }
                }
            }

            if (stringTypeClip == null || stringTypeClip.isEmpty()) {
                //set gone!!
                clipboardLayout.setVisibility(View.GONE);
                clipboardVisible = false;
            } else {
                // the same clip is treated as a duplicate for 24 hours after it was last shown
                String newHash = HashUtils.hash(stringTypeClip);
                String oldHash = KeepContext.getApplication().getSharedPreferences("keep_settings_shared_prefereces", Context.MODE_PRIVATE)
                        .getString("new_clip_data", "");
                new StringBuilder("isDuplicatedClip() newHash : ").append(newHash).append(", oldHsah : ").append(oldHash);
                boolean isDuplicatedClip = false;
                if (newHash.equals(oldHash)) {
                    // When no time was ever stored, the default is the current time, so a matching
                    // hash then counts as a duplicate.
                    long prev = KeepContext.getApplication().getSharedPreferences("keep_settings_shared_prefereces", Context.MODE_PRIVATE)
                            .getLong("last_saved_clip_time", System.currentTimeMillis());
                    new StringBuilder("isDuplicatedClip() (System.currentTimeMillis() - prev)  : ")
                            .append(System.currentTimeMillis() - prev);
                    isDuplicatedClip = System.currentTimeMillis() - prev < 86400000L;
                }
                // A duplicate hides the banner without updating the stored time, so the window is
                // measured from the last time the banner was actually shown; a clip first shown at
                // hour 0 is hidden at hour 1 and shown again at hour 25.
                if (isDuplicatedClip){
                    //duplcated!!
                    clipboardLayout.setVisibility(View.GONE);
                    clipboardVisible = false;
                } else {
                    //new clip data
                    clipboardLayout.setAlpha(1);
                    clipboardLayout.setVisibility(View.VISIBLE);
                    clipboardText.setText(stringTypeClip);

                    // Showing the banner stores the new hash and time together, which starts a new
                    // duplicate window for this clip.
                    SharedPreferences pref = KeepContext.getApplication().getSharedPreferences("keep_settings_shared_prefereces", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("new_clip_data", HashUtils.hash(stringTypeClip));
                    editor.putLong("last_saved_clip_time", System.currentTimeMillis());
                    editor.apply();

                    KeepContext.getTracker().trackEvent(KeepSettingsEventCode.KEEP_CLIPBOARD_SHOW);
                }
            }
        }

        // The superclass resume runs last, after listener registration and the banner decision.
        super.onResume();

    }

    @Override
    protected void onDestroy()
    {
        // These removals pair with the registrations made in onResume and onCreate.
        keepManager.removeUploadListener((KeepUploadListener) this);
        keepManager.removeContentListener((KeepContentListener) this);
        ((ClipboardManager) KeepContext.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .removePrimaryClipChangedListener(clipboardChangeListener);
        // Cancels the setup task if it is still running, then closes any dialog and releases the
        // upload task.
        AsyncTaskUtils.cancel(loadTask);

        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
        if (uploadTask != null)
        {
            uploadTask.release();
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        String.format("onActivityResult REQ %s RESP %s", requestCode, resultCode);
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored entirely.
        if (android.app.Activity.RESULT_OK == resultCode)
        {
            String.format("onActivityResult RESULT %s", data);

            if (data != null)
            {
                // The gallery can ask for the camera or for another app instead of returning
                // media; the camera path returns at once, while the app path starts a system image
                // picker under request code 5 and falls through.
                if (LineGalleryActivity.isLaunchCamera(data))
                {
                    takePhoto();
                    return;
                }
                else if (LineGalleryActivity.isLaunchApps(data))
                {//Intent : Gallery Intent.
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.setType("image/*");
                    startActivityForResult(i, 5);
                }

                // Request code 5 is the system picker's answer: its single Uri is uploaded as an
                // image, or an unknown-error toast is shown when no Uri came back.
                if (5 == requestCode)
                {
                    Uri selectedImageUri = data.getData();
                    if (null != selectedImageUri)
                    {//File urri exists. upload image..
                        uploadFiles(Collections.singleton(
                                new Pair<Object, KeepContentType>(selectedImageUri, KeepContentType.IMAGE)));

                    }
                    else
                    { //imageUri does not exists.
                        Toast.makeText(KeepContext.getApplication(), StringResourceIds.keep_error_unknown, Toast.LENGTH_SHORT).show();
                    }

                }
            }

            String.format("onActivityResult REQUEST CODE %s", requestCode);
            // Every upload path first calls sortByDate so the ALL tab is shown newest-first, then
            // uploads; code 6 returns from settings and only resets sorting.
            switch (requestCode)
            {
                case 1:
                { //갤러리/카메라
                    sortByDate();
                    handleGalleryResult(data, KeepContentType.IMAGE);
                    break;
                }
                case 2:
                { //메모
                    sortByDate();
                    runSafely(new CreateMemoCallable(this, data));
                    break;
                }
                case 3:
                { //메모 수정.
                    sortByDate();
                    // The edited text is put back into the list first, then UpdateMemoCallable
                    // runs through runSafely so any exception appears as a message dialog.
                    listController.addContent(KeepEditTextActivity.getResultContent(data));
                    runSafely(new UpdateMemoCallable(this, data));
                    break;
                }
                case 4:
                {
                    String.format("onActivityResult REQUEST_CODE_TAKE_A_PHOTO: %s", cameraTempFile);

                    sortByDate();
                    // The photo is read from cameraTempFile, the Uri created before the camera
                    // started, not from the returned intent.
                    uploadFiles(Collections.singleton(new Pair<Object, KeepContentType>(cameraTempFile, KeepContentType.IMAGE)));

                    new MoveEndListener(this).start();

                    break;
                }
                case 6:
                {
                    resetSort();
                    break;
                }
                case 7:
                {
                    sortByDate();
                    handleGalleryResult(data, KeepContentType.VIDEO);
                    break;
                }
                case 8:
                {
                    sortByDate();
                    handleGalleryResult(data, KeepContentType.VIDEO);
                    break;
                }
            }
        }
    }

    /**
     * Collects the Uri from the intent data and any Uris in the gallery's stream extras into one
     * list, tags each with the given type and uploads them together. For example, one data Uri and
     * three stream Uris give four pairs.
     */
    private void handleGalleryResult(Intent data, KeepContentType type) {
        List<Uri> selectedImageUriArray = new ArrayList<>();

        Uri selectedImageUri = data.getData();
        if (null != selectedImageUri)
        {
            selectedImageUriArray.add(selectedImageUri);
        }

        ArrayList<Uri> imageList = (ArrayList) LineGalleryActivity.getStreamExtras(data);

        new StringBuilder("requestCreateFiles Uri list : ").append(imageList);
        if (!CollectionUtils.isEmpty(imageList))
        {
            selectedImageUriArray.addAll(imageList);
        }

        List<Pair<Object, KeepContentType>> seqList = new ArrayList<>();
        for (Uri uri : selectedImageUriArray) {
            seqList.add(new Pair<Object, KeepContentType>(uri, type));
        }

        uploadFiles(seqList);
    }

    /**
     * Hands the pairs of source Uri and content type to UploadFilesTask, which runs with the
     * waiting text as its message.
     */
    private void uploadFiles (Collection seqList) {
        new UploadFilesTask(this, this, this.getString(StringResourceIds.keep_waiting), seqList)
                .execute(new Void[0]);
    }

    @Override
    public final void onDialogResult(int requestCode, int resultCode, Intent data)
    {
        (new Object[1])[0] = Integer.valueOf(resultCode);
        // Request code 1 is the add menu, 2 the per-item menu and 3 the more menu; result codes
        // are read per menu, and each storage or camera action runs only when its PermissionUtils
        // check returns true.
        if (requestCode == 1)
        {//Add Menu
            switch (resultCode)
            {
                case 1:
                {
                    if (PermissionUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        startActivityForResult(KeepEditTextActivity.createIntent(this), 2);
                    }
                    break;
                }

                case 2:
                {
                    if (PermissionUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // Opens the album picker for images with a file-add callback bound to the
                        // upload service and the current user's mid; the result returns under
                        // request code 1.
                        Intent i = LineGalleryActivity.createImageIntent(this, 20, 0, "", GalleryType.ALBUM);
                        LineGalleryActivity.setFileAddCallback(i, new KeepImageFileAddCallbackImpl(
                                KeepContext.getKeepService(), KeepContext.getUserProfile().getMid()));
                        startActivityForResult(i, 1);
                    }

                    break;
                }

                case 3:
                {
                    //camera additional.
                    if (PermissionUtils.checkCameraPermission(this)) {
                        takePhoto();
                    }

                    break;
                }

                case 4:
                {
                    if (PermissionUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        Intent i = LineGalleryActivity.createVideoIntent(this, 20, 0, "", GalleryType.ALBUM);
                        LineGalleryActivity.setFileAddCallback(i, new KeepVideoFileAddCallbackImpl(KeepContext.getKeepService()));
                        startActivityForResult(i, 7);
                    }
                    break;
                }

                case 5:
                {
                    if (PermissionUtils.checkCameraPermission(this)) {
                        VideoLimitConfirmListener cancelListener = new VideoLimitConfirmListener(this);

                        // When the video limit warning is due, a message dialog is shown and
                        // VideoLimitConfirmListener decides what follows; otherwise capture starts
                        // right away.
                        if (KeepContext.shouldShowVideoLimitWarning()) {
                            DialogUtil.createMessageDialog(this, this.getString(StringResourceIds.keep_warning_take_a_video_limit), cancelListener).show();
                        } else {
                            startVideoCapture();
                        }
                    }

                    break;
                }

                case 10:
                {
                    runSafely(new AddContentCallable(this, data));
                    break;
                }

            }
        } else if (requestCode == 2)
        {//Content Menu
            // The client id carried by the dialog result is resolved to both a view model and a
            // stored content before the switch, and each case uses the one it needs.
            String clientId = KeepMainSelectDialogFragment.getClientId(data);
            KeepContentModel contentModel = listController.getContentModel(clientId);
            String.format("clientId %s", clientId);

            KeepContentDTO content = listController.getContent(clientId);

            switch (resultCode)
            {
                case -2147483647:
                {
                    handleUploadFailure(clientId);
                    break;
                }
                case 1:
                {//'미리보기',
                    KeepContext.getTracker().trackEvent(KeepSettingsEventCode.KEEP_CONTEXTMENU_OPEN);
                    openDetail(clientId);
                    break;
                }
                case 2:
                {//'수정',
                    KeepContext.getTracker().trackEvent(KeepSettingsEventCode.KEEP_CONTEXTMENU_EDIT);
                    startActivityForResult(KeepEditTextActivity.createIntentForClient(this, clientId), 3);
                    break;
                }
                case 3:
                {//'삭제',
                    KeepContext.getTracker().trackEvent(KeepSettingsEventCode.KEEP_CONTEXTMENU_DELETE);
                    showDeleteConfirm(contentModel.getDeleteMessage(), clientId);
                    break;
                }
                case 4:
                {//'채팅방으로 보내기',
                    if (PermissionUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        KeepContext.getTracker().trackEvent(KeepSettingsEventCode.KEEP_CONTEXTMENU_SENDTOCHATROOM);

                        //get current content
                        KeepContext.getShareHelper();
                        KeepContentShareModel contentShareModel = KeepShareHelper.createShareModel(content);

                        KeepContext.getShareHelper();
                        startActivity(KeepShareHelper.createShareIntent(new KeepContentShareModel[]{contentShareModel}));
                    }
                    break;
                }
                case 6:
                {//'앨범에 저장',
                    if (PermissionUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // Videos on mobile data with the warning due get a confirm dialog first,
                        // and the warning is marked shown at once; every other case goes straight
                        // to the action processor with this single id. The save event is tracked
                        // in both cases.
                        if (KeepUiUtils.isVideo(content) && KeepContext.shouldShowMobileDataWarning()) {
                            SaveContentConfirmListener callback = new SaveContentConfirmListener(this, clientId);
                            DialogUtil.createConfirmDialog(this, null, this.getString(StringResourceIds.keep_3gwarning_trans_video), callback).show();
                            KeepContext.setMobileDataWarningShown();
                        } else {
                            showActionDialog(Collections.singleton(clientId), null);
                        }

                        KeepContext.getTracker().trackEvent(KeepSettingsEventCode.KEEP_CONTEXTMENU_SAVE);
                    }
                    break;
                }
                case 7:
                {//실패 :'전송 재시도',
                    handleUploadFailure(clientId);
                    break;
                }


            }
        } else if (requestCode == 3)
        {//More Menu
            switch (resultCode)
            {
                case 1:
                {//'채팅방으로 보내기',
                    if (PermissionUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        KeepContext.getTracker().trackEvent(KeepSettingsEventCode.KEEP_MOREMENU_SENDTOCHATROOM);
                        selectType = KeepSelectType.SEND_TO_CHATROOM;
                        enterSelectMode();
                    }
                    break;
                }
                case 2:
                {//'삭제',
                    KeepContext.getTracker().trackEvent(KeepSettingsEventCode.KEEP_MOREMENU_DELETE);
                    selectType = KeepSelectType.DELETE;
                    enterSelectMode();
                    break;
                }
                case 3:
                {
                    KeepContext.getTracker().trackEvent(KeepSettingsEventCode.KEEP_MOREMENU_SORTDATE);
                    applySort(KeepSortOrder.BY_DATE_DESC);
                    break;
                }
                case 4:
                {
                    KeepContext.getTracker().trackEvent(KeepSettingsEventCode.KEEP_MOREMENU_SORTSIZE);
                    applySort(KeepSortOrder.BY_SIZE_DESC);
                    break;
                }
                case 5:
                {
                    KeepContext.getTracker().trackEvent(KeepSettingsEventCode.KEEP_MOREMENU_SORTNAME);
                    applySort(KeepSortOrder.BY_TITLE_ASC);
                    break;
                }
                case 6:
                {
                    KeepContext.getTracker().trackEvent(KeepSettingsEventCode.KEEP_MOREMENU_SETTING);
                    startActivityForResult(KeepSettingsActivity.createIntent(this, false), 6);
                    break;
                }
                case 7:
                {
                    //'앨범에 저장',
                    if (PermissionUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // selectType is set before the network checks, so it stays SAVE_TO_DEVICE
                        // even when the no-network toast ends the action without entering select
                        // mode.
                        selectType = KeepSelectType.SAVE_TO_DEVICE;
                        boolean anyWifiNetwork = HttpUtils.isNetworkAvailable(
                                ApplicationHolder.getContext());

                        if (!anyWifiNetwork)
                        {
                            Toast.makeText(this, StringResourceIds.keep_error_network, Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            // On mobile data with the warning due, SaveAllConfirmListener decides
                            // after the dialog; otherwise the remote loader is restarted for fresh
                            // data and select mode begins at once.
                            if (!HttpUtils.isWifiConnected() && KeepContext.shouldShowMobileDataWarning()) {
                                SaveAllConfirmListener callback = new SaveAllConfirmListener(this);
                                DialogUtil.createConfirmDialog(this, null, this.getString(StringResourceIds.keep_3gwarning_trans_video), callback).show();
                                KeepContext.setMobileDataWarningShown();
                            } else {
                                getSupportLoaderManager().restartLoader(KeepLoaderIds.getRemoteLoaderId(), null, this).forceLoad();
                                enterSelectMode();

                                KeepContext.getTracker().trackEvent(KeepSettingsEventCode.KEEP_MOREMENU_SAVE);
                            }
                        }
                    }

                    break;
                }
            }
        }
    }

    /**
     * Runs TakePhotoTask only when the device reports a camera, otherwise shows a no-camera toast.
     */
    private void takePhoto() {
        if (CameraUtils.hasCamera(KeepContext.getApplication())) {
            new TakePhotoTask(this, this, getString(StringResourceIds.keep_waiting)).execute(new Void[0]);
        } else {
            Toast.makeText(KeepContext.getApplication(), StringResourceIds.keep_error_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    final void startVideoCapture() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        // Quality and size limits are skipped for one manufacturer string; everywhere else quality
        // 1 is requested with a size cap of 209715200 bytes, which is 200 × 1024 × 1024.
        if (!Build.MANUFACTURER.equals("ZTE")) {
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 209715200L);
        }

        // The duration limit is given in seconds, so 300 caps every recording at five minutes; the
        // result returns under request code 8.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 300);

        startActivityForResult(intent, 8);
    }

    private void showDeleteConfirm(String content, String clientId)
    {
        // The positive button hands the client id to DeleteConfirmListener; cancel has no listener
        // and only closes the dialog.
        DeleteConfirmListener deleteListener = new DeleteConfirmListener(this, clientId);

        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setMessage(content).setPositiveButton(this.getString(StringResourceIds.keep_btn_delete), deleteListener).
                setNegativeButton(this.getString(StringResourceIds.keep_btn_cancel), null).create().show();

    }

    final void showSelectionDialog(final Set<String> contentIdList)
    {
        KeepSelectionProcessor selectDialog =
                new KeepSelectionProcessor(this, contentIdList);
        selectDialog.setListener(new SelectionResultListener(this)).start();
    }

    /**
     * Select 모드 버튼을 업데이트한다.
     */
    protected final void updateSelectButton()
    {
        // Outside select mode the label comes from selectType and gains a count, so three selected
        // items under a label "Delete" give "Delete (3)"; with none selected the plain label is
        // shown and the button disabled.
        if (!isSelectMode()) {
            Set<String> selectedItems = listController.getSelectedIds();

            if (selectedItems.size() > 0) {
                selectButton.setText(this.getString(selectType.buttonTextResId) + " (" + selectedItems.size() + ")");
            } else {
                selectButton.setText(selectType.buttonTextResId);
            }

            selectButton.setEnabled(!selectedItems.isEmpty());
        } else {
            // In select mode the send label is used, and the button is hidden entirely while the
            // ALL tab has no view models.
            int totalCount = listController.getViewModels(KeepTab.ALL).size();

            if (totalCount > 0)
            {
                Set<String> selectedItems = listController.getSelectedIds();
                selectButton.setVisibility(View.VISIBLE);

                if (selectedItems.size() > 0) {
                    selectButton.setText(this.getString(StringResourceIds.keep_btn_send) + " (" + selectedItems.size() + ")");
                } else {
                    selectButton.setText(StringResourceIds.keep_btn_send);
                }

                selectButton.setEnabled(!selectedItems.isEmpty());
            } else {
                selectButton.setVisibility(View.GONE);
            }
        }
    }

    private void openDetail(String clientId)
    {
        Intent intent = KeepDetailActivity.createIntent(this, currentTab, clientId);
        this.startActivity(intent);
    }

    @Override
    public final Loader<LoaderResult> onCreateLoader(int id, Bundle args)
    {
        // The same remote loader type is created for any loader id.
        return new KeepRemoteLoader(this);
    }

    private void refreshTab(KeepTab tabType)
    {
        // For ALL, the sort order read before invalidation is set again afterwards so the tab
        // keeps its chosen order; other tabs are only invalidated and reloaded.
        if (tabType == KeepTab.ALL)
        {
            KeepSortOrder sort = listController.getSortOrder();
            listController.invalidateTab(tabType);
            listController.setSortOrder(sort);
            pagerAdapter.reloadTab(tabType);
        }
        else
        {
            listController.invalidateTab(tabType);
            pagerAdapter.reloadTab(tabType);
        }
    }

    /**
     * Always jumps to the ALL tab without animation; a different sort is replaced by
     * date-descending through applySort, while an existing date sort only scrolls the tab back to
     * the top.
     */
    private void sortByDate()
    {
        if (listController.getSortOrder() != KeepSortOrder.BY_DATE_DESC)
        {
            viewPager.setCurrentItem(KeepTab.ALL
                    .position, false);
            applySort(KeepSortOrder.BY_DATE_DESC);
        }
        else
        {
            viewPager.setCurrentItem(KeepTab.ALL
                    .position, false);
            pagerAdapter.resetScroll(KeepTab.ALL);
        }
    }

    /**
     * The ALL tab is invalidated before the new order is set, then scrolled to the top and
     * reloaded so the adapter builds it in the new order.
     */
    private void applySort(KeepSortOrder type)
    {
        listController.invalidateTab(KeepTab.ALL);
        listController.setSortOrder(type);
        pagerAdapter.resetScroll(KeepTab.ALL);
        pagerAdapter.reloadTab(KeepTab.ALL);
    }

    /**
     * Used after returning from settings: all tabs are invalidated under date-descending order.
     * Because the order is already date-descending when sortByDate runs, it only switches to ALL
     * and resets scroll.
     */
    private void resetSort()
    {

        listController.setSortOrder(KeepSortOrder.BY_DATE_DESC);

        for (KeepTab tabType : KeepTab.values())
        {
            listController.invalidateTab(tabType);
        }

        listController.setHeadersVisible(false);
        listController.notifyDataChanged();
        sortByDate();
    }

    @Override
    public void onContentCreated(KeepUploadCommand uploadCommand, KeepContentDTO content)
    {
        // A local CREATE updates any existing entry and then adds the content so it shows in the
        // list; an UPDATE leaves the list unchanged.
        if (KeepUploadCommand.CREATE == uploadCommand)
        {
            String.format("###### onContentCreated COMMAND[LOCAL CREATE]: %s:\n%s", uploadCommand.name(),
                    content);
            listController.updateContent(content.getClientId(), content);
            listController.addContent(content);
            listController.notifyDataChanged();
        }
        else if (KeepUploadCommand.UPDATE == uploadCommand)
        {
            String.format("###### onContentCreated COMMAND[LOCAL UPDATE]: %s:\n%s", uploadCommand.name(),
                    content);
        }
    }

    @Override
    public final void onUploadInProgress(KeepUploadCommand uploadCommand, KeepContentDTO content, long current, long destination)
    {

        // A retry re-adds the content and fully reloads the ALL tab; every other upload reports by
        // content status.
        if (uploadCommand != null && KeepUploadCommand.RETRY == uploadCommand)
        {
            String.format("###### onUploadInProgress COMMAND[RETRY]: \n%s", content);
            listController.updateContent(content.getClientId(), content);
            listController.addContent(content);
            listController.notifyDataChanged();
            refreshTab(KeepTab.ALL);
        }
        else
        {
            switch (content.getStatus())
            {
                case UPLOAD_PENDING:
                    String.format("###### onUploadInProgress COMMAND[LOCAL UPDATE]: %s/%s", current,
                            destination);
                    // Pending uploads update the stored content and notify the whole list, while
                    // pre-processing refreshes only that one item.
                    listController.updateContent(content.getClientId(), content);

                    listController.notifyDataChanged();
                    break;
                case UPLOAD_PRE_PROCESSING:
                    String.format("###### onUploadInProgress COMMAND[UPLOAD_PRE_PROCESSING]: %s/%s", current,
                            destination);
                    listController.updateContent(content.getClientId(), content);
                    listController.refreshItem(content.getClientId());

                    break;
                case UPLOAD_IN_PROGRESS_OBS:
                case UPLOAD_IN_PROGRESS_BOX:
                    String.format("###### onUploadInProgress COMMAND[REMOTE CREATE]: %s/%s",
                            current, destination);

                    // Progress is applied only to video content, to every view model showing it,
                    // with current and destination narrowed to int.
                    if (content.getFirstContentItem().getType() == KeepContentType.VIDEO)
                    {
                        List<KeepContentViewModel>
                                viewModels = listController.findViewModels(content);
                        for (KeepContentViewModel viewModel : viewModels)
                        {
                            viewModel.setProgress((int) current, (int) destination);
                        }
                    }
                    break;
                case NORMAL:
                    String.format("###### onUploadInProgress COMMAND[REMOTE COMPLETE]: %s/%s",
                            current, destination);
                    // On completion, each item gets the server content id before the content is
                    // stored and its row refreshed.
                    for (KeepContentItemDTO contentItem : content.getContentItems())
                    {
                        contentItem.setContentId(content.getContentId());
                    }

                    listController.updateContent(content.getClientId(), content);
                    listController.refreshItem(content.getClientId());

                    break;
            }
        }
    }

    /**
     * Null or empty id sets return without starting anything; otherwise the item count is passed
     * along so the result listener can report on the whole batch.
     */
    final void showActionDialog(Set<String> contentIdList, KeepActionCallback listener)
    {
        if (contentIdList == null || contentIdList.size() == 0)
        {
            return;
        }

        int selectedItemCount = contentIdList.size();
        new KeepActionProcessor(this).setContentIds(contentIdList)
                .setListener(new ReceiveEventListener(this, listener, selectedItemCount)).start();
    }

    @Override
    public final void onContentError(String clientId, Exception e)
    {
        // Only API errors for a known client id remove the item; other exceptions leave the list
        // unchanged.
        if (e instanceof KeepApiException && !TextUtils.isEmpty(clientId))
        {
            listController.removeContents(Collections.singletonList(clientId));
            listController.notifyContentRemoved(clientId);
        }
    }

    @Override
    public final void onUploadCancelled(KeepUploadCommand uploadCommand, KeepContentDTO content, Exception e)
    {
        if (content != null)
        {
            // Starts true, so local file data is dropped by default for the failure kinds not
            // switched to false below.
            boolean needRemoveFileData = true;
            if (e instanceof KeepUploadException)
            {
                KeepUploadException re = (KeepUploadException) e;

                // When a failure reason exists, it and the exception message are stored as JSON in
                // the content's extra data, where handleUploadFailure reads them back later.
                if (re.reason != null)
                {
                    try
                    {
                        JSONObject upFailMsg = new JSONObject();
                        upFailMsg.put("uploadFailReason", re.reason.name());
                        upFailMsg.put("uploadFailMessage", re.getMessage());
                        content.setExtraData(upFailMsg);
                    } catch (JSONException ej) {

                    }
                }
            }
            listController.updateContent(content.getClientId(), content);

            String.format("onUploadCancelled COMMAND: %s, EXCEPTION TYPE %s", uploadCommand.name(),
                    e);
            // A stopped queue only updates the stored content and then notifies the list; local
            // data is kept.
            if (e instanceof QueueConsumerStoppedException)
            {
                String.format("Queue consumer stopped!!, content: %s", content);
                listController.updateContent(content.getClientId(), content);
            }
            else if (e instanceof KeepUploadException)
            {
                KeepUploadException re = (KeepUploadException) e;
                KeepUploadFailReason errorType = null;

                // For server errors, only storage errors, general internal errors and exceeded
                // size drop local file data; any other result code keeps it.
                if (re.error instanceof KeepApiException)
                {
                    KeepResultCode resultCode =
                            KeepResultCode
                                    .fromCode(((KeepApiException) re.error).code);

                    switch (resultCode)
                    {
                        case KEEP_STORAGE_ERROR:
                        case GENERAL_INTERNAL_ERROR:
                        case EXCEED_KEEP_SIZE:
                            needRemoveFileData = true;
                            break;
                        default:
                            needRemoveFileData = false;
                    }
                }
                else if (re.reason != null)
                {
                    errorType = re.reason;
                    switch (errorType)
                    {
                        case UPLOAD_TARGET_FILE_NOT_FOUND:
                        case FEATURE_NOT_SUPPORTED:
                        case GENERAL_ERROR:
                            break;
                        // A storage-inaccessible failure shows at most one confirm dialog at a
                        // time, using the exception message or the default no-local-space text,
                        // and still drops local data.
                        case EXTERNAL_STORAGE_INACCESSIBLE:
                            if (uploadErrorDialog == null || !uploadErrorDialog.isShowing()) {
                                uploadErrorDialog =
                                    DialogUtil.createConfirmDialog(KeepMainActivity.this, null, StringUtils
                                        .defaultIfEmpty(re.getMessage(),
                                                getString(StringResourceIds.keep_error_upload_nolocalspace))
                                        .toString(), null);
                                uploadErrorDialog.show();
                            }

                            break;
                        default:
                            needRemoveFileData = false;
                    }
                }
                else
                {
                    Toast.makeText(this, StringResourceIds.keep_error_unknown, Toast.LENGTH_LONG).show();
                    needRemoveFileData = false;
                }


                listController.updateContent(content.getClientId(), content);
                // Dropping local data clears the media flag and persists the content, so the list
                // no longer treats its local file as present.
                if (needRemoveFileData)
                {
                    content.setMediaFlag(false);
                    listController.persistContent(content);
                }
            }
            else
            {
                // Exceptions of any other type return without notifying the list, after the
                // content has been updated above.
                return;
            }

            listController.notifyDataChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }


    /**
     * Set by onBackPressed and never cleared here, so once back is pressed every click and long
     * click is ignored for the rest of this activity instance.
     */
    boolean backPressed = false;

    @Override
    public void onBackPressed() {
        backPressed = true;

        super.onBackPressed();
    }

    @Override
    public final void onContentClicked(int resultCode, final String clientId)
    {
        // Outside select mode, a list that is selecting only refreshes the button; otherwise
        // result code 1 retries a failed upload, 2 opens the add dialog, 3 confirms deleting an
        // uploading video, and any other code opens the item.
        if (!backPressed) {

            if (isSelectMode())
            {
                if (resultCode == 2)
                {
                    showAddDialog();
                } else {
                    updateSelectButton();
                    listController.refreshItem(clientId);
                }
            }
            else if (listController.isSelecting())
            {
                updateSelectButton();
            }
            else if (resultCode == 1)
            {
                handleUploadFailure(clientId);
            }
            else if (resultCode == 2)
            {
                showAddDialog();
            }
            else if (resultCode == 3)
            {
                showDeleteConfirm(this.getString(StringResourceIds.keep_list_del_uploading_video), clientId);
            }
            else
            {
                KeepContentModel contentModel =
                        listController.getContentModel(clientId);
                // Expired content offers deletion, failed content does nothing, and any other
                // status opens the detail screen for the current tab.
                if (contentModel.isExpired())
                {
                    showDeleteConfirm(this.getString(StringResourceIds.keep_list_expiredfile_message), clientId);
                }
                else if (contentModel.getStatus() != KeepItemStatus.FAILED)
                {
                    openDetail(clientId);
                }
            }
        }
    }

    @Override
    public final void onContentLongClicked(String clientId)
    {
        // Long press while selecting only refreshes the button count; expired content offers
        // deletion, and any other item opens the per-item menu whose choice returns under request
        // code 2.
        if (!backPressed) {
            if (listController.isSelecting())
            {
                updateSelectButton();
            }
            else if (listController.getContentModel(clientId).isExpired())
            {
                showDeleteConfirm(this.getString(StringResourceIds.keep_list_expiredfile_message), clientId);
            }
            else
            {
                KeepMainSelectDialogFragment.newInstance(clientId).showDialog(getSupportFragmentManager(), this);
            }
        }
    }

    /**
     * Reads the failure reason saved by onUploadCancelled and picks one of three outcomes: show
     * the stored message, ask before retrying a video that needs transcoding, or retry at once.
     */
    private void handleUploadFailure (String clientId) {
        String message = null;
        JSONObject reasonJSON;
        boolean isUsingSameMessage;
        boolean isTranscodingVideo;

        isTranscodingVideo = false;
        isUsingSameMessage = false;

        KeepContentDTO content = listController.getContent(clientId);
        reasonJSON = content.getExtraData();
        // Without saved failure data both flags stay false and the upload is simply retried.
        if (null == reasonJSON || reasonJSON.length() == 0)
        {
        }
        else
        {
            String.format("reasonJSON : %s", new Object[] { reasonJSON });
            String reason = reasonJSON.optString("uploadFailReason");
            message = reasonJSON.optString("uploadFailMessage");
            // Only a FEATURE_NOT_SUPPORTED failure with a message changes the path: the
            // transcoding text sets isTranscodingVideo, and any other message sets
            // isUsingSameMessage so it is shown as is.
            if (KeepUploadFailReason.FEATURE_NOT_SUPPORTED.toString().equals(reason) && !StringUtils.isEmpty(message))
            {
                if (!message.equals(getString(StringResourceIds.keep_error_upload_video_trans_file)))
                {
                    isUsingSameMessage = true;
                } else
                {
                    isTranscodingVideo = true;
                }
            }
        }

        if (isUsingSameMessage)
        {
            DialogUtil.createMessageDialog((Context) this, message, (DialogInterface.OnClickListener) null).show();
            return;
        }
        if (isTranscodingVideo)
        {
            // The OK button hands the content to ViewClickListener to retry; cancel closes the
            // dialog without retrying.
            ViewClickListener retryListener = new ViewClickListener(this, content);
            new AlertDialogBuilder(this).setMessage(getString(StringResourceIds.keep_error_upload_video_trans_file))
                .setPositiveButton(getString(StringResourceIds.keep_btn_ok), retryListener)
                .setNegativeButton(getString(StringResourceIds.keep_btn_cancel), null).create().show();
        } else
        {
            // Retries go through runSafely, so an exception from RetryUploadCallable is shown as a
            // message dialog rather than thrown.
            runSafely(new RetryUploadCallable(this, clientId));
        }
    }

    /**
     * Returns true after showing a non-cancelable storage-full dialog, so callers skip their
     * normal handling; any other exception, including null, returns false.
     */
    final boolean handleSqlFull(Exception e)
    {

        if (e instanceof SQLiteFullException)
        {
            AlertDialogBuilder mBuilder = new AlertDialogBuilder(this);
            mBuilder.setCancelable(
                false).setPositiveButton(StringResourceIds.confirm, new StorageFullConfirmListener(this))
                    .setMessage(StringResourceIds.keep_error_nolocalspace).show();
            return true;
        }

        return false;
    }

    /**
     *
     * @param callable 안전한 에러에러 처리를 위한 callable
     */
    private void runSafely(final Callable callable)
    {

        // Calls the callable on the calling thread and ignores its return value; any exception is
        // caught and its message shown in a dialog.
        try
        {
            callable.call();
        }
        catch (Exception e)
        {
            DialogUtil.createMessageDialog((Context) this, e.getMessage(), (DialogInterface.OnClickListener) null).show();
        }
    }

}
