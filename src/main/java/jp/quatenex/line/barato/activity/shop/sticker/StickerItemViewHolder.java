/*
 * Binds one list row that can be a sticker, banner, title, "more" loader, category or
 * edit-description item. All of these are sections of one root view. bind fills the section for
 * the item's type, then hides the other sections. The sticker section is a StickerItemView created
 * on the first STICKER bind and reused after that. setLoadState changes the load state of the item
 * bound last and redraws the "more" section.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import unnamed.ItemType;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.ImageLoadListener;
import unnamed.ImageManager;
import unnamed.StickerResource;

public final class StickerItemViewHolder {
	/**
	 * All section views are looked up in root once, so root must already contain every section id.
	 */
	protected StickerItemViewHolder(int viewWidth, ViewGroup root, ItemActionCallback listener, ImageManager imageLoader) {
		this.viewWidth = viewWidth;
		container = root;
		this.listener = listener;
		this.imageLoader = imageLoader;
		
		editDescView = root.findViewById(R.id.sticker_list_edit_desc);
		bannerView = root.findViewById(R.id.sticker_list_banner);
		bannerImage = (DImageView)root.findViewById(R.id.sticker_list_banner_image);
		
		moreView = root.findViewById(R.id.sticker_list_more);
		loadStateView = root.findViewById(R.id.sticker_list_more_progress);
		loadStateText = (TextView)root.findViewById(R.id.sticker_list_more_text);
		
		// title
		titleView = root.findViewById(R.id.sticker_list_title);
		titleText = (TextView)root.findViewById(R.id.sticker_list_title_text);
		
		// category
		categoryView = root.findViewById(R.id.sticker_list_category);
		categoryNameText = (TextView)root.findViewById(R.id.sticker_list_category_name);
		categoryCountText = (TextView)root.findViewById(R.id.sticker_list_category_count);
		categoryBadge = root.findViewById(R.id.sticker_list_category_new);
	}
	
	public final void bind(int position, ListItem item, ListSource source) {
		ItemType type = item.type;
		
		int textMaxWidth;
		switch (type) {
		case STICKER:
			// Created lazily, so rows that never show a sticker never inflate the sticker layout;
			// later binds reuse it.
			if (stickerView == null) {
				stickerView = new StickerItemView(container, listener, imageLoader);
			}
			stickerView.bind(position, item, source);
			break;
			
		case BANNER:
			long stickerId = item.getBannerStickerId();
			// A banner sticker id of zero or less hides the banner instead of loading an image.
			if (stickerId > 0) {
				String fileName = item.getBannerFileName();
				String downloadUrl = item.getBannerDownloadUrl();
				String originUrl = item.getBannerOriginUrl();
				// The source's code goes into the banner request together with the banner file
				// name and URLs.
				StickerResource request = StickerResource.forBanner(stickerId, fileName, downloadUrl, originUrl, source.getCode());
				imageLoader.loadSticker(bannerImage, request, new ImageLoadListener(bannerImage, request));
				bannerView.setVisibility(View.VISIBLE);
				
			} else {
				bannerView.setVisibility(View.GONE);
			}
			break;
			
		case TITLE:
			String title = item.getTitle();
			titleText.setText(title);
			break;
			
		case MORE:
			updateLoadState(item);
			break;
			
		case CATEGORY:
			String name = item.getCategoryName();
			int count = item.getCategoryCount();
			categoryNameText.setText(name);
			categoryCountText.setText("(" + count + ")");
			categoryBadge.setVisibility(item.isCategoryNew() ? View.VISIBLE : View.GONE);

			// Measured with UNSPECIFIED so the count reports its natural width before any parent
			// layout pass.
			categoryCountText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			int countWidth = categoryCountText.getMeasuredWidth();

	        // the name gets whatever width is left after the count, the badge and the padding
	        Resources resources = container.getResources();
	        int badgeWidth = resources.getDimensionPixelSize(R.dimen.new_badge_width);
	        int badgePadding = resources.getDimensionPixelSize(R.dimen.new_badge_side_padding);
		    // For example, viewWidth 720, count 60, badge 40 with side padding 8 and item padding
		    // 16 give 720 - 60 - 56 - 16 = 588 px for the name.
		    textMaxWidth = viewWidth - countWidth - (badgePadding * 2 + badgeWidth) - resources.getDimensionPixelSize(R.dimen.item_padding);
	        categoryNameText.setMaxWidth(textMaxWidth);
			break;
		}
		
		// After the switch at most one section stays visible. EDIT_DESC has no case above, so
		// binding it only shows its section.
		if (type != null) {
			if (stickerView != null) {
				stickerView.setVisibility(type == ItemType.STICKER ? View.VISIBLE : View.GONE);
			}
			// For BANNER, the switch already chose the banner's visibility from its sticker id, so
			// it is hidden here only for other types.
			if (type != ItemType.BANNER) {
				bannerView.setVisibility(View.GONE);
			}
			moreView.setVisibility(type == ItemType.MORE ? View.VISIBLE : View.GONE);
			editDescView.setVisibility(type == ItemType.EDIT_DESC ? View.VISIBLE : View.GONE);
			titleView.setVisibility(type == ItemType.TITLE ? View.VISIBLE : View.GONE);
			categoryView.setVisibility(type == ItemType.CATEGORY ? View.VISIBLE : View.GONE);
		}
		// Remembered for setLoadState, which changes this item rather than one passed in.
		currentItem = item;
	}
	
	public final void setLoadState(StickerLoadState state) {
		// Does nothing until bind has run once.
		if (currentItem != null) {
			currentItem.setLoadState(state);
			updateLoadState(currentItem);
		}
	}
	
	public final void hideSticker() {
		if (stickerView != null) {
			stickerView.hidePresentBadge();
		}
	}
	
	private void updateLoadState(ListItem item) {
		StickerLoadState state = item.getLoadState();
		// The spinner shows only while LOADING; FAIL and READY hide it and change only the text. A
		// state with no case here leaves both views unchanged.
		switch (state) {
		case LOADING:
			loadStateView.setVisibility(View.VISIBLE);
			loadStateText.setText(R.string.shop_loading);
			break;

		case FAIL:
			loadStateView.setVisibility(View.GONE);
			loadStateText.setText(R.string.shop_loading_network_failure);
			break;

		case READY:
			loadStateView.setVisibility(View.GONE);
			loadStateText.setText(R.string.shop_loading_tap_to_load);
			break;
		}
	}
	
	private final ItemActionCallback listener;
	private final ViewGroup container;
	private final ImageManager imageLoader;
	/**
	 * Null until the first STICKER bind.
	 */
	private StickerItemView stickerView;
	/**
	 * Row width in pixels, used only to limit the category name's width.
	 */
	private int viewWidth;
	
	private View editDescView;
	private View bannerView;
	private View moreView;

	private DImageView bannerImage;
	
	private TextView loadStateText;
	private View loadStateView;
	
	private TextView titleText;
	private View titleView;

	private View categoryView;
	private TextView categoryNameText;
	private TextView categoryCountText;
	private View categoryBadge;

	private ListItem currentItem;
}
