/*
 * Screen showing one post with its comments in a pull-to-refresh list, plus an input bar for text
 * or sticker comments. onCreate takes the post, or its ids, from the intent and wires the header,
 * list adapter, sticker panel and input. It then starts LoadPostTask. bindPost places the post in
 * listAdapter, which holds the current post that most methods read, and then calls updateViews to
 * decide whether the input bar shows. reloadPost and startPosting refuse to start while related
 * tasks are still running. onActivityResult merges results from screens launched from here, and
 * onBackPressed hands the post back to the caller.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ESKDialogView;
import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.StickerPreviewListener;
import unnamed.ActivityUtils;
import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.myhome.android.activity.timeline.TimelineDataCache;
import jp.quatenex.myhome.android.activity.userrecall.UserRecallEditText;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model.UserInfo;
import jp.quatenex.myhome.android.model2.Announcement;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.PostParams;
import jp.quatenex.myhome.android.model2.PostParamsType;
import jp.quatenex.myhome.android.view.LikeMenuPopup;

import unnamed.PlatformFlags;
import unnamed.MusicPlayerController;
import unnamed.ActionBarHost;
import unnamed.AnalyticsTracker;
import unnamed.AppHelper;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.ErrorMessages;
import unnamed.ErrorType;
import unnamed.MyHomeImageLoader;
import unnamed.OriginalPostResolver;
import unnamed.PostErrorCode;
import unnamed.ApiException;
import unnamed.PostUtils;
import unnamed.PostViewItem;
import unnamed.PostViewRecycleListener;
import unnamed.ShareDialogs;
import unnamed.StringUtils;
import unnamed.AsyncTaskUtils;
import unnamed.ThrottledToast;
import unnamed.ViewFinder;
import unnamed.Validators;

/**
 * Lifecycle methods cancel the background tasks and release the player held in commentPoster.
 */
public class PostEndActivity extends BaseActivity implements ActionBarHost
{
	MusicPlayerController commentPoster;
	ESKDialogView stickerDialogView;
	MyHomeImageLoader stickerManager;

	View sendButton;
	View inputContainer;
	View loadingView;
	Header header;
	PullToRefreshListView listView;
	UserRecallEditText editText;
	PostEndExtraInfoView extraInfoView;
	LikeMenuPopup optionsDialog;
	ProgressDialog progressDialog;

	PostEndAdapter listAdapter;
	PostEndState postEndState;
	PostEndMenuController inputController;

	StickerInfo stickerInfo;

	GroupSourceType sourceType;
	/**
	 * Passed to PostSendTask when a comment is sent.
	 */
	GroupSourceType sourceTypeCopy;

	boolean keyboardShown = false;
	boolean resumed = false;
	/**
	 * Comes from the "interactive" extra. updateViews opens the keyboard while it is true, and
	 * showKeyboard clears it, so the keyboard opens automatically at most once.
	 */
	boolean interactive;
	boolean homeManager;

	DeferredRunnable dialogCallback;
	UserInfo extraInfo;
	/**
	 * The post's announcement, detached from it in onCreate and put back in onBackPressed before
	 * the post is returned.
	 */
	Announcement savedExtra;

	// Task
	LoadPostTask loadTask;
	ReloadPostTask refreshTask;
	PostSendTask authTask;
	PostEndSubmitTask deleteTask;
	PostEndDeleteTask secondTask;
	PostEndHideTask thirdTask;
	PostLoadTask fourthTask;

	final Handler handler = new Handler();
	ThrottledToast scrollHelper;

	/**
	 * Ensures commentPoster is released only once between finish and onPause. onResume sets it
	 * back to true.
	 */
	boolean finishHandled;
	StickerPreviewListener stickerPreviewListener;

	/**
	 * Builds a launch intent from ids only, so onCreate finds no post and reads homeId and postId
	 * instead. sourceType must be non-null because name() is called on it.
	 */
	public static Intent createIntent(Context context, String homeId, String postId, GroupSourceType sourceType)
	{
		Intent intent = new Intent(context, PostEndActivity.class);
		intent.putExtra("homeId", homeId);
		intent.putExtra("postId", postId);
		intent.putExtra("sourceType", sourceType.name());
		return intent;
	}

