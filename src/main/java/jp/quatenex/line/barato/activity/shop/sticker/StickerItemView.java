/*
 * Builds one sticker row, adds it to a container and refills it for each bind. bind reloads the
 * icon, name, description, sale badge and status icon only when the item id changes, then sets the
 * visible parts for the ListSource. In MY_STICKER mode it registers an
 * ItemDownloadProgressListener with StickerCache for the item's id. Events from that listener are
 * posted as messages carrying the bound id to a lazily created ProgressHandler. The click and
 * touch listeners read currentItem, listener and context from this object.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.access.StickerType;
import jp.quatenex.line.barato.customview.ProgressBarHorizontalView;
import jp.quatenex.line.barato.model.StickerDownloadProgress;
import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.DisplayUtils;
import unnamed.DownloadState;
import unnamed.ImageLoadListener;
import unnamed.ImageManager;
import unnamed.StickerCache;
import unnamed.StickerResource;
import unnamed.StringUtils;

/**
 * Row view for one sticker. Its layout depends on the ListSource, and download updates from
 * StickerCache reach it through ItemDownloadProgressListener and ProgressHandler.
 */
public final class StickerItemView {

	// sticker list
	private final ImageManager imageLoader;
	private DImageView iconImage;
	private ImageView statusIcon;
	private TextView titleText;
	private TextView nameText;
	private TextView descText;
	private LinearLayout priceLayout;
	private View buttonsView;
	private TextView priceText;
	private TextView priceLabelText;
	
	private TextView dateText;
	private View historyBadge;
	private TextView presentMessageText;

	private View installedButton;
	private View presentBadge;
	private View newBadge;
	private View saleBadge;
	private View iconFrame;
	private View contentView;
	private View downloadArea;
	private View editButton;
	private View deleteOverlay;

	// progress
	private ProgressBarHorizontalView progressBar;
	private TextView sizeText;
	private TextView sizeLabelText;
	private View progressArea;

	/**
	 * Created on the first MY_STICKER bind and reused; removed from every StickerCache entry when
	 * the row is bound to a different id.
	 */
	private ItemDownloadProgressListener downloadListener;
	private final View.OnClickListener cancelClickListener = new DeleteClickListener(this);
	private View.OnClickListener buttonClickListener = new ButtonClickListener(this);
	private View.OnTouchListener touchListener = new StickerTouchListener(this);
	/**
	 * Formats megabytes with one decimal and an MB suffix, e.g. 2.5 becomes "2.5MB".
	 */
	private final DecimalFormat sizeFormat = new DecimalFormat("#0.0MB");
	final ItemActionCallback listener;
	final Context context;
	private View rootView;
	/**
	 * volatile so the double-checked creation in getHandler never hands out a reference before the
	 * handler is fully built.
	 */
	private volatile ProgressHandler handler;
	/**
	 * The item bound last. The listeners compare against it to drop events and clicks for items
	 * the row no longer shows, which is why it is package-visible.
	 */
	ListItem currentItem;

	public StickerItemView(ViewGroup container, ItemActionCallback itemListener, ImageManager imageLoader) {
		context = container.getContext();
		listener = itemListener;
		this.imageLoader = imageLoader;
		// Inflated without a parent and then added to the container, which gives it the layout
		// params that bind later resizes.
		rootView = ((LayoutInflater)ApplicationHolder.getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sticker_list_item, null);
		container.addView(rootView);

		contentView = rootView.findViewById(R.id.sticker_list_content);
		presentBadge = rootView.findViewById(R.id.sticker_list_content_present);
		iconFrame = rootView.findViewById(R.id.sticker_list_image_frame);
		iconImage = (DImageView) rootView.findViewById(R.id.sticker_item_icon);
		statusIcon = (ImageView) rootView.findViewById(R.id.sticker_item_downloaded);
		descText = (TextView) rootView.findViewById(R.id.sticker_list_desc);
		titleText = (TextView) rootView.findViewById(R.id.sticker_list_item_title);
		sizeText = (TextView) rootView.findViewById(R.id.sticker_list_size);
		priceLayout = (LinearLayout) rootView.findViewById(R.id.sticker_list_price_layout);
		buttonsView = rootView.findViewById(R.id.sticker_list_buttons);
		presentMessageText = (TextView)rootView.findViewById(R.id.sticker_list_present_message);
		priceText = (TextView) rootView.findViewById(R.id.sticker_list_price); 
		newBadge = rootView.findViewById(R.id.sticker_list_new_badge);
		nameText = (TextView) rootView.findViewById(R.id.sticker_list_name);
		saleBadge = rootView.findViewById(R.id.sticker_list_sale_badge);
		priceLabelText = (TextView)rootView.findViewById(R.id.sticker_list_sale_price);
		dateText = (TextView) rootView.findViewById(R.id.sticker_list_date);
		editButton = rootView.findViewById(R.id.sticker_list_item_edit_button);
		// One ButtonClickListener serves both the edit button and the download area.
		editButton.setOnClickListener(buttonClickListener);
		// Edit controls start hidden; only MY_STICKER_EDIT shows them.
		editButton.setVisibility(View.GONE);
		deleteOverlay = rootView.findViewById(R.id.sticker_list_item_layout);
		deleteOverlay.setOnTouchListener(touchListener);
		deleteOverlay.setVisibility(View.GONE);
		historyBadge = rootView.findViewById(R.id.sticker_list_history_badge);
		installedButton = rootView.findViewById(R.id.sticker_list_history_installed_button);

		// progress
		downloadArea = rootView.findViewById(R.id.sticker_list_download_area);
		downloadArea.setOnClickListener(buttonClickListener);
		progressArea = rootView.findViewById(R.id.sticker_list_progress_area);
		sizeLabelText = (TextView) rootView.findViewById(R.id.sticker_list_size_label);
		progressBar = (ProgressBarHorizontalView) rootView.findViewById(R.id.sticker_progress_bar);
		progressBar.setCancelButtonClickListener(cancelClickListener);
	}

