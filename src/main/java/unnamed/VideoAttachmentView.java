/*
 * Keeps the video attachments of a post being written. addMedia registers each video with the
 * activity for upload before showing it, and the section's buttons forward to activity actions.
 * openMedia either plays a local file or copies the item's copy info into preferences. fillPost
 * writes the videos whose uploads are found in a given list into a PostContent. The flow matches
 * the photo section, with video types in place of IMAGE and an extra button that appears only
 * where recording is supported.
 */
package unnamed;

import jp.quatenex.line.barato.common.access.MediaType;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import java.util.ArrayList;
import java.util.Iterator;
import jp.quatenex.line.barato.activity.chathistory.videoaudio.ServiceType;
import jp.quatenex.line.barato.activity.chathistory.videoaudio.VideoPlayer;
import jp.quatenex.linecafe.android.api.model.post.MediaAttachmentModel;
import jp.quatenex.linecafe.android.api.model.post.MediaModel;
import jp.quatenex.linecafe.android.helper.AppPrefs;
import jp.quatenex.linecafe.android.view.OrderableHorizontalScrollView;
import jp.quatenex.myhome.android.activity.write.WriteBaseActivity;
import jp.quatenex.myhome.android.model2.DownloadMedia;
import jp.quatenex.myhome.android.model2.MediaKind;
import jp.quatenex.myhome.android.model2.PostContent;



final class VideoAttachmentView extends AttachmentViewBase
    implements View.OnClickListener, MediaAttachmentListener
{

    @Override
    public final boolean addMedia(Object attachment)
    {
        if (attachment instanceof MediaAttachmentModel)
        {
            MediaAttachmentModel model = (MediaAttachmentModel)attachment;
            // Only types that pass MediaType.isVideoType are taken; other objects return false
            // unchanged.
            if (MediaType.isVideoType(model.media.type))
            {
                try
                {
                    // Registration with the activity comes before the adapter, so the list never
                    // shows a video the activity failed to take.
                    activity.addUploadItem(model);
                }
                catch (Exception ex)
                {
                    
                	// Failure still returns true after the log and dialog 4020, so the object is
                	// treated as handled without being listed.
                	WriteBaseActivity.log.error(ex);
                    activity.showDialog(4020);
                    return true;
                }
                adapter.add(model);
                scrollView.setSelectionToBottom();
                return true;
            }
        }
        return false;
    }

    @Override
    public final void init(WriteBaseActivity activity, AttachmentContext context)
    {
        super.init(activity, context);
        contentView = activity.getLayoutInflater().inflate(0x7f030165, null);
        contentView.findViewById(0x7f0e05f6).setOnClickListener(this);
        contentView.findViewById(0x7f0e05f7).setOnClickListener(this);
        emptyView = contentView.findViewById(0x7f0e05d2);
        ViewFinder.setVisibility(emptyView, getItemCount() != 0 ? 8 : 0);
        // Where recording is unsupported, the 0x7f0e05f9 button is hidden and gets no listener, so
        // its case in onClick is never reached.
        if (jp.quatenex.linecafe.android.helper.VideoRecordingHelper.isSupported())
        {
            contentView.findViewById(0x7f0e05f9).setOnClickListener(this);
        } else
        {
            ViewFinder.setVisibility(contentView.findViewById(0x7f0e05f9), 8);
        }
        attachScrollView(activity, (OrderableHorizontalScrollView)contentView.findViewById(0x7f0e05f2), AttachmentKind.VIDEO, context);
    }

    @Override
    public final void onClick(View view)
    {
label0:
        {
            if (activity.canAddAttachment())
            {
                // Cases are the decimal forms of the wired ids: 2131625462 is 0x7f0e05f6,
                // 2131625463 is 0x7f0e05f7 and 2131625465 is 0x7f0e05f9. When canAddAttachment is
                // false, no button does anything.
                switch (view.getId())
                {
                default:
                    break label0;

                case 2131625462:
                    activity.saveDraft(false);
                    break;

                case 2131625463:
                    activity.takePhoto();
                    break;

                case 2131625465:
                    activity.pickSnapMovie();
                    break;
                }
                return;
            }
        }
    }

    @Override
    public final void openMedia(int position)
    {
        MediaAttachmentModel media = adapter.getItem(position);
        if (media != null && media.media != null)
        {
            try
            {
                // A selected item plays from the local path kept in media.comment, and nothing
                // opens if that path is empty. An unselected item instead copies copyInfo through
                // AppPrefs when its oid is not empty.
                if (media.selected)
                {
                    jp.quatenex.linecafe.android.helper.AndroidHelper.prepare();
                    Context context = activity;
                    String localPath = media.comment;
                    if (!StringUtils.isEmpty(localPath))
                    {
                        Intent intent = new Intent(context, VideoPlayer.class);
                        intent.setType("video/*");
                        intent.putExtra("viewMode", ServiceType.MYHOME.toString());
                        intent.putExtra("localPath", localPath);
                        context.startActivity(intent);
                    }
                } else
                if (media.media.copyInfo != null && StringUtils.isNotEmpty(media.media.copyInfo.oid))
                {
                    AppPrefs.copyObsInfo(activity, media.media.copyInfo);
                }
            }
            catch (Exception exception)
            {
                WriteBaseActivity.log.error(exception);
            }
        }
    }

    @Override
    public final void fillPost(Object post, Object... args)
    {
        int itemCount = getItemCount();
        // Nothing is written when the list is empty or no upload list is given; content.videos
        // then keeps its earlier value.
        if (itemCount != 0 && !CollectionUtils.isEmpty(args))
        {
            if ((post instanceof PostContent) && (args[0] instanceof ArrayList))
            {
                ArrayList uploadedMedia = (ArrayList)args[0];
                PostContent content = (PostContent)post;
                content.videos = new ArrayList(itemCount);
                int i = 0;
                while (i < itemCount) 
                {
                    MediaAttachmentModel media = adapter.getItem(i);
                    // find the uploaded entry that belongs to this attachment
                    Iterator iterator = uploadedMedia.iterator();
                    do
                    {
                        if (!iterator.hasNext())
                        {
                            break;
                        }
                        MediaModel mediaModel = (MediaModel)iterator.next();
                        // Matching is by reference, as in the photo section. Unmatched attachments
                        // and matched entries that are not video types are skipped.
                        if (mediaModel == media.media)
                        {
                            if (MediaType.isVideoType(mediaModel.type))
                            {
                                DownloadMedia downloadMedia = new DownloadMedia();
                                downloadMedia.oid = mediaModel.path;
                                // SNAPMOVIE maps to MediaKind.SNAP and every other video type to
                                // MediaKind.VIDEO. Width and height are always written as 0.
                                downloadMedia.mediaType = mediaModel.type == MediaType.SNAPMOVIE ? MediaKind.SNAP : MediaKind.VIDEO;
                                downloadMedia.width = 0;
                                downloadMedia.height = 0;
                                content.videos.add(downloadMedia);
                            }
                            break;
                        }
                    } while (true);
                    i++;
                }
            }
        }
    }
}
