package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import jp.quatenex.linecafe.android.api.model.post.LinkModel;
import jp.quatenex.linecafe.android.api.model.post.MediaAttachmentModel;
import jp.quatenex.linecafe.android.helper.LinkDomainHelper;
import jp.quatenex.linecafe.android.obs.service.DownloadUrls;
import jp.quatenex.linecafe.android.view.OrderableHorizontalScrollView;

/**
 * Shows link attachments as preview cards in the horizontal attachment list.
 */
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
        // The holder is stored as the tag so bindItem reuses it without new view lookups.
        view.setTag(linkpreviewviewholder);
        return view;
    }

    @Override
    protected final void bindItem(int i, int j, MediaAttachmentModel mediaattachmentmodel, View view)
    {
        LinkPreviewViewHolder linkpreviewviewholder = (LinkPreviewViewHolder)view.getTag();
        // Position is bound for every item, deleted links included.
        bindPosition(i, j, linkpreviewviewholder);
        LinkModel linkmodel = mediaattachmentmodel.link;
        // A deleted link shows only the deleted view: thumbnail and content are hidden and no
        // image is loaded.
        if(linkmodel.deleted)
        {
            // 0 is View.VISIBLE and 8 is View.GONE, so hidden parts take no space.
            linkpreviewviewholder.getDeletedView().setVisibility(0);
            linkpreviewviewholder.getThumbnailLayout().setVisibility(8);
            linkpreviewviewholder.getContentLayout().setVisibility(8);
        } else
        {
            boolean flag;
            boolean flag1;
            boolean flag2;
            if(!TextUtils.isEmpty(linkmodel.imageUrl))
                flag = true;
            else
                flag = false;
            if(!TextUtils.isEmpty(linkmodel.title))
                flag1 = true;
            else
                flag1 = false;
            if(!TextUtils.isEmpty(linkmodel.description))
                flag2 = true;
            else
                flag2 = false;
            // Every field is set even when it stays hidden, so recycled views never show an
            // earlier link's data.
            linkpreviewviewholder.getUrlView().setText(linkmodel.getUrl());
            linkpreviewviewholder.getTitleView().setText(LinkDomainHelper.resolveDisplayName(linkmodel));
            linkpreviewviewholder.getLinkTitleView().setText(linkmodel.title);
            linkpreviewviewholder.getDescriptionView().setText(linkmodel.description);
            linkpreviewviewholder.getThumbnailView().setImageBitmap(mediaattachmentmodel.thumbnail);
            linkpreviewviewholder.getThumbnailLayout().setTag(mediaattachmentmodel);
            linkpreviewviewholder.getDeletedView().setVisibility(8);
            linkpreviewviewholder.getContentLayout().setVisibility(0);
            View view2 = linkpreviewviewholder.getThumbnailLayout();
            int k;
            if(flag)
                k = 0;
            else
                k = 8;
            view2.setVisibility(k);
            View view3 = linkpreviewviewholder.getLinkTitleView();
            int l;
            if(flag1)
                l = 0;
            else
                l = 8;
            view3.setVisibility(l);
            // The URL shows only when there is no link title, so exactly one of the two is
            // visible.
            View view4 = linkpreviewviewholder.getUrlView();
            int i1;
            if(flag1)
                i1 = 8;
            else
                i1 = 0;
            view4.setVisibility(i1);
            View view5 = linkpreviewviewholder.getDescriptionView();
            int j1;
            if(flag2)
                j1 = 0;
            else
                j1 = 8;
            view5.setVisibility(j1);
            // A load starts only for a non-empty image URL; otherwise the thumbnail layout stays
            // hidden.
            if(flag)
            {
                String s = DownloadUrls.getThumbnailUrl(linkmodel.imageUrl);
                imageLoader.loadImage(linkpreviewviewholder.getThumbnailView(), s);
            }
        }
    }
}
