/*
 * Hosts a home feed screen for the user whose mid comes in the intent, falling back to the current
 * user when it is missing or empty. onCreate builds the list with header, tab, cover overlay,
 * progress views and the feed adapter, then starts the first HomeLoadTask. MyHomeState is shared
 * with the helper listeners and tasks: loadHomeInfo fills its title, own-home flag, cached cover
 * url and friend or block info, updateCover and setAccessInfo change it, and refreshViews redraws
 * the header, cover and write button from it and from the adapter's profile info. The background
 * tasks are kept in fields, and all of them are cancelled in onDestroy.
 */
package jp.quatenex.myhome.android.activity.myhome;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;

import jp.quatenex.grouphome.android.view.CoverPullToRefreshListView;
import jp.quatenex.grouphome.android.view.HomeCoverProgressView;
import jp.quatenex.grouphome.android.view.HomeHeaderView;
import jp.quatenex.grouphome.android.view.post.HomeBottomProgressView;
import jp.quatenex.grouphome.android.view.post.HomeBottomWriteBtnView;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.access.AccessService;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import unnamed.ActivityUtils;
import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.activity.myhome.view.HomeCoverInfoView;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.PhotoSize;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model.UserInfo;
import jp.quatenex.myhome.android.model2.MediaInfo;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.MusicPlayerController;
import unnamed.ActionBarHost;
import unnamed.AnalyticsTracker;
import jp.quatenex.line.barato.AppConfig;
import unnamed.AppEnvironment;
import unnamed.AppHelper;
import unnamed.DisplayUtils;
import unnamed.HomeStatusDao;
import unnamed.MyHomeImageLoader;
import unnamed.PhotoPicker;
import unnamed.PlatformFlags;
import unnamed.PostActionController;
import unnamed.PostUtils;
import unnamed.PostViewRecycleListener;
import unnamed.TimelineStatusBo;
import unnamed.ServerConfig;
import unnamed.StringUtils;
import unnamed.AsyncTaskUtils;
import unnamed.ThrottledToast;
import unnamed.Validators;
import unnamed.ViewFinder;

public final class MyHomeActivity extends BaseActivity implements ActionBarHost {
	private static final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	
	MyHomeState state = new MyHomeState(this);
	Handler handler = new Handler();
	ThrottledToast postStore = new ThrottledToast();
	/**
	 * onResume reloads only when this is true, and MyHomeLoadCallback reads it to decide how to
	 * report failures; this class never changes its value.
	 */
	boolean needsRefresh = false;
	
	MyHomeFeedAdapter adapter;
	HomeHeaderView headerView;
	HomeCoverProgressView coverProgressView;
	HomeCoverInfoView coverInfoView;
	CoverPullToRefreshListView listView;
	HomeBottomWriteBtnView writeButton;
	MyHomeExtraInfoView extraInfoView;
	PhotoPicker stateHelper;
	MyHomeImageLoader imageManager;
	PostActionController postEndManager;
	PostWriteClickListener writeListener;
	MusicPlayerController pageController;

	HomeLoadTask loadTask;
	HomeStatusUpdateTask refreshTask;
	TimelineLoadTask extraTask;
	HomeReloadTask headerTask;
	LoadPostsTask pollTask;
	CoverUrlLoadTask updateTask;
	HomeUpdateTask lifecycleTask;
	
	/**
	 * A null source is stored as an empty string, and onCreate passes it to
	 * GroupSourceType.fromName.
	 */
	public static Intent createIntent(Context context, String mid, GroupSourceType src) {
		Intent intent = new Intent(context, MyHomeActivity.class);
		intent.putExtra("mid", mid);
		intent.putExtra("src", src == null ? "" : src.name());
		return intent;
	}
	
	/**
	 * Sent through LocalBroadcastManager, so only receivers registered in this app process get the
	 * action and the mid.
	 */
	public static void broadcastRefresh(String homeId) {
		Intent intent = new Intent("jp.quatenex.line.barato.myhome.REFRESH");
		intent.putExtra("mid", homeId);
		LocalBroadcastManager.getInstance(AppEnvironment.getContext()).sendBroadcast(intent);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903467);
		ActivityUtils.setup(this);

