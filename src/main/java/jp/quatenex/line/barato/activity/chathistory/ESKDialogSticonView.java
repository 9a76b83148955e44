/*
 * Shows the sticon and kaomoji page, with a package strip on top and a selection grid below.
 * Clicks on the strip arrive here through OnStickonPackageClickListener, and each one switches the
 * grid to history, a single package or kaomoji. The attached flag and the StickerManager listener
 * registration span the time the page is shown: onShow sets both, and onHide and release clear
 * both. As a result, sticker changes reload the strip only while the page is visible.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.OnStickonPackageClickListener;
import jp.quatenex.line.barato.customview.SticonPackagesHorizontalScrollView;
import jp.quatenex.line.barato.customview.SticonSelectionListener;
import jp.quatenex.line.barato.customview.StickonType;
import jp.quatenex.line.barato.customview.SticonSelectionView;
import jp.quatenex.line.barato.model.StickerPackage;

import unnamed.StickerChangeListener;
import unnamed.StickerManager;

public class ESKDialogSticonView extends LinearLayout implements
		StickerChangeListener, Callback, OnStickonPackageClickListener {

	private final SticonPackagesHorizontalScrollView packagesView;

	private final SticonSelectionView selectionView;

	/**
	 * True between onShow and onHide/release; onStickerChanged uses it to ignore changes that
	 * arrive while the page is off screen.
	 */
	private boolean attached = false;

	/**
	 * Landscape is passed to the grid at construction because ESKDialogView builds this page
	 * lazily and would otherwise have to apply the orientation afterwards.
	 */
	public ESKDialogSticonView(Context context, boolean landscape) {
		super(context);
		View.inflate(context, R.layout.eskdialog_sticon_view, this);

		packagesView = (SticonPackagesHorizontalScrollView) findViewById(R.id.eskdialog_sticon_packages);
		packagesView.setOnClickSticonPackageListener(this);

		selectionView = (SticonSelectionView) findViewById(R.id.eskdialog_sticon_grid);
		selectionView.setOrientation(landscape);
	}

	@Override
	public final void onShow() {
		// The flag is set before loading, so a change event that fires during the reload below is
		// not dropped.
		attached = true;
		packagesView.loadPackages();
		selectionView.refresh();
		// Registration happens on each show; onHide and release remove it, so a page that is
		// switched away stops getting change callbacks.
		StickerManager.getInstance().addListener(this);
	}

	public final void onHide() {
		attached = false;
		StickerManager.getInstance().removeListener(this);
	}

	public final void setLandscape(boolean landscape) {
		selectionView.setOrientation(landscape);
	}

	public final void release() {
		attached = false;
		StickerManager.getInstance().removeListener(this);
	}

	@Override
	public final void onClickHistory() {
		// History and kaomoji are not tied to a package, so null is passed in place of a
		// StickerPackage.
		selectionView.setType(StickonType.STICON_HISTORY, null);
	}

	@Override
	public final void onClickPackage(StickerPackage stickerPackage) {
		selectionView.setType(StickonType.STICON_PACKAGE, stickerPackage);
	}

	@Override
	public final void onClickKaomoji() {
		selectionView.setType(StickonType.KAOMOJI, null);
	}

	public final void setOnClickSticonListener(SticonSelectionListener listener) {
		selectionView.setSticonSelectionViewListener(listener);
	}

	/**
	 * Only the strip is told to select the package; any grid update that follows is up to the
	 * strip's click callback.
	 */
	public final void selectPackage(long packageId) {
		packagesView.selectPackage(packageId);
	}

	@Override
	public final void onStickerChanged() {
		// Reloads only while shown; a hidden page catches up on the next onShow, which reloads the
		// packages anyway.
		if (attached) {
			packagesView.loadPackages();
		}
	}
}
