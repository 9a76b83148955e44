/*
 * Lists the chat message kinds with their numeric values. toLegacyType converts each one to the
 * ChatEventType constant of the same name.
 */
package jp.quatenex.line.barato.model;

import unnamed.ChatEventType;

public enum ChatMessageType {
	/** 1 通常メッセージ */
	MESSAGE(1),
	/** 2 入室 */
	JOIN(2),
	/** 3 退出 */
	LEAVEROOM(3),
	/** 4 VOIP通知 */
	VOIP(4),
	/** 5 スタンプ */
	STICKER(5),
	/** 6 退会 */
	LEAVEGROUP(6),
	/** 8 タイムライン投稿通知 */
	POSTNOTIFICATION(8),
	/** 9 チャットイベント */
	CHATEVENT(9),
	/**
	 * The values skip 7, so no constant carries it.
	 */
	;

	// ========================================================================
	// フィールド
	// ========================================================================

	private int value;

	// ========================================================================
	// コンストラクタ
	// ========================================================================

	private ChatMessageType(int value) {
		this.value = value;
	}

	// ========================================================================
	// パブリックメソッド
	// ========================================================================

	public static ChatEventType toLegacyType(ChatMessageType value) {
        // A null input falls back to MESSAGE. The return after the switch also gives MESSAGE, but
        // only a constant with no case would reach it, and every current constant has one.
        if (value == null) {
            return ChatEventType.MESSAGE;
        }
        switch (value) {
            case MESSAGE:
                return ChatEventType.MESSAGE;
            case JOIN:
                return ChatEventType.JOIN;
            case LEAVEROOM:
                return ChatEventType.LEAVEROOM;
            case VOIP:
                return ChatEventType.VOIP;
            case STICKER:
                return ChatEventType.STICKER;
            case LEAVEGROUP:
                return ChatEventType.LEAVEGROUP;
            case POSTNOTIFICATION:
                return ChatEventType.POSTNOTIFICATION;
            case CHATEVENT:
                return ChatEventType.CHATEVENT;
        };
        return ChatEventType.MESSAGE;
    }
}
