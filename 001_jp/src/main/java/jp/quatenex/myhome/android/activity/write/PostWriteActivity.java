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

public final class PostWriteActivity extends WriteBaseActivity
{

    private AttachmentContext attachmentTracker;

    public PostWriteActivity()
    {
        optionsVisible = true;
        recallAllowed = true;
        tagEnabled = true;
        attachmentEnabled = true;
        // Up to 20 attachments are allowed.
        maxCount = 20;
    }

    public static void startGroupWrite(Activity activity, int requestCode, String homeId, WriteParams writeparams)
    {
        launch(activity, requestCode, writeparams, 'g', homeId, GroupSourceType.GROUPHOME);
    }

    public static void startMyHomeWrite(Activity activity, int requestCode, String homeId, WriteParams writeparams)
    {
        launch(activity, requestCode, writeparams, 'm', homeId, GroupSourceType.MYHOME);
    }

    /**
     * This mutates the caller's WriteParams. A negative requestCode starts without a result and
     * sets enabled false, so finishWithResult navigates instead of returning.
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
        // A visibility the caller already set wins over the default for the entry point.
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
        launch(activity, 1312, writeparams, 't', null, GroupSourceType.TIMELINE);
    }

    @Override
    protected final Object createRequest(AbortableRequest abortablerequest)
    {
        try
        {
            GroupSourceType groupsourcetype = null;
            // This is the upload list passed to each section as it fills the content.
            ArrayList uploads = MediaUploader2.getInstance().getUploadList().getItems();
            Post post = new Post();
            String homeId;
            Iterator iterator;
            if (group != null)
            {
                homeId = group.homeId;
            } else
            {
                homeId = params.title;
            }
            post.title = homeId;
            post.content = new PostContent();
            post.content.contentText = contentEdit.getText().toString();
            post.media = new MediaSet2();
            post.share = new ShareMedia();
            // Every section writes into content, media and share. Sections apply in the order
            // initContent added them.
            iterator = sections.iterator();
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
            // A post with nothing in content, media or share is refused, with a message the caller
            // shows.
            if (!post.content.isValid() && !post.media.isValid() && !post.share.isValid())
            {
                throw new Exception(getString(2131166409));
            }
            post.permissions = new PostPermissions();
            post.permissions.shareScope = group != null ? null : shareScope;
            if (CollectionUtils.isNotEmpty(taggedUsers))
            {
                post.permissions.tags = buildTags();
            }
            // groupsourcetype is always null, so UNDEFINED visibility is sent as null.
            return MyHomeService.createPost(post, params.visibility != GroupSourceType.UNDEFINED ? params.visibility : groupsourcetype, RequestSourceInfo.create(this), abortablerequest);
        }
        catch (Throwable throwable)
        {
            // The checked exception escapes unchanged. The leading throw only satisfies the
            // compiler.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected final boolean canSubmit(boolean flag)
    {
        // Submitting needs text unless getMaxCount is 0. Text or attachments must also have
        // changed.
        return (getMaxCount() != 0 || !StringUtils.isBlank(contentEdit.getText().toString())) && (isTextChanged() || hasAttachmentChanges());
    }

    @Override
    protected final void finishWithResult(Object obj)
    {
        if (params.enabled)
        {
            Intent intent = getIntent();
            intent.putExtra("post", (Post)obj);
            setResult(-1, intent);
            // A timeline post with share scope NONE returns no data and opens My Home instead.
            if (shareScope == Visibility.NONE && params.visibility == GroupSourceType.TIMELINE)
            {
                setResult(-1, null);
                startActivity(MyHomeActivity.createIntent(this, null, GroupSourceType.UNDEFINED));
            }
        } else
        if (group != null)
        {
            startActivity(GroupHomeActivity.createIntent(this, group.groupId, null, null, GroupSourceType.UNDEFINED));
        } else
        {
            startActivity(MyHomeActivity.createIntent(this, null, GroupSourceType.UNDEFINED));
        }
        finish();
    }

    @Override
    protected final void onDestroy()
    {
        // attachmentTracker is created in initContent.
        attachmentTracker.release();
        attachmentTracker = null;
        super.onDestroy();
    }

    @Override
    protected final void onPause()
    {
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
        // 8 is View.GONE. The edit box gets focus unless the panel is open or the attachment
        // container already holds focus.
        if (attachmentPanel.getVisibility() == 8 && !attachmentContainer.isFocused())
        {
            contentEdit.requestFocus();
        } else
        {
            attachmentContainer.requestFocus();
        }
        AnalyticsTracker.getInstance().trackScreen("timeline_writingform");
    }

    @Override
    public final void finish()
    {
        // The external state is reset before finishing, so the next screen starts without it.
        if (PlatformFlags.isEnabled())
        {
            externalState = null;
            PlatformFlags.reset();
        }
        super.finish();
    }

    @Override
    protected final void initContent()
    {
        setTitle(2131166988);
        attachmentTracker = new AttachmentContext();
        findViewById(2131625449).setVisibility(0);
        // Order matters: createRequest applies sections in this order, and the focus loop below
        // picks the first section that accepts.
        sections.add(new StickerAttachmentSection(this, attachmentPanel, attachmentTracker));
        sections.add(new ImageAttachmentSection(this, attachmentPanel, attachmentTracker));
        sections.add(new VideoAttachmentSection(this, attachmentPanel, attachmentTracker));
        sections.add(new LinkAttachmentSection(this, attachmentPanel, attachmentTracker));
        sections.add(new LocationAttachmentSection(this, attachmentPanel, attachmentTracker));
        if (PlatformFlags.isEnabled())
        {
            sections.add(new ExtraAttachmentSection(this, attachmentPanel, attachmentTracker));
        }
        for (Iterator iterator = sections.iterator(); iterator.hasNext(); attachmentContainer.addView(((AttachmentSectionBase)iterator.next()).getView())) { }
        switch (params.mode)
        {
        case 'g':
            // A group post needs a home id or a chat id. Otherwise this shows a dialog and stops
            // before any content is loaded.
            if (StringUtils.isEmpty(params.title) && StringUtils.isEmpty(params.chatId))
            {
                logger.warn("group homeId or chatId are empty.");
                showDialog(4020);
                finish();
                return;
            }
            shareScopeEnabled = false;
            destinationVisible = true;
            setGroup(params.title, params.chatId);
            break;

        case 'm':
            shareScopeEnabled = true;
            // Posting straight to My Home hides the destination picker.
            if (params != null && params.visibility == GroupSourceType.MYHOME)
            {
                destinationVisible = false;
            } else
            {
                destinationVisible = true;
            }
            break;

        default:
            shareScopeEnabled = true;
            destinationVisible = true;
            break;
        }
        Class focusSection;
        MediaUploadTask mediaUploadTask;
        if (StringUtils.isNotEmpty(params.text))
        {
            contentEdit.setText(params.text);
        }
        if (params.sticker != null)
        {
            addAttachment(params.sticker);
            focusSection = StickerAttachmentSection.class;
        } else
        {
            focusSection = null;
        }
        mediaUploadTask = null;
        // One upload task carries images, videos and files and runs once. Later kinds override the
        // focus target, and files never change it.
        if (CollectionUtils.isNotEmpty(params.imagePaths))
        {
            mediaUploadTask = (new MediaUploadTask(this)).add(MediaType.IMAGE, Arrays.asList(params.imagePaths));
            focusSection = ImageAttachmentSection.class;
        }
        if (CollectionUtils.isNotEmpty(params.videoPaths))
        {
            if (mediaUploadTask == null)
            {
                mediaUploadTask = new MediaUploadTask(this);
            }
            mediaUploadTask.add(MediaType.VIDEO, Arrays.asList(params.videoPaths));
            focusSection = VideoAttachmentSection.class;
        }
        if (CollectionUtils.isNotEmpty(params.filePaths))
        {
            if (mediaUploadTask == null)
            {
                mediaUploadTask = new MediaUploadTask(this);
            }
            mediaUploadTask.add(null, Arrays.asList(params.filePaths));
        }
        if (mediaUploadTask != null)
        {
            mediaUploadTask.execute(new Void[0]);
        }
        // A link found in the text takes focus over sticker, image and video.
        if (addLinkFromText(params.text))
        {
            focusSection = LinkAttachmentSection.class;
        }
        // A passed attachment is added without moving focus.
        if (params.attachment != null)
        {
            addAttachment(params.attachment);
        }
        if (focusSection != null)
        {
            // stop at the first section that takes the focus
            Iterator iterator = sections.iterator();
            while (iterator.hasNext() && !((AttachmentSectionBase)iterator.next()).activate(focusSection)) { }
            attachmentContainer.requestFocus();
        } else
        {
            contentEdit.requestFocus();
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast is erased, so the original throwable is thrown as is. The RuntimeException
        // return type lets callers write "throw".
        throw (T) thrown;
    }

}
