/*
 * Base ShopResultCallback that ignores the load result and only hands subclasses the keyword
 * stored by setKeyword; if setKeyword was never called, handleKeyword receives null.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import unnamed.StickerListPlace;
import unnamed.ShopResultCallback;

/**
 * 読み込み完了後に、設定されたキーワードを渡すCallbackです.
 * @see StickerDownloadTask
 *
 */
public abstract class KeywordCallback implements ShopResultCallback {

	private String keyword;

	/**
	 * 読み込み完了後に実行されるメソッドです.
	 * @param keyword setKeywordで設定されたキーワード
	 */
	public abstract void handleKeyword(String keyword);

	@Override
	public final void onResult(StickerListPlace list, Object obj) {
		handleKeyword(keyword);
	}

	/**
	 * 読み込み完了時に渡すキーワードを設定します.
	 * @param keyword キーワード
	 */
	public final void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
