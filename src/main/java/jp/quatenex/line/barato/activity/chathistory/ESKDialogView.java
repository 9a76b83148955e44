/*
 * Hosts the sticker and emoticon picker as a frame with three tabs (sticker, emoticon, store)
 * above a container that holds at most one page. The sticker and emoticon pages are built on first
 * selection and then kept. switchTab records the current tab, updates tab selection and
 * accessibility text, and hands the page to addContent. addContent swaps the page into the
 * container, calls its onShow and lets the other page drop its state. show and dismiss toggle
 * visibility, and show also subscribes to the new-badge request, whose completion is passed to
 * DialogHandler. Sticon and text picks go straight to the StickerPickerCallback.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.StickerPickerCallback;
import jp.quatenex.line.barato.customview.StickerPreviewListener;
import jp.quatenex.line.barato.customview.SticonSelectionListener;
import jp.quatenex.line.barato.model.StickerItem;

import unnamed.CompletionListener;
import unnamed.ShopSettingsFragment;
import unnamed.StickerManager;
import unnamed.StickerRequest;
import unnamed.StickerRequestType;
import unnamed.StickerResult;

public class ESKDialogView extends FrameLayout implements View.OnClickListener, CompletionListener, SticonSelectionListener {

	private LinearLayout container;

	protected View stickerTab;

	protected View emoticonTab;

	protected View newBadge;

	protected boolean landscape = false;

	/**
	 * Null until the first show or tab click; refresh does nothing while it is null, and show
	 * falls back to STICKER.
	 */
	protected ChatItemType currentTab = null;

	public StickerPickerCallback eventListener;

	private ESKDialogStickerView stickerView;

	private ESKDialogSticonView sticonView;

	/**
	 * Only stored by setStickerPreviewListener; it reaches the sticker page when that page is
	 * created in switchTab, so it must be set before the sticker tab is first shown.
	 */
	private StickerPreviewListener stickerPreviewListener;

	private final Handler handler = new DialogHandler(this);

	/**
	 * Only a finished GET_SHOW_NEW_BADGE_TO_ESKTAB request with done true has any effect; every
	 * other request type or unfinished result is ignored.
	 */
	@Override
	public final void onCompletion(Object request, Object result, Throwable error) {
		final StickerRequest stickerRequest = (StickerRequest) request;
		final StickerResult stickerResult = (StickerResult) result;
		if (stickerRequest.type == StickerRequestType.GET_SHOW_NEW_BADGE_TO_ESKTAB) {
			if (stickerResult.done) {
				// Rather than touching views here, the result is handed to DialogHandler as
				// message 1.
				handler.sendEmptyMessage(1);
			}
		}
	}

	public ESKDialogView(Context context) {
		super(context);
		initView(context);
	}

	public ESKDialogView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ESKDialogView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private final void initView(Context context) {
		View.inflate(context, R.layout.eskdialog_view, this);

		emoticonTab = findViewById(R.id.eskdialog_tab_emoticon);
		emoticonTab.setOnClickListener(this);
		newBadge = emoticonTab.findViewById(R.id.eskdialog_tab_emoticon_new);
		newBadge.setContentDescription(context.getString(R.string.access_esk_dialog_new_badge));

		stickerTab = findViewById(R.id.eskdialog_tab_sticker);
		stickerTab.setOnClickListener(this);

		View shopTab = findViewById(R.id.eskdialog_tab_store);
		shopTab.setOnClickListener(this);
		shopTab.setContentDescription(context.getString(R.string.access_esk_dialog_shop_tab));

		container = (LinearLayout) findViewById(R.id.eskdialog_layout_container);

		// The dialog's own click listener is separate from onClick below, which is attached only
		// to the three tabs.
		setOnClickListener(new DialogClickListener(this));
	}

	@Override
	public void onClick(View view) {
		// A null view is ignored; an id that matches no tab falls through the switch with no
		// effect.
		if (view == null) {
			return;
		}
		final int id = view.getId();
		switch (id) {
			case R.id.eskdialog_tab_sticker:
				// Clicking the tab that is already current does nothing, so its page is not shown
				// again.
				if (currentTab != ChatItemType.STICKER) {
					switchTab(ChatItemType.STICKER);
				}
				break;
			case R.id.eskdialog_tab_emoticon:
				if (currentTab != ChatItemType.EMOTICON) {
					switchTab(ChatItemType.EMOTICON);
					// The badge is cleared once: it is hidden here and StickerManager is told, so
					// the check fails on later visits while it stays hidden.
					if (newBadge.getVisibility() == View.VISIBLE) {
						newBadge.setVisibility(View.GONE);
						StickerManager.getInstance().setShowNewBadgeToEsktab();
					}
				}
				break;
			case R.id.eskdialog_tab_store:
				// The store tab never changes currentTab; it only launches the shop intent from
				// the view's context.
				final Context context = getContext();
				context.startActivity(ShopSettingsFragment.createStickerIntent(context));
				break;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Only pages that already exist are updated; a page created later picks up the field in
	 * switchTab instead.
	 */
	public void setLandscape(boolean landscape) {
		if (this.landscape != landscape) {
			this.landscape = landscape;
			if (sticonView != null) {
				sticonView.setLandscape(landscape);
			}
			if (stickerView != null) {
				stickerView.setLandscape(landscape);
			}
		}
	}

	/**
	 * Running switchTab again on the current tab calls the page's onShow, which reloads its
	 * packages.
	 */
	public final void refresh() {
		if (currentTab != null) {
			switchTab(currentTab);
		}
	}

	public void setEventListener(StickerPickerCallback eventListener) {
		this.eventListener = eventListener;
	}

	public void setStickerPreviewListener(StickerPreviewListener listener) {
		stickerPreviewListener = listener;
	}

	/**
	 * Returns whether the dialog was visible. Hiding also clears any open sticker preview, which
	 * makes the preview listener's onStickerCleared fire once.
	 */
	public final boolean dismiss() {
		if (isDialogVisible()) {
			setVisibility(View.GONE);
			if (stickerView != null) {
				stickerView.hidePreview();
			}
			return true;
		}
		return false;
	}

	public final void show() {
		bringToFront();
		// The completion listener is added on every show, so each opening can result in a
		// new-badge message.
		StickerManager.getInstance().getShowNewBadgeToEsktab().addCompletionListener(this);
		setVisibility(View.VISIBLE);
		// On the first show the sticker tab opens; after that the last tab the user chose is
		// restored.
		if (currentTab == null) {
			switchTab(ChatItemType.STICKER);
		} else {
			switchTab(currentTab);
		}
	}

	/**
	 * switchTab runs first because it creates stickerView when it is missing, so the null check
	 * after it only guards against an unknown outcome.
	 */
	public final void showStickerPackage(long pkgId) {
		switchTab(ChatItemType.STICKER);
		if (stickerView != null) {
			stickerView.myPackagesView.setSelectedPackage(pkgId);
		}
	}

	public final void showEmoticonPackage(long pkgId) {
		switchTab(ChatItemType.EMOTICON);
		if (sticonView != null) {
			sticonView.selectPackage(pkgId);
		}
	}

	public final boolean isDialogVisible() {
		return getVisibility() == View.VISIBLE;
	}

	private void switchTab(ChatItemType page) {
		currentTab = page;
		switch (page) {
			case STICKER:
				setTabState(stickerTab, true, R.string.access_esk_dialog_sticker_tab);
				setTabState(emoticonTab, false, R.string.access_esk_dialog_emoticon_tab);
				if (stickerView == null) {
					stickerView = new ESKDialogStickerView(getContext());
					stickerView.setOnClickStickerListener(new DialogStickerClickListener(this));
					stickerView.setStickerPreviewListener(stickerPreviewListener);
					// The orientation is applied only in landscape; in portrait the new page keeps
					// its grid's default layout.
					if (landscape) {
						stickerView.setLandscape(landscape);
					}
				}
				addContent(stickerView);
				break;
			case EMOTICON:
				setTabState(stickerTab, false, R.string.access_esk_dialog_sticker_tab_unselected);
				setTabState(emoticonTab, true, R.string.access_esk_dialog_emoticon_tab_selected);
				if (sticonView == null) {
					// Unlike the sticker page, the orientation goes in through the constructor,
					// and this dialog receives the page's selections itself.
					sticonView = new ESKDialogSticonView(getContext(), landscape);
					sticonView.setOnClickSticonListener(this);
				}
				addContent(sticonView);
				break;
		}
	}

	/**
	 * Example: when the container holds stickerView and sticonView is passed, child 0 differs, so
	 * it is cleared and sticonView is added; sticonView.onShow runs, onHide is skipped for it, and
	 * the sticker page's typing state is reset and its preview hidden.
	 */
	private void addContent(final Callback addhost) {
		// The container is only ever filled here, with a single child, so checking child 0 is
		// enough to tell whether this page is already in place.
		if (container.getChildCount() == 0) {
			container.addView((View) addhost, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else if (container.getChildAt(0) != addhost) {
			container.removeAllViews();
			container.addView((View) addhost, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// onShow runs even when the page was already displayed, which is what makes refresh and
		// repeat clicks reload content.
		addhost.onShow();
		if (sticonView != null && addhost != sticonView) {
			sticonView.onHide();
		}
		if (stickerView != null && addhost != stickerView) {
			final ESKDialogStickerView sticker = stickerView;
			TypingStateManager.getInstance().resetIfEmpty();
			sticker.hidePreview();
		}
	}

	/**
	 * Each tab layout must hold a child tagged eskdialog_tab_text, because its content description
	 * is set without a null check.
	 */
	private final void setTabState(View tab, boolean selected, int descResId) {
		tab.setSelected(selected);
		View tabText = tab.findViewWithTag("eskdialog_tab_text");
		tabText.setContentDescription(getContext().getString(descResId));
	}

	/**
	 * Releases only the pages that were ever created; a tab that was never opened has nothing to
	 * release.
	 */
	public final void release() {
		if (sticonView != null) {
			sticonView.release();
		}
		if (stickerView != null) {
			stickerView.release();
		}
	}

	@Override
	public final void onSticonSelected(StickerItem stickerItem) {
		if (eventListener != null)
			eventListener.onStickerItemSelected(stickerItem);
	}

	@Override
	public final void onTextSelected(String s) {
		if (eventListener != null)
			eventListener.onTextSelected(s);
	}
}
