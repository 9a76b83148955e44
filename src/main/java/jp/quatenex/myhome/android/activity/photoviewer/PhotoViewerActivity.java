/*
 * Hosts the full-screen photo pager for one post. It reads the post, start index and source from
 * the launching intent, builds the loader, controller and pager adapter, and forwards page, tap
 * and zoom events to them. viewState gates the UI: paging and bar toggling work only in NORMAL,
 * which refreshViews sets once the post has displayable images. Results from child screens (an
 * updated post or an error) are applied here and handed back to the caller with RESULT_OK.
 * onDestroy stops the pager and releases the helpers.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.StoppableViewPager;
import android.support.v4.view.ViewPager;
import android.view.View;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.common.view.TapUpListener;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.UserInfo;
import jp.quatenex.myhome.android.model2.Announcement;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.PostParams;

import unnamed.AnalyticsTracker;
import unnamed.CollectionUtils;
import unnamed.FragmentHost;
import unnamed.MediaItemView;
import unnamed.Validators;

public class PhotoViewerActivity extends BaseActivity implements ViewPager.OnPageChangeListener, FragmentHost, TapUpListener, ViewerContract {
    /**
     * Zero-based start page from the intent; the page counter shows it plus one.
     */
    public int selectedIndex;
    /**
     * True when the viewer shows the post's single link-card image instead of its content images.
     */
    public boolean photoOfLinkCard;
    public UserInfo currentPhoto;
    public PhotoPagerAdapter adapter;
    public Post post;
    StoppableViewPager viewPager;
    public PhotoViewerLoader2 overlay;
    /**
     * Starts as NOT_INITIALIZED. It becomes NORMAL in refreshViews, ABNORMAL in handleError, and
     * LOADING_FAILED when the event handler reports an exception.
     */
    public ViewState viewState;
    public PhotoViewerController viewController;
    /**
     * Created with the activity and used for delayed UI work, such as the ClearFlagRunnable that
     * hideInfo posts.
     */
    public Handler handler = new Handler();
    public View contentView;
    public GroupSourceType source;

    private static final String EXTRA_POST = "post";
    private static final String EXTRA_SELECTED_INDEX = "selected_photo_index";
    private static final String EXTRA_IS_PHOTO_OF_LINK = "post_is_photo_of_link_card";
    private static final String EXTRA_SOURCE_TYPE = "source_type";

	/**
	 * The source is stored by enum name and read back with GroupSourceType.fromString. The post
	 * travels as a Serializable extra, matching getSerializableExtra in onCreate.
	 */
	public static final Intent createIntent(Context context, Post post, boolean photoOfLinkCard, int selectedIndex, GroupSourceType source) {
		Intent intent = new Intent(context, PhotoViewerActivity.class);
		intent.putExtra(EXTRA_POST, post);
		intent.putExtra(EXTRA_IS_PHOTO_OF_LINK, photoOfLinkCard);
		intent.putExtra(EXTRA_SELECTED_INDEX, selectedIndex);
		intent.putExtra(EXTRA_SOURCE_TYPE, source.name());
		return intent;
	}
	
    @SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the controller is built, because its constructor looks up
        // every view it uses.
        setContentView(R.layout.photoviewer);
        this.viewPager = (StoppableViewPager) this.findViewById(R.id.viewer_pager);
        this.contentView = this.findViewById(R.id.viewer_content);

        post = (Post) getIntent().getSerializableExtra(EXTRA_POST);
        photoOfLinkCard = getIntent().getBooleanExtra(EXTRA_IS_PHOTO_OF_LINK, false);
        selectedIndex = getIntent().getIntExtra(EXTRA_SELECTED_INDEX, 0);
        source = GroupSourceType.fromString(getIntent().getStringExtra(EXTRA_SOURCE_TYPE));
        
        overlay = new PhotoViewerLoader2(this);
        viewController = new PhotoViewerController(this);

        this.adapter = new PhotoPagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        // The start page is reported to the adapter directly instead of waiting for the listener.
        viewPager.setCurrentItem(selectedIndex);
        this.adapter.onPageSelected(selectedIndex);
        // The state is set to NOT_INITIALIZED here, so updatePagingEnabled locks swiping until the
        // post is shown as NORMAL.
        this.viewState = ViewState.NOT_INITIALIZED;
        this.updatePagingEnabled();
    }

    /**
     * Swiping is enabled only in NORMAL; every other state, failures included, holds the pager on
     * its current page.
     */
    public final void updatePagingEnabled(){
    	if(viewState==ViewState.NORMAL) {
    		this.viewPager.setPagingEnabled(true);
    	} else {
    		this.viewPager.setPagingEnabled(false);
    	}
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The sticker panel is refreshed only if it has been created.
        if (this.viewController.bottomBarController.stickerPanel != null) {
            this.viewController.bottomBarController.stickerPanel.refresh();
        }
        
        // 사진 뷰어
        AnalyticsTracker.getInstance().track("timeline_photoviewer");        
    }

    /**
     * Handles rotation in place: sets the sticker panel's landscape flag, updates the bottom bar
     * layout, closes the like popup and lets an open profile dialog refresh.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.viewController.bottomBarController.stickerPanel != null) {
            this.viewController.bottomBarController.stickerPanel.setLandscape(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
        this.viewController.bottomBarController.updateLayoutParams();
        this.viewController.popupMenu.dismiss();
        ProfileDialog profileDialog = ProfileDialog.instance;
        if (profileDialog != null) {
            profileDialog.refreshIfOrientationChanged();
        }
    }

    /**
     * This method and the getters below only delegate to the adapter, which holds the page views.
     */
    @Override
    public final void registerItemView(int index, MediaItemView pageView) {
    	this.adapter.registerItemView(index, pageView);
    }

    @Override
    public final MediaItemView getCurrentItemView() {
    	return this.adapter.getCurrentItemView();
    }

    
    public final void clearViews() {
    	this.adapter.clearViews();
    }

    @Override
    public final Object getItem(int index) {
    	return this.adapter.getItem(index);
    }

    /**
     * The adapter is updated first; then the controller redraws the counter and save button
     * visibility.
     */
    @Override
    public final void onPageSelected(int page) {
    	this.adapter.onPageSelected(page);
    	this.viewController.updatePageInfo();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * A single tap fades the overlay bars in or out.
     */
    @Override
    public final void onTap() {
    	this.viewController.toggleBars();
    }

    /**
     * Zooming in hides the bars, and zooming out restores the visibility last chosen by a tap.
     */
    @Override
    public final void onZoomToggled(boolean zoomedIn) {
    	this.viewController.hideOrShowBars(zoomedIn);
    }
    
    /**
     * Handles only RESULT_OK intents whose PostParams carry a type. POST replaces the post, ERROR
     * goes to handleError, and other types are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode != RESULT_OK) {
            return;
        }

        PostParams info = PostParams.fromIntent(intent);
        if (info == null || info.type == null) {
            return;
        }

        switch (info.type) {
        case POST:
            handleUpdatedPost(info);
            break;

        case ERROR:
            handleError(info);
            break;

        default:
            // do nothing
            break;
        }
    }

    /**
     * Acts only when the error's postKey equals post.message. An unavailable post switches the
     * state to ABNORMAL, closes an open bottom bar and reloads the pages. Every matching error is
     * returned to the caller as the activity result.
     */
    public final void handleError(PostParams info) {
        if (info.postKey.equals(post.message)) {
        	if (PostParams.isUnavailable(info)) {
        		this.viewState = ViewState.ABNORMAL;
                if (this.viewController.isBottomBarVisible()) {
                	this.viewController.hideInfo();
                }
                this.adapter.reloadVisiblePages();
            }
            
            Intent intent = new Intent();
            PostParams.attachTo(intent, info);
            setResult(RESULT_OK, intent);
        }
    }

    /**
     * A link-card photo needs valid media; otherwise the content must be valid with at least one
     * image. Only then is the state NORMAL, the overlay shown, the bottom bar and post info
     * refreshed, and an open bottom bar closed. The visible pages reload in every case, so they
     * reflect the current state.
     */
    final void refreshViews() {
        boolean isValidMedia = this.photoOfLinkCard && Validators.isValidValue(this.post.media);

        boolean isValidContent = false;
        if (!this.photoOfLinkCard && Validators.isValidValue(post.content)) {
            isValidContent = CollectionUtils.isNotEmpty(post.content.images);
        }

        if (isValidMedia || isValidContent) {
        	this.viewState = ViewState.NORMAL;

            this.viewController.overlayView.setVisibility(View.VISIBLE);
            this.viewController.bottomBarController.refresh();
            this.viewController.bottomBarController.updateInputState();
            this.viewController.updatePostInfo();

            if (this.viewController.isBottomBarVisible()) {
            	this.viewController.hideInfo();
            }
        }

        this.adapter.reloadVisiblePages();
    }

    public final void handleUpdatedPost(PostParams info) {
        // The current post's announcement is kept, overwriting whatever the incoming post carries.
        Announcement announcement = post.announcement;
        
        this.post = info.post;
        this.post.announcement = announcement;
        
        this.refreshViews();

        Intent intent = new Intent();
        PostParams.attachTo(intent, info);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open bottom bar through its close listener and does nothing while
        // backLocked is set. Only with the bar hidden does it leave the activity.
        if (viewController.isBottomBarVisible()) {
        	if (!this.viewController.backLocked) {
        		this.viewController.bottomBarController.commentListCloseListener.onCloseRequested();
        	}
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helpers are torn down in order; the sticker panel is released only if it was
        // created.
        this.viewPager.stop();
        this.overlay.cancelTasks();
        this.viewController.popupMenu.dismiss();
        this.viewController.loader.release();
        if (this.viewController.bottomBarController.stickerPanel != null) {
            this.viewController.bottomBarController.stickerPanel.release();
        }
        this.viewController.bottomBarController.inputEditText.closeSuggestions();
    }
}
