/*
 * Attachment list adapter for link previews. createItemView inflates an item layout and stores a
 * LinkPreviewViewHolder as the view's tag. bindItem reads that holder back and shows either a
 * deleted placeholder or the link's URL or title, description and thumbnail, each only when its
 * field has content. The attachment's own thumbnail bitmap is set first; when the link has an
 * image URL, imageLoader is then asked for a thumbnail derived from it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import jp.quatenex.linecafe.android.api.model.post.LinkModel;
import jp.quatenex.linecafe.android.api.model.post.MediaAttachmentModel;
import jp.quatenex.linecafe.android.helper.LinkDomainHelper;
import jp.quatenex.linecafe.android.obs.service.DownloadUrls;
import jp.quatenex.linecafe.android.view.OrderableHorizontalScrollView;

public final class LinkPreviewAdapter extends AttachmentListAdapter
{

    public LinkPreviewAdapter(Context context, OrderableHorizontalScrollView orderablehorizontalscrollview, AttachmentContext attachmentcontext)
    {
        super(context, orderablehorizontalscrollview, attachmentcontext);
    }

    @Override
    protected final View createItemView()
    {
        View view = View.inflate(context, 2130903151, null);
        LinkPreviewViewHolder linkpreviewviewholder = new LinkPreviewViewHolder(view);
        // bindItem casts getTag back to LinkPreviewViewHolder, so it only works on views made
        // here.
        view.setTag(linkpreviewviewholder);
        return view;
    }

    @Override
    protected final void bindItem(int i, int j, MediaAttachmentModel mediaattachmentmodel, View view)
    {
        LinkPreviewViewHolder linkpreviewviewholder = (LinkPreviewViewHolder)view.getTag();
        bindPosition(i, j, linkpreviewviewholder);
        LinkModel linkmodel = mediaattachmentmodel.link;
        // Both branches set the deleted, content and thumbnail visibilities, so a bind never keeps
        // what an earlier bind of the same view left.
        if(linkmodel.deleted)
        {
            linkpreviewviewholder.getDeletedView().setVisibility(View.VISIBLE);
            linkpreviewviewholder.getThumbnailLayout().setVisibility(View.GONE);
            linkpreviewviewholder.getContentLayout().setVisibility(View.GONE);
        } else
        {
            boolean hasImage;
            boolean hasTitle;
            boolean hasDescription;
            if(!TextUtils.isEmpty(linkmodel.imageUrl))
                hasImage = true;
            else
                hasImage = false;
            if(!TextUtils.isEmpty(linkmodel.title))
                hasTitle = true;
            else
                hasTitle = false;
            if(!TextUtils.isEmpty(linkmodel.description))
                hasDescription = true;
            else
                hasDescription = false;
            linkpreviewviewholder.getUrlView().setText(linkmodel.getUrl());
            // The title view gets a display name from LinkDomainHelper, while the link title view
            // below gets the raw title.
            linkpreviewviewholder.getTitleView().setText(LinkDomainHelper.resolveDisplayName(linkmodel));
            linkpreviewviewholder.getLinkTitleView().setText(linkmodel.title);
            linkpreviewviewholder.getDescriptionView().setText(linkmodel.description);
            linkpreviewviewholder.getThumbnailView().setImageBitmap(mediaattachmentmodel.thumbnail);
            linkpreviewviewholder.getThumbnailLayout().setTag(mediaattachmentmodel);
            linkpreviewviewholder.getDeletedView().setVisibility(View.GONE);
            linkpreviewviewholder.getContentLayout().setVisibility(View.VISIBLE);
            View view2 = linkpreviewviewholder.getThumbnailLayout();
            int thumbnailVisibility;
            // 0 is View.VISIBLE and 8 is View.GONE.
            if(hasImage)
                thumbnailVisibility = 0;
            else
                thumbnailVisibility = 8;
            view2.setVisibility(thumbnailVisibility);
            View view3 = linkpreviewviewholder.getLinkTitleView();
            int linkTitleVisibility;
            if(hasTitle)
                linkTitleVisibility = 0;
            else
                linkTitleVisibility = 8;
            view3.setVisibility(linkTitleVisibility);
            View view4 = linkpreviewviewholder.getUrlView();
            int urlVisibility;
            // URL and link title are exclusive: a non-empty title hides the URL, and an empty one
            // hides the title and shows the URL.
            if(hasTitle)
                urlVisibility = 8;
            else
                urlVisibility = 0;
            view4.setVisibility(urlVisibility);
            View view5 = linkpreviewviewholder.getDescriptionView();
            int descriptionVisibility;
            if(hasDescription)
                descriptionVisibility = 0;
            else
                descriptionVisibility = 8;
            view5.setVisibility(descriptionVisibility);
            if(hasImage)
            {
                // Loading runs only when imageUrl is non-empty; otherwise the thumbnail layout is
                // already GONE.
                imageLoader.loadImage(linkpreviewviewholder.getThumbnailView(), DownloadUrls.getThumbnailUrl(linkmodel.imageUrl));
            }
        }
    }
}
