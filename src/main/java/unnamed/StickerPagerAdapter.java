package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * スタンプ及びスタンプの ViewPager のデータソースクラス。
 */
final class StickerPagerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener {

    /**
     * 再利用待ちのページ View のキュー。
     */
    private final Queue recycledViews = new ConcurrentLinkedQueue();
    /**
     * 項目クリック時の通知先リスナ。
     */
    private StickerActionListener listener;
    /**
     * スタンプ等のデータメタリスト。
     */
    List items;
    /**
     * スタンプ画像を読み込むファクトリ。
     */
    private BaseImageFactory source;
    /**
     * スタンプ及びスタンプアイコンの ViewPager 全体のページ数。
     */
    int pageCount = 0;
    /**
     * メインスレッド用ハンドラ。
     */
    private Handler mainHandler;

    /**
     * コンストラクタ。
     *
     * @param source スタンプ画像を読み込むファクトリ。
     * @param listener 項目クリック時の通知先リスナ。
     */
    StickerPagerAdapter(final BaseImageFactory source, final StickerActionListener listener) {
        super();
        this.source = source;
        this.listener = listener;
        this.items = new ArrayList();
        // The handler is bound to the main looper, so postOnMainThread can pass work from any
        // other thread to the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * アイテムをクリックしたときの処理内容を定義する。
     * @param parent 親の AdapterView。
     * @param view タップされた項目の View
     * @param position 項目の表示位置
     * @param id 項目の行 ID
     */
    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        // Clicks are ignored after release() clears the listener, and when no item view is given.
        if (this.listener == null || view == null) {
            return;
        }

        // Only views tagged with a StickerTag count as items. Any other view is ignored.
        final Object tag = view.getTag();
        if (tag == null || !(tag instanceof StickerTag)) {
            return;
        }

        final StickerTag stag = (StickerTag) tag;
        final Object type = stag.getItem();
        // The add button and empty filler cells are matched by their markers before the type test.
        // Empty cells ignore the click.
        if (StickerGridAdapter.ADD_ITEM.equals(type)) {
            this.listener.onAddClick(stag);
            return;
        }
        if (StickerGridAdapter.EMPTY_ITEM.equals(type)) {
            return;
        }
        if (type == null || !(type instanceof StickerInfoFactory)) {
            return;
        }

        final StickerInfoFactory item = (StickerInfoFactory) type;
        // Items of any other ItemType produce no callback.
        if (item.type == ItemType.STICON) {
            this.listener.onIconClick(stag);
        } else if (item.type == ItemType.STICKER) {
            this.listener.onStickerClick(stag);
        }
    }

    /**
     * アイテムの一覧を設定する。
     * @param items アイテム一覧
     */
    final void setItems(final List items) {
        // The list is replaced on the main thread. If the caller is already on the main thread,
        // this happens at once. Otherwise it is posted and may run after this method returns.
        this.postOnMainThread(new UpdateItemsTask(this, items));
    }

    /**
     * リソースをリリースする。
     */
    final void release() {
        if (this.recycledViews != null) {
            // Only pages waiting in the recycle queue are released here. Pages still attached to
            // the pager are not touched. The cast holds because destroyItem only queues StickerPageGridView
            // pages.
            for (final Object view : this.recycledViews) {
                final StickerPageGridView gridView = (StickerPageGridView) view;
                final StickerGridAdapter adapter = (StickerGridAdapter) gridView.getAdapter();
                adapter.release();
                adapter.setItems(null, 0, 0, false);
            }
        }
        // After this, getCount() reports zero and items is null. A later setItems recreates the
        // list.
        this.pageCount = 0;
        this.items = null;
        this.listener = null;
        this.source = null;
    }

    /**
     * 指定されたオブジェクトが変更される可能性があるかを評価する。
     * @param paramObject 対象となるページのオブジェクト。
     * @return 常に {@link PagerAdapter#POSITION_NONE}
     */
    @Override
    public final int getItemPosition(final Object paramObject) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page on
        // notifyDataSetChanged, so all pages rebind after setItems.
        return POSITION_NONE;
    }

    /**
     * ViewPager 中の全体のページ数を取得する。
     * @return ViewPager 中の全体のページ数。
     */
    @Override
    public final int getCount() {
        return this.pageCount;
    }

    /**
     * 指定された View とオブジェクトが同一かどうかを判定する。
     * @param view 判定される View
     * @param obj 判定される対象
     * @return true: 同一の場合　false: 上記以外
     */
    @Override
    public final boolean isViewFromObject(final View view, final Object obj) {
        // Each page is its own key object, because instantiateItem returns the view itself.
        return view == obj;
    }

    /**
     * 現在 ViewPager に表示されているページを破棄し、再利用キューに戻す。
     * @param container 破棄するページを持つ親 ViewGroup。
     * @param object  破棄対象となるページオブジェクト。
     * @param position 破棄するページの位置。
     */
    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object object) {
        if (object != null && object instanceof StickerPageGridView) {
            final StickerPageGridView view = (StickerPageGridView) object;
            // The click listener is detached before queueing, so a parked page cannot report
            // clicks.
            view.setOnItemClickListener(null);
            container.removeView(view);

            this.recycledViews.offer(view);
        }
    }

    /**
     * 指定された位置のページを実体化する。
     * @param container 実体化後にページを追加する ViewPager。
     * @param position 現在のページインデックス
     * @return ViewGroup 中の指定された位置にある実体化された View
     */
    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        // A queued page is reused when one is available. A grid adapter is created only with a new
        // page, so recycled pages keep their adapter.
        StickerPageGridView view = (StickerPageGridView) this.recycledViews.poll();
        if (view == null) {
            view = new StickerPageGridView(this, container.getContext());
            view.setAdapter(new StickerGridAdapter(this.source));
        }

        view.setOnItemClickListener(this);

        // On the main thread the bind runs before the view is added. From other threads it runs
        // later.
        this.postOnMainThread(new PageBindTask(this, position, view));

        container.addView(view);
        container.invalidate();

        return view;
    }

    private void postOnMainThread(final Runnable task) {
        // Comparing loopers tells whether the caller is on the main thread.
        final boolean isMainThread = (Looper.getMainLooper() == Looper.myLooper());
        if (isMainThread) {
            task.run();
        } else {
            this.mainHandler.post(task);
        }
    }
}
