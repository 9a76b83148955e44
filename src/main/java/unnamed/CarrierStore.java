package unnamed;

import jp.quatenex.line.barato.model.AccountType;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * What the app offers for the carrier alliance of the account. The alliances' own features,
 * screens and markets come from the carrier's library, which this app does not hold, so every
 * carrier gets the app's plain set: all of the app's services, no added feature, the app's first
 * screen and the public market, and no carrier messages to clean up.
 */
public final class CarrierStore {
    private final AccountType carrier;

    CarrierStore(AccountType carrier) {
        this.carrier = carrier;
    }

    public final AccountType getCarrier() {
        return this.carrier;
    }

    public final AccountType getAccountType() {
        return this.carrier;
    }

    /**
     * True when the account belongs to an alliance carrier.
     */
    public final boolean isEnabled() {
        return this.carrier != AccountType.OTHER;
    }

    /**
     * True for a feature that the alliance adds to the app.
     */
    public final boolean hasFeature(FeatureType feature) {
        return false;
    }

    /**
     * True for a service of the app that the alliance leaves in place.
     */
    public final boolean isEnabled(FeatureType feature) {
        return true;
    }

    public final boolean isAvailable(FeatureType feature) {
        return isEnabled(feature);
    }

    public final boolean isSupported(FeatureType feature) {
        return isEnabled(feature);
    }

    /**
     * The alliance's own first screen, or null for the app's main screen.
     */
    public final Intent getLaunchIntent(Context context) {
        return null;
    }

    public final String getMarketUri() {
        return "market://details?id=" + ApplicationHolder.getApplication().getPackageName();
    }

    /**
     * Reads the carrier's stored data; the plain set has none.
     */
    public final void load(SQLiteDatabase db) {
    }

    /**
     * The local ids of the messages that the carrier's content left in the chats, or null.
     */
    public final long[] getIds() {
        return null;
    }
}
