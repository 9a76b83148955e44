/*
 * Fills one pager page's grid adapter with that page's slice of the pager adapter's items.
 * StickerPagerAdapter runs it on the main thread when a page is instantiated.
 */
package unnamed;

final class PageBindTask implements java.lang.Runnable
{
    /**
     * {@link StickerPagerAdapter} のインスタンスオブジェクト。
     */
    
    final StickerPagerAdapter owner;
    /**
     * ページ位置。
     */
    final int position;
    /**
     * GridView 単位のスタンプビュー。
     */
    final StickerPageGridView gridView;

    /**
     * コンストラクタ。
     *
     * @param owner {@link StickerPagerAdapter} のインスタンスオブジェクト。
     * @param position ページ位置。
     * @param gridView GridView 単位のスタンプビュー。
     */
    PageBindTask(final StickerPagerAdapter owner, final int position, final StickerPageGridView gridView)
    {
        super();
        this.owner = owner;
        this.position = position;
        this.gridView = gridView;
    }

    @Override
    public final void run()
    {
        final StickerSettings settings = StickerSettings.getInstance();

        final int row = settings.itemsPerPage;

        // The slice is start inclusive to end exclusive. With 8 items per page and 20 items, page
        // 2 gets start 16 and end min(20, 24) = 20.
        final int start = this.position * row;
        final int end = Math.min(this.owner.items.size(), start + row);
        // Tells the grid adapter whether this page is the last one of the pager's count.
        final boolean isLastPage = (this.position == this.owner.getCount() - 1);

        final StickerGridAdapter adapter = (StickerGridAdapter) this.gridView.getAdapter();
        adapter.setItems(this.owner.items, start, end, isLastPage);

        adapter.setPage(this.position);

        adapter.notifyDataSetChanged();
    }
}
