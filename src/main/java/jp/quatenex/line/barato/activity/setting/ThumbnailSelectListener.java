/*
 * Selects one thumbnail in the picker grid and stores it as the activity's tempImage. It enables
 * the header's right button only when the thumbnail is not equal to the current profile image.
 */
package jp.quatenex.line.barato.activity.setting;

import android.view.View;
import android.widget.ImageView;

import unnamed.ThumbnailRef;

final class ThumbnailSelectListener implements View.OnClickListener
{
    final ThumbnailRef item;
    final int viewId;
	final ProfileImageGridAdapter adapter;

    ThumbnailSelectListener(ProfileImageGridAdapter adapter, ThumbnailRef item, int id)
    {
		this.adapter = adapter;
		this.item = item;
        viewId = id;
    }

	@Override
    public final void onClick(View view)
    {
        ProfileImageGridAdapter adapter = this.adapter;
        ThumbnailRef save_item = this.item;

    	// The frame is looked up inside the clicked container; a null result still clears the
    	// previous frame in highlightSelected.
    	ImageView iv=(ImageView)view.findViewById(viewId);
        adapter.highlightSelected(iv);
        
        adapter.activity.tempImage = save_item;
        adapter.activity.imageSelected = !adapter.activity.tempImage.equals(this.adapter.activity.profileImage);
        adapter.activity.header.setRightButtonEnabled(adapter.activity.imageSelected);
    }
}
