/*
 * Builds the sticker page of the picker by inflating a layout that holds a sticker grid, a preview
 * background and a horizontal strip of owned packages. Grid clicks, package deletion and package
 * clicks are each wired to a helper listener that is given this view. A refresh listener is
 * registered on the shared EventBus. After construction the host sets the click and preview
 * listeners, onShow reloads the package strip each time the page is displayed, and release undoes
 * the registration and clears the image loader.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.StickerGridView;
import jp.quatenex.line.barato.customview.StickerMyPackagesHorizontalScrollView;
import jp.quatenex.line.barato.customview.StickerPreviewListener;

import unnamed.ImageManager;
import unnamed.EventBus;
import unnamed.TypedEventListener;

/**
 * Implements Callback so that ESKDialogView can put it in its container and call onShow every time
 * the sticker tab is brought up.
 */
public class ESKDialogStickerView extends LinearLayout implements Callback {
	final StickerGridView stickerGrid;
	final StickerMyPackagesHorizontalScrollView myPackagesView;
	StickerPreviewListener previewListener;
	StickerGuideView previewHelper;
	final View previewBg;
	final ImageManager drawableFactory;
	StickerClickCallback clickListener;
	final Handler handler = new Handler();

	public ESKDialogStickerView(Context context) {
		super(context);
		// Inflating into this view has to happen first, because every findViewById below looks up
		// children of eskdialog_sticker_view.
		View.inflate(context, R.layout.eskdialog_sticker_view, this);
		drawableFactory = new ImageManager(context);
		stickerGrid = (StickerGridView) findViewById(R.id.eskdialog_sticker_grid);
		previewBg = findViewById(R.id.eskdialog_sticker_preview_bg);
		// The grid gets the same previewBg that hidePreview toggles, plus the image loader, so
		// that it can show and fill previews on its own.
		stickerGrid.setPreviewBg(previewBg);
		stickerGrid.setDrawableFactory(drawableFactory);
		stickerGrid.setOnClickStickerListener(new StickerClickListener(this));
		// Deletion is routed to the chathistory-package StickerPreviewListener, which is a
		// different class from the customview StickerPreviewListener kept in previewListener.
		stickerGrid.setOnDeletePackageListener(new jp.quatenex.line.barato.activity.chathistory.StickerPreviewListener(this));
		myPackagesView = (StickerMyPackagesHorizontalScrollView) findViewById(R.id.eskdialog_sticker_my_packages_scroll_view);
		myPackagesView.setOnClickMyPackageListener(new StickerPackListener(this));

		// packageListener is declared at the bottom, but as a field initializer it is already
		// assigned when this line runs; release unregisters this same instance.
		EventBus.getInstance().register(packageListener);

		// The guide is only created when StickerGuideView asks for it, so previewHelper stays null
		// otherwise and every later use checks for that.
		if (StickerGuideView.shouldShowPreviewGuide()) {
			previewHelper = new StickerGuideView();
			previewHelper.showGuide(this, context, false);
		}
	}

	public final void setOnClickStickerListener(StickerClickCallback stickerClickListener) {
		clickListener = stickerClickListener;
	}

	/**
	 * The listener is also kept locally so that hidePreview can report when the preview is
	 * cleared; the grid gets its own reference.
	 */
	public final void setStickerPreviewListener(StickerPreviewListener listener) {
		previewListener = listener;
		if (stickerGrid != null) {
			stickerGrid.setStickerPreviewListener(listener);
		}
		if (previewHelper != null) {
			// A listener reaches the guide only while the guide view is still visible; one set
			// after the guide has closed is never told onInputDismissed().
			boolean visible = previewHelper.guideView != null && previewHelper.guideView.getVisibility() == View.VISIBLE;
			if (visible && listener != null) {
				previewHelper.previewView = listener;
				listener.onInputDismissed();
			}
		}
	}

	@Override
	public final void onShow() {
		// This runs on every display of the sticker tab, so the package strip is reloaded each
		// time the tab comes into view, not just once.
		myPackagesView.refreshPackages();
		TypingStateManager.getInstance().notifyFinished();
	}

	public final void hidePreview() {
		if (previewBg != null) {
			// onStickerCleared() fires only when the preview was actually visible, so repeated
			// calls notify the listener at most once.
			if (previewBg.getVisibility() == View.VISIBLE && previewListener != null) {
				previewListener.onStickerCleared();
			}
			previewBg.setVisibility(View.GONE);
		}
	}

	/**
	 * Landscape maps to the grid's compact mode; if a guide was created, it updates its layout
	 * too.
	 */
	public final void setLandscape(boolean landscape) {
		stickerGrid.setCompact(landscape);
		if (previewHelper != null) {
			previewHelper.updateGuideLayout(landscape);
		}
	}

	/**
	 * Undoes the constructor's setup: it cancels and flushes image loading, releases the package
	 * strip and removes the event-bus registration made in the constructor.
	 */
	public final void release() {
		drawableFactory.cancelAll();
		drawableFactory.flushAll();
		myPackagesView.release();
		TypingStateManager.getInstance().resetIfEmpty();
		EventBus.getInstance().unregister(packageListener);
	}

	private final TypedEventListener packageListener = new StickerRefreshCallback(this);
}
