/*
 * Shows the sticker purchase history as a list. onCreate sets up the header, a progress message
 * and a CategoryStickerAdapter, then calls loadHistory. loadHistory asks a StickerListPresenter
 * for the history starting at offset and reports to HistoryLoadCallback. A successful credential
 * registration result clears the list and loads again from the start. onPause cancels image loads,
 * and onDestroy releases the adapter, the image manager and the pending request.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.RetryErrorView;
import jp.quatenex.line.barato.util.ActivityHelper;

import unnamed.AnalyticsTracker;
import unnamed.ImageManager;
import unnamed.ShopType;
import unnamed.StickerListPlace;

public class ShopStickerPurchaseHistoryActivity extends BaseActivity
{
    private static final int REQUEST_CODE_CREDENTIAL_ACTIVITY = 77;
    CategoryStickerAdapter adapter;
    private final BoxType historyType = BoxType.PURCHASE_HISTORY;
    ListView listView;
    View progressView;
    TextView messageView;
    RetryErrorView errorView;
    final StickerListPlace shopType = StickerListPlace.PURCHASE_HISTORY;
    /**
     * Start position passed to each loadList call; onActivityResult resets it to 0 before a full
     * reload.
     */
    int offset = 0;
    private ImageManager imageLoader;

    // Inflates the retry error view from its stub on first use
    static void inflateErrorView(ShopStickerPurchaseHistoryActivity activity)
    {
        // A ViewStub inflates only once and is then removed from the layout, so the null check on
        // errorView limits inflation to the first call.
        if (activity.errorView == null)
        {
            ViewStub stub = (ViewStub) activity.findViewById(2131626552);
            if (stub != null)
            {
                activity.errorView = (RetryErrorView) stub.inflate();
                if (activity.errorView != null)
                {
                    activity.errorView.setOnClickListener(new HistoryBackClickListener(activity));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The image manager is created before the adapter, which receives it.
        imageLoader = new ImageManager(context);

        setContentView(R.layout.shop_sticker_history_list);
        ActivityHelper.init(this);
        ((Header) findViewById(R.id.header)).setTitle(getString(R.string.shop_sticker_menu_purchase_history));

        listView = (ListView) findViewById(R.id.editable_list_view);
        progressView = findViewById(R.id.progress_container);
        progressView.setVisibility(View.VISIBLE);
        messageView = (TextView) findViewById(R.id.message);
        messageView.setText(R.string.shop_please_wait);

        adapter = new CategoryStickerAdapter(this, ListSource.PURCHASE_HISTORY, imageLoader);
        listView.setAdapter(adapter);
        // itemClickListener and loadListener are field initializers, so they already exist here
        // even though they are declared below onCreate.
        listView.setOnItemClickListener(itemClickListener);

        loadHistory();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen("stickers_settings_purchasehistory");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Pending image loads are cancelled while the screen is paused.
        if (imageLoader != null)
        {
            imageLoader.cancelAll();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if (adapter != null)
        {
            adapter.release();
            adapter = null;
        }

        releaseResources();

        if (imageLoader != null)
        {
            imageLoader.pauseAll();
            imageLoader.flushAll();
        }
        // Cancelling and dropping the presenter means any later loadHistory call would build a new
        // one.
        if (requestTask != null)
        {
            requestTask.cancel();
            requestTask = null;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case REQUEST_CODE_CREDENTIAL_ACTIVITY:
                // Only a successful registration reloads. The list is emptied and the offset set
                // back to 0, so the reload starts from the first position instead of adding to the
                // earlier rows.
                if (resultCode == RESULT_OK)
                {
                    progressView.setVisibility(View.VISIBLE);
                    offset = 0;
                    if (adapter != null)
                    {
                        adapter.clear();
                    }
                    loadHistory();
                }
                break;
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new HistoryItemClickListener(this);
    private ListLoadCallback loadListener = new HistoryLoadCallback(this);
    private StickerListPresenter requestTask;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // Back cancels pending ItemUpdater work, and the default key handling still runs
                // afterwards.
                ItemUpdater.getInstance().cancel();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void loadHistory()
    {
        // The presenter is created lazily and reused, so every call goes through the same instance
        // until onDestroy clears it.
        if (requestTask == null)
        {
            requestTask = new StickerListPresenter();
        }
        requestTask.loadList(context, historyType, offset, loadListener);
    }
}
