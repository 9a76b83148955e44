/*
 * Screen for editing an existing post. startEdit packs the Post and its WriteParams into an intent
 * and starts the screen for a result. setupViews fills the editor from that Post, and
 * createUploadTask sends the edited text through MyHomeService.updatePost. Whether the post's
 * title is empty or equal to its author's id decides whether share scope and tags stay editable,
 * and on success the updated post goes back to the caller.
 */
package jp.quatenex.myhome.android.activity.write;

import android.app.Activity;
import android.content.Intent;

import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.PostContent;

import unnamed.CollectionUtils;
import unnamed.AbortableRequest;
import unnamed.MyHomeService;
import unnamed.Validators;
import unnamed.StringUtils;

public final class PostEditActivity extends WriteBaseActivity
{

    /**
     * Set in setupViews from the post's content and never set back to false.
     */
    private boolean hasMedia;
    /**
     * Copied from post.message in setupViews and passed to updatePost as its second argument.
     */
    private String originalId;
    /**
     * Set in setupViews from the post's title.
     */
    private String originalText;

    public PostEditActivity()
    {
        attachmentEnabled = false;
    }

    public static void startEdit(Activity activity, Post post)
    {
        WriteParams writeparams = new WriteParams();
        char c;
        // A valid external value gives mode 'g'; otherwise the mode is 'm'.
        if (Validators.isValidValue(post.external))
        {
            c = 'g';
        } else
        {
            c = 'm';
        }
        writeparams.mode = c;
        writeparams.title = post.title;
        writeparams.visibility = GroupSourceType.MYHOME_END;
        Intent intent = new Intent(activity, PostEditActivity.class);
        intent.putExtra("WP", writeparams);
        intent.putExtra("post", post);
        activity.startActivityForResult(intent, 60205);
    }

    @Override
    protected final boolean canSend(boolean flag)
    {
        // When flag is set, sending needs recall allowed or confirmed; otherwise dialog 1013 shows
        // and false is returned. After that, changed recipients are enough; without them, the text
        // must have changed and there must be media or non-blank text.
        if (!flag || recallAllowed || recallConfirmed)
        {
            if (recipientsChanged)
            {
                return true;
            } else
            {
                return isTextChanged() && (hasMedia || !StringUtils.isBlank(editText.getText().toString()));
            }
        } else
        {
            showDialog(1013);
            return false;
        }
    }

    @Override
    protected final Object createUploadTask(AbortableRequest abortablerequest)
    {
        Object groupSourceType;
        // An UNDEFINED visibility is sent as null.
        if (writeParams.visibility != GroupSourceType.UNDEFINED)
        {
            groupSourceType = writeParams.visibility;
        } else
        {
            groupSourceType = null;
        }
        // The audience is sent only when share scope was enabled in setupViews.
        return MyHomeService.updatePost(originalText, originalId, editText.getText().toString(), getRecipientIds(), shareScopeEnabled ? audience : null, ((GroupSourceType) (groupSourceType)), abortablerequest);
    }

    @Override
    protected final void onTaskResult(Object obj)
    {
        Intent intent = getIntent();
        intent.putExtra("post", (Post)obj);
        // The caller gets the updated post in the original intent.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected final void setupViews()
    {
        Post post = (Post)getIntent().getSerializableExtra("post");
        // Without a post in the intent there is nothing to edit, so a toast shows and the screen
        // closes.
        if (post == null)
        {
            showToast(2131166863);
            finish();
        } else
        {
            PostContent postcontent;
            String homeId;
            String authorMid;
            if (post.content != null)
            {
                postcontent = post.content;
            } else
            {
                postcontent = new PostContent();
            }
            // Writes a non-null content back into the post, so the later reads of post.content
            // need no null check.
            post.content = postcontent;
            originalId = post.message;
            editText.setText(post.content.contentText);
            audience = post.permissions.shareScope;
            homeId = post.title;
            authorMid = post.author.userId;
            // An empty title, or one equal to the author's id, keeps share scope and tags editable
            // and allows recall only if the post had no tags. Any other title becomes the fixed
            // recipient, with scope and tags locked.
            if (homeId == null || homeId.length() <= 0 || homeId.equals(authorMid))
            {
                originalText = post.title;
                shareScopeEnabled = true;
                hasAttachmentArea = false;
                recallAllowed = CollectionUtils.isEmpty(post.permissions.tags);
                tagEnabled = true;
                requestRecipientInfo(post.permissions.tags);
            } else
            {
                originalText = homeId;
                shareScopeEnabled = false;
                hasAttachmentArea = true;
                recallAllowed = true;
                tagEnabled = false;
                setRecipientInfo(homeId, null);
            }
            if (post.content.post != null)
            {
                editText.setHint(2131167834);
                // hasMedia lets canSend accept a blank text.
                hasMedia = true;
            } else
            if (CollectionUtils.isNotEmpty(post.content.images) || CollectionUtils.isNotEmpty(post.content.videos) || CollectionUtils.isNotEmpty(post.content.stickers) || post.content.location != null || post.share != null || post.media != null)
            {
                hasMedia = true;
            }
            editText.requestFocus();
        }
    }

}
