/*
 * Offers friend-invite choices and shares a QR code of the user's share address. showInviteOptions
 * builds a dialog whose picks go to InviteOptionClickListener. The share choice is offered only
 * outside the Japan region, as judged by isNonJapanLocale. That choice comes back here through
 * shareQrCode, which encodes the address from getShareUrl into a bitmap and hands it to
 * buildShareIntent.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.quatenex.line.barato.activity.schemeservice.AddFriendSchemeHandler;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.util.QrCodeSaver;

import unnamed.AccountManager;
import unnamed.AlertDialogBuilder;
import unnamed.CaptureController;
import unnamed.DeviceInfo;
import unnamed.MovieException;
import unnamed.StringUtils;

public final class InviteShareHelper {
    /**
     * Two-letter country code of Locale.JAPAN, compared without regard to case against the
     * registered, SIM and default-locale countries.
     */
    public static final String localeCountry = Locale.JAPAN.getCountry();

    /**
     * Returns false without showing anything when there is no activity; otherwise shows the dialog
     * and returns true.
     */
    public static boolean showInviteOptions(final Activity activity) {
        if (activity == null) {
            return false;
        }
        List<String> items = new ArrayList<String>();
        items.add(activity.getString(2131167874));
        items.add(activity.getString(2131166357));
        // The share item is appended last, so its index in the click listener stays 2.
        if (isNonJapanLocale()) {
            items.add(activity.getString(2131167832));
        }

        new AlertDialogBuilder(activity)
            .setTitle(activity.getString(2131168024))
            .setItems(items.toArray(new String[items.size()]), new InviteOptionClickListener(activity))
            .show();

        return true;
    }

    /**
     * Checks the country in order of priority: the account's registered country if one exists,
     * else the SIM country if it is non-empty, else the device's default locale. Example: with no
     * registered country and a SIM country of "jp", the method returns false because the
     * comparison ignores case.
     */
    public static boolean isNonJapanLocale() {
        if (AccountManager.hasRegisteredCountry()) {
            return AccountManager.isRegisteredCountry(localeCountry) == false;
        } else {
            String simCountry = DeviceInfo.getSimCountryIso();
            if (StringUtils.isNotEmpty(simCountry)) {
                return !localeCountry.equalsIgnoreCase(simCountry);
            }

            Locale locale = Locale.getDefault();
            return !localeCountry.equalsIgnoreCase(locale.getCountry());
        }
    }

    public static void shareQrCode(final Activity activity) {
        try {
            String shareUrl = getShareUrl();
            Bitmap qrCode = CaptureController.encodeQrBitmap(activity, shareUrl);
            Intent intent = buildShareIntent(activity, qrCode);
            // If no app handles the intent, or memory runs out while encoding, the share ends
            // without any further feedback.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignore) {
        } catch (OutOfMemoryError e) {
            System.gc();
        }
    }

    /**
     * Writes the bitmap to a JPEG file and wraps a send intent, carrying the file URI and the
     * share address text, in a chooser. If the save throws MovieException, a storage dialog is
     * shown and the bare send intent, with no stream or type, is returned instead.
     */
    public static Intent buildShareIntent(final Context ctx, final Bitmap qrCode) {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);

        try {
            File out = QrCodeSaver.saveBitmapAsJpeg(qrCode, "qrcode_share");

            shareIntent.setType("image/jpeg");
            Uri uri = Uri.fromFile(out);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, ctx.getString(2131166672, getShareUrl()));
            return Intent.createChooser(shareIntent, ctx.getString(2131167832));
        } catch (MovieException e) {
            DialogUtil.createStorageDialog(ctx);
        }

        return shareIntent;
    }

    /**
     * Prefers the stored share address. When none is stored, it asks for the pending one, and a
     * fallback constant remains only when that call throws.
     */
    private static String getShareUrl() {
        String qrCodeUrl = AddFriendSchemeHandler.getStoredFriendShareUrl();
        if (qrCodeUrl == null) {
            qrCodeUrl = "http://share.example/D";
            try {
                qrCodeUrl = AddFriendSchemeHandler.takePendingShareUrl();
            } catch (Exception e) {
                // swallow it
            }
        }
        return qrCodeUrl;
    }

}
