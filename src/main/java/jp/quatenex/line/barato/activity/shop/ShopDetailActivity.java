package jp.quatenex.line.barato.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.model.PaymentInfo;
import jp.quatenex.line.barato.model.ShopAccountInfo;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.line.barato.util.DialogHelper;

import unnamed.ImageManager;
import unnamed.PurchaseManager;
import unnamed.ServiceConfigManager;
import unnamed.ShopType;
import unnamed.SnsFeature;

/**
 * Base of a shop item's detail page. It switches between the loading, content and error views as
 * the page's state changes, knows whether the item is a present being confirmed and for whom, and
 * loads the user's coin balance when a purchase needs it. Subclasses load their item in
 * loadThemeData and set the views in onCreate.
 */
public abstract class ShopDetailActivity extends BaseActivity
{
    /** The request code under which the coin purchase screen returns. */
    protected static final int REQUEST_CODE_COIN_PURCHASE = 2;

    protected ShopType shopType;
    protected ViewGroup contentContainer;
    protected View loadingView;
    protected View retryView;
    protected View presentView;
    protected View footerView;
    protected ImageManager imageLoader;
    /** False when the pay service is off; paid items cannot be bought then. */
    protected boolean shopEnabled;
    protected int price;
    protected boolean onSale;
    protected DetailState detailState = DetailState.PROGRESS;
    /** The friend a present is for, or who sent the present being confirmed. */
    protected String presentMid;
    /** The present card the user picked, 0 for none. */
    private int presentTemplateId;
    protected ShopAccountInfo accountInfo;
    /** The coins last loaded, handed to the coin purchase screen. */
    public PaymentInfo product;
    private boolean accountRequested;

    /** Loads the page's item; called again whenever the item may have changed. */
    protected abstract void loadThemeData();

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        imageLoader = new ImageManager(this);
        shopEnabled = ServiceConfigManager.getInstance().getConfig().isEnabled(SnsFeature.PAY_SERVICE);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (imageLoader != null)
        {
            imageLoader.cancelAll();
            imageLoader.flushAll();
            imageLoader = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Coins bought on the coin screen change the balance the purchase is checked against.
        if (requestCode == REQUEST_CODE_COIN_PURCHASE)
            requestAccountInfo(true, false);
    }

    /** Reads the present's friend and card; an intent without them shows an ordinary item. */
    protected void parseIntent(Intent intent)
    {
        presentMid = intent.getStringExtra("shopPresentMid");
        presentTemplateId = intent.getIntExtra("shopPresentTemplateId", 0);
        if (intent.getBooleanExtra("shopPresentConfirm", false) && presentMid != null)
            detailState = DetailState.PRESENT_CONFIRM;
    }

    /** Shows the views of the state: the loading view, the error view, or the content. */
    protected void onShopStateChanged(DetailState state)
    {
        detailState = state;
        setVisible(loadingView, state == DetailState.PROGRESS);
        setVisible(retryView, state == DetailState.ERROR);
        setVisible(contentContainer, state == DetailState.CONTENT || state == DetailState.PRESENT_CONFIRM);
        setVisible(presentView, state == DetailState.PRESENT_CONFIRM);
    }

    private static void setVisible(View view, boolean visible)
    {
        if (view != null)
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the footer with the coins the item needs while it is on sale for coins. extra is added
     * to the price, for what a present costs on top.
     */
    protected final void updatePriceView(int extra)
    {
        setVisible(footerView, onSale && price + extra > 0);
    }

    /** The present card the user picked, within 1 to count; 0 when none was picked. */
    protected final int getPresentOption(int count)
    {
        return presentTemplateId >= 1 && presentTemplateId <= count ? presentTemplateId : 0;
    }

    /**
     * Loads the user's coin balance off the main thread and hands it to onAccountInfoLoaded. A
     * balance already loaded is kept unless reload is set. With showError a failed load shows an
     * error dialog; otherwise the purchase just stays waiting for the balance.
     */
    protected final void requestAccountInfo(boolean reload, final boolean showError)
    {
        if ((accountInfo != null && !reload) || accountRequested)
            return;
        accountRequested = true;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run()
            {
                ShopAccountInfo info = null;
                Exception failure = null;
                try
                {
                    PaymentInfo payment = PurchaseManager.getInstance().loadBalance();
                    info = new ShopAccountInfo(payment.balance);
                }
                catch (Exception e)
                {
                    failure = e;
                }
                final ShopAccountInfo loaded = info;
                final Exception error = failure;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        accountRequested = false;
                        if (isFinishing())
                            return;
                        if (loaded != null)
                            onAccountInfoLoaded(loaded);
                        else if (showError)
                            DialogHelper.createErrorDialog(ShopDetailActivity.this, error, null).show();
                    }
                });
            }
        });
    }

    /** Keeps the balance; subclasses refresh their buttons after calling this. */
    protected void onAccountInfoLoaded(ShopAccountInfo info)
    {
        accountInfo = info;
        product = PurchaseManager.getInstance().getBalance();
    }
}
