/*
 * Screen for writing a new post to a group home, the user's home or the timeline. The static start
 * methods fill WriteParams through launch. setupViews builds the attachment sections, applies
 * settings for the mode and preloads memo, sticker, media, link and location from WriteParams.
 * createUploadTask builds a Post from the text and from every section and sends it with
 * MyHomeService.createPost. onTaskResult either returns the post to the caller or opens a home
 * screen, depending on whether launch was given a result code.
 */
package jp.quatenex.myhome.android.activity.write;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import jp.quatenex.line.barato.activity.grouphome.GroupHomeActivity;
import jp.quatenex.myhome.android.activity.myhome.MyHomeActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model2.MediaSet2;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.PostContent;
import jp.quatenex.myhome.android.model2.PostPermissions;
import jp.quatenex.myhome.android.model2.ShareMedia;
import jp.quatenex.myhome.android.model2.Visibility;

import unnamed.AbortableRequest;
import unnamed.AnalyticsTracker;
import unnamed.AttachmentContext;
import unnamed.AttachmentSectionBase;
import unnamed.ImageAttachmentSection;
import unnamed.LinkAttachmentSection;
import unnamed.LocationAttachmentSection;
import unnamed.ExtraAttachmentSection;
import jp.quatenex.line.barato.common.access.MediaType;
import unnamed.MediaUploader2;
import unnamed.MyHomeService;
import unnamed.PlatformFlags;
import unnamed.RequestSourceInfo;
import unnamed.StickerAttachmentSection;
import unnamed.VideoAttachmentSection;
import unnamed.StringUtils;
import unnamed.CollectionUtils;
import android.view.View;

public final class PostWriteActivity extends WriteBaseActivity
{

    /**
     * Shared by all attachment sections; created in setupViews and released in onDestroy.
     */
    private AttachmentContext attachmentTracker;

    /** Set while the writing was started from another platform's share. */
    private Object externalState;

    public PostWriteActivity()
    {
        hasUploadMode = true;
        recallAllowed = true;
        tagEnabled = true;
        attachmentEnabled = true;
        maxAttachmentCount = 20;
    }

    public static void startGroupWrite(Activity activity, int requestCode, String homeId, WriteParams writeparams)
    {
        // Mode 'g' with the given home id as title and GROUPHOME as the default visibility.
        launch(activity, requestCode, writeparams, 'g', homeId, GroupSourceType.GROUPHOME);
    }

    public static void startMyHomeWrite(Activity activity, int requestCode, String homeId, WriteParams writeparams)
    {
        // Mode 'm' with the given home id as title and MYHOME as the default visibility.
        launch(activity, requestCode, writeparams, 'm', homeId, GroupSourceType.MYHOME);
    }

    /**
     * This mutates the caller's WriteParams. A negative requestCode starts without a result and
     * sets enabled false, so onTaskResult navigates instead of returning.
     */
    private static void launch(Activity activity, int requestCode, WriteParams writeparams, char c, String homeId, GroupSourceType groupsourcetype)
    {
        if (writeparams == null)
        {
            writeparams = new WriteParams();
        }
        writeparams.mode = c;
        writeparams.enabled = requestCode >= 0;
        writeparams.title = homeId;
        GroupSourceType visibility = groupsourcetype;
        // A visibility the caller has already set, other than UNDEFINED, wins over the method's
        // default; e.g. TIMELINE preset on a group write stays TIMELINE.
        if (writeparams.visibility != null && writeparams.visibility != GroupSourceType.UNDEFINED)
        {
            visibility = writeparams.visibility;
        }
        writeparams.visibility = visibility;
        Intent intent = new Intent(activity, PostWriteActivity.class);
        intent.putExtra("WP", writeparams);
        if (requestCode >= 0)
        {
            activity.startActivityForResult(intent, requestCode);
        } else
        {
            activity.startActivity(intent);
        }
    }

    public static void startTimelineWrite(Activity activity, WriteParams writeparams)
    {
        // The fixed code 1312 is non-negative, so a timeline write always returns its post to the
        // caller; the home id passed is null.
        launch(activity, 1312, writeparams, 't', null, GroupSourceType.TIMELINE);
    }

