/*
 * Full-screen pager over the image items of a post's media list, passed in the starting intent
 * with a starting index. onCreate keeps only image and undefined items, shifts the index past
 * skipped videos and stickers, and binds the pager; each page registers its item view here by
 * position. Page changes update the counter and action button, page taps toggle a fading info bar,
 * and onResume preloads unfinished items outward from the current page. A context menu action
 * saves the current image's original file through a background download task after storage checks.
 */
package jp.quatenex.linecafe.android.activity.post;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.Fragment;
import android.support.v4.view.StoppableViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.linecafe.android.R;
import jp.quatenex.line.barato.activity.BaseFragmentActivity;
import jp.quatenex.linecafe.android.api.model.post.MediaModel;
import jp.quatenex.linecafe.android.helper.AppPrefs;
import jp.quatenex.linecafe.android.obs.service.DownloadUrls;

import unnamed.ChatRoomBuilder;
import unnamed.CafeInitializer;
import unnamed.DateFormats;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.ErrorReporter;
import unnamed.ImagePageHost;
import unnamed.MediaItemView;
import unnamed.ImagePreloader;
import unnamed.InterruptedFailure;
import unnamed.MediaPagerAdapter;
import jp.quatenex.line.barato.common.access.MediaType;
import unnamed.ServiceLocator;
import unnamed.StorageUtil;
import unnamed.TraceLog;

public class PostDetailImageEndActivity extends BaseFragmentActivity implements Animation.AnimationListener, ImagePageHost {

    private static final int CONTEXT_MENUITEM_SAVE_IMAGE = Menu.FIRST + 1;

    private MediaPagerAdapter pagerAdapter;
    
    private StoppableViewPager mediaPager;

    /**
     * Item views keyed by boxed page position; filled by registerItemView and read under the same
     * lock.
     */
    private HashMap fragments = new HashMap();

    private TextView pageNumberText;

    private TextView totalCountText;

    private LinearLayout actionLayout;

    private ImageView shareButton;

    private Animation fadeOutAnimation;

    private Animation fadeInAnimation;

    /**
     * True while a fade runs; no new fade starts until onAnimationEnd clears it.
     */
    private boolean animating;

    /**
     * Target state of the info bar, toggled by page taps and saved across recreation.
     */
    private boolean infoVisible;

    /**
     * Kept so onDestroy can cancel a save still in progress.
     */
    private AsyncTask downloadTask;

    private ImagePreloader imageLoader;

    /**
     * A value of 1 hides the share controls, switches to preview URLs and makes page taps do
     * nothing.
     */
    private int fromType;

    /**
     * Index into the filtered mediaList, not the intent's list; package-visible for
     * PageChangeListener.
     */
    int currentPosition;

    /**
     * Package-visible; disconnected in onDestroy if it was set.
     */
    MediaScannerConnection mediaScanner;

    private LinearLayout infoBar;

    private List mediaList;

    private ChatRoomBuilder serviceHelper;

    private LinearLayout shareLayout;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        CafeInitializer.init();
        
        super.onCreate(savedInstanceState);

        setContentView(2130903112);
        serviceHelper = AppPrefs.getAidInstance();

        Intent intent = getIntent();
        fromType = intent.getIntExtra("from", 0);

        // Index in the unfiltered list; converted below.
        this.currentPosition = intent.getIntExtra("id", 0);

        mediaList = new ArrayList();
        // The media extra is required: its size is read without a null check.
        ArrayList<MediaModel> list = intent.getParcelableArrayListExtra("media");
        int requestedPosition = this.currentPosition;
        int j = list.size();
        for (int i = 0; i < j; i++) {
            MediaModel model = list.get(i);
            if (MediaType.IMAGE.equals(model.type) || MediaType.UNDEFINED.equals(model.type)) {
                this.mediaList.add(model);
            }
            // Each video or sticker before the requested item shifts the index down by one. E.g.
            // [video, image, sticker, image] with id 3 ends at index 1, the second image of the
            // filtered list. Items of any other type are dropped without shifting.
            if ((MediaType.isVideo(model.type) || MediaType.STICKER.equals(model.type)) && i < requestedPosition) {
                currentPosition--;
            }
        }

