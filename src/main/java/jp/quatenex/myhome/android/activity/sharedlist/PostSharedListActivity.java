/*
 * Shows the posts that shared one given post, loading them page by page in the background with
 * SharedListLoadTask and holding them in a SharedListAdapter. onCreateContent reads the post from
 * the launch intent and starts a refreshing load. A retry click, which the task registers through
 * showError, reruns the refresh, and onLoadMore appends the next page. Each of these starts only
 * while loadTask is null, and the task clears that field when it ends. Results from item screens
 * come back through onActivityResult, which removes or replaces list entries and keeps the post's
 * like count in step. On finish the post, or the server error code the task last recorded, is
 * reported back.
 */
package jp.quatenex.myhome.android.activity.sharedlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import java.io.Serializable;

import jp.quatenex.line.barato.R;
import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.activity.SimpleListEndActivity;
import jp.quatenex.myhome.android.activity.mergepostend.MergePostEndItemView;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model2.PostParams;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.view.ToggleCallback;

import unnamed.PostErrorCode;
import unnamed.MyHomeImageLoader;

public class PostSharedListActivity extends SimpleListEndActivity implements View.OnClickListener, ToggleCallback
{
    SharedListAdapter adapter;
    Post post;
    GroupSourceType sourceType;
    /**
     * Non-null only while a load runs; the task resets it to null when it finishes or is
     * cancelled, which is what lets onClick and onLoadMore start the next load.
     */
    SharedListLoadTask loadTask;
    MyHomeImageLoader loader;
    /**
     * Written by the load task: an error code after a failed request, null after a success or when
     * the error maps to UNDEFINED; finish uses it to choose which report to send.
     */
    PostErrorCode serverError;

    public PostSharedListActivity()
    {
        this.layoutId = R.layout.sharedlist_main;
    }

    /**
     * Starts this screen for a result. The post goes in as a serializable extra and is required,
     * because onCreateContent closes the screen at once without it.
     */
    public static void start(Activity activity, Post post, GroupSourceType sourceType)
    {
        Intent intent = new Intent(activity, PostSharedListActivity.class);
        intent.putExtra("post", post);
        // When a source type is given it travels as its name string, which onCreateContent reads
        // back through GroupSourceType.fromString.
        intent.putExtra("sourceType", sourceType != null ? (Serializable) sourceType.name() : (Serializable) GroupSourceType.UNDEFINED);
        activity.startActivityForResult(intent, 60104);
    }

    @Override
    public void finish()
    {
        // When finish is called from onCreateContent because the post is missing, no task has run
        // yet, so serverError is still null and only this branch is taken.
        if (serverError == null)
        {
            ActivityLauncher.reportPost(this, post);
        }
        else
        {
            ActivityLauncher.reportPostError(this, post.message, post.title, serverError, "");
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == Activity.RESULT_OK)
        {
            PostParams params = PostParams.fromIntent(data);
            if (params != null)
            {
                // An unavailable post is dropped from the list; removePost matches on message and
                // returns false when nothing matched, and in that case nothing else changes.
                if (PostParams.isUnavailable(params))
                {
                    if (adapter.removePost(params.postKey))
                    {
                        // The guard keeps likes from going below zero, and the lowered count is
                        // reported at once rather than only at finish.
                        if (post != null && post.likes > 0L)
                        {
                            post.likes--;
                            ActivityLauncher.reportPost(this, post);
                        }
                        // Removing the last entry switches to list state 1, the same state the
                        // load task sets for an empty first page.
                        if (adapter.getCount() == 0)
                        {
                            setListState(1);
                        }
                        else
                        {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                else
                {
                    if (params.post != null)
                    {
                        adapter.replacePost(params.post);
                        adapter.notifyDataSetChanged();
                        // When the returned post is the shown post itself, it replaces the field
                        // but keeps the old announcement value.
                        if (post != null && post.message.equals(params.post.message))
                        {
                            Post before = post;
                            post = params.post;
                            post.announcement = before.announcement;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        if (loadTask != null)
        {
            // Cancelling leads to the task's onCancelled, which turns off loading and resets
            // loadTask.
            loadTask.cancel(true);
        }
        if (loader != null)
        {
            loader.pauseLoading();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Visible rows redraw their counts each time the screen comes back to the front.
        refreshVisibleItems();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if (loader != null)
        {
            loader.clearCache();
        }
    }

    @Override
    public void onClick(View v)
    {
        // Does nothing while a load is already running.
        if (loadTask == null)
        {
            loadTask = new SharedListLoadTask(this);
            // refreshing makes the task fetch from the start and replace the adapter's items
            // instead of appending.
            loadTask.refreshing = true;
            loadTask.execute();
        }
    }

    @Override
    public final void onLoadMore()
    {
        if (loadTask == null)
        {
             // Without refreshing, the task pages on from the adapter's last post and appends the
             // result.
             loadTask = new SharedListLoadTask(this);
             loadTask.execute();
        }
    }

    @Override
    protected final void onCreateContent(Bundle savedInstanceState)
    {
        super.onCreateContent(savedInstanceState);
        header.setTitle(R.string.mh_shared_list_title);

        if (listView != null)
        {
            View header = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sharedlist_main_header, null);
            listView.addHeaderView(header);
        }

        // Loading is shown before the intent is read, so it is already up when the first fetch
        // starts.
        setListState(-1);
        setLoading(true);

        Intent intent = this.getIntent();
        post = (Post) intent.getSerializableExtra("post");
        sourceType = GroupSourceType.fromString(intent.getStringExtra("sourceType"));

        if (post == null)
        {
            Toast.makeText(this, R.string.mh_error_unknown, Toast.LENGTH_SHORT).show();
            this.finish();
        }
        else
        {
            // The adapter is created and attached before the task starts, because the task's
            // onPostExecute writes straight into activity.adapter.
            loader = new MyHomeImageLoader(this);
            adapter = new SharedListAdapter(this, loader, this);
            listView.setAdapter(adapter);
            listView.setRecyclerListener(adapter);
            loadTask = new SharedListLoadTask(this);
            loadTask.refreshing = true;
            loadTask.execute();
        }
    }

    /**
     * Walks only the rows currently attached to the list, not every adapter item; rows whose tag
     * is not a MergePostEndItemView, such as the header, are skipped.
     */
    final void refreshVisibleItems()
    {
        int count = listView.getChildCount();
        for (int i = 0; i < count; i++)
        {
            Object tag = (listView.getChildAt(i)).getTag();
            if (tag instanceof MergePostEndItemView)
            {
                ((MergePostEndItemView) tag).updateCount();
            }
        }
    }
}
