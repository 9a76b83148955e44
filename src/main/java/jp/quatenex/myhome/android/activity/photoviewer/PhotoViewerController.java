/*
 * Drives the viewer overlay: the info bar with the page counter and save button, the action
 * buttons, the scrolling post text and the comment bottom bar. All views are found in the
 * constructor, so the activity must set its layout first; afterwards the controller reads the
 * activity's post and state fields directly. Taps and zoom fade the overlay through two shared
 * alpha animations. The animating flag blocks overlapping toggles, and the buttons are disabled
 * while a fade runs. Saving checks the current photo's cache file with a FileCheckTask and is
 * enabled only when the current page has finished downloading.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.File;
import jp.quatenex.grouphome.android.view.post.PostTextListener;
import jp.quatenex.grouphome.android.view.post.PostTextView;
import jp.quatenex.line.barato.R;
import jp.quatenex.myhome.android.activity.photoviewer.view.PostBodyScrollView;
import jp.quatenex.myhome.android.activity.photoviewer.view.RelativeLayoutWithLayoutChangeListener;
import jp.quatenex.myhome.android.activity.photoviewer.view.ScrollChangeListener;
import jp.quatenex.myhome.android.model.PhotoSize;
import jp.quatenex.myhome.android.model2.PostPermissions;
import jp.quatenex.myhome.android.model2.DownloadMedia;
import jp.quatenex.myhome.android.view.LikeMenuListener;
import jp.quatenex.myhome.android.view.LikeMenuPopup;
import unnamed.CommentInputView;
import unnamed.MyHomeViewUtils;
import unnamed.PostUtils;
import unnamed.ShareDialogs;
import unnamed.StringUtils;
import unnamed.ViewFinder;
import unnamed.Validators;




public final class PhotoViewerController implements OnClickListener, AnimationListener {
	PhotoViewerActivity activity;
	PhotoViewerLoader loader;
	/**
	 * While set, back presses leave an open bottom bar alone (see the activity's onBackPressed).
	 */
	public boolean backLocked;
	CommentInputView bottomBarController;
	LikeMenuPopup popupMenu;
	View overlayView;
	View bottomBar;
	private View background;
	private View hideButton;
	private ImageView likeIcon;
	private Button likeButton;
	private Button commentButton;
	private View moreButton;
	private TextView pageCounter;
	View saveButton;
	private View commentBar;
	private Button downloadButton;
	private PostTextView postText;
	private RelativeLayoutWithLayoutChangeListener layoutContainer;
	TextView bodyText;
	private PostBodyScrollView scrollView;
	/**
	 * Visibility last chosen by a tap; hideOrShowBars restores it when zooming out.
	 */
	private boolean overlayVisible;
	/**
	 * True between onAnimationStart and onAnimationEnd; while set, only forced fades can start.
	 */
	private boolean animating;
	private AlphaAnimation fadeInAnimation;
	private AlphaAnimation fadeOutAnimation;
	private ScrollChangeListener scrollListener = new TransitionController(this);
    private jp.quatenex.myhome.android.activity.photoviewer.view.VisibilityListener layoutListener = new VisibilityListener(this);
    LikeMenuListener pageListener = new PostActionListener(this);
    PostTextListener postTextListener = new IntentActionListener(this);
    /**
     * Two-layer transition from transparent to translucent black, set as the background view's
     * drawable.
     */
    TransitionDrawable backgroundTransition;
    
	@SuppressWarnings("deprecation")
	public PhotoViewerController(PhotoViewerActivity activity) {
		this.activity = activity;
		this.overlayView = ViewFinder.find(this.activity, R.id.viewer_info_overlay);
		this.bottomBar = ViewFinder.find(this.activity, R.id.viewer_bottombar);
		this.pageCounter = (TextView) ViewFinder.find(this.activity, R.id.photo_index);
		this.saveButton = ViewFinder.find(this.activity, R.id.photo_save);
		this.saveButton.setOnClickListener(this);
		// Saving starts disabled until updateSaveButton finds a downloaded page.
		this.disableSaveButton();
		this.commentBar = ViewFinder.find(this.activity, R.id.viewer_info_comment_button);
		this.likeButton = (Button) ViewFinder.find(this.activity, R.id.photo_like);
		this.likeButton.setOnClickListener(this);
		this.likeIcon = (ImageView) ViewFinder.find(this.activity, R.id.photo_like_icon);
		this.hideButton = ViewFinder.find(this.activity, R.id.viewer_info_hide_button);
		this.hideButton.setOnClickListener(this);
		this.commentButton = (Button) ViewFinder.find(this.activity, R.id.photo_comment);
		this.commentButton.setOnClickListener(this);
		this.downloadButton = (Button) ViewFinder.find(this.activity, R.id.photo_download);
		this.downloadButton.setOnClickListener(this);
		this.moreButton = ViewFinder.find(this.activity, R.id.photo_more);
		this.moreButton.setOnClickListener(this);
		this.background = ViewFinder.find(this.activity, R.id.view_background);
		this.popupMenu = new LikeMenuPopup(this.activity, pageListener);
		this.layoutContainer = (RelativeLayoutWithLayoutChangeListener) ViewFinder.find(this.activity, R.id.viewer_info_transitable);
		this.bodyText = (TextView) ViewFinder.find(this.activity, R.id.bodyText);
		this.postText = (PostTextView) ViewFinder.find(this.activity, R.id.postText);
		this.postText.setOnPostTextViewListener(this.postTextListener);
		this.layoutContainer.setOnPhotoViewerLayoutChangeListener(this.layoutListener);
		ColorDrawable[] background = {
				new ColorDrawable(0),
				new ColorDrawable(0x99000000),
		};
		this.backgroundTransition = new TransitionDrawable(background);
		this.background.setBackgroundDrawable(this.backgroundTransition);
		this.scrollView = (PostBodyScrollView) this.activity.findViewById(R.id.body_scroller);
		this.scrollView.setOnScrollChangeListener(this.scrollListener);
		this.scrollView.setChildViews(this.bodyText, this.postText);
		// resetScroll posts the body-height adjustment, so it runs after the body text is laid
		// out.
		this.resetScroll();
		this.bottomBarController = new CommentInputView(this.activity);
		// The overlay counts as shown until a tap changes it, so zooming out before any tap shows
		// the bars.
		this.overlayVisible = true;
		// The fade-in is quick (100 ms) and the fade-out slower (500 ms); both run between 0 and
		// 0.75 alpha, and onAnimationEnd sets the final visibility.
		fadeInAnimation = new AlphaAnimation(0f, 0.75f);
        fadeInAnimation.setDuration(100);
        fadeInAnimation.setAnimationListener(this);
        fadeOutAnimation = new AlphaAnimation(0.75f, 0f);
        fadeOutAnimation.setDuration(500);
        fadeOutAnimation.setAnimationListener(this);
        loader = new PhotoViewerLoader(this.activity);
	}

	/**
	 * Hides the save button for external media thumbnails. The counter shows selectedIndex plus
	 * one over the image count: index 2 of five content images gives 3/5, and a link-card photo
	 * counts as one image.
	 */
	public final void updatePageInfo() {
		if(this.activity.post != null) {
			if(Validators.isValidValue(this.activity.post.media) &&
					Validators.isValidValue(this.activity.post.media.thumbnailInfo) &&
					this.activity.post.media.thumbnailInfo.external) {
				this.saveButton.setVisibility(View.GONE);
			} else {
				this.saveButton.setVisibility(View.VISIBLE);
			}
			String index = (this.activity.selectedIndex + 1) + "/" +  (this.activity.photoOfLinkCard ? 1 : this.activity.post.content.images.size());
			this.pageCounter.setText(index);
		}
	}

	/**
	 * Maps the post's permissions and counts onto the overlay, and expects the post and its
	 * permissions to be set. The comment bar shows if allowShare or allowLike is set. The like
	 * button needs postList.total above zero and allowLike, and its icon is on when the post is
	 * published. The comment button needs recentItems.total above zero and allowShare. The more
	 * button follows allowShare, and the download button follows allowLike. An empty body hides
	 * the text container instead of binding it.
	 */
	public final void updatePostInfo() {
		PostPermissions perm = this.activity.post.permissions;
		if(perm.allowShare || perm.allowLike) {
			this.commentBar.setVisibility(View.VISIBLE);
		} else {
			this.commentBar.setVisibility(View.GONE);
		}
		if(this.activity.post.postList.total > 0 && this.activity.post.permissions.allowLike) {
			PostUtils.setCappedCountLabel(this.likeButton, this.activity.post.postList.total, true);
			this.likeButton.setVisibility(View.VISIBLE);
			this.likeIcon.setVisibility(View.VISIBLE);
			if(this.activity.post.published) {
				this.likeIcon.setImageResource(R.drawable.icon_viewerlike_on);
			} else {
				this.likeIcon.setImageResource(R.drawable.icon_viewerlike_off);
			}
		} else {
			this.likeButton.setVisibility(View.GONE);
			this.likeIcon.setVisibility(View.GONE);
			// Stops any pulse still running on the hidden icon.
			this.likeIcon.clearAnimation();
		}
		this.downloadButton.setVisibility(this.activity.post.permissions.allowLike ? View.VISIBLE : View.GONE);
		if(this.activity.post.recentItems.total > 0 && this.activity.post.permissions.allowShare) {
			PostUtils.setCountLabel(this.commentButton, this.activity.post.recentItems.total);
			this.commentButton.setVisibility(View.VISIBLE);
		} else {
			this.commentButton.setVisibility(View.GONE);
		}
		this.moreButton.setVisibility(this.activity.post.permissions.allowShare ? View.VISIBLE : View.GONE);
		if(StringUtils.isEmpty(this.activity.post.getBodyText())) {
			this.layoutContainer.setVisibility(View.GONE);		
		} else {
			this.layoutContainer.setVisibility(View.VISIBLE);
			this.postText.bindPost(this.activity.post, this.activity.post.getBodyText(), null, null, true, false);
		}
	}

	private void setButtonsEnabled(boolean enabled) {
		this.hideButton.setEnabled(enabled);
		this.likeIcon.setEnabled(enabled);
		this.likeButton.setEnabled(enabled);
		this.commentButton.setEnabled(enabled);
		this.downloadButton.setEnabled(enabled);
	}

	/**
	 * The pulse plays only above GINGERBREAD_MR1; on older API levels the icon stays still.
	 */
	final void playLikeAnimation() {
		if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
			Animation anim = MyHomeViewUtils.createPulseAnimation();
			likeIcon.setAnimation(anim);
			anim.start();
		}
	}
	
	final void resetScroll() {
		this.scrollView.scrollTo(0, 0);
		// The body height depends on layout, so it is posted to the view instead of being set now.
		this.bodyText.post(new LayoutHeightRunnable(this));
	}
		
	/**
	 * Looks up the page view for the pager's current item. A missing view, or any state other than
	 * DOWNLOADED, disables saving.
	 */
	public final void updateSaveButton() {
		PhotoPageView v = (PhotoPageView) this.activity.adapter.pages.get(this.activity.viewPager.getCurrentItem());
		boolean saveEnabled = (v != null && v.presenter.displayState.equals(DownloadState.DOWNLOADED));
		this.saveButton.setEnabled(saveEnabled);
	}
	
	private void disableSaveButton() {
		this.saveButton.setEnabled(false);
	}
	
	/**
	 * Routes by view id. The download and more buttons give ShareDialogs.createShareDialog a
	 * runnable that shows the like popup or the bottom bar with show(true). The hide, like and
	 * comment buttons call showInfo(false).
	 */
	@Override
	public final void onClick(View view) {
		switch(view.getId()) {
		case R.id.photo_download:
			ShareDialogs.createShareDialog(this.activity, this.activity.post, new ShowPopupRunnable(this, view));
			break;
		case R.id.photo_more:
			ShareDialogs.createShareDialog(this.activity, this.activity.post, new ShowInfoRunnable(this));
			break;
		case R.id.viewer_info_hide_button:
		case R.id.photo_like:
		case R.id.photo_comment:
			showInfo(false);
			break;
		// Shows the content view and disables saving for the duration. The URL is the link-card
		// media at PHOTO size, or the selected content image's PHOTO URL. Its cache file path,
		// null when there is no file, goes to a FileCheckTask whose callback hides the view and
		// recomputes the button.
		case R.id.photo_save: {
			this.activity.contentView.setVisibility(View.VISIBLE);
			this.disableSaveButton();
			PhotoViewerLoader2 photoLoader = this.activity.overlay;
			HideOverlayCallback callback = new HideOverlayCallback(this);
			String url = photoLoader.activity.photoOfLinkCard
					? photoLoader.activity.post.media.toDisplayString(PhotoSize.PHOTO)
					: ((DownloadMedia) photoLoader.activity.post.content.images.get(photoLoader.activity.selectedIndex))
							.buildUrl(PhotoSize.PHOTO);
			File file = photoLoader.imageCache.getCacheFile(url);
			String path = file != null ? file.getAbsolutePath() : null;
			new FileCheckTask(photoLoader, path, callback).execute(new String[0]);
			break;
		}
		}
	}

	/**
	 * Toggles only in NORMAL. The new state is the opposite of the overlay's current visibility,
	 * and it is stored only when a fade actually started, so a toggle refused during a fade leaves
	 * overlayVisible unchanged.
	 */
	public final void toggleBars() {
		if (this.activity.viewState == ViewState.NORMAL) {
			boolean newStatus = this.overlayView.getVisibility() != View.VISIBLE;
			if(animateBars(newStatus, false)) {
				this.overlayVisible = newStatus;
			}
		}
	}
	
	/**
	 * Fades are forced here, so a zoom change can interrupt a running fade.
	 */
	public final void hideOrShowBars(boolean hide) {
		if (this.activity.viewState == ViewState.NORMAL) {
			if (hide) {
				animateBars(false, true);
			} else {
				animateBars(this.overlayVisible, true);
			}
		}
	}
	
	/**
	 * Returns whether a fade started. Showing needs the overlay not VISIBLE. Hiding needs it not
	 * INVISIBLE, so a GONE overlay still fades out. Unless forced, nothing starts while another
	 * fade runs; clearAnimation drops any previous animation first.
	 */
	private boolean animateBars(boolean visible, boolean force) {
		boolean valid = false;
		if (visible) {
			if((this.overlayView.getVisibility() != View.VISIBLE) && (!this.animating || force)) {
				this.overlayView.clearAnimation();
				this.overlayView.startAnimation(fadeInAnimation);
				valid = true;
			}
		} else {
			if(!(this.overlayView.getVisibility() == View.INVISIBLE) && (!this.animating || force)) {
				this.overlayView.clearAnimation();
				this.overlayView.startAnimation(fadeOutAnimation);
				valid = true;
			}
		}
		return valid;
	}

	/**
	 * Buttons are re-enabled only in NORMAL. The alpha fade does not change visibility itself, so
	 * it is set here: INVISIBLE after the fade-out and VISIBLE after any other animation.
	 */
	@Override
	public final void onAnimationEnd(Animation anim) {
		this.animating = false;
		if (this.activity.viewState == ViewState.NORMAL) {
			setButtonsEnabled(true);
		}
		if (anim == fadeOutAnimation) {
			this.overlayView.setVisibility(View.INVISIBLE);
		} else {
			this.overlayView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation anim) {
	}

	@Override
	public final void onAnimationStart(Animation anim) {
		this.animating = true;
		setButtonsEnabled(false);
	}

	/**
	 * Swaps the overlay for the bottom bar, passing open through to the bottom bar's show call.
	 */
	public final void showInfo(boolean open) {
		this.overlayView.setVisibility(View.INVISIBLE);
		this.bottomBar.setVisibility(View.VISIBLE);
		this.bottomBarController.show(open);
	}
	
	public final boolean isBottomBarVisible() {
		return this.bottomBarController.rootLayout.getVisibility() == View.VISIBLE;
	}
	
	/**
	 * Fades the bottom bar out over 300 ms while marking it GONE at once. The overlay comes back
	 * only in NORMAL, and a ClearFlagRunnable is posted after the same 300 ms.
	 */
	public final void hideInfo() {
		AlphaAnimation animation = new AlphaAnimation(1f, 0f);
		animation.setDuration(300);
		this.bottomBar.startAnimation(animation);
		this.bottomBar.setVisibility(View.GONE);
		if (this.activity.viewState == ViewState.NORMAL) {
			this.overlayView.setVisibility(View.VISIBLE);
		}
		this.activity.handler.postDelayed(new ClearFlagRunnable(this), 300);
		this.bottomBarController.hide();
	}
}
