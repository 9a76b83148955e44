package unnamed;

/**
 * スタンプ一覧の項目クリックを通知するリスナ。
 */
interface StickerActionListener
{

    /**
     * スタンプが選択された場合のアクション。
     *
     * @param itemView 選択されたスタンプの項目。
     */
    void onStickerClick(final StickerTag itemView);

    /**
     * スタンプアイコンが選択された場合のアクション。
     *
     * @param itemView 選択されたアイコンの項目。
     */
    void onIconClick(final StickerTag itemView);

    /**
     * スタンプ追加が選択された場合のアクション。
     *
     * @param itemView スタンプ追加ボタンの項目。
     */
    void onAddClick(final StickerTag itemView);

}
