/*
 * Runs on MainActivity's handler and turns theme events into dialogs and toasts: message.what
 * picks the dialog, message.obj carries a Product (a theme id String for code 8), and arg1 carries
 * the retry flag for code 4. upgradeTheme re-downloads a theme, first refreshing product info when
 * a setting asks for it, and reports back by posting codes 3 or 4 to this same handler.
 * ThemeCheckTask posts most of the other codes from a background run. The listener classes built
 * here either call upgradeTheme again or apply a theme.
 */
package jp.quatenex.line.barato.activity.main;

import android.app.Activity;
import android.os.Message;

import java.util.Date;
import java.util.concurrent.ExecutorService;

import jp.quatenex.line.barato.activity.ActivityHandler;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.model.PreferenceKey;
import unnamed.DateFormatter;
import jp.quatenex.line.barato.util.DateStyle;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.DownloadCallback;
import unnamed.ThemeDownloadRequest;
import unnamed.ErrorReporter;
import unnamed.Product;
import unnamed.PurchaseRequestManager;
import unnamed.SettingDao;
import unnamed.StringUtils;
import unnamed.ThemeProductManager;

public final class MainHandler extends ActivityHandler
{

    public MainHandler(MainActivity mainactivity)
    {
        super(mainactivity);
        executor = ThreadPoolManager.getSharedExecutorCompat();
    }

    @Override
    protected final void handleMessage(Activity activity, Message message)
    {
        MainActivity mainactivity = (MainActivity)activity;
        // Messages that arrive after the activity began finishing are dropped, so no dialog opens
        // on a closing window.
        if (mainactivity.isFinishing())
        {
            return;
        }
        // Code 8 is handled before the Product cast because its obj is a String, the previously
        // applied theme id posted by ThemeCheckTask.
        if (message.what == 8)
        {
            String s1 = (String)message.obj;
            String s;
            // Only two fixed ids map to a name string; any other id leaves s null and no dialog is
            // shown.
            if ("a0768339-c2d3-4189-9653-2909e9bb6f58".equals(s1))
            {
                s = mainactivity.getString(2131167794);
            } else
            if ("ec4a14ea-7437-407b-aee7-96b1cbbc1b4b".equals(s1))
            {
                s = mainactivity.getString(2131167793);
            } else
            {
                s = null;
            }
            if (StringUtils.isNotEmpty(s))
            {
                DialogUtil.createConfirmDialog(mainactivity, null, mainactivity.getString(2131167847, new Object[] {
                    s
                }), null);
            }
            return;
        }
        // Every remaining code carries a Product; unknown codes reach default and do nothing.
        Product product = (Product)message.obj;
        switch (message.what)
        {
        default:
            return;

        // Code 1 is posted by ThemeCheckTask right after it starts an upgrade of the current
        // theme.
        case 1: // '\001'
            showErrorToast(mainactivity, product);
            return;

        // Code 2 is posted when the current theme's latest version is negative. One button opens
        // the user's theme list and the other applies a fixed theme id.
        case 2: // '\002'
            DialogUtil.createAndShowDialog(mainactivity, null, mainactivity.getString(2131167862, new Object[] {
                product.getName()
            }), Integer.valueOf(2131167861), new OpenMyListListener(this, mainactivity), Integer.valueOf(2131166292), new ThemeStoreListener(this, mainactivity), false);
            return;

        // Code 3 is posted by ThemeDownloadCallback when a download succeeds; its single button
        // applies the downloaded theme.
        case 3: // '\003'
            DialogUtil.createAndShowDialog(mainactivity, null, mainactivity.getString(2131167866, new Object[] {
                product.getName()
            }), Integer.valueOf(2131167782), new ThemeOpenListener(this, mainactivity, product), null, null, false);
            return;

        // Code 4 follows a failed download or info refresh. arg1 equal to 1 gives true and
        // anything else gives false. The flag goes to both buttons, so a retry keeps it and cancel
        // decides whether to apply the fixed theme.
        case 4: // '\004'
            boolean flag;
            if (message.arg1 == 1)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            DialogUtil.createRetryCancelDialog(mainactivity, null, mainactivity.getString(2131168030, new Object[] {
                product.getName()
            }), new RetryUpgradeListener(this, product, flag), new UpgradeFinishListener(this, flag, mainactivity));
            return;

        // Code 5 comes from ThemeCheckCallback. The body is the name message, a blank line, then
        // the expiry date; getExpireTime is read as epoch milliseconds by new Date.
        case 5: // '\005'
            DialogUtil.createAndShowDialog(mainactivity, null, (new StringBuilder()).append(mainactivity.getString(2131167858, new Object[] {
                product.getName()
            })).append("\n\n").append(mainactivity.getString(2131167790, new Object[] {
                DateFormatter.format(mainactivity, new Date(product.getExpireTime()), DateStyle.MEDIUM)
            })).toString(), Integer.valueOf(2131166292), new ThemeStoreDialogListener(this, mainactivity), null, null, false);
            return;

        // Code 6 is posted for another downloaded theme that expires soon. Its button goes through
        // ThemeRemoveListener, which either offers an upgrade or applies the theme.
        case 6: // '\006'
            DialogUtil.createAndShowDialog(mainactivity, null, (new StringBuilder()).append(mainactivity.getString(2131167856, new Object[] {
                product.getName()
            })).append("\n\n").append(mainactivity.getString(2131167790, new Object[] {
                DateFormatter.format(mainactivity, new Date(product.getExpireTime()), DateStyle.MEDIUM)
            })).toString(), Integer.valueOf(2131167782), new ThemeRemoveListener(this, product, mainactivity), Integer.valueOf(2131166292), null, false);
            return;

        // Code 7 is posted for the current theme when it expires within a week. Its button opens
        // the theme shop, or the user's list when the pay service is unavailable.
        case 7: // '\007'
            DialogUtil.createAndShowDialog(mainactivity, null, (new StringBuilder()).append(mainactivity.getString(2131167857, new Object[] {
                product.getName()
            })).append("\n\n").append(mainactivity.getString(2131167790, new Object[] {
                DateFormatter.format(mainactivity, new Date(product.getExpireTime()), DateStyle.MEDIUM)
            })).toString(), Integer.valueOf(2131167860), new ShopLaunchListener(this, mainactivity), Integer.valueOf(2131166292), null, false);
            return;
        }
    }

