package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import jp.quatenex.linecafe.android.activity.post.ImageEndFragment;
import jp.quatenex.linecafe.android.api.model.post.MediaModel;

/** The note image viewer's pages: one ImageEndFragment for each image of the list. */
public final class MediaPagerAdapter extends FragmentStatePagerAdapter {

    private final List mediaList;

    public MediaPagerAdapter(FragmentManager fragmentManager, List mediaList) {
        super(fragmentManager);
        this.mediaList = mediaList;
    }

    @Override
    public final Fragment getItem(int position) {
        return ImageEndFragment.newInstance(position, (MediaModel) mediaList.get(position));
    }

    @Override
    public final int getCount() {
        return mediaList.size();
    }
}
