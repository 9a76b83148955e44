/*
 * Background run of theme checks for the main screen; it reports by posting messages to
 * MainHandler. It first reports a previously applied theme id (code 8). It then checks the current
 * theme in order: negative latest version (code 2), unverified (code 5 via the check callback),
 * pending upgrade (upgrade plus code 1), and expiry within a week (code 7). If none of these ended
 * the run, it scans other downloaded themes that expire soon and posts code 6 for each. Between
 * steps it stops once the handler's executor has been shut down.
 */
package jp.quatenex.line.barato.activity.main;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Locale;

import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.LocaleUtils;

import unnamed.AccountManager;
import unnamed.ConnectionManager;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.Locale2;
import unnamed.ProductDetail;
import unnamed.MyThemeTable;
import unnamed.Product;
import unnamed.SettingDao;
import unnamed.ShopType;
import unnamed.StringUtils;
import unnamed.ThemeProductManager;
import unnamed.ThemeQueries;

final class ThemeCheckTask
    implements Runnable
{

    ThemeCheckTask(MainHandler mainhandler)
    {
        handler = mainhandler;
    }

    @Override
    public final void run()
    {
        Cursor cursor = null;
        // The saved id is cleared before posting, so each saved value produces the code 8 dialog
        // at most once.
        String s = SettingDao.getInstance().getSetting(PreferenceKey.THEME_BEFORE_APPLIED_ID);
        if (StringUtils.isNotEmpty(s))
        {
            SettingDao.getInstance().saveSetting(null, PreferenceKey.THEME_BEFORE_APPLIED_ID, "");
            handler.obtainMessage(8, s).sendToTarget();
        }
        // While ThemeProductManager is updating, or the current theme has no product, the
        // current-theme checks are skipped and only the scan of other themes runs.
        boolean flag = ThemeProductManager.getInstance().isUpdating();
        String s1 = ThemeManager.getInstance().getPackageName();
        ThemeProductManager.getInstance();
        Product product = ThemeProductManager.getProduct(s1);
        if (!flag && product != null)
        {
            if (product.getLatestVersion() < 0L)
            {
                handler.obtainMessage(2, product).sendToTarget();
                return;
            }
            if (handler.executor.isShutdown())
            {
                return;
            }
            // An unverified product is checked asynchronously, and this run ends without the later
            // checks.
            if (!product.isVerified())
            {
                ThemeProductManager.getInstance().requestCheck(product.getId(), new ThemeCheckCallback(this, product));
                return;
            }
            if (handler.executor.isShutdown())
            {
                return;
            }
            ThemeProductManager.getInstance();
            // The pending-upgrade check runs when the latest version is not on disk or when the
            // check-latest setting is set.
            if (!ThemeProductManager.isDownloaded(product.getId(), product.getLatestVersion()) || SettingDao.getInstance().getBooleanSetting(PreferenceKey.THEME_NEED_CHECK_LATEST_INFO_AT_UPGRADE, false))
            {
                String s2 = SettingDao.getInstance().getSetting(PreferenceKey.THEME_NEED_UPGRADE_TARGET_ID);
                if (StringUtils.isNotEmpty(s2))
                {
                    long l = SettingDao.getInstance().getLongSetting(PreferenceKey.THEME_NEED_UPGRADE_TARGET_VERSION, -1L);
                    // Both target settings are cleared before the comparison, so a stored target
                    // is used up whether or not it matches.
                    SettingDao.getInstance().saveSetting(null, PreferenceKey.THEME_NEED_UPGRADE_TARGET_ID, "");
                    SettingDao.getInstance().saveSetting(null, PreferenceKey.THEME_NEED_UPGRADE_TARGET_VERSION, "");
                    // Upgrades only when the stored id matches and the stored version equals the
                    // installed version: a target version of 3 with 3 installed upgrades, while 2
                    // does not. A missing stored version reads as -1.
                    if (s2.equals(product.getId()) && l == product.getVersion())
                    {
                        boolean flag1 = SettingDao.getInstance().getBooleanSetting(PreferenceKey.THEME_NEED_CHECK_LATEST_INFO_AT_UPGRADE, false);
                        // The check-latest setting doubles as the upgrade flag. Code 1 is posted
                        // as soon as the download starts, not when it finishes.
                        handler.upgradeTheme(product, flag1);
                        handler.obtainMessage(1, product).sendToTarget();
                        return;
                    }
                }
            }
            if (handler.executor.isShutdown())
            {
                return;
            }
            // 604800000 ms is 7 days, so any expiry up to one week from now qualifies. Unlimited
            // themes and expire times of 0 or less are skipped.
            long l1 = System.currentTimeMillis() + 604800000L;
            long l2 = product.getExpireTime();
            if (!product.isUnlimited() && l2 > 0L && l2 <= l1)
            {
                SQLiteDatabase sqlitedatabase1 = DatabaseManager.getWritable(DbType.MAIN);
                Cursor cursor2 = null;
                boolean notified = false;
                try
                {
                    cursor2 = ThemeQueries.queryByIdentifier(sqlitedatabase1, s1);
                    // A row that already has the notified-one-week flag set skips the dialog, so
                    // code 7 is not posted again for that theme.
                    if (cursor2.moveToFirst() && !MyThemeTable.notifiedExpireBefore1WeekColumn.readBoolean(cursor2))
                    {
                        handler.obtainMessage(7, product).sendToTarget();
                        // The row is written right after posting, which is what the flag check
                        // above reads on later runs.
                        ThemeQueries.updateTheme(sqlitedatabase1, s1, false, null, false, null, true, Boolean.valueOf(true));
                        notified = true;
                    }
                }
                catch (Exception exception)
                {
                    // go on with the check of the other themes
                }
                finally
                {
                    if (cursor2 != null)
                    {
                        cursor2.close();
                    }
                }
                // The run ends only if the dialog was posted; otherwise it continues to the scan
                // below.
                if (notified)
                {
                    return;
                }
            }
        }
        if (!handler.executor.isShutdown())
        {
            SQLiteDatabase sqlitedatabase = DatabaseManager.getWritable(DbType.MAIN);
            try
            {
                cursor = ThemeQueries.queryExpiringSoon(sqlitedatabase);
                if (cursor.moveToFirst())
                {
                    do
                    {
                        Product product2 = Product.fromCursor(cursor);
                        // The current theme was handled above, so it is skipped in this scan.
                        if (!s1.equals(product2.getId()))
                        {
                            ThemeProductManager.getInstance();
                            // Only themes whose recorded version is on disk are reported. Their
                            // details are fetched from the shop so that the code 6 dialog uses the
                            // shop's data.
                            if (ThemeProductManager.isDownloaded(product2.getId(), product2.getVersion()))
                            {
                                Locale.getDefault();
                                // The request combines the app's language code with the account's
                                // country code. An exception on any row ends the scan for all
                                // remaining rows.
                                ProductDetail itemresponse = ConnectionManager.getUnifiedShopConnection().getProductDetail(ShopType.THEME.getKey(), product2.getId(), product2.getVersion(), new Locale2(LocaleUtils.getLanguageCode(), AccountManager.getInstance().getCountryCode()));
                                if (itemresponse != null)
                                {
                                    Product product1 = Product.from(itemresponse);
                                    handler.obtainMessage(6, product1).sendToTarget();
                                    // The row is written only after a successful fetch and post.
                                    ThemeQueries.updateTheme(sqlitedatabase, product2.getId(), false, null, true, Boolean.valueOf(true), false, null);
                                }
                            }
                        }
                    } while (cursor.moveToNext());
                }
            }
            catch (Exception exception1)
            {
                // the check is retried on the next run
            }
            finally
            {
                if (cursor != null)
                {
                    cursor.close();
                }
            }
        }
    }

    final MainHandler handler;
}
