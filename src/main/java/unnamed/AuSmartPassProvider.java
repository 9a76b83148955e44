/*
 * Configures a service provider whose behaviour depends on RegionChecker.isAuRegion(). Inside that
 * region it reports the AU_SMARTPASS type and code "SP", owns one default sticker package, seeds
 * that package into the database and builds an activation intent from isAuUser. Outside the region
 * most methods defer to BaseServiceProvider. The default package id depends only on
 * AppConfig.buildPhase, so within one build the id stored by ensureDefaultStickers is the same one
 * checked by isOwnedSticker and returned by getPackageIds.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.util.Map;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.registration.au.CheckAuUserTypeActivity;
import jp.quatenex.line.barato.activity.shop.sticker.ItemUpdater;
import jp.quatenex.line.barato.model.AccountType;
import jp.quatenex.line.barato.util.RawResourceReader;

public final class AuSmartPassProvider extends BaseServiceProvider
{

    public AuSmartPassProvider()
    {
    }

    @Override
    public final AccountType getServiceType()
    {
        // The test is negated, so the outside-region case comes first: outside the region the type
        // is AU, inside it AU_SMARTPASS.
        return !RegionChecker.isAuRegion() ? AccountType.AU : AccountType.AU_SMARTPASS;
    }

    @Override
    public final void ensureDefaultStickers(SQLiteDatabase sqlitedatabase)
    {
        if(RegionChecker.isAuRegion())
        {
            Cursor cursor = null;
            try
            {
                // Looks up the stored row for the default package; when there is no row, it is
                // inserted fresh.
                cursor = DefaultStickerTable.queryStickerInfo(sqlitedatabase, getDefaultPackageId());
                if(cursor.getCount() == 0)
                {
                    insertDefaultStickers(sqlitedatabase);
                } else
                {
                    // Only the first row is read, and its status falls back to -1 when no value
                    // can be read.
                    cursor.moveToFirst();
                    DownloadState stickerstatus = DownloadState.fromValue(DefaultStickerTable.STATUS.readInt(cursor, -1));
                    boolean flag = DefaultStickerTable.HIDDEN.readBoolean(cursor);
                    // A row the user deleted or hid is left alone. Any other row is deleted and
                    // inserted again, so each call resets it to NEED_DOWNLOAD.
                    if(stickerstatus != DownloadState.DELETED && !flag)
                    {
                        DefaultStickerTable.deleteStickerInfo(sqlitedatabase, getDefaultPackageId());
                        insertDefaultStickers(sqlitedatabase);
                    }
                }
            }
            catch(Exception exception)
            {
                // Any failure is logged and swallowed, so a database error never reaches the
                // caller; the finally block still closes the cursor if one was opened.
                Log.w("AuSmartPassApiImpl", "failed insert default sticker info.", exception);
            }
            finally
            {
                if(cursor != null)
                    cursor.close();
            }
        } else
        {
            super.ensureDefaultStickers(sqlitedatabase);
        }
    }

    private static void insertDefaultStickers(SQLiteDatabase sqlitedatabase)
    {
        // Names and descriptions come from a raw resource read through the application context, so
        // ApplicationHolder must already hold a context.
        DefaultStickerSet defaultstickerset = DefaultStickerSet.load(RawResourceReader.read(ApplicationHolder.getContext(), 2131099681));
        long l = getDefaultPackageId();
        Map map = defaultstickerset.names;
        Map map1 = defaultstickerset.descriptions;
        DownloadState stickerstatus = DownloadState.NEED_DOWNLOAD;
        BuildType servertype = AppConfig.buildPhase;
        BuildType servertype1 = BuildType.RELEASE;
        // The row is stored with NEED_DOWNLOAD status and the two drawables. ItemUpdater is then
        // asked to update the same package id.
        DefaultStickerTable.insertStickerInfo(sqlitedatabase, l, map, map1, stickerstatus, true, 0, 1L, DrawableLoader.load(2130839718), DrawableLoader.load(2130839717));
        ItemUpdater.getInstance().update(getDefaultPackageId());
    }

    private static long getDefaultPackageId()
    {
        // Release builds use one fixed id and every other build phase the other. Each
        // region-dependent method below uses this value.
        return AppConfig.buildPhase != BuildType.RELEASE ? 1684L : 579L;
    }

    @Override
    public final boolean isOwnedSticker(long l)
    {
        // In the region only the default package counts as owned; for example, in a release build
        // id 579 is owned and every other id is not.
        return !RegionChecker.isAuRegion() ? super.isOwnedSticker(l) : l == getDefaultPackageId();
    }

    @Override
    public final long[] getPackageIds()
    {
        return !RegionChecker.isAuRegion() ? super.getPackageIds() : (new long[] {
            getDefaultPackageId()
        });
    }

    @Override
    public final boolean isDefaultProvider()
    {
        // In the region this provider always reports itself as default; elsewhere the base class
        // decides.
        return RegionChecker.isAuRegion() ? true : super.isDefaultProvider();
    }

    @Override
    public final String getCode()
    {
        return !RegionChecker.isAuRegion() ? super.getCode() : "SP";
    }

    @Override
    public final boolean isSupported()
    {
        return true;
    }

    @Override
    public final boolean isAvailable()
    {
        return true;
    }

    @Override
    public final int getTitleRes()
    {
        return 2131167805;
    }

    @Override
    public final Intent getActivationIntent(Context context)
    {
        // Outside the region the base intent is used. In the region, users who pass isAuUser go to
        // CheckAuUserTypeActivity and all others get null, so callers must handle a null intent.
        if(!RegionChecker.isAuRegion())
            return super.getActivationIntent(context);
        if(RegionChecker.isAuUser())
            return CheckAuUserTypeActivity.createIntent(context);
        else
            return null;
    }

    @Override
    public final Fragment getFragment()
    {
        return new AuSmartPassFragment();
    }
}
