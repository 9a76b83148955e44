/*
 * Shows the users who liked one post as a paged list, with the header count kept in step with the
 * server's total. onCreate reads the post from the intent, builds the views and requests the first
 * page. LoadLikesTask fetches each page in the background and calls back into onLikesLoaded or
 * onLoadFailed. LikeListAdapter shows the rows plus one trailing loading row while hasMore is
 * true, and binding that row calls loadNextPage again. The hasMore and failed fields are shared
 * state between this activity and the adapter, and loadTask makes sure only one fetch runs at a
 * time.
 */
package jp.quatenex.myhome.android.activity.likeend;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;

import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model2.PostItem;
import jp.quatenex.myhome.android.model2.PostList;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.view.HomeFailRetryView;
import jp.quatenex.myhome.android.view.ToggleCallback;

import unnamed.CollectionUtils;
import unnamed.DialogClickFinisher;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.DisplayUtils;
import unnamed.MyHomeImageLoader;
import unnamed.PostErrorCode;
import unnamed.ApiException;
import unnamed.PostUtils;
import unnamed.ViewFinder;

public class LikeEndActivity extends BaseActivity {
    public Header header;
    protected ListView listView;
    protected View loadingView;
    protected LinearLayout errorContainer;
    protected TextView emptyView;

    MyHomeImageLoader imageLoader;
    LikeListAdapter adapter;
    LoadLikesTask loadTask;
    /**
     * Read by LikeListAdapter.getCount to decide whether a trailing loading row is added; it is
     * only set from a page that has loaded.
     */
    boolean hasMore;
    /**
     * When true, the trailing row shows its secondary (retry) state instead of requesting another
     * page; onLoadFailed sets it, and a load or a next-page request after existing items clears
     * it.
     */
    boolean failed;
    Post post;
    int likesCount;
    GroupSourceType sourceType;
    protected View rootView;

    /**
     * Shared with every list row: retryListener is the loading row's callback and userListener is
     * each like row's callback, so both act on this activity.
     */
    public ToggleCallback retryListener = new RetryListener(this);
	public LikeUserListener userListener = new UserViewListener(this);

	/**
	 * The extra keys must match the ones onCreate reads; the source type travels as its name()
	 * string and is parsed back with GroupSourceType.fromName.
	 */
	public static Intent createIntent(Activity context, Post post, GroupSourceType sourceType, boolean activateDynamicRotation) {
        Intent intent = new Intent(context, LikeEndActivity.class);

        intent.putExtra("likesCnt", post.postList.total);
        intent.putExtra("post", post);
        intent.putExtra("sourceType", sourceType.name());
        intent.putExtra("orientationBySensor", activateDynamicRotation);

        return intent;

	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2130903735);

        Intent intent = getIntent();
        this.likesCount = intent.getIntExtra("likesCnt", 0);
        post = (Post)intent.getSerializableExtra("post");
        sourceType = GroupSourceType.fromName(intent.getStringExtra("sourceType"));

