/*
 * Shows the content panel under the package strip for the current selection. The panel is a grid
 * of recent or available sticons, a panel for a package whose files must be fetched, a sticker
 * panel with a more button, or the kaomoji suggestion panel. Each panel is inflated on first use
 * and added full size, and after that it is only toggled, with hideOtherViews hiding the rest.
 * setType records the current type and package identity and starts the matching asynchronous load,
 * whose completion goes to one of three callback objects. Taps on grid items and kaomoji codes are
 * recorded in StickerRecentTracker and then forwarded to the SticonSelectionListener.
 */
package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import jp.quatenex.line.barato.model.IntPair;
import jp.quatenex.line.barato.model.Sticon;
import jp.quatenex.line.barato.model.StickerItem;
import jp.quatenex.line.barato.model.StickerPackage;
import unnamed.CompletionListener;
import unnamed.SticonCache;
import unnamed.HistoryType;
import unnamed.StickerManager;
import unnamed.StickerRecentTracker;

public class SticonSelectionView extends RelativeLayout implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnItemClickListener {
    boolean vertical;
    private SuggestionPanelView kaomojiView;
    int currentPackageVersion;
    /**
     * Identity of the shown package; currentPackageId, currentPackageVersion and
     * currentPackageExtra are all -1 when the current type has no package. They are compared
     * against the more button's tag and passed to loadZip.
     */
    int currentPackageId;
    private GridView historyGrid;
    private View moreButton;
    /**
     * Completion listeners are kept in fields so the same instances serve every request of their
     * kind.
     */
    private CompletionListener historyCallback;
    private View kaomojiContainer;
    private RelativeLayout historyView;
    private RelativeLayout packageView;
    private RelativeLayout stickerView;
    private SticonSelectionListener listener;
    StickonType currentType;
    final SticonSelectionAdapter adapter;
    CompletionListener downloadCallback;
    private CompletionListener packageCallback;
    final Handler handler;
    int currentPackageExtra;

    public SticonSelectionView(Context context) {
        super(context);
        historyCallback = new HistoryCallback(this);
        packageCallback = new PackageCallback(this);
        downloadCallback = new DownloadCallback(this);
        kaomojiView = null;
        handler = new SelectionHandler(this, Looper.getMainLooper());
        adapter = new SticonSelectionAdapter(this);
    }

