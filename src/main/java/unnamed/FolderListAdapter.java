package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import jp.quatenex.gallery.android.activity.LineGalleryActivity;
import jp.quatenex.gallery.android.media.MediaBucket;
import jp.quatenex.gallery.android.media.MediaCacheEntry;
import jp.quatenex.gallery.android.media.MediaCursors;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.access.MediaType;

/**
 * The gallery's folder list: each row shows a folder's cover, name and item count. Counts come
 * from the cache map when it knows the folder.
 */
public final class FolderListAdapter extends BaseAdapter {

    private final LineGalleryActivity activity;
    private ArrayList buckets;
    private Map cacheMap;
    private MediaType mediaType = MediaType.IMAGE;
    private boolean visible = true;
    private boolean paused;

    public FolderListAdapter(LineGalleryActivity activity, ArrayList buckets) {
        this.activity = activity;
        this.buckets = buckets;
    }

    /** Ready once the screen is set up and not paused. */
    public boolean isReady() {
        return !paused && !activity.isFinishing();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaCacheMap(Map cacheMap) {
        this.cacheMap = cacheMap;
        notifyDataSetChanged();
    }

    public void setMediaSets(ArrayList buckets) {
        this.buckets = new ArrayList(buckets);
        notifyDataSetChanged();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return visible && buckets != null ? buckets.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((MediaBucket) buckets.get(position)).bucketId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.gallery_list_item_folder, parent, false);
        MediaBucket bucket = (MediaBucket) buckets.get(position);
        int count = bucket.itemCount;
        if (cacheMap != null && cacheMap.containsKey(Long.valueOf(bucket.bucketId))) {
            count = ((MediaCacheEntry) cacheMap.get(Long.valueOf(bucket.bucketId))).count;
        }
        ((TextView) row.findViewById(R.id.folder_name)).setText(bucket.bucketName);
        ((TextView) row.findViewById(R.id.folder_image_count)).setText(Integer.toString(count));
        ImageView cover = (ImageView) row.findViewById(R.id.folder_image);
        if (bucket.cover != null && !paused) {
            MediaCursors.showThumbnail(cover, bucket.cover);
        } else {
            cover.setImageDrawable(null);
        }
        return row;
    }
}
