package jp.quatenex.line.barato.model;

/**
 * Selects how StickerItem builds its code and display strings.
 */
public enum StickerType {

    EMOJI, // 絵文字

    EMOTICON, // エモティコン

    STICON, // スティコン
}
