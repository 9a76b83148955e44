/*
 * Shows one shop theme, either as a page to buy, download, update or apply it, or as a flow for
 * sending it as a present. handleIntent reads the extras written by createIntent or
 * createPresentIntent, prepares the header and views, and starts loadThemeData. showTheme fills
 * the page from theme, and updateActionButton picks the action button's label, listener and
 * enabled state from the theme's ownership, install and applied status. Downloads are registered
 * with a payment client in onResume through startDownload, and unregistered in onPause using the
 * same request and listener objects.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import jp.quatenex.line.barato.activity.shop.DetailState;
import jp.quatenex.line.barato.activity.shop.ShopDetailActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.model.ShopAccountInfo;
import jp.quatenex.toybox.drawablefactory.DImageView;
import unnamed.AnalyticsTracker;
import unnamed.ParamBuilder;
import unnamed.ParamKey;
import unnamed.AccountManager;
import unnamed.Product;
import unnamed.ShopDataLoader;
import unnamed.PurchaseRequestManager;
import unnamed.ShopItemKey;
import unnamed.PresentRequest;
import unnamed.IconType;
import unnamed.ShopType;
import unnamed.DownloadCallback;
import unnamed.ThemeDownloadRequest;
import unnamed.PaymentClient;
import unnamed.QuantityStrings;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ContactDao;
import unnamed.Buddy;
import unnamed.StringUtils;
import unnamed.ThemeProductManager;




public class ShopThemeDetailActivity extends ShopDetailActivity
{

    public ShopThemeDetailActivity()
    {
        // requesting starts false and is reset in each onResume; updateActionButton reads it to
        // choose the download label.
        requesting = new AtomicBoolean(false);
        resumedFromIntent = false;
        actionClickListener = new EditDialogListener(this);
        purchaseClickListener = new PurchaseClickListener(this);
    }

    public static Intent createIntent(Context context, String id, boolean useCache, boolean displayShopButton)
    {
        // Returns null when context is null or id is empty, and createPresentIntent passes that
        // null on. The extra keys written here are the ones handleIntent reads.
        if(context != null && StringUtils.isNotEmpty(id))
        {
            Intent intent = new Intent(context, ShopThemeDetailActivity.class);
            intent.putExtra("themeDetail.id", id);
            intent.putExtra("themeDetail.useCache", useCache);
            intent.putExtra("shopDetail.displayShopButton", displayShopButton);
            return intent;
        } else
        {
            return null;
        }
    }

    public static Intent createPresentIntent(Context context, String id, String presentMid, boolean displayShopButton)
    {
        Intent intent = createIntent(context, id, false, displayShopButton);
        if(intent != null)
        {
            // The present flag and the recipient mid are added only when the base intent was
            // built.
            intent.putExtra("themeDetail.fromPresent", true);
            intent.putExtra("shopPresentMid", presentMid);
        }
        return intent;
    }

    private void handleIntent(Intent intent)
    {
        super.parseIntent(intent);
        String s = intent.getStringExtra("themeDetail.id");
        // A missing id ends the activity before any view is touched, so the rest of the method can
        // assume themeId is non-empty.
        if(StringUtils.isEmpty(s))
        {
            finish();
            return;
        }
        fromPresent = intent.getBooleanExtra("themeDetail.fromPresent", false);
        boolean displayShopButton = intent.getBooleanExtra("shopDetail.displayShopButton", false);
        boolean useCache = intent.getBooleanExtra("themeDetail.useCache", false);
        Header header = (Header)findViewById(2131623953);
        // Present pages get the present title and no setActionButton button. Normal pages show
        // that button disabled until showTheme decides otherwise.
        if(fromPresent)
        {
            header.setTitle(getString(2131167989));
            setActionButton(false, false);
        } else
        {
            header.setTitle(2131167855);
            setActionButton(true, false);
        }
        // The left header button appears only when the caller asked for it and the shop is
        // enabled.
        if(displayShopButton && shopEnabled)
        {
            header.setLeftButtonLabel(2131165534);
            header.setLeftButtonOnClickListener(new DetailBackClickListener(this));
        } else
        {
            header.hideLeftButton();
        }
        // Without useCache, the cached data for this id is dropped, so the coming load fetches it
        // again.
        if(!useCache)
            ShopDataLoader.getInstance().clearCache(s);
        synchronized(this)
        {
            themeId = s;
        }
        actionButton = findViewById(2131626339);
        actionLabel = (TextView)findViewById(2131626342);
        infoLayout = findViewById(2131626340);
        infoLayout.setVisibility(View.GONE);
        // The button is refreshed before the load starts; if theme is still null, it shows a
        // disabled label.
        updateActionButton();
        loadThemeData();
    }

    /**
     * When visible, the button's colour, enabled and clickable state all follow enabled, and it
     * carries purchaseClickListener only when enabled. When hidden, only its visibility changes.
     */
    private void setActionButton(boolean visible, boolean enabled)
    {
        Button button = (Button)findViewById(2131626338);
        if(visible)
        {
            button.setText(2131167979);
            button.setVisibility(View.VISIBLE);
            if(enabled)
                button.setTextColor(Color.parseColor("#FFFFFF"));
            else
                button.setTextColor(Color.parseColor("#A9ADB8"));
            button.setEnabled(enabled);
            button.setClickable(enabled);
            button.setOnClickListener(enabled ? purchaseClickListener : null);
            return;
        } else
        {
            button.setVisibility(View.GONE);
            return;
        }
    }

    final void showTheme()
    {
        // Does nothing until a theme has been loaded.
        if(theme == null)
            return;
        DImageView iconView = (DImageView)findViewById(2131626407);
        List list = theme.getImageUrls(IconType.DETAIL_ICON);
        // Only the first DETAIL_ICON URL is used. With no URL or no image loader, the icon is
        // cleared rather than left over from an earlier theme.
        if(list.size() > 0 && imageLoader != null)
            imageLoader.loadImage(iconView, (String)list.get(0), new SearchBoxProvider(this, iconView));
        else
            iconView.setImageDrawable(null);
        TextView textview = (TextView)findViewById(2131626327);
        ((TextView)findViewById(2131626328)).setText(theme.getName());
        TextView infoText = (TextView)findViewById(2131626329);
        StringBuilder builder = new StringBuilder();
        builder.append(theme.getSummary(context));
        String s = theme.getSizeText();
        // The size is appended after a slash unless it is empty or the theme is preinstalled; for
        // example, summary "Pastel" and size "2MB" give "Pastel/2MB".
        if(StringUtils.isNotEmpty(s) && !ThemeProductManager.isPreinstalled(theme.getId()))
            builder.append("/").append(s);
        infoText.setText(builder.toString());
        View view = findViewById(2131626333);
        TextView priceText = (TextView)findViewById(2131626334);
        // Present pages hide the price entirely. Otherwise a free theme shows a fixed label
        // without the extra price view, and a paid one shows both. In either case, the coin price
        // and sale flag are then fed to updatePriceView.
        if(fromPresent)
        {
            view.setVisibility(View.GONE);
            priceText.setVisibility(View.GONE);
        } else
        {
            if(theme.isFree())
            {
                view.setVisibility(View.GONE);
                priceText.setText(2131167912);
                priceText.setVisibility(View.VISIBLE);
            } else
            {
                view.setVisibility(View.VISIBLE);
                priceText.setText(theme.getPriceText());
                priceText.setVisibility(View.VISIBLE);
            }
            price = theme.getCoinPrice();
            onSale = theme.isOnSale();
            updatePriceView(0);
        }
        updateActionButton();
        // Only PROGRESS and PRESENT_CONFIRM add content; any other state keeps just the common
        // fields filled above.
        switch(detailState)
        {
        case PROGRESS:
            textview.setText(theme.getDescription());
            // The button is offered only on non-present pages, for themes that are not
            // present-restricted, while the shop is enabled. It is shown when the theme is
            // presentable and enabled when it is on sale.
            if(!fromPresent && !theme.isPresentRestricted() && shopEnabled)
                setActionButton(theme.isPresentable(), theme.isOnSale());
            else
                setActionButton(false, false);
            previewPager = (ShopThemePreviewPager)findViewById(2131626345);
            previewPager.setFragements(theme.getPreviewImages());
            ((TextView)findViewById(2131626344)).setText(theme.getDetailText());
            ((TextView)findViewById(2131626346)).setText(theme.getNoteText());
            onShopStateChanged(DetailState.CONTENT);
            break;
        case PRESENT_CONFIRM:
            ((Header)findViewById(2131623953)).setTitle(2131167987);
            // The recipient line is set only when the mid resolves to a contact in the main
            // database; otherwise the text view keeps its earlier text.
            if(presentMid != null)
            {
                Buddy buddy = ContactDao.getFriendById(DatabaseManager.getReadable(DbType.MAIN), presentMid);
                if(buddy != null)
                    textview.setText(context.getString(2131167985, new Object[] {
                        buddy.getDisplayName()
                    }));
            }
            setActionButton(false, false);
            break;
        default:
            break;
        }
    }

    final boolean startDownload()
    {
        boolean registered = false;
        // With no theme it returns false without registering anything.
        if(theme != null)
        {
            // The request is rebuilt only when there is none or it belongs to another theme id.
            // The listener and client are created once and kept, so onPause can unregister the
            // same objects.
            if(downloadRequest == null || !downloadRequest.productId.equals(themeId))
                downloadRequest = new ThemeDownloadRequest(ShopType.THEME, themeId, theme.getDownloadSpec());
            if(downloadListener == null)
                downloadListener = new ThemeDownloadListener(this);
            if(downloadManager == null)
                downloadManager = PurchaseRequestManager.getInstance().getPaymentClient();
            registered = downloadManager.register(downloadRequest, downloadListener);
        }
        return registered;
    }

    final void updateActionButton()
    {
        int visible = 1;
        int i = 0;
        // This extra view starts hidden and is shown only in the two apply branches.
        View view = findViewById(2131626341);
        view.setVisibility(View.GONE);
        ThemeProductManager themeManager = ThemeProductManager.getInstance();
        boolean enabled;
        View.OnClickListener listener;
        // Branches are checked in order: no theme, present confirmation, preinstalled, owned, then
        // not owned. The first match sets the label, listener and enabled state.
        if(theme == null)
        {
            actionLabel.setText(2131167992);
            listener = null;
            enabled = false;
        } else
        if(detailState == DetailState.PRESENT_CONFIRM)
        {
            actionLabel.setText(2131167979);
            listener = actionClickListener;
            enabled = true;
        } else
        if(ThemeProductManager.isPreinstalled(theme.getId()))
        {
            if(!themeManager.isApplied(theme.getId()))
            {
                actionLabel.setText(2131167782);
                view.setVisibility(View.VISIBLE);
                listener = new ApplyThemeClickListener(this, themeManager);
                enabled = true;
            } else
            {
                actionLabel.setText(2131167783);
                listener = null;
                enabled = false;
            }
        } else
        if(theme.isOwned())
        {
            Product product = ThemeProductManager.getProduct(theme.getId());
            // For an owned theme, the cases run as follows. If it is not yet downloaded, it offers
            // download, labelled by requesting and price. If its installed version is older than
            // the latest, it offers update. If it is not applied, it offers apply. If it is
            // applied, the button is disabled. For example, installed version 3 with latest 4
            // picks update.
            if(product == null || !product.isDownloaded())
            {
                if(requesting.get())
                    actionLabel.setText(2131167932);
                else
                if(theme.isFree())
                    actionLabel.setText(2131167787);
                else
                    actionLabel.setText(2131167916);
                listener = new DownloadThemeClickListener(this);
                enabled = true;
            } else
            if(product.getInstalledVersion() < theme.getLatestVersion())
            {
                actionLabel.setText(2131168052);
                listener = new UpdateThemeClickListener(this);
                enabled = true;
            } else
            if(!themeManager.isApplied(theme.getId()))
            {
                actionLabel.setText(2131167782);
                view.setVisibility(View.VISIBLE);
                listener = new ApplyDownloadedThemeClickListener(this, themeManager);
                enabled = true;
            } else
            {
                actionLabel.setText(2131167783);
                listener = null;
                enabled = false;
            }
        } else
        {
            // A theme that cannot be bought leaves the label as it was and is disabled; if it is
            // presentable, visible becomes 0 and the button is hidden.
            if(!theme.isBuyable())
            {
                visible = theme.isPresentable() ? 0 : 1;
                enabled = false;
            } else
            if(theme.isFree())
            {
                enabled = theme.isOnSale();
                actionLabel.setText(2131167915);
            } else
            {
                actionLabel.setText(2131167992);
                // Paid themes need both a sale and an enabled shop; free ones need only the sale.
                enabled = theme.isOnSale() && shopEnabled;
            }
            listener = enabled ? actionClickListener : null;
        }
        actionButton.setOnClickListener(listener);
        if(enabled)
            actionLabel.setTextColor(Color.parseColor("#FFFFFF"));
        else
            actionLabel.setTextColor(Color.parseColor("#A9ADB8"));
        actionButton.setEnabled(enabled);
        actionButton.setClickable(enabled);
        View view1 = actionButton;
        // visible 0 turns into 8 (View.GONE); otherwise i stays 0 (View.VISIBLE), so a button
        // hidden on an earlier pass is shown again.
        if(visible == 0)
            i = 8;
        view1.setVisibility(i);
    }

    @Override
    protected final void onAccountInfoLoaded(ShopAccountInfo info)
    {
        super.onAccountInfoLoaded(info);
        updateActionButton();
    }

    @Override
    protected final void loadThemeData()
    {
        // The page enters PROGRESS before the request, so a later showTheme takes its content
        // branch. ThemeLoadListener receives the result for the current themeId.
        onShopStateChanged(DetailState.PROGRESS);
        ThemeLoadListener listener = new ThemeLoadListener(this);
        ShopDataLoader.getInstance().load(new ShopItemKey(ShopType.THEME, themeId, (byte)0), listener);
    }

    @Override
    protected final void onShopStateChanged(DetailState state)
    {
        super.onShopStateChanged(state);
        // Entering PRESENT_CONFIRM re-renders with the present layout if a theme is loaded, or
        // loads it first. The PROGRESS change made by loadThemeData does not lead back into a
        // reload here.
        if(state == DetailState.PRESENT_CONFIRM)
            if(theme != null)
                showTheme();
            else
                loadThemeData();
    }

    final void showPurchaseDialog()
    {
        if(theme == null)
            return;
        boolean free = theme.isFree();
        if(!free)
        {
            // A paid purchase needs account info. Without it, the info is requested and this call
            // ends. With too low a balance, a cancelable notice is shown instead of the purchase
            // dialog.
            if(accountInfo == null)
            {
                requestAccountInfo(false, true);
                return;
            }
            // For example, a balance of 50 against a price of 100 stops here with that notice.
            if(accountInfo.balance < theme.getCoinPrice())
            {
                jp.quatenex.line.barato.common.view.DialogUtil.createCancelableConfirmDialog(context, null, getString(2131166631), new PurchaseDialogClickListener(this), true);
                return;
            }
        }
        boolean present;
        // In PRESENT_CONFIRM the theme goes to presentMid with option getPresentOption(5);
        // otherwise it goes to the user's own mid with option 0.
        if(detailState == DetailState.PRESENT_CONFIRM)
            present = true;
        else
            present = false;
        String mid;
        int i;
        if(present)
            mid = presentMid;
        else
            mid = AccountManager.getInstance().getMid();
        if(present)
            i = getPresentOption(5);
        else
            i = 0;
        ThemeDetailResultListener resultListener = new ThemeDetailResultListener(this, present, mid);
        String s;
        if(present)
        {
            if(free)
                s = getString(2131167911, new Object[] {
                    theme.getName()
                });
            else
                s = QuantityStrings.getQuantityString(2131296321, theme.getCoinPrice(), new Object[] {
                    theme.getName(), String.valueOf(theme.getCoinPrice())
                });
        } else
        {
            // A free theme for oneself is requested at once, with no confirmation dialog, as a
            // PresentRequest to the user's own mid.
            if(free)
            {
                PurchaseRequestManager.getInstance().requestPresentBatch(new PresentRequest(ShopType.THEME, theme, mid, 0), resultListener);
                return;
            }
            s = QuantityStrings.getQuantityString(2131296322, theme.getCoinPrice(), new Object[] {
                theme.getName(), String.valueOf(theme.getCoinPrice())
            });
        }
        // Every other case asks for confirmation first, and the click listener receives the free
        // flag, recipient, option and result listener.
        jp.quatenex.line.barato.common.view.DialogUtil.createCancelableConfirmDialog(context, null, s, new OverlayClickListener(this, free, mid, i, resultListener), true);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The shop type and the base views are set before handleIntent, which starts the load.
        setContentView(2130903649);
        shopType = ShopType.THEME;
        contentContainer = (ViewGroup)findViewById(2131626323);
        loadingView = findViewById(2131626324);
        retryView = findViewById(2131626325);
        presentView = findViewById(2131626343);
        footerView = findViewById(2131626347);
        handleIntent(getIntent());
        // Marks the data as just loaded, so the onResume that follows skips a reload; onNewIntent
        // does the same.
        resumedFromIntent = true;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(previewPager != null)
            previewPager.imageLoader.clearAll();
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        handleIntent(intent);
        resumedFromIntent = true;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Unregisters only if startDownload has created all three objects, that is, if a theme was
        // present when it ran. onResume registers them again.
        if(downloadManager != null && downloadRequest != null && downloadListener != null)
            downloadManager.unregister(downloadRequest, downloadListener);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // A requesting flag left from before the pause is cleared, so the label no longer shows
        // the requesting text.
        requesting.set(false);
        if(detailState != DetailState.PRESENT_CONFIRM)
        {
            // The first resume after an intent consumes the flag; later resumes reload the theme.
            // None of this runs on the present-confirm page.
            if(resumedFromIntent)
                resumedFromIntent = false;
            else
                loadThemeData();
            startDownload();
            updateActionButton();
        }
        ThemeProductManager.getInstance();
        Product product = ThemeProductManager.getProduct(themeId);
        // The tracked event depends on whether this theme's product is already downloaded.
        if(product != null && product.isDownloaded())
            AnalyticsTracker.getInstance().track("theme_detail_already_downloaded", (new ParamBuilder()).putParam(ParamKey.THEME_ID, themeId));
        else
            AnalyticsTracker.getInstance().track("theme_detail", (new ParamBuilder()).putParam(ParamKey.THEME_ID, themeId));
    }

    View actionButton;
    TextView actionLabel;
    android.view.View.OnClickListener actionClickListener;
    boolean fromPresent;
    PaymentClient downloadManager;
    ThemeDownloadRequest downloadRequest;
    DownloadCallback downloadListener;
    View infoLayout;
    ShopThemePreviewPager previewPager;
    AtomicBoolean requesting;
    boolean resumedFromIntent;
    String themeId;
    /**
     * The loaded theme. While it is null, showTheme and showPurchaseDialog return early,
     * startDownload returns false, and updateActionButton shows a disabled button.
     */
    Product theme;
    android.view.View.OnClickListener purchaseClickListener;
}
