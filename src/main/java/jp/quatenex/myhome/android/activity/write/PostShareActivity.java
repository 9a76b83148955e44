/*
 * Screen for sharing an existing post with a comment added. startShare stores the shared post's
 * message in WriteParams.tag and puts the post itself in the intent. setupViews shows a timeline
 * preview of that post under the editor, and createUploadTask sends the comment through
 * MyHomeService.createSharedPost. After success the screen opens the new post's end screen and
 * finishes, and onDestroy stops the preview's image loader.
 */
package jp.quatenex.myhome.android.activity.write;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import jp.quatenex.myhome.android.activity.postend.PostEndActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.AbortableRequest;
import unnamed.AppHelper;
import unnamed.DisplayUtils;
import unnamed.MyHomeImageLoader;
import unnamed.MyHomeService;
import unnamed.RequestSourceInfo;
import unnamed.StringUtils;
import unnamed.TimelineAdapter;

public final class PostShareActivity extends WriteBaseActivity
{

    /**
     * Created in setupViews only when the post extra exists, so it can stay null.
     */
    MyHomeImageLoader previewHelper;

    public PostShareActivity()
    {
        attachmentEnabled = false;
        maxAttachmentCount = 1;
        shareScopeEnabled = true;
        hasAttachmentArea = true;
        hasUploadMode = true;
        recallAllowed = true;
        tagEnabled = true;
    }

    public static void startShare(Activity activity, Post post, GroupSourceType groupsourcetype)
    {
        WriteParams writeparams = new WriteParams();
        writeparams.mode = 'm';
        // The current user's mid is the title. The tag holds the shared post's message, which
        // setupViews requires.
        writeparams.title = AppHelper.getCurrentMid();
        writeparams.tag = post.message;
        writeparams.visibility = groupsourcetype;
        Intent intent = new Intent(activity, PostShareActivity.class);
        intent.putExtra("WP", writeparams);
        intent.putExtra("post", post);
        activity.startActivity(intent);
    }

    @Override
    public final int getMaxCount()
    {
        // Reports maxAttachmentCount, which the constructor sets to 1.
        return maxAttachmentCount;
    }

    @Override
    protected final Object createUploadTask(AbortableRequest abortablerequest)
    {
        Object groupSourceType;
        if (writeParams.visibility != GroupSourceType.UNDEFINED)
        {
            groupSourceType = writeParams.visibility;
        } else
        {
            groupSourceType = null;
        }
        // A recipient, when set, sends its name and drops the audience; with no recipient the
        // audience is sent.
        return MyHomeService.createSharedPost(recipientInfo != null ? recipientInfo.name : null, writeParams.tag, editText.getText().toString(), getRecipientIds(), recipientInfo == null ? audience : null, ((GroupSourceType) (groupSourceType)), RequestSourceInfo.create(this), abortablerequest);
    }

    @Override
    protected final void onTaskResult(Object obj)
    {
        startActivity(PostEndActivity.createIntent(this, (Post)obj, false, false, GroupSourceType.UNDEFINED));
        finish();
    }

    @Override
    protected final void setupViews()
    {
        // Without the tag there is nothing to share, so a toast shows and the screen closes.
        if (StringUtils.isEmpty(writeParams.tag))
        {
            showToast(2131166863);
            finish();
        } else
        {
            Post post = (Post)getIntent().getSerializableExtra("post");
            if (post != null)
            {
                findViewById(2131625452).setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams)editText.getLayoutParams();
                // -2 is WRAP_CONTENT, and with zero weight the editor takes the height of its text
                // instead of filling the row.
                layoutparams.height = -2;
                layoutparams.weight = 0.0F;
                editText.setLayoutParams(layoutparams);
                float screenHeight = DisplayUtils.getScreenHeight();
                // The minimum height is 100dp when getScreenHeight returns more than 800, and 80dp
                // otherwise.
                editText.setMinHeight(DisplayUtils.dpToPx(screenHeight > 800F ? 100F : 80F));
                View view = findViewById(2131625447);
                // Deferred with post so that it runs after the current UI work, once the view has
                // been laid out.
                view.post(new MaxHeightUpdater(this, view, screenHeight));
                ListView listview = (ListView)findViewById(2131625453);
                previewHelper = new MyHomeImageLoader(this);
                TimelineAdapter timelineadapter = new TimelineAdapter(this, previewHelper);
                // The announcement is cleared on the intent's copy of the post before the post is
                // handed to the adapter.
                post.announcement = null;
                timelineadapter.setTimeline(post);
                listview.setAdapter(timelineadapter);
                timelineadapter.notifyDataSetChanged();
            }
            editText.setHint(2131167834);
            editText.requestFocus();
        }
    }

    @Override
    public final void onDestroy()
    {
        if (previewHelper != null)
        {
            // The loader is cleared and its loading paused before the base class tears down.
            previewHelper.clearAll();
            previewHelper.pauseLoading();
        }
        super.onDestroy();
    }
}
