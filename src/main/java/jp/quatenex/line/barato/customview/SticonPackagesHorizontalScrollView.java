/*
 * Manages the horizontal strip of sticon package tabs: a fixed history tab first, one
 * SticonPackageItemView per package, and a fixed kaomoji tab last. loadPackages requests every
 * package from StickerManager, and onCompletion posts the list to a main-looper handler.
 * setPackages rebuilds the strip, reuses tab views by package id and makes sure a tab ends up
 * selected. Selection goes through onClick, which marks the clicked tab selected and all others
 * unselected, then forwards the choice by button type to the listener. selectPackage either
 * scrolls to an existing tab or parks the id in pendingPackageId until the next setPackages.
 */
package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

import jp.quatenex.line.barato.model.StickerPackage;
import unnamed.CompletionListener;
import unnamed.ListenableFuture;
import unnamed.HistoryType;
import unnamed.StickerManager;
import unnamed.StickerRecentTracker;
import unnamed.StickerRequest;
import unnamed.StickerResult;

public class SticonPackagesHorizontalScrollView extends RelativeLayout
        implements View.OnClickListener, CompletionListener {
    LinearLayout container;
    Handler handler;
    SticonPackageItemView historyItem;
    SticonPackageItemView kaomojiItem;
    private OnStickonPackageClickListener listener;
    /**
     * Package id waiting for its tab to exist; -1 means none, and setPackages acts only on values
     * above zero.
     */
    long pendingPackageId;
    HorizontalScrollView scrollView;
    /**
     * Maps package id to its tab view; it is rebuilt on every setPackages so views survive list
     * refreshes.
     */
    SparseArray itemViews;
    /**
     * Tab last passed through onClick; it can point to a view that left the container until
     * setPackages checks its parent.
     */
    SticonPackageItemView selectedItem;

    @Override
    public final void onCompletion(Object request, Object res, Throwable th) {
        StickerRequest stickersRequest = (StickerRequest) request;
        StickerResult stickersResult = (StickerResult) res;
        // Failed requests post nothing, so the strip keeps its current tabs.
        if (th == null) {
            boolean pendingOpen = false;
            switch (stickersRequest.type) {
                case GET_ALL_PACKAGES:
                    List<StickerPackage> sticons = null;
                    if (stickersResult != null) {
                        sticons = stickersResult.stickers;
                    }
                    // The flag is computed only when no tab is selected yet, and it travels in
                    // arg1 as 1 or 0.
                    if (this.selectedItem == null) {
                        pendingOpen = hasDownloadedStickers();
                    }
                    Message message = this.handler.obtainMessage(1, sticons);
                    message.arg1 = pendingOpen ? 1 : 0;
                    this.handler.sendMessage(message);
                    return;
                default:
                    return;
            }
        }
    }

    public SticonPackagesHorizontalScrollView(Context context) {
        super(context);
        this.pendingPackageId = -1;
        this.handler = new ScrollHandler(this, Looper.getMainLooper());
        this.itemViews = new SparseArray();
        this.init(context);
    }

    public SticonPackagesHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pendingPackageId = -1;
        this.handler = new ScrollHandler(this, Looper.getMainLooper());
        this.itemViews = new SparseArray();
        this.init(context);
    }

    private void init(Context context) {
        this.inflate(this.getContext(), 2130903697, this);
        this.scrollView = (HorizontalScrollView) this.findViewById(2131626617);
        this.container = (LinearLayout) this.findViewById(2131626618);

        this.historyItem = new SticonPackageItemView(context);
        this.historyItem.setOnClickListener(this);
        this.historyItem.setHistoryButton();

        this.kaomojiItem = new SticonPackageItemView(context);
        this.kaomojiItem.setOnClickListener(this);
        this.kaomojiItem.setKaomojiButton();
    }

    public final ListenableFuture loadPackages() {
        ListenableFuture future = StickerManager.getInstance().loadAllPackages();
        future.addWeakCompletionListener(this);
        return future;
    }

    /**
     * True when the recent tracker holds at least one sticon entry; any exception counts as none.
     */
    private static boolean hasDownloadedStickers() {
        boolean ret = false;
        try {
            if (StickerRecentTracker.getInstance().getCount(HistoryType.STICON) > 0) {
                ret = true;
            }
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    final void setPackages(List stickerPackages, boolean isPackagesUpdated) {
        SticonPackageItemView selectedItem;
        SparseArray tempItemViews;
        // History is always child 0 and kaomoji is added last, so package tabs sit in between.
        this.container.removeAllViews();
        this.container.addView(this.historyItem);
        // With no packages the map is emptied and only the two fixed tabs are added.
        if (stickerPackages == null || stickerPackages.size() == 0) {
            this.itemViews.clear();
        } else {
            // The previous map is kept aside so tabs for packages still listed are reused. Each
            // reused entry is removed from it, leaving only tabs for packages that disappeared.
            tempItemViews = this.itemViews;
            this.itemViews = new SparseArray();
            Context context = this.getContext();
            for (Object obj : stickerPackages) {
                StickerPackage stickerPackage = (StickerPackage) obj;
                int packageId = stickerPackage.packageId;
                selectedItem = (SticonPackageItemView) tempItemViews.get(packageId);
                if (selectedItem == null) {
                    selectedItem = new SticonPackageItemView(context);
                    selectedItem.setOnClickListener(this);
                } else {
                    tempItemViews.remove(packageId);
                }

                // On a reused tab this reloads images only if the version changed or no image was
                // set.
                selectedItem.setSticonPackage(stickerPackage);
                this.container.addView(selectedItem);
                this.itemViews.put(packageId, selectedItem);
            }

            // Views of packages that are no longer listed release their images
            int tempSize = tempItemViews.size();
            if (tempSize > 0) {
                for (int i = 0; i < tempSize; ++i) {
                    selectedItem = (SticonPackageItemView) tempItemViews.valueAt(i);
                    if (selectedItem != null) {
                        selectedItem.clearImage();
                    }
                }
            }
        }
        this.container.addView(this.kaomojiItem);

        // A selection requested before its tab existed is applied now, and the scroll is posted so
        // it runs after layout.
        if (this.pendingPackageId > 0) {
            this.selectedItem = (SticonPackageItemView) this.itemViews.get(((int) this.pendingPackageId));
            this.pendingPackageId = -1;
            if (this.selectedItem != null) {
                this.onClick(this.selectedItem);
                this.post(new ScrollToSelectedRunnable(this));
            }
        }

        // Drops a selection whose tab was not re-added in this rebuild.
        if (this.selectedItem != null && this.selectedItem.getParent() != this.container) {
            this.selectedItem = null;
        }

        if (this.selectedItem == null) {
            // Unless the list is an update, the child after history is chosen; with no packages
            // that child is the kaomoji tab. Otherwise, or if nothing fits, history is selected.
            if ((!isPackagesUpdated) && this.container.getChildCount() > 1) {
                View firstPackage = this.container.getChildAt(1);
                if (firstPackage instanceof SticonPackageItemView) {
                    this.selectedItem = (SticonPackageItemView) firstPackage;
                }
            }

            if (this.selectedItem == null) {
                this.selectedItem = this.historyItem;
            }
            this.onClick(this.selectedItem);
        }
    }

    public final void setOnClickSticonPackageListener(OnStickonPackageClickListener listener) {
        this.listener = listener;
    }

    public void onClick(View v) {
        if (v instanceof SticonPackageItemView) {
            SticonPackageItemView clickedItem = (SticonPackageItemView) v;
            // Clicking the already-selected tab does nothing, so the listener is not called twice
            // for one choice.
            if (!clickedItem.isSelected()) {
                this.selectedItem = clickedItem;
                int itemCount = this.container.getChildCount();
                for (int i = 0; i < itemCount; i++) {
                    View tmpItem = this.container.getChildAt(i);
                    if (tmpItem != null && tmpItem instanceof SticonPackageItemView) {
                        SticonPackageItemView sticonPackageItemView =
                                (SticonPackageItemView) tmpItem;
                        // Every tab is updated, so only the clicked one stays selected; for a
                        // package tab this also confirms its new flag.
                        sticonPackageItemView.setSticonPackageSelected(clickedItem == sticonPackageItemView);
                    }
                }
                OnStickonPackageClickListener listener = this.listener;
                if (listener != null) {
                    StickonType buttonType = clickedItem.getButtonType();
                    if (buttonType != null) {
                        switch (buttonType) {
                            case STICON_HISTORY:
                                // Listener exceptions are swallowed so a failing callback cannot
                                // break tab selection.
                                try {
                                    listener.onClickHistory();
                                } catch (Throwable e) {
                                }
                                return;
                            case STICON_PACKAGE:
                                // A package tab with no package bound notifies nobody.
                                StickerPackage stickerPackage = clickedItem.stickerPackage;
                                if (stickerPackage != null) {
                                    try {
                                        listener.onClickPackage(stickerPackage);
                                    } catch (Throwable e2) {
                                    }
                                }
                                return;
                            case KAOMOJI:
                                try {
                                    listener.onClickKaomoji();
                                } catch (Throwable e3) {
                                }
                                return;
                        }
                    }
                }
            }
        }
    }

    public final void selectPackage(long packageId) {
        // SparseArray keys are int, so the long id is narrowed; an id with no tab is kept for the
        // next setPackages.
        if (this.itemViews.get(((int) packageId)) != null) {
            this.post(new ScrollToPackageRunnable(this, packageId));
        } else {
            this.pendingPackageId = packageId;
        }
    }

    final void scrollToItem(SticonPackageItemView itemView) {
        // Example: scroll view width 400, tab left 350 and width 80 give 430, which is at least
        // 400, so the strip scrolls to 350. A tab at 100 of width 80 ends at 180, and the strip
        // returns to 0.
        int itemLeft = this.container.getScrollX() + itemView.getLeft();
        if (itemLeft + itemView.getWidth() >= this.scrollView.getWidth()) {
            this.scrollView.scrollTo(itemLeft, 0);
        } else {
            this.scrollView.scrollTo(0, 0);
        }
    }
}
