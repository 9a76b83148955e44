/*
 * Keeps the image attachments of a post being written in a WriteBaseActivity. addMedia registers
 * each image with the activity for upload before showing it in the adapter. The section's two
 * buttons forward to activity actions, and openMedia shows one image in
 * PostDetailImageEndActivity. fillPost writes the images whose uploads are found in a given list
 * into a PostContent. init inflates the section's layout and hands the activity, scroll view and
 * context to the base class.
 */
package unnamed;

import jp.quatenex.line.barato.common.access.MediaType;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import jp.quatenex.linecafe.android.activity.post.PostDetailImageEndActivity;
import jp.quatenex.linecafe.android.api.model.post.MediaAttachmentModel;
import jp.quatenex.linecafe.android.api.model.post.MediaModel;
import jp.quatenex.linecafe.android.view.OrderableHorizontalScrollView;
import jp.quatenex.myhome.android.activity.write.WriteBaseActivity;
import jp.quatenex.myhome.android.model2.DownloadMedia;
import jp.quatenex.myhome.android.model2.MediaKind;
import jp.quatenex.myhome.android.model2.PostContent;

final class PhotoAttachmentSection extends AttachmentViewBase implements View.OnClickListener, MediaAttachmentListener
{


    @Override
    public final boolean addMedia(Object attachment)
    {
        // Anything that is not a MediaAttachmentModel whose media type is IMAGE returns false and
        // changes nothing.
        if (attachment instanceof MediaAttachmentModel)
        {
            MediaAttachmentModel model = (MediaAttachmentModel)attachment;
            if (model.media.type == MediaType.IMAGE)
            {
                try
                {
                    // Upload registration comes first, so the adapter only gets the model if
                    // addUploadItem returns without throwing.
                    activity.addUploadItem(model);
                }
                catch (Exception ex)
                {
                    
                	// On failure the error is logged and dialog 4020 is shown. True is still
                	// returned, so the object counts as handled even though it never reaches the
                	// adapter.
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
        contentView = activity.getLayoutInflater().inflate(0x7f030163, null);
        contentView.findViewById(0x7f0e05f6).setOnClickListener(this);
        contentView.findViewById(0x7f0e05f7).setOnClickListener(this);
        emptyView = contentView.findViewById(0x7f0e05d2);
        // 8 and 0 are the View.GONE and View.VISIBLE values; PrivacyGroupLoadTask passes those
        // constants to the same helper. The empty view therefore shows only while the list has no
        // items.
        ViewFinder.setVisibility(emptyView, getItemCount() != 0 ? 8 : 0);
        attachScrollView(activity, (OrderableHorizontalScrollView)contentView.findViewById(0x7f0e05f2), AttachmentKind.PHOTO, context);
    }

    @Override
    public final void onClick(View view)
    {
// The case values are the decimal forms of the ids wired in init: 2131625462 is 0x7f0e05f6 and
// 2131625463 is 0x7f0e05f7. Nothing happens when canAddAttachment is false or the id is any other.
label0:
        {
            if (activity.canAddAttachment())
            {
                switch (view.getId())
                {
                default:
                    break label0;

                case 2131625462:
                    activity.saveDraft(true);
                    break;

                case 2131625463:
                    activity.pickImage();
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
            // Only the tapped item's media goes into the list, so the viewer gets a one-element
            // list rather than every attachment.
            ArrayList list = new ArrayList(1);
            list.add(media.media);
            Intent intent = new Intent(activity, PostDetailImageEndActivity.class);
            intent.putParcelableArrayListExtra("media", list);
            intent.putExtra("id", 0);
            activity.startActivity(intent);
        }
    }

    @Override
    public final void fillPost(Object post, Object... args)
    {
        int itemCount = getItemCount();
        // Nothing is written when the section is empty or no upload list was passed;
        // content.images then keeps whatever it held before.
        if (getItemCount() != 0 && !CollectionUtils.isEmpty(args))
        {
            if ((post instanceof PostContent) && (args[0] instanceof ArrayList))
            {
                ArrayList uploadedMedia = (ArrayList)args[0];
                PostContent content = (PostContent)post;
                content.images = new ArrayList(itemCount);
                int i = 0;
                while (i < itemCount) 
                {
                    MediaAttachmentModel attachment = adapter.getItem(i);
                    // find the uploaded entry that belongs to this attachment
                    Iterator iterator = uploadedMedia.iterator();
                    do
                    {
                        if (!iterator.hasNext())
                        {
                            break;
                        }
                        MediaModel media = (MediaModel)iterator.next();
                        // Matching is by reference, so the list in args[0] must hold the same
                        // MediaModel instances as the adapter items. An attachment with no match,
                        // or a match that is not IMAGE, adds nothing. Example: with three
                        // attachments and only the first and third found, two images are written,
                        // in adapter order.
                        if (media == attachment.media)
                        {
                            if (media.type == MediaType.IMAGE)
                            {
                                DownloadMedia downloadMedia = new DownloadMedia();
                                downloadMedia.oid = media.path;
                                downloadMedia.mediaType = MediaKind.PHOTO;
                                // Width is read from media.height and height from media.duration.
                                // StickerLoadTask fills those two fields from a bitmap's width and
                                // height in the same way.
                                downloadMedia.width = media.height;
                                downloadMedia.height = media.duration;
                                content.images.add(downloadMedia);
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