    public SticonSelectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        historyCallback = new HistoryCallback(this);
        packageCallback = new PackageCallback(this);
        downloadCallback = new DownloadCallback(this);
        kaomojiView = null;
        handler = new SelectionHandler(this, Looper.getMainLooper());
        adapter = new SticonSelectionAdapter(this);
    }

    public SticonSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        historyCallback = new HistoryCallback(this);
        packageCallback = new PackageCallback(this);
        downloadCallback = new DownloadCallback(this);
        kaomojiView = null;
        handler = new SelectionHandler(this, Looper.getMainLooper());
        adapter = new SticonSelectionAdapter(this);
    }

    public final void setOrientation(boolean vertical) {
        boolean loading = false;
        // Only a real change in orientation does any work, and then only for an existing kaomoji
        // panel, which recomputes for the new screen width.
        if (this.vertical != vertical) {
            loading = true;
        }
        this.vertical = vertical;
        StickonType type = this.currentType;
        if (loading && type != null) {
            switch (type) {
                case KAOMOJI:
                    if (this.kaomojiView != null) {
                        this.kaomojiView.updateForScreenWidth();
                        return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Reloads history or kaomoji content and leaves package content alone, since setType needs the
     * package for that case. Passing null also resets the package fields to -1.
     */
    public final void refresh() {
        if (this.currentType != null) {
            switch (this.currentType) {
                case STICON_HISTORY:
                    this.setType(this.currentType, null);
                    return;
                case KAOMOJI:
                    this.setType(this.currentType, null);
                    return;
                default:
                    return;
            }
        }
    }

    public final void setType(StickonType type, StickerPackage stickerPackage) {
        StickonType previousType = this.currentType;
        int previousPackId = this.currentPackageId;
        this.currentType = type;
        // The package fields are overwritten before the switch, so the comparison below relies on
        // previousPackId captured above.
        if (stickerPackage != null) {
            this.currentPackageId = stickerPackage.packageId;
            this.currentPackageVersion = stickerPackage.packageVersion;
            this.currentPackageExtra = stickerPackage.metaVersion;
        } else {
            this.currentPackageId = -1;
            this.currentPackageVersion = -1;
            this.currentPackageExtra = -1;
        }

        switch (type) {
            case STICON_HISTORY:
                this.showHistoryView();
                // Empties the grid so stale items are not shown while the recent list loads.
                this.adapter.setItems(null);
                StickerRecentTracker.getInstance().loadRecent(HistoryType.STICON).addWeakCompletionListener(this.historyCallback);
                return;
            case KAOMOJI:
                // Before the panel exists this passes null, which still hides every other panel.
                this.hideOtherViews(this.kaomojiContainer);
                if (kaomojiContainer == null) {
                    this.kaomojiView = new SuggestionPanelView();
                    this.kaomojiContainer = this.kaomojiView.createView(((LayoutInflater) this.getContext().getSystemService("layout_inflater")));
                    this.addView(this.kaomojiContainer, new RelativeLayout.LayoutParams(-1, -1));
                    this.kaomojiView.setListener(this);
                }
                this.kaomojiContainer.setVisibility(View.VISIBLE);
                this.kaomojiView.reload();
                return;
            case STICON_PACKAGE:
                // stickerPackage must be non-null for this type. Reselecting the same package only
                // refreshes the grid; a different package, or a switch from another type, shows
                // the emptied grid and starts a load.
                if (previousType != type || previousPackId != stickerPackage.packageId) {
                    this.showHistoryView();
                } else {
                    this.adapter.notifyDataSetChanged();
                    return;
                }

                this.adapter.setItems(null);
                // A positive downloadState loads the available sticons into the grid; otherwise
                // the package panel is shown and the package zip is fetched.
                if (stickerPackage.downloadState > 0) {
                    StickerManager.getInstance().loadAvailableStickons(this.currentPackageId).addWeakCompletionListener(this.downloadCallback);
                } else {
                    this.showPackageView();
                    StickerManager.getInstance().loadZip(this.currentPackageId, this.currentPackageVersion, this.currentPackageExtra).addWeakCompletionListener(this.packageCallback);
                }
            default:
                return;
        }
    }

    private void showPackageView() {
        this.hideOtherViews(this.packageView);
        if (packageView == null) {
            this.packageView = ((RelativeLayout) this.inflate(this.getContext(), 2130903702, null));
            this.addView(this.packageView, new RelativeLayout.LayoutParams(-1, -1));
        }

        this.packageView.setVisibility(View.VISIBLE);
    }

    final void showStickerView(int requestId) {
        this.hideOtherViews(this.stickerView);
        if (stickerView == null) {
            this.stickerView = ((RelativeLayout) this.inflate(this.getContext(), 2130903698, null));
            this.addView(this.stickerView, new RelativeLayout.LayoutParams(-1, -1));
            this.moreButton = this.stickerView.findViewById(2131626619);
            this.moreButton.setOnClickListener(this);
        }

        // The tag ties the more button to the package it was shown for; onClick compares it with
        // currentPackageId.
        this.moreButton.setTag(requestId);
        this.stickerView.setVisibility(View.VISIBLE);
    }

    final void showHistoryView() {
        this.hideOtherViews(this.historyView);
        if (historyView == null) {
            this.historyView = ((RelativeLayout) this.inflate(this.getContext(), 2130903703, null));
            this.addView(this.historyView, new RelativeLayout.LayoutParams(-1, -1));
            this.historyGrid = ((GridView) this.historyView.findViewById(2131626622));
            this.historyGrid.setAdapter(this.adapter);
            this.historyGrid.setOnItemClickListener(this);
        }

        this.historyView.setVisibility(View.VISIBLE);
    }

    /**
     * Comparison is by reference: every created panel other than exceptView is set to GONE, and a
     * null exceptView hides them all.
     */
    private void hideOtherViews(View exceptView) {
        if (historyView != exceptView && this.historyView != null) {
            this.historyView.setVisibility(View.GONE);
        }
        if (packageView != exceptView && this.packageView != null) {
            this.packageView.setVisibility(View.GONE);
        }
        if (stickerView != exceptView && this.stickerView != null) {
            this.stickerView.setVisibility(View.GONE);
        }
        if (kaomojiContainer != exceptView && this.kaomojiContainer != null) {
            this.kaomojiContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onItemClick2(String code) {
        // The kaomoji code is recorded as recent before the listener sees it, and listener
        // failures are ignored.
        StickerRecentTracker.getInstance().recordCode(code);
        SticonSelectionListener listener = this.listener;
        if (listener != null) {
            try {
                listener.onTextSelected(code);
            } catch (Throwable catchedException) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131626619:
                Object tag = v.getTag();
                // Example: a button tagged 5 while package 5 is current fetches the zip, but if
                // package 7 is current by then, the click is ignored.
                if (tag instanceof Number && this.currentPackageId == ((Integer) tag).intValue()) {
                    this.showPackageView();
                    StickerManager.getInstance().loadZip(this.currentPackageId, this.currentPackageVersion, this.currentPackageExtra).addWeakCompletionListener(this.packageCallback);
                }
            default:
                return;
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        IntPair intPair = (IntPair) this.historyGrid.getItemAtPosition(position);
        if (intPair != null) {
            if (this.listener != null) {
                SticonCache cache = SticonCache.getInstance();
                // There are three paths. A Sticon carries its own keyword; package 1 takes its
                // path from SticonCache; any other package is loaded asynchronously and answered
                // through downloadCallback. Nothing happens without a listener.
                if (intPair instanceof Sticon) {
                    Sticon sticon = (Sticon) intPair;
                    this.notifySticonSelected(sticon.first, cache.getCount(sticon.first), sticon.second, sticon.keyword);
                    return;
                } else if (1 == intPair.first) {
                    this.notifySticonSelected(intPair.first, cache.getCount(intPair.first), intPair.second, cache.getPath(intPair.second));
                    return;
                } else {
                    StickerManager.getInstance().loadSticon(intPair.first, intPair.second).addWeakCompletionListener(this.downloadCallback);
                    return;
                }
            }
        }
    }

    /**
     * Usage is recorded before the listener is notified, so it is kept even if the listener
     * throws.
     */
    final void notifySticonSelected(int packageId, int cnt, int sticonIndex, String codePath) {
        StickerRecentTracker.getInstance().recordUsage(packageId, sticonIndex);
        SticonSelectionListener listener = this.listener;
        if (listener != null) {
            try {
                listener.onSticonSelected(StickerItem.createSticon(packageId, cnt, sticonIndex, codePath));
            } catch (Throwable catchedException) {
            }
        }
    }

    public final void setSticonSelectionViewListener(SticonSelectionListener l) {
        this.listener = l;
    }
}
