/*
 * Lays out the picker's thumbnails in rows of three square cells. Each row is inflated fresh, each
 * cell is sized to a third of the screen width, and cells past the last item stay empty. A filled
 * cell shows a bundled drawable or loads its URL through the activity's tracker. It draws a focus
 * frame when it is the activity's tempImage and gets a ThumbnailSelectListener.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import jp.quatenex.line.barato.R;

import unnamed.DisplayUtils;
import unnamed.ProfileImageList;
import unnamed.ThumbnailRef;

final class ProfileImageGridAdapter extends BaseAdapter
{
    final SettingsGroupProfileImageActivity activity;
    final int             count;
    final ProfileImageList data;

    ProfileImageGridAdapter(SettingsGroupProfileImageActivity activity, int count, ProfileImageList data)
    {
        this.activity = activity;
        this.count = count;
        this.data = data;
    }

    @Override
    public final int getCount()
    {
        int i;
        if (this.count % 3 > 0) i = 1;
        else
        	i = 0;
        if (i != 0)
            return 1 + this.count / 3;

        return count / 3;
    }

    @Override
    public final Object getItem(int position)
    {
        return null;
    }

    @Override
    public final long getItemId(int position)
    {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // convertView is never reused, so every call inflates a new row.
        View rowView = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.settings_profile_image_gallery_list_item, null, false);
        // Each row shows three thumbnails side by side.
        for (int i = 0; i < 3; i++) {
        	int baseId = 0;
        	int frameId = -1;
        	int containerId = -1;
        	int imageId = -1;
            // Each column has its own ids for the cell container, thumbnail image and frame, and
            // the container id equals the base id.
            switch (i)
            {
            case 0:
                baseId = 2131626276;
                imageId = 2131626277;
                frameId = 2131626278;
                containerId = baseId;

                break;

            case 1:
                baseId = 2131626279;
                imageId = 2131626280;
                frameId = 2131626281;
                containerId = baseId;

                break;

            case 2:
                baseId = 2131626282;
                imageId = 2131626283;
                frameId = 2131626284;
                containerId = baseId;

            	break;
            }

            View container = rowView.findViewById(containerId);
            ImageView imageView = (ImageView)rowView.findViewById(imageId);
            // Integer division after taking 2 pixels off the screen width. For example, a 1080 px
            // screen gives (1080 - 2) / 3 = 359 px per side.
            int size = (DisplayUtils.getScreenWidth() - 2) / 3;
            android.view.ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            // Sizing happens before this check, so empty cells in the last row still take up
            // space. With 7 items, row 2 fills only column 0, since 2 * 3 + 1 = 7 is not below 7.
            if (position * 3 + i >= count) {
                continue;
            }
            ThumbnailRef thumbnail = (ThumbnailRef)data.items.get(position * 3 + i);
            // The match is by reference, so a cell is framed only when it holds the very object
            // stored as tempImage.
            if ((activity.tempImage != null) && (activity.tempImage == thumbnail))
            {
                ImageView frameView = (ImageView)rowView.findViewById(frameId);

                highlightSelected(frameView);
            } else {
	            ImageView frameView = (ImageView)rowView.findViewById(frameId);	            
	            if (frameView != null)
	                frameView.setImageResource(R.drawable.pick_image_1px_line_bg);
            }
            // A positive flags value is used directly as a drawable resource id.
            if (thumbnail.flags > 0)
            {
                imageView.setImageResource(thumbnail.flags);
            }
            else
            {
                String url = thumbnail.buildUrl();
                activity.tracker.displayImageSource(imageView, new ProfileImageRequest(activity, url, thumbnail.getThumbnailFileName()), null);
            }
            container.setOnClickListener(new ThumbnailSelectListener(this, thumbnail, frameId));
        }
        return rowView;
    }

    /**
     * Keeps a single focused frame: the previous one, held in activity.imageView, goes back to the
     * plain line, and the new one, which may be null, is stored.
     */
    final void highlightSelected(ImageView selectedView)
    {
        if (activity.imageView != null)
            activity.imageView.setImageResource(R.drawable.pick_image_1px_line_bg);
        if (selectedView != null)
            selectedView.setImageResource(R.drawable.pick_image_1px_line_focus_bg);
        activity.imageView = selectedView;
    }
}
