package jp.quatenex.line.barato.activity.shop.sticker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.shop.DetailState;
import jp.quatenex.line.barato.activity.shop.ShopEventSerialNumberActivity;
import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.customview.StickerView;
import jp.quatenex.line.barato.util.ActivityContainer;
import jp.quatenex.line.barato.util.DialogHelper;

import unnamed.DownloadState;
import unnamed.ImageManager;
import unnamed.PurchaseManager;
import unnamed.RequestType;
import unnamed.ShopResultCallback;
import unnamed.ShopService;
import unnamed.StickerPackageInfo;
import unnamed.StickerPackageManager;
import unnamed.StickerDownloader;
import unnamed.StickerListPlace;
import unnamed.StickerResource;

/**
 * One sticker package of the shop: its icon, name, author, price and description, the image of
 * its stickers (a tap shows one sticker big for a moment; a tap on the author lists the author's
 * packages), and the button that buys it with coins or downloads it (the download screen follows the download). Opened for a present, a serial number or a gift, it carries that along.
 */
public class ShopStickerDetailActivity extends BaseActivity {
    private static final String EXTRA_PACKAGE_ID = "stickerPackageId";
    private static final String EXTRA_SHOW_SHOP_BUTTON = "showShopButton";
    private static final String EXTRA_SERIAL = "serialNumber";
    private static final String EXTRA_PRESENT = "presentInfo";
    private static final String EXTRA_GIFT_FROM = "giftFromMid";

    long packageId;
    /** The loaded package; the buy, link and preview parts all read it. */
    ListItem stickerProduct;
    ListItem packageInfo;
    ListItem stickerPackage;
    StickerPackageInfo packageDetail;
    DetailState detailState = DetailState.PROGRESS;
    final ShopService purchaseController = ShopService.getClient();
    final ShopResultCallback purchaseListener = new ShopResultCallback() {
        @Override
        public void onResult(StickerListPlace list, Object result) {
            onPurchased();
        }

        @Override
        public void onFailure(RequestType type, Exception error) {
            onPurchaseFailed(error);
        }
    };
    /** The message of a present being bought; null when buying for oneself. */
    String purchaseOption;
    ActivityContainer progressHelper;
    ImageManager imageManager;

    ScrollView scrollView;
    LinearLayout contentLayout;
    StickerView thumbnailView;
    boolean thumbnailLoaded;
    View thumbnailProgress;
    TextView titleText;
    TextView authorText;
    TextView priceText;
    TextView descriptionText;
    View buyButton;
    TextView buyButtonText;
    View buyProgress;
    FrameLayout packageImageContainer;
    ImageView packageImageView;
    View packageImageProgress;
    TextView packageImageError;
    boolean packageImageLoaded;
    RelativeLayout previewContainer;
    StickerView previewStickerView;
    View previewProgress;
    final Handler previewHandler = new Handler();
    final Runnable hidePreviewRunnable = new DelayedRefreshRunnable(this);
    GestureDetector gestureDetector;
    private boolean reloadOnResume;
    private final StickerDownloadCallback loadCallback = new StickerDownloadCallback() {
        @Override
        public void onLoaded(ListItem item) {
            showPackage(item);
        }

        @Override
        public void onFailed(Exception exception) {
            onShopStateChanged(DetailState.ERROR);
            DialogHelper.createErrorDialog(context, exception, null).show();
        }
    };

