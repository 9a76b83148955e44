/*
 * Builds outgoing feed messages and submits their send or upload requests. The create methods wrap
 * a new Message3, built with the current account's user id, in an UploadItem in the SENNDING
 * status. The load methods and resendMessage pair an item with a SendCallback, or an
 * UploadCallback for uploads, inside a MessageRequest run on SharedExecutor. Those callbacks later
 * use findRow to locate and rebind the item's on-screen row. Except getInstance, every method is
 * static and keeps no state.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import java.math.BigDecimal;

import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.model.Location;
import jp.quatenex.line.barato.service.MessageExtras;

import unnamed.AccountManager;
import unnamed.ChatType;
import unnamed.ContentType;
import unnamed.GeoLocation;
import unnamed.Message3;
import unnamed.MessageRequest;
import unnamed.SharedExecutor;
import unnamed.StringUtils;

/**
 * フィード用のMessageを生成するFactoryクラス
 */
public class MessageFactory {

	/**
	 * Volatile makes the double-checked read in getInstance see a fully constructed object.
	 */
	private static volatile MessageFactory instance;

	/**
	 * コンストラクタ
	 */
	private MessageFactory() {

	}

	/**
	 * インスタンス取得
	 * @return インスタンス
	 */
	public static MessageFactory getInstance() {
		// The outer check avoids locking once created; the inner check stops two threads that both
		// saw null from creating two instances.
		if (instance == null) {
			synchronized (MessageFactory.class) {
				if (instance == null) {
					instance = new MessageFactory();
				}
			}
		}
		return instance;
	}

	/**
	 * The request carries the sticker info; its callback updates uploadItem's row in listView when
	 * the send ends and passes locked to the row binding.
	 */
	public static void loadSticker(final UploadItem uploadItem,
								   final StickerInfo stickerInfo,
								   final ListView listView,
								   final boolean locked,
								   final Handler handler) {
		final SendCallback callback = new SendCallback(uploadItem, listView, locked, handler);
		final MessageRequest request
			= new MessageRequest(stickerInfo, callback);
		SharedExecutor.getInstance().execute(
			request
		);
	}

	public static void loadImage(final UploadItem uploadItem,
								 final String imageUri,
								 final ListView listView,
								 final boolean locked,
								 final Handler handler) {
		final SendCallback callback = new SendCallback(uploadItem, listView, locked, handler);
		final MessageRequest request
			= new MessageRequest(imageUri, callback);
		SharedExecutor.getInstance().execute(
			request
		);
	}

	/**
	 * Unlike the other load methods, the request is built from the callback alone, an
	 * UploadCallback holding uploadItem.
	 */
	public static void loadUpload(final UploadItem uploadItem,
								  final ListView listView,
								  final boolean locked,
								  final Handler handler) {
		final UploadCallback callback = new UploadCallback(uploadItem, listView, locked, handler);
		final MessageRequest request = new MessageRequest(callback);
		SharedExecutor.getInstance().execute(request);
	}

	public static void loadLocation(final UploadItem uploadItem,
									final Location location,
									final ListView listView,
									final boolean locked,
									final Handler handler) {
		final SendCallback callback = new SendCallback(uploadItem, listView, locked, handler);
		final MessageRequest request = new MessageRequest(location, callback);
		SharedExecutor.getInstance().execute(
			request
		);
	}

	/**
	 * Finds the message among all adapter items, not only visible rows, then rebuilds the request
	 * matching its content type.
	 */
	public static void resendMessage(final String messageId,
									 final ListView listView,
									 final boolean locked,
									 final Handler handler) {
		UploadItem tagItem = null;
		// The first UploadItem whose path equals messageId wins; with no match nothing is sent.
		for (int i = 0; i < listView.getCount(); i++) {
			final Object t = listView.getItemAtPosition(i);
			if (t instanceof UploadItem && ((UploadItem) t).getPath().equals(messageId)) {
				tagItem = (UploadItem) t;
				break;
			}
		}

		if (tagItem != null) {
			final Message3 info = tagItem.getSource();
			// Text resends the stored text, stickers rebuild id, package and version from
			// contentMetadata, images take the upload path, locations resend the stored location;
			// any other content type is skipped.
			if (info.contentType == ContentType.NONE) {
				final SendCallback callback = new SendCallback(tagItem, listView, locked, handler);
				final MessageRequest request = new MessageRequest(info.text, callback);
				SharedExecutor.getInstance().execute(request);
			} else if (info.contentType == ContentType.STICKER) {
				final SendCallback callback = new SendCallback(tagItem, listView, locked, handler);
				final MessageExtras paramMap = new MessageExtras(info.contentMetadata);
				final MessageRequest request = new MessageRequest(paramMap.getStickerId(),
						paramMap.getStickerPackageId(), paramMap.getStickerVersion(), callback);
				SharedExecutor.getInstance().execute(request);
			} else if (info.contentType == ContentType.IMAGE) {
				final UploadCallback callback = new UploadCallback(tagItem, listView, locked, handler);
				final MessageRequest request = new MessageRequest(callback);
				SharedExecutor.getInstance().execute(request);
			} else if (info.contentType == ContentType.LOCATION) {
				final SendCallback callback = new SendCallback(tagItem, listView, locked, handler);
				final MessageRequest request = new MessageRequest(info.location, callback);
				SharedExecutor.getInstance().execute(
					request
				);
			}
		}
	}