        // no image found
        if (mediaList.size() == 0) {
            currentPosition = 0;
        } else if (mediaList.size() <= currentPosition) {
            // Requested index past the kept items: clamp to the last one.
            currentPosition = mediaList.size() - 1;
        }

        imageLoader = new ImagePreloader();
        // Registered under its class so it can be looked up through the locator.
        ServiceLocator.getInstance().register(ImagePreloader.class, imageLoader);

        mediaPager = (StoppableViewPager) findViewById(R.id.post_media_pager);
        pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), mediaList);
        mediaPager.setAdapter(pagerAdapter);
        mediaPager.setCurrentItem(this.currentPosition);

        mediaPager.setOnPageChangeListener(new PageChangeListener(this));
        actionLayout = (LinearLayout) findViewById(R.id.post_image_action_layout);
        infoBar = (LinearLayout) findViewById(R.id.post_image_bottom_bar);
        pageNumberText = ((TextView) findViewById(R.id.post_image_bottom_count));
        totalCountText = ((TextView) findViewById(R.id.post_image_bottom_count_total));
        shareLayout = ((LinearLayout) findViewById(R.id.post_image_bottom_share_layout));
        shareButton = ((ImageView) findViewById(R.id.post_image_action_option));
        infoVisible = true;

        if (this.fromType == 1) {
            shareLayout.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        }
        // updatePageInfo reads mediaList at currentPosition, so it runs only when at least one
        // image was kept.
        if (this.mediaList.size() > 0) {
            this.pageNumberText.setText(Integer.toString(this.currentPosition + 1));
            this.totalCountText.setText(Integer.toString(this.mediaList.size()));
            updatePageInfo();
        }
        registerForContextMenu(actionLayout);

        // Fade out takes 500 ms and fade in 100 ms; both report to this activity so onAnimationEnd
        // can set the final visibility.
        this.fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
        this.fadeOutAnimation.setDuration(500L);
        this.fadeOutAnimation.setAnimationListener(this);

        this.fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
        this.fadeInAnimation.setDuration(100L);
        this.fadeInAnimation.setAnimationListener(this);
    }

    /**
     * Resets the zoom of the pages either side of the current one when their views are
     * registered; neighbours out of range are skipped.
     */
    final void preloadAdjacentItems() {
        int prev = this.currentPosition - 1;
        int next = this.currentPosition + 1;
        if (prev >= 0) {
            MediaItemView v = getFragment(prev);
            if (v != null) {
                v.resetZoom();
            }
        }

        if (next < pagerAdapter.getCount()) {
            MediaItemView v = getFragment(next);
            if (v != null) {
                v.resetZoom();
            }
        }
    }

    final void updatePageInfo() {
        this.pageNumberText.setText(Integer.toString(this.currentPosition + 1));

        // Needs a non-empty list; currentPosition is already clamped into range.
        MediaModel mediaModel = (MediaModel) this.mediaList.get(this.currentPosition);
        // The action button is hidden for finished items and for items with a non-empty
        // copyInfo.oid, and shown otherwise.
        if (mediaModel.finished) {
            this.actionLayout.setVisibility(View.GONE);

        } else if (!TextUtils.isEmpty(mediaModel.copyInfo.oid)) {
            this.actionLayout.setVisibility(View.GONE);

        } else {
            this.actionLayout.setVisibility(View.VISIBLE);
        }

        // Applies infoVisible without animation, cancelling any running fade.
        setInfoBarVisible(false);
    }

    
    public final boolean isOverlayVisible() {
        return false;
    }

    @Override
    protected void onDestroy() {
        if (this.mediaScanner != null) {
            this.mediaScanner.disconnect();
        }
        if (this.downloadTask != null)
            try {
                // Passing true interrupts the task's thread if it is already running.
                this.downloadTask.cancel(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Pending preloads are cancelled after the default back handling has begun finishing the
        // activity.
        if (this.imageLoader != null) {
            this.imageLoader.cancelAll();
            this.imageLoader.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only items not yet marked finished are preloaded.
        List notFinishedList = new ArrayList();
        for (MediaModel mediaModel : (List<MediaModel>) mediaList) {
            if (!mediaModel.finished) {
                notFinishedList.add(mediaModel);
            }
        }

        if (!notFinishedList.isEmpty()) {
            // Preload window: start two pages either side of the current one and reach eight
            // further each way, n down to i and i1 up to j. Near the start the lower bound is 0
            // and the upper end grows to index 20 or the last item; near the end the upper bound
            // is the last item and the lower end grows by the shortfall.
            int currentIndex = this.currentPosition;
            int addingNumber = 2;
            int n = currentIndex - addingNumber;
            int i = n - 8;
            int i1 = currentIndex + addingNumber;
            int j = i1 + 8;
            int number = currentIndex - 1;
            int k = this.mediaList.size() - i1;

            // E.g. 30 items, current 5: number is 4, so j = min(20, 29) = 20 and i = 0; k is 23,
            // so pages 3 down to 0 and 7 up to 20 are visited.
            if (number < 9) {
                j = Math.min(j + (9 - number), this.mediaList.size() - 1);
                i = 0;
            }

            // E.g. 30 items, current 25: k is 3, so j = 29 and i = max(15 - 6, 0) = 9.
            if (k < 9) {
                j = this.mediaList.size() - 1;
                i = Math.max(i - (9 - k), 0);
            }

            // Walks both directions in step, nearest pages first; each side has its own guard, so
            // one side keeps going after the other runs out.
            for (; (n >= i) || (i1 <= j); n--, i1++) {
                if ((i1 <= j) && (!((MediaModel) this.mediaList.get(i1)).finished)) {
                    TraceLog.trace();
                    preloadUrl(getMediaUrl((MediaModel) this.mediaList.get(i1)));
                }
                if ((n >= i) && (!((MediaModel) this.mediaList.get(n)).finished)) {
                    TraceLog.trace();
                    preloadUrl(getMediaUrl((MediaModel) this.mediaList.get(n)));
                }
            }

            // Then every unfinished item is queued, which also covers the three pages around the
            // current one that the window skips.
            preloadMediaList(notFinishedList);
        }
    }

    private void preloadMediaList(List list) {
        for (Object o : list) {
            MediaModel model = (MediaModel) o;
            preloadUrl(getMediaUrl(model));
        }
    }

    private void preloadUrl(String url) {
        this.imageLoader.preload(this, url);
    }

    private String getMediaUrl(MediaModel mediaModel) {
        // Preview URLs when fromType is 1, resized URLs otherwise.
        return this.fromType == 1 ? DownloadUrls.getPreviewUrl(mediaModel.path) : DownloadUrls
                .getResizedUrl(mediaModel.path);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Single entry, offered for the action layout registered in onCreate.
        menu.add(0, CONTEXT_MENUITEM_SAVE_IMAGE, 0, getString(2131166696));
    }

    public void onClickActionButton(View v) {
        openContextMenu(v);
    }

    public void onClickInfoBarBottomLayout(View v) {
        // The item's path is used directly as the Uri to view; the pass lock check is skipped once
        // the viewer has been started.
        Uri uri = Uri.parse(((MediaModel) this.mediaList.get(this.currentPosition)).path);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(uri);
        startActivity(intent);

        PassLockManager.getInstance().skipNextCheck();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The save uses the original-size URL of the current item; with none, an error is shown
        // and no download starts.
        String downloadUrl = DownloadUrls.getOriginalUrl(((MediaModel) this.mediaList.get(this.currentPosition)).path);

        if (TextUtils.isEmpty(downloadUrl)) {
            ErrorReporter.showError(2131166396);
            return super.onContextItemSelected(item);
        }

        item.getItemId();

        // Storage checks in order: read-only media, media not mounted, then free space; each
        // failure shows a message and returns false.
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState())) {
            DialogUtil.showMessage(this, getString(2131166402), null);
            return false;
        }
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            DialogUtil.showMessage(this, getString(2131166401), null);
            return false;
        }
        StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        // Long.valueOf makes the product long, so large storage does not overflow int; the
        // threshold is 40 MiB, 41,943,040 bytes.
        if ((fs.getAvailableBlocks() * Long.valueOf(fs.getBlockSize())) < (1024L * 1024L * 40L)) {
            DialogUtil.showMessage(this, getString(2131166397), null);
            return false;
        }

        File path;
        try {
            path = StorageUtil.getStorageDir();
        } catch (InterruptedFailure e) {
            DialogUtil.showMessage(this, getString(2131166387), null);
            return false;
        }

        // The file name comes from the current time run through a date format, and always ends in ".jpg".
        String filename = String.format("Cafe-download-%s", DateFormats.fileNameFormat.format(System.currentTimeMillis()));
        filename += ".jpg";
        String filePath = path + File.separator + filename;
        // The task gets the destination path and the item's width and downloads the URL; kept for
        // cancellation in onDestroy.
        this.downloadTask = new ImageDownloadTask(this, filePath,
                ((MediaModel) this.mediaList.get(this.currentPosition)).width).execute(new String[] { downloadUrl });

        return super.onContextItemSelected(item);
    }

    @Override
    public final void onAttachFragment(Fragment fragment) {
        TraceLog.trace();
        super.onAttachFragment(fragment);
    }
    
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        TraceLog.trace();
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public final void registerItemView(int position, MediaItemView fragment) {
        putFragment(position, fragment);
    }

    /**
     * First registration for a position wins; later views for the same position are ignored.
     */
    private synchronized void putFragment(int position, MediaItemView fragment) {
        if (!fragments.containsKey(position)) {
            fragments.put(position, fragment);
        }
    }

    @Override
    public final MediaItemView getCurrentItemView() {
        // Null until the current page has registered a view.
        return getFragment(currentPosition);
    }

    private synchronized MediaItemView getFragment(int positionNumber) {
        MediaItemView result = null;
        if (fragments.containsKey(positionNumber)) {
            result = (MediaItemView) fragments.get(positionNumber);
        }
        return result;
    }

    @Override
    public final Object getItemUrl(int position) {
        // Same URL rule as the preloads in onResume.
        return getMediaUrl((MediaModel) this.mediaList.get(position));
    }

    @Override
    public final void onPageClick() {
        // Taps do nothing when fromType is 1; otherwise the bar's target state flips and a fade is
        // requested.
        if (this.fromType != 1) {
            this.infoVisible = (!this.infoVisible);
            setInfoBarVisible(true);
        }
    }

    private void setInfoBarVisible(boolean isAnimationStart) {
        this.infoBar.clearAnimation();
        // A fade starts only when requested and none is running; otherwise the visibility is set
        // at once, so a tap during a fade jumps straight to the new state.
        if ((!this.animating) && (isAnimationStart)) {
            this.animating = true;
            this.infoBar.startAnimation(infoVisible ? this.fadeInAnimation : this.fadeOutAnimation);
        } else {
            this.infoBar.setVisibility(infoVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Sets the visibility matching the fade that ended and allows the next fade.
        if (animation.equals(this.fadeInAnimation)) {
            this.infoBar.setVisibility(View.VISIBLE);
        } else {
            this.infoBar.setVisibility(View.GONE);
        }
        animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Closes a stream, ignoring null and logging any exception instead of throwing.
     */
    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the info bar state is saved here; the page position is read again from the intent
        // in onCreate.
        outState.putBoolean("PostDetailImageEndActivity.displayInfo", this.infoVisible);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reapplied without animation.
        this.infoVisible = savedInstanceState.getBoolean("PostDetailImageEndActivity.displayInfo");
        setInfoBarVisible(false);
    }
}