    /**
     * Downloads the product's latest version through the payment client; flag only travels on to
     * the callback and to a failure message. When the check-latest setting is true, product info
     * is refreshed first and the product is re-read. The download is skipped if that latest
     * version is already on disk. The setting is reset to false only if both refresh requests
     * succeed, so a failed refresh leaves it true and the next attempt refreshes again.
     */
    final void upgradeTheme(Product product, boolean flag)
    {
        if (SettingDao.getInstance().getBooleanSetting(PreferenceKey.THEME_NEED_CHECK_LATEST_INFO_AT_UPGRADE, false))
        {
            try
            {
                ThemeProductManager.getInstance();
                ThemeProductManager.requestLatestInfo();
                ThemeProductManager.requestMyThemeInfo();
                SettingDao settingdao = SettingDao.getInstance();
                PreferenceKey preferencekey = PreferenceKey.THEME_NEED_CHECK_LATEST_INFO_AT_UPGRADE;
                StringBuilder stringbuilder = new StringBuilder();
                // StringBuilder.append(false) gives the text "false", which becomes the stored
                // value.
                stringbuilder.append(false);
                settingdao.saveSetting(null, preferencekey, stringbuilder.toString());
            }
            catch (Exception exception)
            {
                // flag travels as 1 or 0 in arg1, the encoding that case 4 reads back.
                Message message = obtainMessage(4, ((flag) ? 1 : 0), 0, product);
                message.sendToTarget();
                return;
            }
            ThemeProductManager.getInstance();
            // Re-read so that getLatestVersion reflects the info just fetched.
            product = ThemeProductManager.getProduct(product.getId());
            ThemeProductManager.getInstance();
            if (ThemeProductManager.isDownloaded(product.getId(), product.getLatestVersion()))
            {
                return;
            }
        }
        // The callback posts code 3 on success or code 4, with the same flag, on failure.
        PurchaseRequestManager.getInstance().getPaymentClient().download(new ThemeDownloadRequest(product.getType(), product.getId(), product.getLatestVersion()), new DownloadCallback[] {
            new ThemeDownloadCallback(this, product, flag)
        });
    }

    /**
     * Called from case 1 and from ConfirmUpgradeListener; it reports a message containing the
     * product name through ErrorReporter.
     */
    static void showErrorToast(Activity activity, Product product)
    {
        ErrorReporter.show(activity.getString(2131167867, new Object[] {
            product.getName()
        }));
    }

    /**
     * Shared executor taken at construction; ThemeCheckTask treats its shutdown as a signal to
     * stop its checks.
     */
    ExecutorService executor;
}
