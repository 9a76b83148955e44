/*
 * Web view client used from Ice Cream Sandwich on. It adds resource interception to
 * ChannelWebViewClient's URL routing. Each request first goes to Cordova's
 * IceCreamCordovaWebViewClient. Only if that returns null, and AssetResolver treats the URL as an
 * asset path, is the resource served from a local asset or else from the remote loader.
 */
package jp.quatenex.line.barato.activity.channel.webcomponent;

import android.annotation.SuppressLint;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.InputStream;
import java.net.URL;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.IceCreamCordovaWebViewClient;

import unnamed.AssetResolver;
import unnamed.WebResourceLoader;

public final class InterceptingWebViewClient extends ChannelWebViewClient {
    @SuppressWarnings("deprecation")
    private final IceCreamCordovaWebViewClient iceCreamClient;

    WebResourceLoader remoteStreamLoader;
    AssetResolver localAssetLoader;

    @SuppressWarnings("deprecation")
    public InterceptingWebViewClient(CordovaInterface cordova, CordovaWebView view) {
        super(cordova, view);
        iceCreamClient = new IceCreamCordovaWebViewClient(cordova, view);
        localAssetLoader = new AssetResolver();
        remoteStreamLoader = new WebResourceLoader();
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse resp = iceCreamClient.shouldInterceptRequest(view, url);

        if (resp == null) {
            try {
                // An unparseable URL throws here and is caught below, so the WebView loads it
                // normally.
                URL localAssetURL = new URL(url);

                if (AssetResolver.isAssetPath(url)) {
                    InputStream assetInputStream = AssetResolver.openAsset(view.getContext(), localAssetURL);
                    if (assetInputStream == null) {
                        // fall back to the remote stream
                        assetInputStream = remoteStreamLoader.openStream(localAssetURL);
                    }

                    if (assetInputStream != null)
                        return new WebResourceResponse("", "", assetInputStream);
                }
            } catch (Exception ignored) {
            }
        }

        // Null here means the WebView performs the request itself.
        return resp;
    }
}