		Intent intent = getIntent();
		state.homeData = GroupSourceType.fromName(intent.getStringExtra("src"));
		state.mid = intent.getStringExtra("mid");
		// A missing mid extra or an empty one both fall back to the current user's mid.
		if (StringUtils.isEmpty(state.mid)) {
			state.mid = AppHelper.getCurrentMid();
		}
		imageManager = new MyHomeImageLoader(this);
		adapter = new MyHomeFeedAdapter(this, imageManager);
		
		postEndManager = new PostActionController(this, GroupSourceType.MYHOME, new MyHomeCallback(this), state.homeData);
		writeListener = new PostWriteClickListener(this);
		
		AppHelper.getInstance();
		stateHelper = new PhotoPicker(this);
		stateHelper.setResultListener(new ReloadListener(this));
		
		headerView = new HomeHeaderView(this);
		// The header starts fully transparent; ScrollAlphaListener is attached to the cover height
		// changes below.
		headerView.setBackGroundAlpha(0);
		
		coverProgressView = new HomeCoverProgressView(this);
		View tabView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(2130903382, null);
		MyHomeActionListener actionListener = new MyHomeActionListener(this);
		coverInfoView = new HomeCoverInfoView(this, imageManager, state.mid);
		coverInfoView.setOnHomeCoverInfoViewListener(actionListener);
		
		listView = (CoverPullToRefreshListView) ViewFinder.findViewById(this, R.id.home_list_view);
		listView.setHeaderView(headerView, isKitKatOrLater);
		listView.setTabView(tabView);
		listView.setLoadingView(coverProgressView);
		listView.setCoverOverlayView(coverInfoView);
		listView.setBottomOverlayView(new HomeBottomProgressView(context));
		listView.setRefreshEnabled(true);
		listView.setMaxViewTypeCount(24);
		
		// Uses the same 0.8125 ratio as CoverHeightHolder, which MyHomeExtraInfoView uses as its
		// progress padding so the spinner sits below the cover; change both together.
		int coverHeightPx = (int) (DisplayUtils.getScreenWidth() * 0.8125F);
		listView.setCoverImageAreaHeight(coverHeightPx, true);
		listView.setOnRefreshListener(new GroupHomeRefreshListener(this));
		listView.setRecyclerListener(new PostViewRecycleListener());
		listView.setListAdapter(adapter); 
		listView.getCoverView().setOnChangeHeightListener(new ScrollAlphaListener(this));
		listView.getCoverView().setOverlayDrawable(getResources().getDrawable(2130838351));
		listView.setOnCoverClickListener(actionListener);
		listView.setOnCoverLayoutListener(new ScrollPositionListener(this));
		
		writeButton = (HomeBottomWriteBtnView) ViewFinder.findViewById(this, R.id.bottom_write_btn);
		writeButton.setMainListener(writeListener);
		writeButton.setVisibility(View.GONE);
		
		extraInfoView = (MyHomeExtraInfoView) ViewFinder.findViewById(this, R.id.extra_info);
		extraInfoView.setContentsView(listView); 
		ThemeManager.applyToActivity(this, ThemeKey.MYHOME_BACKGROUND);
		
		loadTask = new HomeLoadTask(this);
		loadTask.execute(new Void[0]);
		
		if (PlatformFlags.isEnabled()) {
			pageController = new MusicPlayerController();
		}

