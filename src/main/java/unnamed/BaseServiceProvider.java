package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;

import jp.quatenex.line.barato.model.AccountType;

/**
 * A carrier service that the app can be tied to. The base brings no sticker package of its own
 * and needs no activation; subclasses say which service they are and what they add.
 */
public abstract class BaseServiceProvider {

    public abstract AccountType getServiceType();

    public abstract boolean isSupported();

    public abstract boolean isAvailable();

    public abstract int getTitleRes();

    public abstract Fragment getFragment();

    /** The base service has no default stickers to store. */
    public void ensureDefaultStickers(SQLiteDatabase db) {
    }

    public boolean isOwnedSticker(long packageId) {
        return false;
    }

    public long[] getPackageIds() {
        return new long[0];
    }

    public boolean isDefaultProvider() {
        return false;
    }

    public String getCode() {
        return getServiceType().name();
    }

    /** Null when the service needs no activation screen. */
    public Intent getActivationIntent(Context context) {
        return null;
    }
}
