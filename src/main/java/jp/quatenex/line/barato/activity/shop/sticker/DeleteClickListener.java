/*
 * Handles the cancel button on a row's progress bar. It shows a confirm dialog naming the sticker,
 * and the dialog's CancelDownloadConfirmListener then cancels that sticker's download.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.DialogUtil;

final class DeleteClickListener implements View.OnClickListener {

    DeleteClickListener(StickerItemView stickeritemview) {
		super();
		owner = stickeritemview;
	}

	@Override
	public final void onClick(View view)
    {
        // The tag is the ListItem that bind set on the progress bar's cancel button.
        Object obj = view.getTag();
        if(obj instanceof ListItem)
        {
            obj = (ListItem)obj;
            String s;
            boolean flag;
            // The dialog appears only when the tagged item is the one the row is bound to now; an
            // unbound row or a stale tag returns without a dialog.
            if(owner.currentItem != null)
            {
                if(owner.currentItem.getId() == ((ListItem) (obj)).getId())
                {
                    // No dialog title is passed; the message alone names the sticker.
                    s = null;
                    flag = true;
                } else
                {
                    return;
                }
            } else
            {
                return;
            }
            DialogUtil.showConfirmDialog(owner.context, s, owner.context.getString(R.string.sticker_download_cancel, new Object[] {
                ((ListItem) (obj)).getTitle()
            }), new CancelDownloadConfirmListener(this, ((ListItem) (obj))), flag);
        }
    }


    private final  StickerItemView owner;
}