	public final void setVisibility(int visible) {
		rootView.setVisibility(visible);
	}
	
	public final void bind(int position, ListItem item, ListSource source) {
		LineApplication ctx = ApplicationHolder.getApplication();
        // Rebinding the same id skips the icon load and these fields, so repeated binds of one
        // sticker do not restart image loading.
        if (currentItem == null || currentItem.getId() != item.getId()) {
        	long id = item.getId();
            String updated = item.getUpdated();
            StickerResource imageRequest = StickerResource.forIcon(id, updated);
            imageLoader.loadSticker(iconImage, imageRequest, new ImageLoadListener(iconImage, imageRequest));

            String desc = item.getDescription();
            if (StringUtils.isNotEmpty(desc)) {
                descText.setText(desc);
                descText.setVisibility(View.VISIBLE);
            } else {
                descText.setVisibility(View.GONE);
            }
            String name = item.getDisplayName(ctx);
            nameText.setText(name);

            // The sale badge shows only for an unlocked, discounted item.
            if (item.isLocked() || item.isDiscounted() == false) {
                saleBadge.setVisibility(View.GONE);
            } else {
                saleBadge.setVisibility(View.VISIBLE);
            }
            // Detaches from the previous sticker's downloads; the MY_STICKER case below attaches
            // again for the new id.
            if (downloadListener != null) {
            	StickerCache.getInstance().removeListenerFromAll(downloadListener);
            }
            StickerType flags = item.getFlags();
            // ステータスアイコンの設定
            if (flags.hasGrayIcon()) {
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.particon_gray);
            } else if (flags.hasOrangeIcon()) {
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.particon_orange);
            } else {
                statusIcon.setVisibility(View.GONE);
            }
		}
        // Assigned only after the id comparison above, which needs the previous item.
        currentItem = item;
        
        String title = item.getTitle();
        titleText.setText(title);
        
        rootView.setOnTouchListener(null);
        // set by the cases that fall through so the next case skips its own part
        boolean handled = false;
        switch (source) {
		// SHOP_POPULAR replaces the title with the popular title, then falls through to share the
		// shop layout.
		case SHOP_POPULAR:
			titleText.setText(item.getPopularTitle());
		case SHOP_NEW:
		case SHOP_EVENT:
		case CATEGORY_LIST:
		case SEARCH_RESULT:
			// Sale items show their sale period when it is non-empty and hide the new badge; other
			// items show the new badge and no date.
			if (item.isSale()) {
				String saleTime = item.getSalePeriod(ctx);
				if (StringUtils.isNotEmpty(saleTime)) {
					dateText.setText(saleTime);
					dateText.setVisibility(View.VISIBLE);
				} else {
					dateText.setVisibility(View.GONE);
				}
				newBadge.setVisibility(View.GONE);
			} else {
				newBadge.setVisibility(View.VISIBLE);
				dateText.setVisibility(View.GONE);
			}
			
			priceLabelText.setVisibility(View.GONE);
			buttonsView.setVisibility(View.GONE);
			presentBadge.setVisibility(item.isPresent() ? View.VISIBLE : View.GONE);
			sizeText.setVisibility(View.GONE);
			progressArea.setVisibility(View.GONE);
			break;
			
		case MY_STICKER:
			long stickerId = item.getId();
			StickerCache cache = StickerCache.getInstance();
			if (downloadListener == null) {
				downloadListener = new ItemDownloadProgressListener(this); 
			}
			// When addListener returns true, the row shows progress seeded from the cached model.
			// Otherwise it shows the price and either the download area or the installed button.
			if (cache.addListener(stickerId, downloadListener)) {
				StickerDownloadProgress model = StickerCache.getInstance().getModel(stickerId);
				// A missing model or a zero total size passes -1 to both setters, which hides the
				// size and shows the queuing label.
				if (model != null && model.getTotalSize() != 0) {
					setDownloadedSize(model.getTotalSize());
					setProgress(StickerCache.getInstance().getProgress(stickerId));
				} else {
					setDownloadedSize(-1);
					setProgress(-1);
				}
				
	            // The cancel button's tag is the item, which DeleteClickListener checks against
	            // currentItem.
	            progressBar.setCancelButtonTag(item);
	            progressArea.setVisibility(View.VISIBLE);
			    priceLabelText.setVisibility(View.GONE);
			    downloadArea.setVisibility(View.GONE);
			    installedButton.setVisibility(View.GONE);
		    } else {
		    	progressArea.setVisibility(View.GONE);
		    	sizeText.setVisibility(View.GONE);
			    DownloadState status = item.getDownloadStatus();
			    updatePriceText(ctx, item);
			    // The download area shows only for an available item not yet DOWNLOADED. It
			    // carries the item as its tag for ButtonClickListener.
			    if (status != DownloadState.DOWNLOADED && item.isAvailable()) {
					downloadArea.setVisibility(View.VISIBLE);
					downloadArea.setTag(item);
					installedButton.setVisibility(View.GONE);
				} else {
					downloadArea.setVisibility(View.GONE);
					installedButton.setVisibility(View.VISIBLE);
				}
		    }
			editButton.setVisibility(View.GONE);
			deleteOverlay.setVisibility(View.GONE);
			// handled makes the fall-through into MY_STICKER_EDIT skip the edit-only setup while
			// still applying the compact sizing and colours that both modes share.
			handled = true;
		case MY_STICKER_EDIT:
			if (!handled) {
			    installedButton.setVisibility(View.GONE);
				downloadArea.setVisibility(View.GONE);
				
				editButton.setVisibility(View.VISIBLE);
				// Both edit views carry the row position as an Integer tag, which
				// ButtonClickListener and StickerTouchListener read.
				editButton.setTag(position);
				
				deleteOverlay.setVisibility(View.VISIBLE);
				deleteOverlay.setTag(position);

				sizeText.setVisibility(View.GONE);
				progressArea.setVisibility(View.GONE);
				updatePriceText(ctx, item);
			}
        
			// Compact sizes in dp: a 56.67 row height and a 42.67 square icon frame.
			rootView.getLayoutParams().height = DisplayUtils.dpToPx(56.67f);
			iconFrame.getLayoutParams().width = DisplayUtils.dpToPx(42.67f);
			iconFrame.getLayoutParams().height = DisplayUtils.dpToPx(42.67f);
			descText.setVisibility(View.GONE);
			newBadge.setVisibility(View.GONE);
			buttonsView.setVisibility(View.GONE);
        	// Unavailable items get lighter text colours than available ones.
        	if (!item.isAvailable()) {
        		descText.setTextColor(Color.parseColor("#979899"));
        		titleText.setTextColor(Color.parseColor("#979899"));
        		priceLabelText.setTextColor(Color.parseColor("#D0D2D6"));
			} else {
				descText.setTextColor(Color.parseColor("#2F3033"));
				titleText.setTextColor(Color.parseColor("#2F3033"));
				priceLabelText.setTextColor(Color.parseColor("#A6AAB2"));
			}
        	break;

		case PURCHASE_HISTORY:
		    // A non-empty history label shows the badge and the sent message, using the default
		    // message when the sent message is empty.
		    if (StringUtils.isNotEmpty(item.getHistoryLabel())) {
		        historyBadge.setVisibility(View.VISIBLE);
				String sticker_message = item.getSendMessage();
				if(StringUtils.isNotEmpty(sticker_message) == true)
				{
					presentMessageText.setText(sticker_message);
				} else
				{
					presentMessageText.setText(R.string.default_message);
				}
		        presentMessageText.setVisibility(View.VISIBLE);
		    } else {
		        historyBadge.setVisibility(View.GONE);
		        presentMessageText.setVisibility(View.GONE);
		    }
			priceText.setText(item.getPriceText());
		    buttonsView.setVisibility(View.VISIBLE);
			newBadge.setVisibility(View.VISIBLE);
			descText.setVisibility(View.GONE);
		    priceLabelText.setVisibility(View.GONE);
		    sizeText.setVisibility(View.GONE);
		    progressArea.setVisibility(View.GONE);
			break;

		case PRESENT_BOX_RECEIVE: // もらったスタンプ一覧
			String message = item.getReceiveMessage();
			if(StringUtils.isNotEmpty(message) == true)
			{
				presentMessageText.setText(message);
			} else 
			{
				presentMessageText.setText(R.string.default_message);
			}
			presentMessageText.setVisibility(View.VISIBLE);
			presentBadge.setVisibility(item.isPresent() ? View.VISIBLE : View.GONE);
			// Same fall-through pattern as above: received items skip the send-message part below
			// but share the icon size, price, buttons and padding.
			handled = true;
		case PRESENT_BOX_SEND: // おくったスタンプ一覧
			iconFrame.getLayoutParams().width = DisplayUtils.dpToPx(42.67f);
			iconFrame.getLayoutParams().height = DisplayUtils.dpToPx(42.67f);
			descText.setVisibility(View.GONE);
			newBadge.setVisibility(View.GONE);
			if(handled == false) {
				String sendMessage2 = item.getSendMessage();
				if (StringUtils.isNotEmpty(sendMessage2)) {
					presentMessageText.setText(sendMessage2);
				} else {
					presentMessageText.setText(R.string.default_message);
				}
				presentMessageText.setVisibility(View.VISIBLE);
				presentBadge.setVisibility(View.GONE);
			}
			priceText.setText(item.getPriceText());
			buttonsView.setVisibility(View.VISIBLE);
			sizeText.setVisibility(View.GONE);
			progressArea.setVisibility(View.GONE);
			contentView.setPadding(DisplayUtils.dpToPx(5), DisplayUtils.dpToPx(6.67f), DisplayUtils.dpToPx(0), DisplayUtils.dpToPx(7.33f));
			break;
			
		// Other sources change nothing beyond the common part above, so views keep the state set
		// by earlier binds.
		default:
			break;
		}
	}

	/**
	 * Shows "coming soon" for unavailable items. A free item shows its price label only once
	 * DOWNLOADED and the free text before that. Paid items show the price label. The label is made
	 * visible in every case.
	 */
	private final void updatePriceText(Context ctx, ListItem item) {
		if (item.isAvailable()) {
			String price = item.getPriceLabel(ctx);
			if (item.isFree()) {
                DownloadState status = item.getDownloadStatus();
                if (status.equals(DownloadState.DOWNLOADED)) {
                    priceLabelText.setText(price);
                } else {
                    priceLabelText.setText(R.string.shop_free);
                }
			} else {
				priceLabelText.setText(price);
			}
		} else {
			priceLabelText.setText(R.string.coming_soon);
		}
		priceLabelText.setVisibility(View.VISIBLE);
	}
	
	public final void hidePresentBadge() {
		presentBadge.setVisibility(View.GONE);
	}

	final void setProgress(int percent) {
		// Converts percent to a 0..1 rate, e.g. 45 gives 0.45, and the -1 that bind passes gives
		// -0.01.
		float rate = (float)percent / 100f;
		progressBar.setProgress(rate);
	}

	final void setDownloadedSize(long size) {
		// Bytes are divided by 1,000,000, e.g. 12300000 gives 12.3 and "12.3MB". Zero or less,
		// including bind's -1, hides the size and shows the queuing label.
		if (size > 0) {
			float rate = (float)size / 1000000f;
			String s = sizeFormat.format(rate);
			sizeText.setText(s);
			sizeText.setVisibility(View.VISIBLE);
			sizeLabelText.setText(R.string.shop_download);
			
		} else {
			sizeText.setVisibility(View.GONE);
			sizeLabelText.setText(R.string.shop_download_queuing);
		}
	}

	/**
	 * Packs the bound id with the size so the handler can still compare ids when it runs the
	 * message later; the percent slot is 0.
	 */
	final void postSizeMessage(long size) {
		if (currentItem != null) {
			Handler h = getHandler();
			ProgressInfo pair = new ProgressInfo(currentItem.getId(), size, 0);
			// what 1: downloaded size
			h.sendMessage(Message.obtain(h, 1, pair));
		}
	}

	/**
	 * Packs the bound id with the percent; the size slot is 0.
	 */
	final void postProgressMessage(int percent) {
		if (currentItem != null) {
			Handler h = getHandler();
			ProgressInfo pair = new ProgressInfo(currentItem.getId(), 0, percent);
			// what 2: progress percent
			h.sendMessage(Message.obtain(h, 2, pair));
		}
	}

	/**
	 * The volatile read skips the lock once the handler exists, and the second check inside the
	 * lock stops two callers from creating two handlers.
	 */
	private final Handler getHandler() {
		if (handler == null) {
			synchronized (this) {
				if (handler == null) {
					handler = new ProgressHandler(this);
				}
			}
		}
		return handler;
	}

}
