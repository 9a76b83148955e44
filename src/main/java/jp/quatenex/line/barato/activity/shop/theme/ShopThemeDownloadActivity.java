package jp.quatenex.line.barato.activity.shop.theme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.shop.DetailState;
import jp.quatenex.line.barato.activity.shop.ShopDetailActivity;
import jp.quatenex.line.barato.common.view.header.Header;

import unnamed.PaymentClient;
import unnamed.Product;
import unnamed.PurchaseRequestManager;
import unnamed.ShopDataLoader;
import unnamed.ShopItemKey;
import unnamed.ShopType;
import unnamed.ThemeDownloadRequest;
import unnamed.ToastType;

/**
 * Downloads one owned theme and shows how far it got. The download goes on when the screen is
 * left; a cancel asks first. Once done, the theme can be shared.
 */
public class ShopThemeDownloadActivity extends ShopDetailActivity
{
    private static final String EXTRA_ID = "themeDownload.id";

    String themeId;
    Product product;
    PaymentClient downloadManager;
    ThemeDownloadRequest downloadRequest;
    Dialog dialog;
    /** Set once the end of the download was shown, so it is shown only once. */
    final AtomicBoolean started = new AtomicBoolean(false);
    private final DownloadListener downloadListener = new DownloadListener(this);
    private TextView titleView;
    private ProgressBar progressBar;
    private Button cancelButton;
    private Button shareButton;

    public static Intent createIntent(Context context, String themeId)
    {
        return new Intent(context, ShopThemeDownloadActivity.class).putExtra(EXTRA_ID, themeId);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        shopType = ShopType.THEME;
        themeId = getIntent().getStringExtra(EXTRA_ID);
        if (themeId == null)
        {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(new Header(this), new LinearLayout.LayoutParams(-1, -2));
        loadingView = new ProgressBar(this);
        root.addView(loadingView, new LinearLayout.LayoutParams(-2, -2));
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        content.addView(titleView);
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        content.addView(progressBar, new LinearLayout.LayoutParams(-1, -2));
        cancelButton = new Button(this);
        cancelButton.setText(R.string.cancel);
        cancelButton.setOnClickListener(new DownloadDialogClickListener(this));
        content.addView(cancelButton);
        shareButton = new Button(this);
        shareButton.setText(R.string.gallery_share);
        shareButton.setOnClickListener(new ShareClickListener(this));
        content.addView(shareButton);
        contentContainer = content;
        root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(root);
        onShopStateChanged(DetailState.PROGRESS);
        ShopDataLoader.getInstance().load(new ShopItemKey(ShopType.THEME, themeId, (byte) 0), new DownloadCallback(this));
    }

    @Override
    protected void onDestroy()
    {
        if (downloadManager != null && downloadRequest != null)
            downloadManager.unregister(downloadRequest, downloadListener);
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        super.onDestroy();
    }

    /** Widened to this package, whose runnables report the load's outcome. */
    @Override
    protected void onShopStateChanged(DetailState state)
    {
        super.onShopStateChanged(state);
    }

    /** Reads the theme again from the server, then shows it. */
    @Override
    protected void loadThemeData()
    {
        ShopDataLoader.getInstance().clearCache(themeId);
        ShopDataLoader.getInstance().load(new ShopItemKey(ShopType.THEME, themeId, (byte) 0), new ThemeDetailHolder(this));
    }

    /** The theme is loaded: its download is joined if it runs, or started. */
    final void updateViews()
    {
        onShopStateChanged(DetailState.CONTENT);
        if (downloadRequest == null)
        {
            downloadRequest = new ThemeDownloadRequest(ShopType.THEME, product.productId, product.version);
            downloadRequest.setToast(ToastType.TOAST_DOWNLOADED, product.title);
            downloadManager = PurchaseRequestManager.getInstance().getPaymentClient();
            if (!downloadManager.register(downloadRequest, downloadListener))
                downloadManager.download(downloadRequest, new unnamed.DownloadCallback[] { downloadListener });
        }
        refreshView();
        refreshButtons();
    }

    /** progress is the part done, from 0 to 1; done fills the bar. */
    final void updateProgress(boolean done, float progress, long totalBytes)
    {
        progressBar.setProgress(done ? 100 : Math.round(progress * 100f));
    }

    final void finishDownload()
    {
        updateProgress(true, 1f, 0L);
        if (downloadManager != null)
            downloadManager.unregister(downloadRequest, downloadListener);
    }

    final void refreshView()
    {
        if (product != null)
            titleView.setText(product.title);
        progressBar.setVisibility(started.get() ? View.GONE : View.VISIBLE);
    }

    /** Cancel while the download runs, share once it is done. */
    final void refreshButtons()
    {
        cancelButton.setVisibility(started.get() ? View.GONE : View.VISIBLE);
        shareButton.setVisibility(started.get() ? View.VISIBLE : View.GONE);
    }
}