    public static Intent createIntent(Context context, long packageId, boolean showShopButton) {
        Intent intent = new Intent(context, ShopStickerDetailActivity.class);
        intent.putExtra(EXTRA_PACKAGE_ID, packageId);
        intent.putExtra(EXTRA_SHOW_SHOP_BUTTON, showShopButton);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static Intent createIntent(Context context, String productId) {
        return createIntent(context, Long.parseLong(productId), false);
    }

    /** The detail of the package a serial number (or an access code) is for. */
    public static Intent createSerialIntent(Context context, long packageId, String serialNumber) {
        return createIntent(context, packageId, true).putExtra(EXTRA_SERIAL, serialNumber);
    }

    public static void start(Context context, long packageId, boolean showShopButton) {
        context.startActivity(createIntent(context, packageId, showShopButton));
    }

    /** The detail of a present the user got, by its present ticket. */
    public static void startWithPresent(Context context, long packageId, String presentInfo) {
        context.startActivity(createIntent(context, packageId, true).putExtra(EXTRA_PRESENT, presentInfo));
    }

    public static void startForPresent(Context context, String productId, String presentInfo, boolean showShopButton) {
        context.startActivity(createIntent(context, Long.parseLong(productId), showShopButton)
                .putExtra(EXTRA_PRESENT, presentInfo));
    }

    /** The detail of a package a friend gave in a chat. */
    public static void openDetail(Context context, long packageId, String fromMid, boolean showShopButton) {
        context.startActivity(createIntent(context, packageId, showShopButton).putExtra(EXTRA_GIFT_FROM, fromMid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packageId = getIntent().getLongExtra(EXTRA_PACKAGE_ID, -1L);
        if (packageId < 0) {
            finish();
            return;
        }
        progressHelper = helper;
        imageManager = new ImageManager(this);
        gestureDetector = new GestureDetector(this, new StickerTapGestureListener(this));
        setContentView(buildViews());
        onShopStateChanged(getIntent().hasExtra(EXTRA_PRESENT) ? DetailState.PRESENT_CONFIRM : DetailState.PROGRESS);
        ItemUpdater.getInstance().loadPackage(packageId, loadCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reloadOnResume) {
            reloadOnResume = false;
            refreshFriendButton();
        } else if (stickerProduct != null) {
            // back from the download screen: the button follows the package on the device
            applyDownloadState(StickerDownloader.getDownloadState(packageId));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideStickerPreview();
        imageManager.pauseAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        previewHandler.removeCallbacks(hidePreviewRunnable);
        if (imageManager != null) {
            imageManager.cancelAll();
            imageManager.flushAll();
        }
    }

    private View buildViews() {
        scrollView = new ScrollView(this);
        FrameLayout root = new FrameLayout(this);
        scrollView.addView(root);
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(contentLayout);
        thumbnailView = new StickerView(this);
        contentLayout.addView(thumbnailView, new LinearLayout.LayoutParams(-2, -2));
        thumbnailProgress = new ProgressBar(this);
        contentLayout.addView(thumbnailProgress);
        titleText = addText();
        authorText = addText();
        priceText = addText();
        LinearLayout button = new LinearLayout(this);
        buyButton = button;
        buyButtonText = new Button(this);
        buyButtonText.setClickable(false);
        button.addView(buyButtonText);
        buyProgress = new ProgressBar(this);
        buyProgress.setVisibility(View.GONE);
        button.addView(buyProgress);
        contentLayout.addView(button);
        descriptionText = addText();
        packageImageContainer = new FrameLayout(this);
        packageImageView = new ImageView(this);
        packageImageContainer.addView(packageImageView, new FrameLayout.LayoutParams(-1, -2));
        packageImageProgress = new ProgressBar(this);
        packageImageContainer.addView(packageImageProgress, new FrameLayout.LayoutParams(-2, -2));
        packageImageError = new TextView(this);
        packageImageError.setText(R.string.shop_loading_network_failure);
        packageImageError.setVisibility(View.GONE);
        packageImageContainer.addView(packageImageError);
        packageImageContainer.setVisibility(View.GONE);
        contentLayout.addView(packageImageContainer);
        previewContainer = new RelativeLayout(this);
        previewContainer.setVisibility(View.GONE);
        previewStickerView = new StickerView(this);
        previewContainer.addView(previewStickerView, new RelativeLayout.LayoutParams(-2, -2));
        previewProgress = new ProgressBar(this);
        previewContainer.addView(previewProgress, new RelativeLayout.LayoutParams(-2, -2));
        root.addView(previewContainer, new FrameLayout.LayoutParams(-1, -1));
        return scrollView;
    }

    private TextView addText() {
        TextView text = new TextView(this);
        contentLayout.addView(text);
        return text;
    }

    /** Shows the loaded package and the button its state calls for. */
    final void showPackage(ListItem item) {
        stickerProduct = item;
        packageInfo = item;
        stickerPackage = item;
        titleText.setText(item.getTitle());
        authorText.setText(item.getAuthor());
        authorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the shop's products name their author only: the author's showcase is asked for by that name
                startActivity(ShopAuthorsStickerListActivity.createIntent(context, stickerPackage.getAuthor(),
                        stickerPackage.getAuthor(), false));
            }
        });
        priceText.setText(item.getPriceLabel(this));
        descriptionText.setText(item.getDescription());
        imageManager.loadSticker(thumbnailView, StickerResource.create(item.getPackageId(), item.getVersion(), item.getFlags()),
                new StickerImageLoadListener(this));
        if (detailState != DetailState.PRESENT_CONFIRM) {
            onShopStateChanged(DetailState.CONTENT);
        }
        applyDownloadState(item.getStatus());
        String serial = getIntent().getStringExtra(EXTRA_SERIAL);
        if (serial != null) {
            getIntent().removeExtra(EXTRA_SERIAL);
            startActivity(ShopEventSerialNumberActivity.createIntent(serial, packageId));
        }
    }

    final void onShopStateChanged(DetailState state) {
        detailState = state;
        contentLayout.setVisibility(state == DetailState.ERROR ? View.INVISIBLE : View.VISIBLE);
        thumbnailProgress.setVisibility(state == DetailState.PROGRESS ? View.VISIBLE : View.GONE);
    }

    /** Posted from the download's thread; the button follows on the UI thread. */
    final void postDownloadState(DownloadState state) {
        runOnUiThread(new StickerStateUpdater(this, state));
    }

    /**
     * A package still to be bought offers its price; a bought one is downloaded, shows its
     * download in progress, or, once downloaded, no button.
     */
    final void applyDownloadState(DownloadState state) {
        if (stickerProduct == null) {
            return;
        }
        buyButton.setVisibility(View.VISIBLE);
        buyButton.setClickable(true);
        buyProgress.setVisibility(View.GONE);
        buyButtonText.setVisibility(View.VISIBLE);
        if (stickerProduct.isLocked()) {
            buyButtonText.setText(stickerProduct.getPriceLabel(this));
            buyButton.setOnClickListener(new StickerBuyButtonListener(this));
            return;
        }
        if (state == DownloadState.DOWNLOADED) {
            buyButton.setVisibility(View.GONE);
        } else if (state == DownloadState.DOWNLOADING) {
            buyButtonText.setText(R.string.shop_download_downloading);
            buyButton.setClickable(false);
        } else {
            buyButtonText.setText(R.string.shop_download);
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    applyDownloadState(DownloadState.DOWNLOADING);
                    StickerPackageManager.startDownload(stickerProduct, null);
                    ShopStickerDownloadActivity.start(ShopStickerDetailActivity.this, packageId);
                }
            });
        }
    }

    /** Before a purchase: the coin balance is loaded again afterwards, and no preview stays. */
    final void prepareForPurchase() {
        PurchaseManager.getInstance().clearBalance();
        hideStickerPreview();
    }

    /** The message template of a present's message; 0 when the package is not a present. */
    final int getPurchaseParam(int template) {
        return purchaseOption == null ? 0 : template;
    }

    private void onPurchased() {
        progressHelper.hideProgress();
        stickerProduct.locked = false;
        ItemUpdater.getInstance().update(stickerProduct, LoadPolicy.OVERWRITE);
        applyDownloadState(stickerProduct.getStatus());
    }

    private void onPurchaseFailed(Exception error) {
        progressHelper.hideProgress();
        applyDownloadState(stickerProduct.getStatus());
        DialogHelper.createErrorDialog(context, error, null).show();
    }

    /** After a friend was added, the package may be available now: it is loaded again. */
    final void refreshFriendButton() {
        ItemUpdater.getInstance().update(packageId);
        ItemUpdater.getInstance().loadPackage(packageId, loadCallback);
    }

    /** A link left the app; coming back reloads the package, which the link may have changed. */
    final void onExternalLinkOpened() {
        reloadOnResume = true;
    }

    final void onThumbnailLoaded() {
        thumbnailProgress.setVisibility(View.GONE);
    }

    final void onThumbnailLoadFailed() {
        thumbnailLoaded = false;
        thumbnailProgress.setVisibility(View.GONE);
    }

    final void showPackageImageError() {
        packageImageView.setVisibility(View.GONE);
        packageImageError.setVisibility(View.VISIBLE);
    }

    final boolean isClosing() {
        return isFinishing();
    }

    /**
     * Shows the sticker at the index of the package image big, centred on the tap, for a moment.
     * False when the package has no sticker there.
     */
    final boolean showStickerPreview(int index, float x, float y) {
        if (packageDetail == null || stickerPackage == null || index >= packageDetail.stickers.size()) {
            return false;
        }
        StickerInfo sticker = (StickerInfo) packageDetail.stickers.get(index);
        previewHandler.removeCallbacks(hidePreviewRunnable);
        previewContainer.setVisibility(View.VISIBLE);
        previewProgress.setVisibility(View.VISIBLE);
        imageManager.loadSticker(previewStickerView, StickerResource.create(stickerPackage.getPackageId(),
                stickerPackage.getVersion(), sticker.getStickerId(), stickerPackage.getFlags()),
                new PreviewImageListener(this, previewStickerView, sticker, (int) x, (int) y));
        return true;
    }

    final void hideStickerPreview() {
        previewHandler.removeCallbacks(hidePreviewRunnable);
        if (previewContainer != null) {
            previewContainer.setVisibility(View.GONE);
            previewStickerView.stopAnimation();
        }
    }
}
