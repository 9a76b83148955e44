/*
 * Holds the views of one chat-history row and decides, each time a record is bound, whether that
 * row can be clicked or picked and how its thumbnail looks. setOverlayListener must be called
 * before bind, because bind tags the overlay view at once and would throw a NullPointerException
 * while it is still null. bind stores the message type, display mode, accessor, video URI and
 * enabled flag on the holder. ItemClickListener later finds the holder through the overlay's tag
 * and reads those fields. The static applyTint dims or restores a set of views.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.database.Cursor;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.util.VersionUtils;

import unnamed.DisplayUtils;

public final class ChatHistoryViewHolder {

	public final RelativeLayout container;

	/** status */
	boolean selectionMode;
	/**
	 * Computed in bind from the selection state, message type, display mode and selection limits;
	 * ItemClickListener ignores clicks while it is false.
	 */
	boolean enabled;

	/** data */
	MessageType messageType;
	String fileName;
	/**
	 * Reset to null on every bind and filled only for VIDEO rows in display modes 1 or 2, the only
	 * modes where the click handler resolves a video path.
	 */
	String videoUri;
	int displayMode;

	/**
	 * Accessor from the latest bind, kept so the click handler can reach the current adapter data.
	 */
	ChatHistoryCursorReader itemAccessor;

	public final ImageView thumbnail;
	/**
	 * Created lazily by setOverlayListener and reused across binds of this holder.
	 */
	private View overlayView;
	private final View itemView;

	ChatHistoryViewHolder(View view, RelativeLayout container, ImageView thumbnail) {
		this.itemView = view;
		this.container = container;

		this.thumbnail = thumbnail;
	}

	/**
	 * オーバーレイビューを生成し、クリックリスナを設定する
	 * 
	 * @param l
	 *            クリック時のリスナ
	 */
	public final void setOverlayListener(ChatHistoryRowListener l) {
		// The overlay is created once per holder. It is aligned to the row's root and takes the
		// row's clicks.
		if (overlayView == null) {
			overlayView = new View(container.getContext());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Both vertical rules point at the same sibling, so the overlay covers exactly that
			// view's height across the full row width.
			params.addRule(RelativeLayout.ALIGN_TOP, R.id.chat_history_row_rule_2);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.chat_history_row_rule_2);
			container.addView(overlayView, params);
			// The listener is built with this holder, but onClick takes the holder from the
			// clicked view's tag, which bind sets.
			overlayView.setOnClickListener(new ItemClickListener(this, l));
		}
	}

	/**
	 * レコードの内容をビューにバインドする
	 * 
	 * @param cursor
	 *            レコードのカーソル
	 * @param resolver
	 *            レコードの表示項目アクセサ
	 * @param displayMode
	 *            表示モード
	 * @param multiSelectMode
	 *            選択モードかどうか
	 */
	public final void bind(Cursor cursor, ChatHistoryCursorReader resolver, int displayMode, boolean multiSelectMode) {
		// Lets ItemClickListener find this holder from the clicked overlay.
		overlayView.setTag(this);

		this.selectionMode = multiSelectMode;
		// The message type is resolved only outside selection mode; in selection mode the per-type
		// rules below are skipped.
		if (!this.selectionMode) {
			this.messageType = ChatHistoryMessageTypeResolver.getMessageType(cursor, resolver);
		}

		this.displayMode = displayMode;

		itemAccessor = resolver;
		ChatHistoryAdapterData binder = resolver.getBinder();
		if (binder == null) {// 切替後のデータは見ない
			return;
		}
		// Read only after the null check, so a missing binder leaves the id tag and flags from the
		// previous bind.
		long msgId = resolver.getMessageId(cursor);

		// 選択処理のためにメッセージＩＤを保持
		overlayView.setTag(R.id.chathistory_id, msgId);

		//サムネイル
		videoUri = null;
		if ((messageType == MessageType.VIDEO)&&
				(this.displayMode == 1 || this.displayMode == 2) ) {
			videoUri = resolver.getThumbnailUrl(cursor);
		}

		thumbnail.setVisibility(View.VISIBLE);

		// An already selected row stays enabled whatever the limits, so it can always be clicked
		// again.
		if (binder.isSelected(msgId)) {
			enabled = true;
		} else if (!selectionMode) {
			// Example: an IMAGE in mode 1 that was received is enabled; the same image sent by me
			// fails displayMode == 0 and is disabled.
			switch (messageType) {
			case MUSIC:
				enabled = displayMode == 0;
				break;
			case IMAGE:
				enabled = displayMode == 0 || displayMode == 1 || displayMode == 2;
				if (enabled && resolver.isSentByMe(cursor)) {
					enabled = displayMode == 0;
				}
				break;
			case VIDEO:
				enabled = displayMode == 0 || displayMode == 1 || displayMode == 2;
				if (enabled && resolver.isSentByMe(cursor)) {
					enabled = displayMode == 0;
				}
				break;
			case AUDIO:
			case FILE:
				enabled = displayMode == 0 || displayMode == 1;
				if (enabled && resolver.isSentByMe(cursor)) {
					enabled = displayMode == 0;
				}
				break;
			case TEXT:
				enabled = true;
				break;
			case LOCATION:
				enabled = displayMode == 0 || displayMode == 1 || displayMode == 2;
				break;
			case CONTACT:
				enabled = displayMode == 0 || displayMode == 1;
				break;
			default:
				enabled = displayMode == 0;
				break;
			}

			// メディアは表示モード0のみ選択可能にする
			if (enabled
					&& resolver.getBinder().getChatRoom() != null
					&& resolver.getBinder().getChatRoom().isBuddy()) {
				// In a buddy chat room, media rows are further narrowed to display mode 0 only.
				if (MessageType.isMediaType(messageType)) {
					enabled = displayMode == 0;
				}
			}

			// 多選択時の選択数制限
			if (enabled && binder.selectionLimit != 0) {
				if (enabled && MessageType.isMediaType(messageType)) {
					enabled = binder.getSelectionCount(true) < 20;
				} else if (enabled) {
					enabled = binder.getSelectionCount(false) < 100;
				}
				// With limit 2, a LOCATION row is enabled only when nothing has been chosen yet
				// (lastSelectedId is -1) or when it is that same message.
				if (enabled && messageType == MessageType.LOCATION && binder.selectionLimit == 2) {
					enabled = binder.lastSelectedId == -1 ? true : (binder.lastSelectedId == resolver.getMessageId(cursor));
				}
			}
		} else {
			// In selection mode only display mode 0 rows are enabled.
			enabled = displayMode == 0;
		}

		if (enabled) {
			thumbnail.setAlpha(0xFF);
			setThumbnailSelected(binder.isSelected(msgId));
		} else {
			// 0x4D is 77 of 255, about 30% opacity, the same level as the 0.3f frame alpha below.
			thumbnail.setAlpha(0x4D);
			setThumbnailSelected(false);
		}

		// In page-type modes, my own messages get a centred foreground drawable and full opacity,
		// while other rows fade to 0.3 when disabled; the frame lookup may return null, hence the
		// checks.
		if (ChatHistoryAdapterData.isPageType(displayMode)) {
			if (resolver.isSentByMe(cursor)) {
				FrameLayout frame = (FrameLayout) itemView.findViewById(R.id.chathistory_content_frame);
				if (frame != null) {
					frame.setForeground(container.getContext().getResources()
							.getDrawable(R.drawable.phoenix_l_1));
					frame.setForegroundGravity(Gravity.CENTER);

					if (VersionUtils.supportsViewAlpha()) {
						frame.setAlpha(1.0f);
					}
				}
			} else {
				FrameLayout frame = (FrameLayout) itemView.findViewById(R.id.chathistory_content_frame);
				if (frame != null) {
					frame.setForeground(null);

					if (VersionUtils.supportsViewAlpha()) {
						frame.setAlpha(enabled ? 1.0f : 0.3f);
					}
				}
			}
		}
	}

	/**
	 * サムネイルの選択マークを切り替える
	 * 
	 * @param selected
	 */
	public final void setThumbnailSelected(boolean selected) {

		// テーマ適用
		if (ThemeManager.applyViewTheme(thumbnail, ThemeKey.CHATHISTORY_COMMON)) {
			// When the theme applies, the themed drawable reacts to the selected state; otherwise
			// the check or unchecked icon is set directly.
			thumbnail.setSelected(selected);
		} else {
			if (selected) {
				thumbnail.setImageResource(R.drawable.talk_ic_check);
			} else {
				thumbnail.setImageResource(R.drawable.talk_ic_check_off);
			}
		}
	}

	/**
	 * 表示設定を更新する
	 */
	public static void applyTint(boolean enabled, int bgColor, int fgColor, View... tinted) {
		// Always reads exactly nine views, so callers must pass at least nine; extra views are
		// ignored.
		for (int i = 0; i < 9; i++) {
			View view = tinted[i];
			if (view instanceof ImageView) {
				if (enabled) {
					((ImageView) view).setColorFilter(0xB3000000, PorterDuff.Mode.SRC_ATOP);
				} else {
					((ImageView) view).setColorFilter(null);
				}
			} else if (view instanceof TextView) {
				// true applies the dark overlay and false removes it.
				if (enabled) {
					// 文字色を0xB3000000と3:7で合成する
					((TextView) view).setTextColor(((int) ((bgColor >> 24 & 0xff) * 0.3f + 125.299995f) & 0xff) << 24
							| ((int) ((bgColor >> 16 & 0xff) * 0.3f + 0.0f) & 0xff) << 16
							| ((int) ((bgColor >> 8 & 0xff) * 0.3f + 0.0f) & 0xff) << 8
							| ((int) ((bgColor & 0xff) * 0.3f + 0.0f) & 0xff));
					((TextView) view).setShadowLayer(DisplayUtils.dpToPx(1.0f), 0.0f,
							DisplayUtils.dpToPx(2.0f), 0);
				} else {
					((TextView) view).setTextColor(bgColor);
					((TextView) view).setShadowLayer(DisplayUtils.dpToPx(1.0f), 0.0f,
							DisplayUtils.dpToPx(2.0f), fgColor);
				}
			} else {
				if (enabled) {
					// Views that are neither images nor text must have a background drawable,
					// because it is dereferenced without a check.
					view.getBackground().setColorFilter(0xB3000000, PorterDuff.Mode.SRC_ATOP);
				} else {
					view.getBackground().setColorFilter(null);
				}
			}
		}
	}
}
