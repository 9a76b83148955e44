/*
 * Manages sticker attachments. A picked StickerInfo has its image loaded through AccessManager,
 * and the bitmap comes back through onStickerBitmapLoaded. StickerLoadTask then adds a model to
 * the adapter on the UI thread. onClickSticker lets an animated or sound sticker be added only to
 * an empty list, and refuses any sticker next to one. stickerId remembers the picker's last
 * package, and fillPost turns the adapter's models back into StickerModel entries of a
 * PostContent.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.access.OnIdChangedListener;
import jp.quatenex.line.barato.common.access.OnStickerClickListener;
import jp.quatenex.line.barato.common.access.StickerBitmapCallback;
import jp.quatenex.line.barato.common.access.StickerDialog;
import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.linecafe.android.api.model.post.MediaAttachmentModel;
import jp.quatenex.linecafe.android.api.model.post.MediaModel;
import jp.quatenex.linecafe.android.view.OrderableHorizontalScrollView;
import jp.quatenex.myhome.android.activity.write.WriteBaseActivity;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model2.PostContent;

final class StickerAttachmentView extends AttachmentViewBase
    implements View.OnClickListener, StickerBitmapCallback, OnStickerClickListener, OnIdChangedListener
{

    /**
     * -1 means no package is remembered. onIdChanged sets it from the picker, and
     * showStickerPicker opens at it when it is 0 or more.
     */
    long stickerId;

    public StickerAttachmentView()
    {
        stickerId = -1L;
    }

    @Override
    public final boolean addMedia(Object sticker)
    {
        // Returns true as soon as the image load starts; the item only appears once the bitmap
        // callback runs.
        if (sticker instanceof StickerInfo)
        {
            AccessManager.getService().loadStickerImage((StickerInfo)sticker, this);
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    public final void init(WriteBaseActivity activity, AttachmentContext context)
    {
        super.init(activity, context);
        contentView = activity.getLayoutInflater().inflate(0x7f030164, null);
        contentView.findViewById(0x7f0e05f8).setOnClickListener(this);
        emptyView = contentView.findViewById(0x7f0e05d2);
        ViewFinder.setVisibility(emptyView, getItemCount() != 0 ? 8 : 0);
        attachScrollView(activity, (OrderableHorizontalScrollView)contentView.findViewById(0x7f0e05f2), AttachmentKind.STICKER, context);
    }

    @Override
    public final void onClick(View view)
    {
label0:
        {
            // 2131625464 is 0x7f0e05f8, the view wired in init. When the one sticker present is
            // animated or has sound, dialog 1015 is shown instead of the picker.
            switch (view.getId())
            {
            default:
                break label0;

            case 2131625464:
                if (activity.canAddAttachment())
                {
                    if (hasSingleSticker())
                    {
                        activity.showDialog(1015);
                    } else
                    {
                        showStickerPicker();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onClickSticker(Dialog dialog, StickerInfo sticker)
    {
        // animated or sound stickers can only be attached alone
        if (!sticker.getType().hasAnimation() && !sticker.getType().hasSound())
        {
            // A plain sticker is refused only when the list holds a single animated or sound
            // sticker. An animated or sound one is refused whenever the list is not empty.
            // Example: with two plain stickers attached, a plain pick loads and an animated pick
            // shows dialog 1015.
            if (hasSingleSticker())
            {
                activity.showDialog(1015);
                return;
            }
        } else
        if (getItemCount() > 0)
        {
            activity.showDialog(1015);
            return;
        }
        AccessManager.getService().loadStickerImage(sticker, this);
        // The picker is dismissed only once a load has started. After a refusal it stays open for
        // another choice.
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
    }

    @Override
    public final void onIdChanged(long id)
    {
        stickerId = id;
    }

    @Override
    public final void onStickerBitmapLoaded(StickerInfo info, Bitmap bitmap)
    {
        // The result is dropped when activity is null. Otherwise StickerLoadTask builds and adds
        // the item on the UI thread.
        if (activity != null)
        {
            StickerLoadTask task = new StickerLoadTask(this);
            task.sticker = info;
            task.bitmap = bitmap;
            activity.runOnUiThread(task);
        }
    }

    public final void showStickerPicker()
    {
        StickerDialog dialog = AccessManager.getService().createStickerDialog((Context)activity);
        dialog.setOnStickerClickListener((OnStickerClickListener)this);
        dialog.setOnIdChangedListener((OnIdChangedListener)this);
        if (0L <= stickerId)
        {
            dialog.setPackageId(stickerId);
        }
        dialog.show();
    }

    @Override
    public final void fillPost(Object post, Object... args)
    {
        if (getItemCount() != 0 && (post instanceof PostContent))
        {
            PostContent content = (PostContent)post;
            int size = adapter.size();
            content.stickers = new ArrayList(size);
            // Each model maps back to StickerInfo the way StickerLoadTask filled it:
            // stickerPackageId gives the package id, timestamp2 the version and storageType the
            // type.
            for (Iterator iterator = adapter.getItems().iterator(); iterator.hasNext();)
            {
                MediaAttachmentModel attachment = (MediaAttachmentModel)iterator.next();
                MediaModel media = attachment.media;
                StickerInfo info = new StickerInfo();
                info.setPackageId(media.stickerPackageId);
                info.setVersion(media.timestamp2);
                info.setStickerId(media.stickerId);
                info.setType(media.storageType);
                content.stickers.add(new StickerModel(info));
            }
        }
    }

    private boolean hasSingleSticker()
    {
    	boolean z;
    	z = true;
        // True only for exactly one item whose storageType has animation or sound. Zero items, two
        // items, or one plain sticker give false.
        if (getItemCount() != 1 || !adapter.getItem(0).media.storageType.hasAnimation() && !adapter.getItem(0).media.storageType.hasSound())
        {
        	z = false;
        }
        return z;
    }
}