	/**
	 * Builds a launch intent that carries the full serialized Post. onCreate then binds it at
	 * once, before the load finishes.
	 */
	public static Intent createIntent(Activity activity, Post post, boolean homeManager, boolean isMemo, GroupSourceType sourceType)
	{
		Intent intent = new Intent(activity, PostEndActivity.class);
		intent.putExtra("post", post);
		intent.putExtra("homeManager", homeManager);
		intent.putExtra("interactive", isMemo);
		intent.putExtra("sourceType", sourceType.name());
		return intent;
	}

	public PostEndActivity()
	{
		scrollHelper = new ThrottledToast();
		dialogCallback = new DeferredRunnable(this);
		finishHandled = true;
		stickerPreviewListener = new PostStickerPickerListener(this);
	}

	@Override
	public void finish()
	{
		if (finishHandled && commentPoster != null)
		{
			finishHandled = false;
			commentPoster.release();
		}
		// The release happens before the superclass finishes the activity. finishHandled stops
		// onPause from releasing commentPoster a second time.
		super.finish();
	}

	@Override
	protected void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		setContentView(2130903387);

		ActivityUtils.setup(this);

		postEndState = new PostEndState(this);

		Intent intent = getIntent();
		Post post = (Post) intent.getSerializableExtra("post");
		if(post == null)
		{
			// No post was passed, so only the ids are known. bindPost(null, null) further down
			// then hides the input until a load completes.
			postEndState.groupId = intent.getStringExtra("homeId");
			postEndState.postId =intent.getStringExtra("postId");
		}
		else
		{
			// The ids are taken from the post's title and message fields.
			postEndState.groupId = post.title;
			postEndState.postId = post.message;
			savedExtra = post.announcement;
			post.announcement = null;
		}
		sourceType = GroupSourceType.fromName(getIntent().getStringExtra("sourceType"));

		interactive = intent.getBooleanExtra("interactive", false);
		homeManager = intent.getBooleanExtra("homeManager", false);

		optionsDialog = new LikeMenuPopup(this, new PostEndViewListener(this));
		stickerManager = new MyHomeImageLoader(this);

		inputController = new PostEndMenuController(this, new PostEndUpdateListener(this), sourceType);

		ViewFinder.findView(this, android.R.id.content).setBackgroundColor(-591879);
		header = (Header) ViewFinder.findView(this, R.id.post_end_header);
		PostEndNavigateClickListener navigateListener = new PostEndNavigateClickListener(this);
		header.setLeftButtonIcon(2130838427);
		header.setLeftButtonContentDescription(getString(2131166966));
		header.setLeftButtonOnClickListener(navigateListener);
		header.getTitleView().setOnClickListener(navigateListener);
		header.setRightButtonOnClickListener(new PostEndSendClickListener(this));

		listView = (PullToRefreshListView) ViewFinder.findView(this, R.id.post_end_pull_to_refresh);
		listView.setMode(Mode.PULL_DOWN_TO_REFRESH);
		listView.setOnRefreshListener(new PostEndPullToRefreshListener(this));
		listView.setShowIndicator(false);

		ListView listView2 = (ListView) listView.getRefreshableView();
		listAdapter = new PostEndAdapter(this, stickerManager);
		listView2.setAdapter(listAdapter);
		listView2.setOnItemClickListener(new PostEndItemClickListener(this));
		listView2.setRecyclerListener(new PostViewRecycleListener());

		stickerDialogView = new ESKDialogView(this);
		// The sticker panel is dismissed before it is added to the layout, so it starts hidden.
		stickerDialogView.dismiss();
		stickerDialogView.setEventListener(new PostEndStickerListener(this));
		stickerDialogView.setStickerPreviewListener(stickerPreviewListener);
		((FrameLayout) ViewFinder.findView(this, R.id.post_end_sticker_framelayout)).addView(stickerDialogView);