	/**
	 * テキストメッセージ生成
	 */
	public static UploadItem createTextMessage(final String text) {
		// Returns null when StringUtils.isNotEmpty rejects the text, so callers must check the
		// result.
		if (StringUtils.isNotEmpty(text)) {
			final Message3 source = new Message3(
				AccountManager.getInstance().getUserId(),
				null,
				ChatType.SINGLE,
				"localMessage" + System.currentTimeMillis(),
				text,
				null,
				false,
				ContentType.NONE,
				null,
				(byte) 0
			);
			return new UploadItem(source, UploadStatus.SENNDING);
		}
		return null;
	}

	/**
	 * ロケーションメッセージ生成
	 */
	public static UploadItem createLocationMessage(final Location location) {
		// A null location yields null rather than an exception, unlike createStickerMessage.
		UploadItem result = null;
		if (location != null) {
			// movePointLeft(6) divides the point values by a million in decimal before one
			// conversion to double, so 35681236 becomes 35.681236.
			final GeoLocation content = new GeoLocation(
				location.name,
				location.address,
				new BigDecimal(location.point.latitudeE6).movePointLeft(6).doubleValue(),
				new BigDecimal(location.point.longitudeE6).movePointLeft(6).doubleValue(),
				location.phone
			);
			final Message3 source = new Message3(
				AccountManager.getInstance().getUserId(),
				null,
				ChatType.SINGLE,
				"localMessage" + System.currentTimeMillis(),
				null,
				content,
				false,
				ContentType.LOCATION,
				null,
				(byte) 0
			);
			result = new UploadItem(source, UploadStatus.SENNDING);
		}
		return result;
	}

	/**
	 * A null sticker throws IllegalArgumentException instead of returning null like the other
	 * create methods.
	 */
	public static UploadItem createStickerMessage(final StickerInfo stickerInfo) {
		if (stickerInfo == null) {
			throw new IllegalArgumentException("text and location and imageUri is null.");
		}
		// Sticker identity travels in a fresh MessageExtras parameter map, which resendMessage
		// reads back with the matching getters.
		final MessageExtras extras = new MessageExtras(null);
		extras.setStickerPackageId(stickerInfo.getPackageId());
		extras.setStickerVersion(stickerInfo.getVersion());
		extras.setStickerId(stickerInfo.getStickerId());

		final Message3 source = new Message3(
			AccountManager.getInstance().getUserId(),
			null,
			ChatType.SINGLE,
			"localMessage" + System.currentTimeMillis(),
			null,
			null,
			false,
			ContentType.STICKER,
			extras.getParamMap(),
			(byte) 0
		);
		return new UploadItem(source, UploadStatus.SENNDING);
	}

	/**
	 * Searches only rows attached to the list, so an item scrolled out of view, or a null
	 * messageId, yields null and callers skip the rebind.
	 */
	static final MessageViewHolder findRow(final String messageId, final ListView list) {
		for (int i = 0; i < list.getChildCount(); i++) {
			final View row = list.getChildAt(i);
			if (row == null) {
				continue;
			}
			final Object tag = row.getTag();
			if (tag instanceof MessageViewHolder) {
				final MessageViewHolder holder = (MessageViewHolder) tag;
				if (messageId != null && messageId.equals(holder.getMessageId())) {
					return holder;
				}
			}
		}
		return null;
	}
}
