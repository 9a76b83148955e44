/*
 * Shows the sticker gift box, with a received tab and a sent tab over one shared list. The first
 * onResume calls selectTab with the tab from the launch intent. selectTab resets the list and
 * paging, points the adapter at the matching source and loads through a lazily created
 * StickerListPresenter, which reports to PresentBoxLoadCallback. markReceivable flags received
 * items against receivedIds, which persists across pages of the received tab. A
 * StickerMessageManager listener is added in onCreate and removed in onDestroy, and later resumes
 * only redraw the adapter when needsRefresh is set.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.RetryErrorView;

import unnamed.AnalyticsTracker;
import unnamed.StickerMessageManager;
import unnamed.StickerMessageListener;
import unnamed.StickerListPlace;
import unnamed.ImageManager;

public class ShopStickerPresentBoxActivity extends BaseActivity
{
    CategoryStickerAdapter adapter;
    ListView listView;
    /**
     * Paging position; selectTab and onActivityResult reset it to 0.
     */
    int offset = 0;
    View loadingView;
    TextView emptyText;
    private StickerListPresenter loader;
    BoxType tabType;
    private Button sendTab;
    private Button receiveTab;
    private ImageManager imageManager;
    private boolean firstResume = true;
    /**
     * Checked on later resumes; when set, it is cleared and the adapter is redrawn without a
     * reload.
     */
    boolean needsRefresh = false;
    RetryErrorView retryErrorView;
    StickerListPlace placement;
    /**
     * Ids already claimed by markReceivable in the current received-tab listing; cleared only when
     * the received tab is selected.
     */
    private ArrayList receivedIds = new ArrayList();
    private AdapterView.OnItemClickListener itemClickListener = new PresentItemClickListener(this);
    private final StickerMessageListener presentListener = new PresentBoxSyncCallback(this);
    private ListLoadCallback loadCallback = new PresentBoxLoadCallback(this);
    Handler handler = new PresentBoxHandler(this);

    /**
     * Inflates the retry view from its stub at most once. The null check keeps it that way,
     * because an inflated ViewStub leaves the layout.
     */
    static void inflateRetryErrorView(ShopStickerPresentBoxActivity activity) {
        if (activity.retryErrorView == null) {
            ViewStub stub = (ViewStub) activity.findViewById(2131626552);
            if (stub != null) {
                activity.retryErrorView = (RetryErrorView) stub.inflate();
                if (activity.retryErrorView != null) {
                    activity.retryErrorView.setOnClickListener(new BackToListClickListener(activity));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2130903695);
        this.imageManager = new ImageManager(this);
        // The tab is stored as a BoxType ordinal; without the extra, the received tab is used.
        this.tabType = BoxType.values()[getIntent().getIntExtra("selectedTab", BoxType.PRESENT_RECEIVE.ordinal())];
        ((Header)findViewById(2131623953)).setTitle(getString(2131167978));
        this.receiveTab = ((Button) findViewById(2131626614));
        this.receiveTab.setOnClickListener(new SendTabClickListener(this));
        this.sendTab = ((Button) findViewById(2131626613));
        this.sendTab.setOnClickListener(new ReceiveTabClickListener(this));
        this.listView = ((ListView) findViewById(2131626498));
        this.adapter = new CategoryStickerAdapter(this, ListSource.PRESENT_BOX_RECEIVE, this.imageManager);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.loadingView = findViewById(2131626550);
        this.emptyText = ((TextView) findViewById(2131626551));

        ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);
        // Added here and removed in onDestroy, so it stays registered for the whole activity, not
        // only while resumed.
        StickerMessageManager.getInstance().addListener(this.presentListener);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Only the first resume loads a tab; later ones at most redraw the existing rows.
        if (this.firstResume) {
            this.firstResume = false;

            selectTab(this.tabType);
        }
        else if (this.needsRefresh) {
            this.needsRefresh = false;
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }

        if (this.tabType == BoxType.PRESENT_RECEIVE)
            AnalyticsTracker.getInstance().trackScreen("stickers_settings_giftboxreceived");
        else if (this.tabType == BoxType.PRESENT_SEND)
            AnalyticsTracker.getInstance().trackScreen("stickers_settings_giftboxsent");
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        if (this.imageManager != null)
            this.imageManager.pauseAll();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if (this.adapter != null) {
            this.adapter.release();
            this.adapter = null;
        }

        StickerMessageManager.getInstance().removeListener(this.presentListener);

        releaseResources();

        if (this.imageManager != null) {
            this.imageManager.cancelAll();
            this.imageManager.flushAll();
        }

        if (this.loader != null) {
            this.loader.cancel();
            this.loader = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request code 77 with RESULT_OK (-1) reloads from the first page; any other result
        // leaves the list as it is.
        if ((requestCode != 77) || (resultCode != -1))
            return;
        this.offset = 0;
        this.loadingView.setVisibility(View.VISIBLE);
        if (this.adapter != null)
            this.adapter.clear();
        loadList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode) {
        // Back calls ItemUpdater's end() and then falls through to the default handling.
        case KeyEvent.KEYCODE_BACK:
            ItemUpdater.getInstance().end();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Selecting the received tab clears receivedIds so receivability is worked out again, while
     * the sent tab keeps them. The chosen tab's button is enabled and the other is disabled. A box
     * type without a case still becomes tabType and loads with the previous source.
     */
    final void selectTab(BoxType boxtype) {
        this.listView.setVisibility(View.GONE);
        this.emptyText.setVisibility(View.GONE);
        if (this.retryErrorView != null) {
            this.retryErrorView.setVisibility(View.GONE);
        }
        this.loadingView.setVisibility(View.VISIBLE);

        this.offset = 0;
        if (this.adapter != null) {
            this.adapter.clear();
        }
        switch (boxtype) {
        case PRESENT_RECEIVE:
            this.receivedIds.clear();
            this.receiveTab.setEnabled(true);
            this.sendTab.setEnabled(false);
            this.adapter.setListSource(ListSource.PRESENT_BOX_RECEIVE);
            this.placement = StickerListPlace.PRESENT_RECEIVED;
            break;
        case PRESENT_SEND:
            this.receiveTab.setEnabled(false);
            this.sendTab.setEnabled(true);
            this.adapter.setListSource(ListSource.PRESENT_BOX_SEND);
            this.placement = StickerListPlace.PRESENT_SEND;
        }

        this.tabType = boxtype;
        loadList();
    }

    /**
     * Creates the presenter on first use and requests the page at offset for tabType.
     */
    final void loadList() {
        if (this.loader == null) {
            this.loader = new StickerListPresenter();
        }
        this.loader.load(this, this.tabType, this.offset, this.loadCallback);
    }

    /**
     * Acts only on the received tab and mutates and returns the same list. An item is receivable
     * when its id is not yet in receivedIds and StickerMessageManager has that sticker, and the
     * first such item claims the id. For example, ids 5, 5, 7 with both stickers known give true,
     * false, true, and the same holds across later pages. Other tabs get the list back untouched.
     */
    final List markReceivable(List list) {
        if (this.tabType == BoxType.PRESENT_RECEIVE) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ListItem item = (ListItem)list.get(i);
                long id = item.getId();

                if ((this.receivedIds.contains(id)) || (!StickerMessageManager.getInstance().hasSticker(id))) {
                    item.setReceivable(false);
                }
                else {
                    this.receivedIds.add(Long.valueOf(id));
                    item.setReceivable(true);
                }
            }
        }
        return list;
    }
}
