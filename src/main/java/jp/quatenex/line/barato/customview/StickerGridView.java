/*
 * Sticker panel that shows one sticker package, or the recent-sticker history, in a GridView
 * backed by StickerGridAdapter. It swaps the grid for a lazily inflated error view or empty view
 * when needed. setStickerPackage chooses between loading stickers, clearing the grid and showing
 * the retry view for a package that is not yet available. It and setStickerHistories then reset
 * the bottom action button to disabled with no tag. updatePreviewPosition keeps the preview
 * overlay from setPreviewBg inside the grid, and it runs again after layout changes.
 */
package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.access.StickerType;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.model.StickerPackageInfo;

import unnamed.StickerRepository;
import unnamed.StickerRecentTracker;
import unnamed.HistoryType;
import unnamed.DisplayUtils;
import unnamed.ImageManager;

public class StickerGridView extends LinearLayout
{
	GridView gridView;
	StickerView previewView;
	RelativeLayout previewLayout;
	View bottomButton;
	StickerGridAdapter adapter;
	OnClickStickerListener clickStickerListener;
	OnDeletePackageListener deletePackageListener;
	StickerPreviewListener previewListener;

	ImageManager drawableFactory;

	boolean animationSoundDisabled;

	View previewOverlay;
	View bottomActionButton;
	View footerView;

	private View errorView;
	private View emptyView;
	private View retryButton;
	private StickerPackageInfo stickerPackage;
	private boolean compact;

	private final View.OnClickListener retryListener = new RetryClickListener(this);

	/**
	 * Set on both the preview sticker view and the bottom action button.
	 */
	private final View.OnClickListener previewClickListener = new PreviewClickListener(this);

	/**
	 * First clamped preview position, where -1 means not yet recorded. updatePreviewPosition
	 * reuses it while it still fits inside the grid.
	 */
	int previewX = -1;
	int previewY = -1;

	public StickerGridView(Context context)
	{
		super(context);
		this.compact = false;
		this.animationSoundDisabled = false;
		init();
	}