		inputContainer = ViewFinder.findView(this, R.id.post_end_input_container);
		ViewFinder.findView(this, R.id.sticker_loading).setVisibility(View.GONE);
		editText = (UserRecallEditText) ViewFinder.findView(this, R.id.post_end_input);
		editText.setHint(2131166843);
		editText.setTextSize(14);
		editText.setDropDownAnchor(R.id.post_end_input);
		editText.setOnImageRequestListener(new PostEndImageLoader(this));

		loadingView = ViewFinder.findView(this, R.id.post_end_loading);
		sendButton = ViewFinder.findView(this, R.id.post_end_send);
		// The send button starts disabled.
		sendButton.setEnabled(false);
		extraInfoView = (PostEndExtraInfoView) ViewFinder.findView(this, R.id.post_end_extra_info);
		extraInfoView.setContentsView(listView);

		ThemeManager.applyViewTheme(inputContainer, ThemeKey.CHATHISTORY_INPUT);
		ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);

		// Runs before the listeners below are attached. With a null post it only updates the
		// header and hides the input bar.
		bindPost(post, null);

		loadingView.setOnClickListener(new ShowPanelClickListener(this));
		editText.addTextChangedListener(new PostEndTextWatcher(this));
		editText.setOnTouchListener(new PostEndTouchListener(this));
		editText.setBackKeyEventCallback(new ResetTranscriptRunnable(this));
		sendButton.setOnClickListener(new PostSubmitClickListener(this));
		ViewFinder.findView(this, R.id.sticker_panel_button).setOnClickListener(new PostPanelClickListener(this));

		// commentPoster stays null when the platform check fails, so every use of it checks for
		// null and getMusicController can return null.
		if (PlatformFlags.isSupported())
		{
			commentPoster = new MusicPlayerController();
		}

		// The update view stays up until bindPost hides it.
		extraInfoView.showUpdateView();
		loadTask = new LoadPostTask(this);
		loadTask.execute(new Void[0]);
	}

	@Override
	protected void onActivityResult(int resultCode, int togglePinCode, Intent intent)
	{
		// The first argument is the request code the framework passes, and the second is the
		// result code; -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED. Requests 60200 and 60201
		// are handled by the PostParams switch further down, and the other request codes are
		// handled in this chain.
		super.onActivityResult(resultCode, togglePinCode, intent);
		if (60200 != resultCode && 60201 != resultCode)
			if (60203 == resultCode && togglePinCode == -1)
			{
				Post post = listAdapter.post;
				// The counters only change when the adapter holds a valid post.
				if (Validators.isValidValue(post))
					post.likes++;
			} else
			if (60204 == resultCode && togglePinCode == -1)
			{
				Post post = listAdapter.post;
				if (Validators.isValidValue(post))
					post.shares++;
			} else
			if (60204 == resultCode && togglePinCode == 0 && intent != null)
			{
				Exception exception = (Exception)intent.getSerializableExtra("exception");
				if (exception != null && ErrorMessages.getErrorType(exception) == ErrorType.ERROR_CODE)
				{
					// Relies on ERROR_CODE exceptions being ApiException, which the cast
					// requires.
					PostErrorCode exception2 = PostErrorCode.fromCode(((ApiException)exception).code);
					// Only these two error codes close the screen. Any other error leaves it open.
					if (exception2 == PostErrorCode.DELETED_POST || exception2 == PostErrorCode.NOTFOUND_LINE_USER)
						finish();
				}
			} else
			if (60104 == resultCode && togglePinCode == -1)
			{
				PostParams params = PostParams.fromIntent(intent);
				if (params != null && params.type == PostParamsType.POST && params.post != null)
				{
					Post post = listAdapter.post;
					if (Validators.isValidValue(post))
						post.likes = params.post.likes;
				}
			} else
			{
				PostEndMenuController menuController = inputController;
				boolean flag;
				if (60205 == resultCode && togglePinCode == -1)
				{
					Post post = (Post)intent.getSerializableExtra("post");
					if (post != null)
					{
						// The returned post is bound at once, then reloaded with the update view
						// shown.
						PostEndActivity postEndActivity = menuController.activity;
						postEndActivity.bindPost(post, null);
						postEndActivity.reloadPost(true);
						flag = true;
					} else
					{
						flag = false;
					}
				} else
				{
					flag = false;
				}
				if (flag);
			}
		else
		if (-1 == togglePinCode)
		{
			// Reached for request codes 60200 and 60201, where openPostDetail uses 60200, and only
			// with RESULT_OK.
			PostParams params = PostParams.fromIntent(intent);
			if (params != null && params.type != null)
				switch (params.type)
				{
				case POST:
					if (params != null && params.post != null && listAdapter != null)
					{
						Post post = params.post;
						if (Validators.isValidValue(post))
						{
							Post post2 = listAdapter.post;
							if (Validators.isValidValue(post2))
								if (post2.message.equals(post.message))
								{
									bindPost(post, null);
								} else
								if (Validators.isValidValue(OriginalPostResolver.getOriginalPost(post)) && Validators.isValidValue(OriginalPostResolver.getOriginalPost(post2)) && OriginalPostResolver.getOriginalPost(post).message.equals(OriginalPostResolver.getOriginalPost(post2).message))
								{
									post2.content.post = post;
									setTranscriptMode2(false);
								}
						}
					}
					break;

				case ERROR:
					// Errors about other posts are ignored.
					if (params != null && params.postKey != null && params.postKey.equals(postEndState.postId))
					{
						// With no message the screen closes without an alert. With a message, only
						// the error types listed below show an alert, and any other type does
						// nothing.
						if (StringUtils.isEmpty(params.errorMessage))
						{
							finish();
						} else
						{
							switch (params.errorType)
							{
							case DELETED_POST:
							case BLINDED_POST:
							case ACCESS_DENIED_EXCEPTION:
							case BLOCKED_USER:
							case HOME_INACTIVE:
							case NOTFOUND_LINE_USER:
								DialogUtil.showAlert(this, params.errorMessage, new ResultClickListener(this, params));
								break;

							default:
								break;
							}
						}
					}
					break;

				default:
					break;
				}
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onResume()
	{
		// finishHandled is set back to true here so the next onPause or finish releases
		// commentPoster again.
		resumed = true;
		finishHandled = true;
		super.onResume();
		if (stickerDialogView != null)
			stickerDialogView.refresh();
		setTranscriptMode2(false);
		AnalyticsTracker.getInstance().trackScreen("timeline_postendpage");
	}

	@Override
	protected void onPause()
	{
		resumed = false;
		super.onPause();
		if (optionsDialog.isShowing())
			optionsDialog.dismiss();
		MyHomeImageLoader.getStickerSoundManager().stop("ani_play_sound_sticker");
		keyboardShown = false;
		hideKeyboard();
		// Same one-time release as in finish.
		if (finishHandled && commentPoster != null)
		{
			finishHandled = false;
			commentPoster.release();
		}
	}

	@Override
	protected void onStop()
	{
		scrollHelper.cancel();
		stickerManager.clearCache();
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		stickerManager.pauseLoading();
		// All seven task fields are cancelled here, including tasks that never started.
		AsyncTaskUtils.cancel(loadTask);
		AsyncTaskUtils.cancel(refreshTask);
		AsyncTaskUtils.cancel(authTask);
		AsyncTaskUtils.cancel(secondTask);
		AsyncTaskUtils.cancel(deleteTask);
		AsyncTaskUtils.cancel(thirdTask);
		AsyncTaskUtils.cancel(fourthTask);
		try
		{
			if (progressDialog != null)
				progressDialog.dismiss();
		} catch (Exception exception) {
			// This is ignored
		}
		if(stickerDialogView != null)
			stickerDialogView.release();
		editText.closeSuggestions();
	}

	@Override
	public void onBackPressed()
	{
		// Back first closes the popup, then the sticker panel, and only then leaves the screen.
		if (optionsDialog.isShowing())
		{
			optionsDialog.dismiss();
		} else
		{
			if (stickerDialogView.isDialogVisible())
			{
				stickerDialogView.dismiss();
			} else
			{
				Post post = listAdapter.post;
				// Screens opened from a push notification start the main screen instead of
				// returning the post.
				if (GroupSourceType.PUSH.equals(sourceType))
					startActivity(AppHelper.createMainIntent(this));
				else
				if(post != null)
				{
					post.announcement = savedExtra;
					ActivityLauncher.finishWithPost(this, post);
				}
				else
				{
					setResult(Activity.RESULT_OK);
				}

				// The post is also put in the timeline cache under MYHOME_END.
				if (post != null)
					TimelineDataCache.getInstance().putPost(post, GroupSourceType.MYHOME_END);
				super.onBackPressed();
				if (GroupSourceType.PUSH.equals(sourceType))
					PassLockManager.getInstance().clear();
			}
		}
	}

	/**
	 * extraInfo is replaced only when a non-null value is passed, so bindPost(post, null) keeps
	 * the cached friend and block state.
	 */
	public final void bindPost(Post post, UserInfo extraInfo)
	{
		extraInfoView.hideUpdateView();
		extraInfoView.hideRetryView();
		if (extraInfo != null)
			this.extraInfo = extraInfo;

		if (Validators.isValidValue(post))
		{
			PostEndAdapter postEndAdapter = listAdapter;
			postEndAdapter.post = post;

			if (postEndAdapter.post != null)
			{
				Post current = postEndAdapter.post;
				boolean flag;
				// hasMore is true when the total exceeds what is loaded. Example: a total of 25
				// with 10 loaded gives true, while 10 loaded out of 10 gives false.
				if (current.recentItems.total <= current.recentItems.size())
					flag = false;
				else
					flag = true;
				current.recentItems.hasMore = flag;
			}
			PostViewItem postviewitem = new PostViewItem();
			postviewitem.setViewType(20);
			// The header list is rebuilt from scratch: an item of view type 20, then the post, and
			// then items of types 21 and 22 only if liking or commenting is allowed.
			postEndAdapter.headerAdapter.clear();
			postEndAdapter.headerAdapter.addItem(postviewitem);
			postEndAdapter.headerAdapter.addPost(post);
			if (post.permissions.allowLike || post.permissions.allowComment)
			{
				PostViewItem postviewitem1 = new PostViewItem();
				postviewitem1.setViewType(21);
				postEndAdapter.headerAdapter.addItem(postviewitem1);
				PostViewItem postviewitem2 = new PostViewItem();
				postviewitem2.setViewType(22);
				postEndAdapter.headerAdapter.addItem(postviewitem2);
			}
			// The content adapter gets the same post object as the header.
			postEndAdapter.contentAdapter.post = postEndAdapter.post;
			setTranscriptMode2(false);
		}
		// These two calls run even for a null or invalid post, which then hides the input bar.
		inputController.updateHeader(postEndState.title, post);
		updateViews(post);
	}

	/**
	 * ALWAYS_SCROLL makes the list jump to its end when the data change, and DISABLED keeps the
	 * current position. The adapter is notified in both cases.
	 */
	public final void setTranscriptMode2(boolean flag) {
		if (flag)
			getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		else
			getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
		listAdapter.notifyDataSetChanged();
	}

	public final void openPostDetail(Post post, boolean flag, int i)
	{
		// Request code 60200 routes the result to the PostParams switch in onActivityResult.
		ActivityLauncher.startForResult(this, 60200, post, flag, i, GroupSourceType.MYHOME_END);
	}

	@Override
	public final MusicPlayerController getMusicController()
	{
		return commentPoster;
	}

	final void updateViews(Post post)
	{
		if (post != null && post.permissions.allowComment)
		{
			inputContainer.setVisibility(View.VISIBLE);
			// The input bar stays covered by loadingView for a post with a valid official value,
			// unless extraInfo marks the author as a friend and not blocked. A null extraInfo
			// counts as not a friend.
			if(Validators.isValidValue(post.official) && (extraInfo == null || !extraInfo.isFriend || extraInfo.isBlocked))
			{
				loadingView.setVisibility(View.VISIBLE);
			}
			else
			{
				loadingView.setVisibility(View.GONE);
				editText.setEnabled(true);
				// Because showKeyboard clears interactive, later calls do not reopen the keyboard.
				if(interactive)
					showKeyboard(false);
				// Mention watching is turned on only for posts without a valid official value that
				// allow recall.
				if(!Validators.isValidValue(post.official) && post.permissions.allowRecall)
					editText.setWatching(true);
				else
					editText.setWatching(false);
			}
		} else
		{
			inputContainer.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			// Focus moves to the header so the hidden input no longer holds it.
			header.requestFocus();
			hideKeyboard();
		}
	}

	final void reloadPost(boolean flag)
	{
		// A reload is skipped once the activity is finishing.
		if (isFinishing())
			return;
		// An initial load still running is cancelled so the refresh takes its place, while a
		// refresh already running makes this call do nothing.
		if (AsyncTaskUtils.isRunning(loadTask))
			AsyncTaskUtils.cancel(loadTask);
		if (AsyncTaskUtils.isRunning(refreshTask))
		{
			return;
		} else
		{
			if (flag)
				extraInfoView.showUpdateView();
			refreshTask = new ReloadPostTask(this);
			refreshTask.execute(new Void[0]);
			return;
		}
	}

	final void showKeyboard(boolean flag)
	{
		// Clearing interactive keeps updateViews from opening the keyboard again later.
		interactive = false;
		keyboardShown = true;
		editText.requestFocus();
		if (flag)
			getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		else
			getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
		((InputMethodManager)getSystemService("input_method")).toggleSoftInput(2, 2);
		// The toast is skipped while the sticker panel is open.
		if (!stickerDialogView.isDialogVisible())
			PostUtils.showSimpleToast(this, listAdapter.post, true);
	}

	final void hideKeyboard()
	{
		keyboardShown = false;
		getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
		((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	final boolean startPosting(Spannable spannable, StickerModel stickerModel)
	{
		boolean flag = true;
		// Only one post operation may run at a time. If any of the seven tasks is running, nothing
		// is sent and false is returned.
		if (AsyncTaskUtils.isRunning(loadTask) || AsyncTaskUtils.isRunning(refreshTask) || AsyncTaskUtils.isRunning(authTask) || AsyncTaskUtils.isRunning(fourthTask) || AsyncTaskUtils.isRunning(deleteTask) || AsyncTaskUtils.isRunning(secondTask) || AsyncTaskUtils.isRunning(thirdTask))
		flag = false;
		if (!flag)
		return false;
		// Whitespace-only text counts as no text. Example: "   " with a null sticker returns false
		// without starting a task.
		if (spannable == null || StringUtils.isBlank(spannable.toString()))
		spannable = null;
		if (spannable != null || stickerModel != null)
		{
			authTask = new PostSendTask(this, spannable, stickerModel, sourceTypeCopy);
			authTask.execute(new Void[0]);
			return true;
		} else
		{
			return false;
		}
	}

	final Dialog createDialog(Runnable callback)
	{
		Post post = listAdapter.post;
		// Each call replaces the pending callback in the single shared dialogCallback, so only the
		// most recently created dialog's callback is kept.
		dialogCallback.setPending(callback);
		return ShareDialogs.createShareDialogWithText(this, post, dialogCallback, 2131168033, 2131166612);
	}

	final ListView getListView()
	{
		return (ListView) listView.getRefreshableView();
	}

	final UserInfo ensureExtraInfo(Post post)
	{
		UserInfo userInfo = extraInfo;
		// Builds the friend and block state from the author's userId on first use and caches it in
		// extraInfo. With a null post and nothing cached, it returns null.
		if (post != null && userInfo == null)
		{
			userInfo = new UserInfo();
			userInfo.isFriend = AccessManager.getService().isFriend(post.author.userId);
			userInfo.isBlocked = AccessManager.getService().isBlocked(post.author.userId);
			extraInfo = userInfo;
		}
		return userInfo;
	}

}
