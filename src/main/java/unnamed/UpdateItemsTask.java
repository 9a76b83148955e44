/*
 * Replaces the pager adapter's item list with a new one and refreshes its page count.
 * StickerPagerAdapter.setItems runs it on the main thread.
 */
package unnamed;

final class UpdateItemsTask implements java.lang.Runnable
{

    /**
     * {@link StickerPagerAdapter} のインスタンスオブジェクト。
     */
    final StickerPagerAdapter owner;
    /**
     * スタンプリスト。
     */
    final java.util.List items;

    /**
     * コンストラクタ。
     *
     * @param owner {@link StickerPagerAdapter} のインスタンスオブジェクト。
     * @param items スタンプリスト。
     */
    UpdateItemsTask(final StickerPagerAdapter owner, final java.util.List items)
    {
        super();
        this.owner = owner;
        this.items = items;
    }

    /**
     * リストを更新する。
     */
    @Override
    public final void run()
    {
        // The list is recreated if release has set it to null.
        if (this.owner.items == null)
        {
            this.owner.items = new java.util.ArrayList();
        }

        final StickerSettings settings = StickerSettings.getInstance();

        this.owner.items.clear();
        // Items are copied in, so later changes to the caller's list do not reach the adapter.
        this.owner.items.addAll(this.items);

        final int size = this.owner.items.size();
        // When the settings report the count as over capacity, exactly one item, the last, is
        // removed.
        if (settings.exceedsCapacity(size))
        {
            this.owner.items.remove(size - 1);
        }

        // The page count comes from the settings, not from the item count.
        this.owner.pageCount = settings.pageCount;
        this.owner.notifyDataSetChanged();
    }
}
