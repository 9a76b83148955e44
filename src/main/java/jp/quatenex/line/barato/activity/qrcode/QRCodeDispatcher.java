/*
 * Routes a scanned QR string to a handler and reports the outcome as a DispatchResult. A URL that
 * UrlRouter parses goes to its SchemeHandler. An unparsed URL opens in a viewer when it starts
 * with a listed prefix, is reported as a plain web URL when it starts with http, https or rtsp,
 * and is rejected with InvalidUrlException otherwise.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import jp.quatenex.line.barato.activity.schemeservice.SchemeHandler;
import jp.quatenex.line.barato.activity.schemeservice.UrlRouter;
import jp.quatenex.line.barato.activity.schemeservice.SchemeParseException;

/**
 * スキャンしたQR Codeを処理する
 */
public class QRCodeDispatcher
{
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance;
     * dispatch is static and needs no instance.
     */
    private static volatile QRCodeDispatcher instance;

    private QRCodeDispatcher()
    {
    }

    public static final QRCodeDispatcher getInstance()
    {
        if (instance == null)
        {
            synchronized (QRCodeDispatcher.class)
            {
                if (instance == null)
                {
                    instance = new QRCodeDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * URLを対応する処理へ振り分ける
     */
    public static DispatchResult dispatch(final Context context, final String url) throws InvalidUrlException
    {
        if (url == null)
        {
            return DispatchResult.NOT_DISPATCHED_AND_NOT_SUPPORTED;
        }
        DispatchResult result = DispatchResult.NOT_DISPATCHED_AND_NOT_SUPPORTED;

        Pair<SchemeHandler, String> r = null;
        try
        {
            // A parse failure leaves r null, which sends the URL down the prefix checks below.
            r = UrlRouter.getInstance().parse(url);
        }
        catch (SchemeParseException e)
        {
        }

        if (r != null)
        {
            boolean b = false;
            try
            {
                // An exception from the handler counts as false, so a failing handler gives
                // NOT_DISPATCHED_AND_NOT_SUPPORTED rather than an error.
                b = r.first.handle(context, r.second, false);
            }
            catch (Exception ignored)
            {
            }
            result = b ? DispatchResult.DISPATCHED : DispatchResult.NOT_DISPATCHED_AND_NOT_SUPPORTED;
            
        } else {
            final String[] supportedUrls = new String[] {
                    "http://talk.example/",
                    "https://talk.example/",
                    "http://chat.example/",
                    "https://chat.example/",
            };

            boolean allowed = false;
            for(final String supportedUrl : supportedUrls) {
                if(url.startsWith(supportedUrl)) {
                    allowed = true;
                    break;
                }
            }
            if(allowed) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                result = DispatchResult.DISPATCHED;
            } else {
                if (isWebUrl(url))
                {
                    result = DispatchResult.NOT_DISPATCHED_BUT_SUPPORTED;
                }
                else
                {
                    throw new InvalidUrlException("url = " + url);
                }
            }
        }
        return result;
    }

    private static boolean isWebUrl(String url)
    {
        String[] validRootUrl = {"http://", "https://", "rtsp://"};
        for (String prefix : validRootUrl)
        {
            if (url.startsWith(prefix))
            {
                return true;
            }
        }
        return false;
    }
}