	public StickerGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.compact = false;
		this.animationSoundDisabled = false;
		init();
	}

	private final void init()
	{
		setOrientation(VERTICAL);
		inflate(getContext(), R.layout.sticker_gridview, this);

		gridView = ((GridView)findViewById(R.id.sticker_grid_view));
		adapter = new StickerGridAdapter(this);
		gridView.setAdapter(adapter);
		// The adapter also handles item clicks and long clicks.
		gridView.setOnItemClickListener(adapter);
		gridView.setOnItemLongClickListener(adapter);

		gridView.setOnScrollListener(new GridScrollListener(this));
	}

	// ----------------------------------------------------------------------
	// PUBLIC

	public void setPreviewBg(View preview)
	{
		// The view must be a RelativeLayout that contains the preview sticker view and the
		// overlay.
		previewLayout = (RelativeLayout) preview;
		previewView = ((StickerView) preview.findViewById(R.id.preview_sticker_view));
		previewView.setOnClickListener(previewClickListener);
		previewOverlay = previewLayout.findViewById(R.id.preview_sticker_overlay);
	}

	public void setBottomBtn(View v)
	{
		if (v != null)
		{
			bottomButton = v;
			bottomButton.setVisibility(View.VISIBLE);
			ThemeManager.applyViewTheme(bottomButton, ThemeKey.BOTTOM_BUTTON_COMMON);

			bottomActionButton = v.findViewById(R.id.sticker_buy_button);
			if (bottomActionButton != null)
			{
				bottomActionButton.setOnClickListener(previewClickListener);
				// Starts disabled. setStickerPackage and setStickerHistories also disable it and
				// clear its tag.
				bottomActionButton.setEnabled(false);
			}
		}
	}

	public void setDisableAnimationSound()
	{
		animationSoundDisabled = true;
	}

	public final void setOnClickStickerListener(OnClickStickerListener listener)
	{
		clickStickerListener = listener;
	}

	public final void setOnDeletePackageListener(OnDeletePackageListener listener)
	{
		deletePackageListener = listener;
	}

	public final void setStickerPreviewListener(StickerPreviewListener listener)
	{
		this.previewListener = listener;
	}

	public void setDrawableFactory(ImageManager drawableFactory)
	{
		this.drawableFactory = drawableFactory;
	}

	public final void setStickerPackage(StickerPackageInfo _package)
	{
		stickerPackage = _package;
		if (stickerPackage == null)
		{
			loadStickers(-1, StickerType.NONE);
		}
		else
		{
			long packageId = _package.packageId;
			// Packages that need a download check load only if StickerRepository reports them
			// available. Otherwise the grid is replaced by the retry view.
			if (_package.requiresDownloadCheck)
			{
				boolean hasCache = StickerRepository.getInstance().isAvailable(packageId);
				if (hasCache)
				{
					loadStickers(packageId, StickerType.NONE);
				}
				else
				{
					gridView.setVisibility(View.GONE);
					if (emptyView != null)
					{
						emptyView.setVisibility(View.GONE);
					}

					if (errorView == null)
					{
						errorView = inflate(getContext(), R.layout.sticker_error_view, null);
						// Created once, added filling the parent in both directions, and reused on
						// later calls.
						addView(errorView, new LayoutParams(-1, -1));

						retryButton = errorView.findViewById(R.id.sticker_retry_button);
						retryButton.setOnClickListener(retryListener);
					}

					errorView.setVisibility(View.VISIBLE);
					// The retry button carries the ID of the package that failed the availability
					// check.
					retryButton.setTag(Long.valueOf(packageId));
				}
			}
			else
			{
				loadStickers(packageId, _package.flags);
			}
		}

		if (bottomActionButton != null)
		{
			bottomActionButton.setTag(null);
			bottomActionButton.setEnabled(false);
		}
	}

	public final void setStickerHistories()
	{
		if (errorView != null)
		{
			errorView.setVisibility(View.GONE);
		}
		if (emptyView != null)
		{
			emptyView.setVisibility(View.GONE);
		}
		gridView.setVisibility(View.VISIBLE);

		// History mode writes -100 as the adapter's package ID before loadInto fills the adapter.
		// This differs from the -1 that loadStickers writes for an empty grid.
		adapter.packageId = -100L;
		StickerRecentTracker.getInstance().getHistory(HistoryType.STICKER).loadInto(adapter);

		if (bottomActionButton != null)
		{
			bottomActionButton.setTag(null);
			bottomActionButton.setEnabled(false);
		}
	}

	final void loadStickers(long packageId, StickerType flags)
	{
		if (errorView != null)
		{
			errorView.setVisibility(View.GONE);
		}
		if (emptyView != null)
		{
			emptyView.setVisibility(View.GONE);
		}
		// Each load scrolls the grid back to the top first.
		gridView.scrollTo(0, 0);
		gridView.setVisibility(View.VISIBLE);
		// Any negative ID empties the grid, such as the -1 passed for a null package.
		if (packageId < 0)
		{
			adapter.packageId = -1L;
			adapter.stickers = null;
			adapter.notifyDataSetChanged();
			return;
		}

		adapter.packageId = packageId;
		// setStickerPackage passes NONE for download-checked packages that are available and the
		// package's own flags otherwise.
		adapter.stickers = StickerRepository.getInstance().getStickers(packageId, flags);
		adapter.notifyDataSetChanged();
	}

	public final void showEmptyView()
	{
		gridView.setVisibility(View.GONE);
		if (errorView != null)
		{
			errorView.setVisibility(View.GONE);
		}
		if (emptyView == null)
		{
			emptyView = inflate(getContext(), R.layout.sticker_errorpurchased_view, null);
			emptyView.findViewById(R.id.sticker_emptyview_gotoshop).setOnClickListener(new ShopButtonClickListener(this));
			addView(emptyView, new LayoutParams(-1, -1));
		}
		emptyView.setVisibility(View.VISIBLE);
		View textView = emptyView.findViewById(R.id.textview);

		// Compact mode drops the 50 dp top margin above the empty message.
		float topMarginDp;
		if (compact)
		{
			topMarginDp = 0.0F;
		}
		else
		{
			topMarginDp = 50.0F;
		}
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
		ApplicationHolder.getInstance();
		params.topMargin = DisplayUtils.dpToPx(topMarginDp);
		textView.setLayoutParams(params);
	}

	public final void setCompact(boolean flag)
	{
		// Only a real change that happens while the empty view is on screen reapplies the margin
		// through showEmptyView.
		if (compact != flag)
		{
			compact = flag;
			if ((isShown()) && (emptyView != null) && (emptyView.isShown()))
			{
				showEmptyView();
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
		if ((changed) && (previewOverlay != null) && (previewOverlay.getVisibility() == View.VISIBLE))
		{
			// Posted so that the position is computed after this layout pass, using the grid's new
			// size.
			post(new PreviewPositionRunnable(this));
		}
	}

	final void updatePreviewPosition(int l, int t)
	{
		if (previewOverlay == null)
		{
			return;
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewOverlay.getLayoutParams();
		int pw = params.width;
		int ph = params.height;

		int dw = gridView.getWidth();
		int dh = gridView.getHeight();
		// Each axis keeps the remembered position if it still fits, otherwise it clamps the passed
		// value into the grid. Example: grid width 400, overlay width 150, l 300, previewX -1.
		// Since 300 + 150 > 400, l becomes 250 and is stored as previewX. A later call with width
		// 480 keeps 250, because 250 + 150 fits.
		if ((previewX >= 0) && (previewX + pw <= dw))
		{
			l = previewX;
		}
		else
		{
			if (l + pw > dw)
			{
				l = dw - pw;
			}
			// When the overlay is wider than the grid, dw - pw is negative, and this pins the
			// overlay to 0.
			if (l < 0)
			{
				l = 0;
			}
		}
		if ((previewY >= 0) && (previewY + ph <= dh))
		{
			t = previewY;
		}
		else
		{
			if (t + ph > dh)
			{
				t = dh - ph;
			}
			if (t < 0)
			{
				t = 0;
			}
		}
		// Only the first computed position is stored. Once set, previewX and previewY are not
		// changed here again.
		if (previewX < 0)
		{
			previewX = l;
		}
		if (previewY < 0)
		{
			previewY = t;
		}
		params.leftMargin = l;
		params.topMargin = t;
		previewOverlay.setLayoutParams(params);
	}
}
