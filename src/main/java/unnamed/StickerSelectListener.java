package unnamed;

/**
 * スタンプの選択結果を呼び出し元クラスに伝える為のリスナ定義。
 */
interface StickerSelectListener
{

    /**
     * スタンプメタデータが選択された場合のリアクションメソッド。
     *
     * @param sticker スタンプメタデータ
     */
    void onStickerSelected(final StickerInfoFactory sticker);

}