		// onRestoreInstanceState also calls restoreState, so the PhotoPicker state can be restored
		// from both places when the activity is recreated.
		if (savedInstanceState != null) {
			restoreState(savedInstanceState);
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Views are redrawn on every resume, even when no reload follows.
		refreshViews();
		
		if (!AsyncTaskUtils.isRunning(loadTask) && needsRefresh) {
			// Without a fail-retry view, and with either no info panel or one whose term has not
			// ended, only the header and cover tasks rerun. Otherwise a full reload with spinner
			// starts. isInfoValid hides an expired panel as a side effect, so an ended maintenance
			// term goes through startReload(true).
			if (!extraInfoView.isFailRetryShown() && (!extraInfoView.isInfoShown() || extraInfoView.isInfoValid())) {
				if (!AsyncTaskUtils.isRunning(headerTask)) {
					headerTask = new HomeReloadTask(this);
					headerTask.execute(new Void[0]);
				}
				if (!AsyncTaskUtils.isRunning(updateTask)) {
					updateTask = new CoverUrlLoadTask(this);
					updateTask.execute(new Void[0]);
				}
			} else {
				startReload(true);
			}
		}
		AnalyticsTracker.getInstance().trackScreen("myhome_list");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		postEndManager.dismissPopupMenu();
		MyHomeImageLoader.getStickerSoundManager().stop("ani_play_sound_sticker");
		if (pageController != null) {
			pageController.pause();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		imageManager.clearCache();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		imageManager.pauseLoading();
		
        // Every task field is cancelled, including ones this class never assigns.
        AsyncTaskUtils.cancel(loadTask);
        AsyncTaskUtils.cancel(refreshTask);
        AsyncTaskUtils.cancel(extraTask);
        AsyncTaskUtils.cancel(headerTask);
        AsyncTaskUtils.cancel(pollTask);
        AsyncTaskUtils.cancel(updateTask);
        AsyncTaskUtils.cancel(lifecycleTask);
	}
    

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// PhotoPicker gets the result first, then PostActionController; the switch runs only when
		// neither of them handled it.
		if (!stateHelper.onActivityResult(requestCode, resultCode, intent) &&
				!postEndManager.handleActivityResult(requestCode, resultCode, intent)) {
			switch (requestCode) {
			case 1312:
				Post newPost = ActivityLauncher.getPostFromResult(intent);
				// A returned post is added to the adapter and the views are redrawn; the scroll is
				// posted to the list's queue so it runs after that update.
				if (newPost != null) {
					adapter.addPost(newPost);
					
					refreshViews();
					listView.post(new ScrollToTopRunnable(this));
					
					ServerConfig.getInstance();
					TimelineStatusBo.updateLastPostFields(Integer.toString(ServerConfig.getServiceCode()), newPost.message);
					
					// Any exception is swallowed, for example when the post has no content or an
					// empty sticker list, so the sticker download is skipped without affecting the
					// added post.
					try {
						PostUtils.queueStickerDownload((StickerModel) newPost.content.stickers.get(0), newPost.message);
					} catch (Exception e) {
						// do nothing
					}
				}
				break;
				default:
					break;
			}
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		restoreState(savedInstanceState);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		stateHelper.saveState(outState);
	}
	
	
	@Override
	public void onBackPressed() {
		// Back first closes an open popup menu; the default back action runs only when there was
		// nothing to dismiss.
		if (!postEndManager.dismissPopupMenu()) {
			super.onBackPressed();
		}
	}
	
	
	
	public final void updatePost(Post newPost, boolean isOwner) {
		MediaInfo homePosts = adapter.getProfileInfo();
		// The poster may post here only when the profile settings are valid and marked postable.
		boolean isMine = Validators.isValidValue(homePosts.settings) && homePosts.settings.postable;
		postEndManager.openPostEnd(newPost, isOwner, isMine);
	}
	
	public final void updatePostAt(Post newPost, boolean isOwner, int updateTimelineId) {
		postEndManager.openPostEditor(newPost, isOwner, updateTimelineId);
	}
	
	@Override
	public final MusicPlayerController getMusicController() {
		return pageController;
	}
	
	
	final void refreshViews() {
		MediaInfo profileInfo = adapter.getProfileInfo();
		
		// The cached cover url in state.subtitle wins over the profile photo; when neither exists,
		// the cover view is left as it was.
		if (state.subtitle != null) {
			imageManager.loadFadingImage(listView.getCoverView(), state.subtitle);
		} else if (profileInfo != null && profileInfo.photo != null) {
			String coverPhotoUrl = profileInfo.photo.buildUrl(PhotoSize.COVER);
			imageManager.loadFadingImage(listView.getCoverView(), coverPhotoUrl);
		}
		
		headerView.setTitle(state.title);
		extraInfoView.setHeaderTitle(state.title);
		coverInfoView.setName(state.title, state.dirty);
		
		if (profileInfo != null) {
			headerView.hideRightButton();
			// The right button is offered only when the target is not a friend or is blocked. With
			// valid settings it opens DialogClickListener; otherwise, on someone else's home with
			// the more menu enabled, it uses ReloadClickListener.
			if (state.target != null && (!state.target.isFriend || state.target.isBlocked)) {
				if (Validators.isValidValue(profileInfo.settings)) {
					headerView.setRightButtonIcon(2130839378);
					headerView.setRightButtonOnClickListener(new DialogClickListener(this));
					headerView.showRightButton();
				} else if (!state.dirty && AppConfig.getInstance().settings.moreMenuEnabled) {
					headerView.setRightButtonIcon(2130839378);
					headerView.setRightButtonOnClickListener(new ReloadClickListener(this));
					headerView.showRightButton();
				}
			}
			coverInfoView.bind(profileInfo);
		}
		
		if (adapter.getPostCount() > 0) {
			extraInfoView.setProgressToCenterOfPostArea(true);
		} else {
			extraInfoView.setProgressToCenterOfPostArea(false);
		}
		
		// Your own home always gets the write button. Any other home needs postable settings and a
		// friend target, and state.target must already be set because it is dereferenced without a
		// null check here.
		if (state.dirty) {
			writeButton.setVisibility(View.VISIBLE);
		} else if (Validators.isValidValue(profileInfo) && Validators.isValidValue(profileInfo.settings) && profileInfo.settings.postable && state.target.isFriend) {
			writeButton.setVisibility(View.VISIBLE);
		} else {
			writeButton.setVisibility(View.GONE);
		}
		
		// Called last so the list re-renders after adapter changes such as addPost.
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Fills the shared state that refreshViews reads: display title, whether the mid is the
	 * current user, the stored cover url, and a fresh friend or block record.
	 */
	final void loadHomeInfo() {
		state.title = AppHelper.getDisplayName(state.mid, false, true);
		state.dirty = AppHelper.isCurrentUser(state.mid);
		
		new HomeStatusDao();
		state.subtitle = HomeStatusDao.getCover(state.mid);

		AccessService access = AccessManager.getService();
		state.target = new UserInfo();
		state.target.isFriend = access.isFriend(state.mid);
		state.target.isBlocked = access.isBlocked(state.mid);
	}
	
	private void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			stateHelper.restoreState(savedInstanceState);
		}
	}
	