    @Override
    protected final Object createUploadTask(AbortableRequest abortablerequest)
    {
        try
        {
            GroupSourceType groupsourcetype = null;
            // The upload list from the shared uploader, handed to each section's content step.
            ArrayList uploads = MediaUploader2.getInstance().getUploadList().getMediaList();
            Post post = new Post();
            String homeId;
            Iterator iterator;
            if (recipientInfo != null)
            {
                // A chosen recipient's name takes the place of the title from WriteParams.
                homeId = recipientInfo.name;
            } else
            {
                homeId = writeParams.title;
            }
            post.title = homeId;
            post.content = new PostContent();
            post.content.contentText = editText.getText().toString();
            post.media = new MediaSet2();
            post.share = new ShareMedia();
            // Every section writes into content, media and share. Sections apply in the order
            // setupViews added them.
            iterator = attachments.iterator();
            do
            {
                if (!iterator.hasNext())
                {
                    break;
                }
                AttachmentSectionBase attachmentsectionbase = (AttachmentSectionBase)iterator.next();
                attachmentsectionbase.applyTo(post.content, uploads);
                attachmentsectionbase.applyTo(post.media, new Object[0]);
                attachmentsectionbase.applyTo(post.share, new Object[0]);
            } while (true);
            // Fails with a message when none of content, media or share holds anything valid.
            if (!post.content.isValid() && !post.media.isValid() && !post.share.isValid())
            {
                throw new Exception(getString(2131166409));
            }
            post.permissions = new PostPermissions();
            // The share scope is set only when there is no recipient.
            post.permissions.shareScope = recipientInfo != null ? null : audience;
            if (CollectionUtils.isNotEmpty(recipients))
            {
                post.permissions.tags = getRecipientIds();
            }
            // groupsourcetype is null here, so an UNDEFINED visibility is sent as null.
            return MyHomeService.createPost(post, writeParams.visibility != GroupSourceType.UNDEFINED ? writeParams.visibility : groupsourcetype, RequestSourceInfo.create(this), abortablerequest);
        }
        catch (Throwable throwable)
        {
            // Checked exceptions from the body pass out unchanged through sneakyThrow, even though
            // this method declares none.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected final boolean canSend(boolean flag)
    {
        // Something must have changed, in the text or the attachments; when getMaxCount is 0, the
        // text must also be non-blank.
        return (getMaxCount() != 0 || !StringUtils.isBlank(editText.getText().toString())) && (isTextChanged() || hasAttachments());
    }

    @Override
    protected final void onTaskResult(Object obj)
    {
        // enabled is true only when launch got a non-negative code, so a caller is waiting for a
        // result.
        if (writeParams.enabled)
        {
            Intent intent = getIntent();
            intent.putExtra("post", (Post)obj);
            setResult(Activity.RESULT_OK, intent);
            // A timeline post with audience NONE replaces the result with an OK that carries no
            // data, and the user's home is opened as well.
            if (audience == Visibility.NONE && writeParams.visibility == GroupSourceType.TIMELINE)
            {
                setResult(Activity.RESULT_OK, null);
                startActivity(MyHomeActivity.createIntent(this, null, GroupSourceType.UNDEFINED));
            }
        } else
        if (recipientInfo != null)
        {
            startActivity(GroupHomeActivity.createIntent(this, recipientInfo.mid, null, null, GroupSourceType.UNDEFINED));
        } else
        {
            startActivity(MyHomeActivity.createIntent(this, null, GroupSourceType.UNDEFINED));
        }
        finish();
    }

    @Override
    protected final void onDestroy()
    {
        // attachmentTracker is created in setupViews.
        attachmentTracker.release();
        attachmentTracker = null;
        super.onDestroy();
    }

    @Override
    protected final void onPause()
    {
        // The platform flags are paused only while a platform-share session is set.
        if (externalState != null)
        {
            PlatformFlags.pause();
        }
        super.onPause();
    }

    @Override
    protected final void onResume()
    {
        super.onResume();
        // The edit box gets focus unless the panel is open or the attachment
        // container already holds focus.
        if (optionContainer.getVisibility() == View.GONE && !attachmentContainer.isFocused())
        {
            editText.requestFocus();
        } else
        {
            attachmentContainer.requestFocus();
        }
        AnalyticsTracker.getInstance().trackScreen("timeline_writingform");
    }

    @Override
    public final void finish()
    {
        // The session state is cleared on every finish while the flags are on.
        if (PlatformFlags.isEnabled())
        {
            externalState = null;
            PlatformFlags.reset();
        }
        super.finish();
    }

    @Override
    protected final void setupViews()
    {
        setTitle(2131166988);
        attachmentTracker = new AttachmentContext();
        findViewById(2131625449).setVisibility(View.VISIBLE);
        // Order matters: createUploadTask applies attachments in this order, and the focus loop below
        // picks the first section that accepts.
        attachments.add(new StickerAttachmentSection(this, optionContainer, attachmentTracker));
        attachments.add(new ImageAttachmentSection(this, optionContainer, attachmentTracker));
        attachments.add(new VideoAttachmentSection(this, optionContainer, attachmentTracker));
        attachments.add(new LinkAttachmentSection(this, optionContainer, attachmentTracker));
        attachments.add(new LocationAttachmentSection(this, optionContainer, attachmentTracker));
        if (PlatformFlags.isEnabled())
        {
            attachments.add(new ExtraAttachmentSection(this, optionContainer, attachmentTracker));
        }
        // Adds each section's view to the container in list order.
        for (Iterator iterator = attachments.iterator(); iterator.hasNext(); attachmentContainer.addView(((AttachmentSectionBase)iterator.next()).getView())) { }
        switch (writeParams.mode)
        {
        case 'g':
            // A group write needs at least one of title and body; with neither, dialog 4020 shows
            // and the screen closes.
            if (StringUtils.isEmpty(writeParams.title) && StringUtils.isEmpty(writeParams.body))
            {
                log.warn("recipientInfo homeId or chatId are empty.");
                showDialog(4020);
                finish();
                return;
            }
            shareScopeEnabled = false;
            hasAttachmentArea = true;
            setRecipientInfo(writeParams.title, writeParams.body);
            break;

        case 'm':
            shareScopeEnabled = true;
            // A MYHOME visibility hides the attachment area.
            if (writeParams != null && writeParams.visibility == GroupSourceType.MYHOME)
            {
                hasAttachmentArea = false;
            } else
            {
                hasAttachmentArea = true;
            }
            break;

        default:
            // Mode 't' and any other mode turn on both share scope and the attachment area.
            shareScopeEnabled = true;
            hasAttachmentArea = true;
            break;
        }
        Class focusSection;
        MediaUploadTask mediaUploadTask;
        if (StringUtils.isNotEmpty(writeParams.memo))
        {
            editText.setText(writeParams.memo);
        }
        // Each preloaded source that is present overwrites focusSection, so the last one wins:
        // link over video over image over sticker. Location and OBS copies leave it as it is.
        if (writeParams.sticker != null)
        {
            addAttachment(writeParams.sticker);
            focusSection = StickerAttachmentSection.class;
        } else
        {
            focusSection = null;
        }
        // A single task collects images, videos and OBS copies and runs once; the copies pass a
        // null media type.
        mediaUploadTask = null;
        if (CollectionUtils.isNotEmpty(writeParams.images))
        {
            mediaUploadTask = (new MediaUploadTask(this)).add(MediaType.IMAGE, Arrays.asList(writeParams.images));
            focusSection = ImageAttachmentSection.class;
        }
        if (CollectionUtils.isNotEmpty(writeParams.videos))
        {
            if (mediaUploadTask == null)
            {
                mediaUploadTask = new MediaUploadTask(this);
            }
            mediaUploadTask.add(MediaType.VIDEO, Arrays.asList(writeParams.videos));
            focusSection = VideoAttachmentSection.class;
        }
        if (CollectionUtils.isNotEmpty(writeParams.obsCopies))
        {
            if (mediaUploadTask == null)
            {
                mediaUploadTask = new MediaUploadTask(this);
            }
            mediaUploadTask.add(null, Arrays.asList(writeParams.obsCopies));
        }
        if (mediaUploadTask != null)
        {
            mediaUploadTask.execute(new Void[0]);
        }
        // A true result from addLinkFromText gives the link section the focus.
        if (addLinkFromText(writeParams.memo))
        {
            focusSection = LinkAttachmentSection.class;
        }
        if (writeParams.location != null)
        {
            addAttachment(writeParams.location);
        }
        if (focusSection != null)
        {
            // stop at the first section that takes the focus
            Iterator iterator = attachments.iterator();
            while (iterator.hasNext() && !((AttachmentSectionBase)iterator.next()).activate(focusSection)) { }
            // The container takes focus whether or not a section accepted it.
            attachmentContainer.requestFocus();
        } else
        {
            editText.requestFocus();
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased, so the throwable is thrown as it is; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }

}
