/*
 * Rich menu panel with three display states: a status area with loading or error content, a single
 * image, or a grid of OARichMenuButton rows. setLoading shows the status area, setImageMode
 * switches to the image or the grid, and populateMenu rebuilds the grid from MenuLink items. Taps
 * on the image go to RichMenuTouchListener. Taps on buttons and on the retry button come back to
 * onClick and are forwarded to the RichMenuListener given by setOnClickListener, which also loads
 * each button's icon.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.util.SdkVersionUtils;
import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.DisplayUtils;

public class OARichMenuView extends LinearLayout implements View.OnClickListener {
	private final LinearLayout contentLayout;

	/**
	 * Null until setOnClickListener is called; every use in this class checks for null.
	 */
	RichMenuListener menuListener;
	private final ProgressBar loadingBar;
	private final TextView loadingText;
	private final TextView errorText;
	private final Button retryButton;
	private final int columnCount = 2;

	private final DImageView imageView;

	private final LinearLayout rowContainer;

	public OARichMenuView(final Context context) {
		this(context, null);
	}

	public OARichMenuView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		setOrientation(LinearLayout.VERTICAL);
		inflate(context, R.layout.rich_menu_view_2, this);

		contentLayout = (LinearLayout) findViewById(R.id.content);

		loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
		loadingText = (TextView) findViewById(R.id.loading_text);
		errorText = (TextView) findViewById(R.id.error_text);
		retryButton = (Button) findViewById(R.id.retry_button);
		retryButton.setOnClickListener(this);

		imageView = (DImageView) findViewById(R.id.image_view_SP);
		imageView.setScaleType(DImageView.ScaleType.FIT_XY);
		imageView.setOnTouchListener(new RichMenuTouchListener(this));

		rowContainer = (LinearLayout) findViewById(R.id.row_container_SP);

		setLoading(false);
	}

	/**
	 * true shows the error text and the retry button; false shows the progress bar and the loading
	 * text. Either way the image and the grid stay hidden until setImageMode is called.
	 */
	public final void setLoading(final boolean loaded) {
		contentLayout.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(loaded ? GONE : VISIBLE);
		loadingText.setVisibility(loaded ? GONE : VISIBLE);
		errorText.setVisibility(loaded ? VISIBLE : GONE);
		retryButton.setVisibility(loaded ? VISIBLE : GONE);
		imageView.setVisibility(View.GONE);
		rowContainer.setVisibility(View.GONE);
		contentLayout.invalidate();
	}

	/**
	 * Hides the status area; true shows only the image, false only the button grid.
	 */
	public final void setImageMode(final boolean isImageMode) {
		imageView.setVisibility(isImageMode ? VISIBLE : GONE);
		rowContainer.setVisibility(isImageMode ? GONE : VISIBLE);
		contentLayout.setVisibility(View.GONE);
	}

	/**
	 * This overload takes a RichMenuListener and does not replace View's own setOnClickListener.
	 */
	public void setOnClickListener(final RichMenuListener listener) {
		menuListener = listener;
	}

	final public ImageView getImageView() {
		return imageView;
	}

	final public boolean populateMenu(final int columns,
			final ArrayList richMenuList) {
		// A null or empty list returns false and leaves the current grid as it was.
		if (richMenuList == null || richMenuList.size() == 0) {
			return false;
		}

		rowContainer.removeAllViews();

		// Turning off motion event splitting keeps a multi-finger touch from reaching more than
		// one button at once.
		if (SdkVersionUtils.supportsSplitMotionEvents()) {
			rowContainer.setMotionEventSplittingEnabled(false);
		}

		LinearLayout row = null;

		// A non-positive column count falls back to half the item count, but at least 1; for
		// example, 6 items give 3 columns.
		final int columnCount = columns > 0 ? columns : Math.max(1, richMenuList.size() / 2);

		for (int i = 0; i < richMenuList.size(); i++) {
			boolean isAppendSpacer = true;

			// Each multiple of the column count starts a new row below a 0.67dp divider. Rows have
			// height 0 and weight 1, so they share the height equally. With 5 items and 2 columns,
			// the rows hold items 0-1, 2-3 and 4, and the last button stretches to the full width.
			if (i % columnCount == 0) {
				isAppendSpacer = false;
				LinearLayout spacer = new LinearLayout(getContext());
				LinearLayout.LayoutParams spacerParam = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						DisplayUtils.dpToPx(0.67f));
				spacer.setLayoutParams(spacerParam);
				spacer.setBackgroundColor(getResources().getColor(
						R.color.sq_search_bg_color));
				rowContainer.addView(spacer);

				row = new LinearLayout(getContext());
				row.setOrientation(LinearLayout.HORIZONTAL);
				LayoutParams rowParam = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
				row.setLayoutParams(rowParam);
				rowContainer.addView(row);

				if (SdkVersionUtils.supportsSplitMotionEvents()) {
					row.setMotionEventSplittingEnabled(false);
				}
			}

			MenuLink menuLink = (MenuLink) richMenuList.get(i);

			if (row != null) {
				// The button's title is the MenuLink url and its icon is loaded from the label.
				// RichMenu.applyTo puts the icon text in url and the image URL in label.
				final String text = menuLink.label;
				final String url = menuLink.url;

				// Every button after the first in a row is preceded by a thin vertical divider.
				if (isAppendSpacer) {
					LinearLayout spacer = new LinearLayout(getContext());
					LinearLayout.LayoutParams spacerParam = new LinearLayout.LayoutParams(
							DisplayUtils.dpToPx(0.67f),
							LinearLayout.LayoutParams.MATCH_PARENT);
					spacer.setLayoutParams(spacerParam);
					
					spacer.setBackgroundColor(getResources().getColor(
							R.color.sq_search_bg_color));
					row.addView(spacer);
				}

				OARichMenuButton button = new OARichMenuButton(getContext());
				LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(
						0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
				button.setLayoutParams(buttonParam);
				button.setTitle(url);
				button.setIndex(i);

				// Icons load only if the listener was set before populateMenu runs.
				if (menuListener != null) {
					menuListener.loadImage(text, button.getIcon());
				}

				button.setOnClickListener(this);
				row.addView(button);
			}
		}

		return true;
	}

	/**
	 * Buttons report their index with zero coordinates. The retry button asks the listener to
	 * reload, and other views are ignored.
	 */
	@Override
	public void onClick(final View v) {
		if (v instanceof OARichMenuButton) {
			OARichMenuButton button = (OARichMenuButton) v;
			if (menuListener != null) {
				menuListener.onClick(button.getIndex(), 0, 0);
			}
		} else {
			switch (v.getId()) {
			case R.id.retry_button:
				if (menuListener != null) {
					menuListener.onReload();
				}
				return;
			}
		}
	}

}