	final void startReload(boolean showSpinner) {
		// Does nothing while finishing or while the initial load or a previous refresh is running,
		// so repeated retry taps start one refresh task.
		if (isFinishing() || AsyncTaskUtils.isRunning(loadTask) || AsyncTaskUtils.isRunning(refreshTask)) {
			return;
		}
		
		if (showSpinner) {
			extraInfoView.showProgress();
		}
		
		refreshTask = new HomeStatusUpdateTask(this);
		refreshTask.execute(new Void[0]);
	}
	
	
	/**
	 * The cover url is kept in state and saved with HomeStatusDao, so later loadHomeInfo calls
	 * read it back as state.subtitle.
	 */
	final void updateCover(MediaInfo homePosts) {
		if (Validators.isValidValue(homePosts) && Validators.isValidValue(homePosts.photo)) {
			state.subtitle = homePosts.photo.buildUrl(PhotoSize.COVER);
			new HomeStatusDao();
			HomeStatusDao.saveCover(state.mid, state.subtitle);
		}
	}
	
	final void setAccessInfo(UserInfo info) {
		// When the previous target was set and not blocked, a non-negative settings count goes up
		// by one (5 becomes 6; -1 stays -1) before the target is replaced and the views are
		// redrawn.
		if (state.target != null && !state.target.isBlocked) {
			MediaInfo postInfo = adapter.getProfileInfo();
			if (postInfo != null && Validators.isValidValue(postInfo.settings) && postInfo.settings.count >= 0) {
				postInfo.settings.count ++;
			}
		}
		state.target = info;

		refreshViews();
	}
}