		// Defaults to false, so the sensor-driven orientation applies only when the caller asked
		// for it.
		if (intent.getBooleanExtra("orientationBySensor", false)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        rootView = findViewById(android.R.id.content).getRootView();
        rootView.setBackgroundColor(-591881);

        header     = (Header) ViewFinder.findView(this, 2131626709);
        listView   = (ListView) ViewFinder.findView(this, 2131626710);
        loadingView = ViewFinder.findView(this, 2131626712);
        errorContainer = (LinearLayout) ViewFinder.findView(this, 2131626711);
        emptyView = (TextView) ViewFinder.findView(this, 2131626713);
        
        View shareButton = header.getRightButton();
        shareButton.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DisplayUtils.dpToPx(8.0F);
        shareButton.setLayoutParams(layoutParams);
        header.setRightButtonIcon(2130838428);
        
        // header
        View headerView = new View(this);
        // A 10dp blank spacer row; it and the footer are added before setAdapter below, because
        // older ListView versions reject header and footer views added after an adapter is set.
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(10.0F)));
        listView.addHeaderView(headerView);
        
        // footer
        View footerView = new View(this);
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(10.0F)));
        listView.addFooterView(footerView);
        
        // theme mode
        ThemeManager.applyViewTheme(header, ThemeKey.MYHOME_LIKE_END_SMILEY);
        ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);

        imageLoader = new MyHomeImageLoader(this);
        adapter = new LikeListAdapter(this);
        listView.setAdapter(adapter);

        // The adapter is still empty here, so this requests the first page with offset 0 and shows
        // the full-screen loading view.
        loadNextPage();
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Rebinds the visible rows so they reflect any change made while the activity was in the
		// background.
		adapter.notifyDataSetChanged();
	}
    
	@Override
	protected void onStop() {
		super.onStop();
		imageLoader.clearCache();
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
        imageLoader.pauseLoading();
    }

    public final void onLikesLoaded(PostList likes) {
        // The empty view appears only when the page is empty and nothing is shown yet; an empty
        // later page keeps the existing rows on screen.
        if (CollectionUtils.isEmpty(likes) && adapter.getCount() == 0) {
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            errorContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            errorContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);

            // hasMore must be set before notifyDataSetChanged, because getCount reads it; when it
            // turns false the trailing loading row disappears.
            hasMore = likes.hasMore;
            failed = false;
            adapter.items.addAll(likes);
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }
        // The count label follows the server's total on both branches, not the number of rows
        // loaded so far.
        this.likesCount = likes.total;
        PostUtils.setCappedCountLabel(header.getCountView(), likesCount, false);
    }

    public final void onLoadFailed(Exception e) {
        // Setting failed makes the adapter's trailing row show its retry state on its next bind
        // instead of calling loadNextPage.
        failed = true;
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        // Default message; an IOException swaps in a different string, and ApiException codes
        // outside the list below keep this default.
        int resId = 2131166869;
        if(e instanceof IOException) {
            resId = 2131166853;
        } else if(e instanceof ApiException) {
            final PostErrorCode aErrorCode = PostErrorCode.fromCode(((ApiException) e).code);
            // For these codes an alert with the server's message replaces the retry view, and the
            // early return skips building HomeFailRetryView.
            if(aErrorCode == PostErrorCode.NOTFOUND_LINE_USER
				|| aErrorCode == PostErrorCode.BLINDED_POST
                || aErrorCode == PostErrorCode.DELETED_POST
                || aErrorCode == PostErrorCode.AUTHORIZAION_FAILED
				|| aErrorCode == PostErrorCode.ACCESS_DENIED_EXCEPTION
				|| aErrorCode == PostErrorCode.BLOCKED_USER) {

                String message = ((ApiException)e).getMessage();

                // Falls back to the default error string when the server sent no message.
                if(TextUtils.isEmpty(message)) {
                    message = getResources().getString(2131166869);
                }

                DialogUtil.showAlert(LikeEndActivity.this, message,
                        new DialogClickFinisher(LikeEndActivity.this));                        

                adapter.notifyDataSetChanged();
                return;
            }
        }

        HomeFailRetryView retryView = new HomeFailRetryView(this);
        retryView.showState(true, resId, new ReloadClickListener(this));
        // Old content is removed first, so repeated failures replace the retry view rather than
        // stacking copies of it.
        errorContainer.removeAllViews();
        errorContainer.addView(retryView);
        adapter.notifyDataSetChanged();
    }

    final void loadNextPage() {
        // Only one task runs at a time: the loading row calls this every time it is bound, and any
        // call made while a task is pending or running is dropped.
        if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            PostItem lastLike = null;
            if (!CollectionUtils.isEmpty(adapter.items)) {
                lastLike = (PostItem) adapter.items.get(adapter.items.size() - 1);
            }
            int offset = 0;
            long cursor = 0L;
            // The paging key comes from the last loaded item, with its status as the offset and
            // its createdAt as the cursor. With no items both stay 0, so firstPage is true and the
            // full-screen loading view is shown.
            if (lastLike != null) {
                offset = lastLike.status;
                cursor = lastLike.createdAt;
                failed = false;
            }
            
            // Only the first request shows the full-screen loading view; later pages rely on the
            // list's trailing loading row.
            boolean firstPage = offset <= 0;

            if(firstPage) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
            loadTask = new LoadLikesTask(this, firstPage, post, offset, cursor);
            loadTask.execute();
        }
    }
    
}
