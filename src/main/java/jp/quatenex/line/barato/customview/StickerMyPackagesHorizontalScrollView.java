package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.List;

import jp.quatenex.line.barato.model.StickerPackage;

import unnamed.StickerFiles;
import unnamed.StickerPackageStore;

/**
 * Strip of tabs over the sticker grid: recently used stickers first, then one tab per sticker
 * package on the device (its thumbnail), then the shop. Exactly one tab is selected; choosing one
 * tells the listener.
 */
public class StickerMyPackagesHorizontalScrollView extends HorizontalScrollView implements View.OnClickListener {

    private final LinearLayout container;
    private final ImageView historyTab;
    private final ImageView shopTab;
    private StickerPackageTabListener listener;
    private View selectedTab;

    public StickerMyPackagesHorizontalScrollView(Context context) {
        this(context, null);
    }

    public StickerMyPackagesHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);
        historyTab = newTab(context);
        historyTab.setImageResource(android.R.drawable.ic_menu_recent_history);
        shopTab = newTab(context);
        shopTab.setImageResource(android.R.drawable.ic_menu_add);
    }

    private ImageView newTab(Context context) {
        ImageView tab = new ImageView(context);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        tab.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        tab.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        tab.setOnClickListener(this);
        return tab;
    }

    public final void setOnClickMyPackageListener(StickerPackageTabListener listener) {
        this.listener = listener;
    }

    /**
     * Lists the packages on the device again. The selected package stays selected while it is
     * still there; otherwise the history tab is selected.
     */
    public final void refreshPackages() {
        Object selectedPackage = selectedTab == null ? null : selectedTab.getTag();
        releaseImages();
        container.removeAllViews();
        container.addView(historyTab);
        StickerPackageStore.reload();
        List<StickerPackage> packages = StickerPackageStore.getDownloadedPackages();
        View reselect = historyTab;
        for (StickerPackage stickerPackage : packages) {
            ImageView tab = newTab(getContext());
            tab.setTag(stickerPackage);
            File thumbnail = StickerFiles.getThumbnailFile(stickerPackage.id);
            if (thumbnail.isFile()) {
                tab.setImageBitmap(BitmapFactory.decodeFile(thumbnail.getPath()));
            }
            container.addView(tab);
            if (selectedPackage instanceof StickerPackage && ((StickerPackage) selectedPackage).id == stickerPackage.id) {
                reselect = tab;
            }
        }
        container.addView(shopTab);
        selectedTab = null;
        onClick(reselect);
    }

    /** Selects the tab of the given package, if it is on the strip, as if the user had chosen it. */
    public final void setSelectedPackage(long packageId) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            Object tag = child.getTag();
            if (tag instanceof StickerPackage && ((StickerPackage) tag).id == packageId) {
                onClick(child);
                smoothScrollTo(child.getLeft(), 0);
                return;
            }
        }
    }

    @Override
    public void onClick(View tab) {
        if (tab == shopTab) {
            if (listener != null) {
                listener.onShopOpened();
            }
            return;
        }
        if (tab == selectedTab) {
            return;
        }
        selectedTab = tab;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            child.setSelected(child == tab);
        }
        if (listener == null) {
            return;
        }
        if (tab == historyTab) {
            listener.onHistoryUpdated();
        } else {
            listener.onPackageSelected((StickerPackage) tab.getTag());
        }
    }

    private void releaseImages() {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child != historyTab && child != shopTab && child instanceof ImageView) {
                ImageView image = (ImageView) child;
                if (image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable) {
                    Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
                    image.setImageDrawable(null);
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }

    /** Drops the package thumbnails; the strip is empty until refreshPackages. */
    public final void release() {
        releaseImages();
        container.removeAllViews();
        selectedTab = null;
    }
}
