package jp.quatenex.linealbum.android.activity.album.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

import jp.quatenex.linealbum.android.api.model.photo.PhotoItemModel;

import unnamed.AlbumImageLoaders;
import unnamed.PhotoDownloadManager;

/**
 * The pages of the album photo viewer, one AlbumDetailImageEndFragment a photo, sharing the
 * viewer's photo loader and thumbnail cache.
 */
public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList photos;
    private final long albumId;
    private final String groupId;
    private final PhotoDownloadManager photoLoader;
    private final AlbumImageLoaders thumbnailCache;

    public PhotoPagerAdapter(FragmentManager fragmentManager, ArrayList photos, long albumId, String groupId,
            PhotoDownloadManager photoLoader, AlbumImageLoaders thumbnailCache) {
        super(fragmentManager);
        this.photos = photos;
        this.albumId = albumId;
        this.groupId = groupId;
        this.photoLoader = photoLoader;
        this.thumbnailCache = thumbnailCache;
    }

    @Override
    public Fragment getItem(int position) {
        PhotoItemModel photo = (PhotoItemModel) photos.get(position);
        return AlbumDetailImageEndFragment.newInstance(position, photo, photo.albumId != 0 ? photo.albumId : albumId,
                groupId, photoLoader, thumbnailCache);
    }

    @Override
    public int getCount() {
        return getPhotoCount();
    }

    public int getPhotoCount() {
        return photos == null ? 0 : photos.size();
    }

    /** Pages are made again on refresh, so a changed list shows its photos at their new places. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setPhotoList(ArrayList photos) {
        this.photos = photos;
    }

    /** Drops the pages the pager holds; they are made again from the list. */
    public void clearPages(ViewPager pager) {
        int current = pager.getCurrentItem();
        pager.setAdapter(this);
        pager.setCurrentItem(current, false);
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
