package jp.quatenex.gallery.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import jp.quatenex.gallery.android.media.ChatImageItem;
import jp.quatenex.toybox.drawablefactory.LoadCallback;

import unnamed.ChatImageLoader;

/**
 * Shows one chat image full-screen. The host hands in the loader and the listener that hears how
 * the load went; both are set again after the fragment was recreated.
 */
public class ImageViewerFragment extends Fragment {

    private static final String KEY_POSITION = "position";
    private static final String KEY_ITEM = "item";
    private static final String KEY_MODE = "mode";

    private ChatImageLoader imageLoader;
    private LoadCallback loadListener;
    private ImageView imageView;

    public static ImageViewerFragment newInstance(int position, ChatImageItem item, int mode) {
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        args.putSerializable(KEY_ITEM, item);
        args.putInt(KEY_MODE, mode);
        ImageViewerFragment fragment = new ImageViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void setImageLoader(ChatImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public final void setDrawableLoadListener(LoadCallback loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        reloadImage();
        return imageView;
    }

    /** Takes the shown image away. */
    public final void resetImage() {
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
    }

    /** Loads the item's image again; the listener hears the outcome. */
    public final void reloadImage() {
        ChatImageItem item = getArguments() == null ? null : (ChatImageItem) getArguments().getSerializable(KEY_ITEM);
        if (imageView == null || imageLoader == null || item == null) {
            return;
        }
        Pair pair = item.createImagePair();
        if (pair != null) {
            imageLoader.displayImage(imageView, (String) pair.first, loadListener);
        }
    }
}
