/*
 * Shows the posts merged into one group post and reports the group's final state back to the
 * screen that opened it. onCreateContent checks the passed post, sets up the adapter and starts a
 * first-page MergePostLoadTask. Later pages and retries go through onLoadMore and onClick, and
 * each starts a task only when loadTask is null. When a child post screen returns,
 * onActivityResult removes or replaces that post and tracks whether the group post itself was
 * deleted. finish then returns either the current post or the recorded error code.
 */
package jp.quatenex.myhome.android.activity.mergepostend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.io.Serializable;

import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.activity.SimpleListEndActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.PostParams;
import jp.quatenex.myhome.android.view.ToggleCallback;

import unnamed.MyHomeImageLoader;
import unnamed.PostErrorCode;
import unnamed.Validators;

public final class MergePostEndActivity extends SimpleListEndActivity implements View.OnClickListener, ToggleCallback {
	
    Post post;
    GroupSourceType sourceType; 
    PostErrorCode error;

    MyHomeImageLoader imageLoader;
    MergePostAdapter adapter;
    MergePostLoadTask loadTask;

	public static void start(Activity activity, Post post, GroupSourceType sourceType) {
		Intent intent = new Intent(activity, MergePostEndActivity.class);
		intent.putExtra("post", post);
		// The source type is sent as its name() string, and onCreateContent reads it back with
		// getStringExtra and GroupSourceType.fromName.
		intent.putExtra("sourceType", sourceType != null ? (Serializable) sourceType.name() : (Serializable) GroupSourceType.UNDEFINED);
			
		activity.startActivityForResult(intent, 60103);
	}
        
    @Override
    public final void finish() {
        // With no recorded error the caller gets the post as it is now, including updates from
        // onActivityResult or from a loaded page; otherwise it gets the error code with the post's
        // message and title.
        if (error == null)
            ActivityLauncher.setPostResult(this, post);
        else if (error != null)
            ActivityLauncher.setErrorResult(this, post.message, post.title, error, "");

        super.finish();
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            final PostParams result = PostParams.fromIntent(data);
            if (result != null) {
                // A deleted or unavailable post: its row is removed, and the group post is marked
                // deleted if its own key matches.
                if (PostParams.isUnavailable(result)) { // has delete post.
                    if (adapter.removePost(result.postKey)) { // element deleted.
                        int count = adapter.getCount();
                        switch (count) {
                            case 0:
                                // No rows left: the empty state is shown and the group is reported
                                // as deleted, and the return skips the rest of the handling.
                                setListState(1);
                                error = PostErrorCode.DELETED_POST;
                                return;

                            // Example: 2 rows with 1 removed leaves 1, which clears mergeInfo, so
                            // the mergedCount decrement below is skipped for this case.
                            case 1:
                            	if (post != null)
                            		post.mergeInfo = null;
                                break;

                            default:
                                break;
                        }
                        adapter.notifyDataSetChanged();
                        
                        // Keeps the merge's post count in step with the removed row.
                        if (Validators.isValidValue(post.mergeInfo))
                        	post.mergeInfo.mergedCount -= 1;
                    }
                    // Reporting DELETED_POST here makes finish() return an error result for the
                    // group post.
                    if (post != null && post.message.equals(result.postKey)) {
                        error = PostErrorCode.DELETED_POST;
                    }
                }
                else { // normal post. update post.
                    if (result.post != null) { 
                        adapter.replacePost(result.post);
                        adapter.notifyDataSetChanged();
                        // When the updated post is the group post itself, the new copy takes over
                        // the old mergeInfo, so the merge data stays attached to this.post.
                        if (post != null && post.message.equals(result.post.message)) {
                            Post oldPost = post;
                            post = result.post;
                            post.mergeInfo = oldPost.mergeInfo;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected final void onDestroy() {
        // Cancelling runs MergePostLoadTask.onCancelled, which clears the loading state and
        // loadTask.
        if (loadTask != null)
            loadTask.cancel(true);
        
        if (imageLoader != null)
            imageLoader.pauseLoading();
        
		super.onDestroy();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Refreshes the counts on visible rows, which may have changed on a screen opened from
        // here.
        refreshChildren();
    }
    
	@Override
	protected final void onStop() {
		super.onStop();
		imageLoader.clearCache();
	}

    @Override
    public final void onClick(View v) {
        // Retry from the error view: reloads the first page.
        if (loadTask == null) {
            loadTask = new MergePostLoadTask(this);
            loadTask.firstPage = true;
            loadTask.execute();
        }
    }

	@Override
	public final void onLoadMore() {
		if (loadTask == null) {
			// Left with firstPage false, so the task appends the page after the adapter's last
			// post.
			loadTask = new MergePostLoadTask(this);
			loadTask.execute();
		}
	}

	
    @Override
    protected final void onCreateContent(Bundle bundle) {
        super.onCreateContent(bundle);
        header.setTitle(2131166963);
        setListState(-1);
        setLoading(true);


        Intent intent = getIntent();
        post = (Post) intent.getSerializableExtra("post");
        sourceType = GroupSourceType.fromName(intent.getStringExtra("sourceType"));

        // The screen needs a post with a valid mergeInfo and a display type; without one it shows
        // a toast and closes before any adapter or task is created.
        if(post == null || !Validators.isValidValue(post.mergeInfo) || post.mergeInfo.type == null) {
            Toast.makeText(this, 2131166868, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        imageLoader = new MyHomeImageLoader(this);
        adapter = new MergePostAdapter(this, post.mergeInfo.type);
        listView.setAdapter(adapter);
        // The adapter is also the recycler listener, so rows leaving the screen are passed back to
        // it.
        listView.setRecyclerListener(adapter);

        loadTask = new MergePostLoadTask(this);
        loadTask.firstPage = true;
        loadTask.execute();
    }

    /**
     * Walks only the row views currently attached to the list and updates counts on those holding
     * a MergePostEndItemView; rows created later are bound with fresh data anyway.
     */
    final void refreshChildren() {
		int count = listView.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = listView.getChildAt(i);
			Object tag = child.getTag();
			if (tag instanceof MergePostEndItemView) {
				((MergePostEndItemView) tag).updateCount();
			}
		}
	}

}
