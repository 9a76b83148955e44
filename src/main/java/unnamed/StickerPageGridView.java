/*
 * Grid that shows one page of stickers in the pager. Spacing, column width and column count are
 * taken from the shared StickerSettings.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.GridView;

final class StickerPageGridView extends GridView
{

    /**
     * スタンプのデータソースのオブジェクト。
     */
    final StickerPagerAdapter owner;

    /**
     * プログラムからインスタンスを生成する場合に使用します。
     *
     * @param owner スタンプのデータソースのオブジェクト。
     * @param context コンテキスト情報。
     */
    public StickerPageGridView(final StickerPagerAdapter owner, final Context context)
    {
        super(context);

        this.owner = owner;

        final StickerSettings settings = StickerSettings.getInstance();

        this.setHorizontalSpacing(settings.horizontalSpacing);
        this.setVerticalSpacing(settings.verticalSpacing);
        this.setColumnWidth(settings.columnWidth);
        this.setNumColumns(settings.numColumns);

        // Stretch mode 0 keeps columns at the configured width instead of stretching them across
        // the row.
        this.setStretchMode(0);
        this.setSelector(0x7f0206c4); // 項目のセレクタドロワブルの ID

        // -1 is MATCH_PARENT, so the grid fills the page in both directions.
        this.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
        this.setGravity(Gravity.CENTER);
        this.setPadding(0, 0, 0, 0);
    }
}
