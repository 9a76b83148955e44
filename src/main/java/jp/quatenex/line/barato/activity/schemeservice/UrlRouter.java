package jp.quatenex.line.barato.activity.schemeservice;

import android.util.Pair;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's own links: "line://<keyword>/<path>" and the web forms of the ticket, sign-in,
 * message and "R"/"S" links. The rule whose keyword starts the path gets the rest of it.
 */
public final class UrlRouter {

    private static final UrlRouter instance = new UrlRouter();

    private final List<SchemeRule> rules = new ArrayList<SchemeRule>();

    private UrlRouter() {
        rules.add(SchemeRule.create("ti/", new AddFriendSchemeHandler()));
        rules.add(SchemeRule.create("au/", new LoginSchemeHandler()));
        rules.add(SchemeRule.create("msg/", new SharedContentSchemeHandler()));
        rules.add(SchemeRule.create("shop/", new ShopSchemeHandler()));
        rules.add(SchemeRule.create("sticker/", new StickerSchemeHandler()));
        rules.add(SchemeRule.create("coin/", new CoinSchemeHandler()));
        rules.add(SchemeRule.create("call", new PaidCallSchemeHandler()));
        rules.add(SchemeRule.create("home/", new MyHomeSchemeHandler()));
        rules.add(SchemeRule.create("ch/", new HomePostSchemeHandler()));
        rules.add(SchemeRule.create("pay/", new LinePaySchemeHandler()));
        rules.add(SchemeRule.create("contact/", new ContactSchemeHandler()));
        rules.add(SchemeRule.create("nv/", new NativeViewSchemeHandler()));
        rules.add(SchemeRule.create("app2app?", new AppAuthSchemeHandler()));
    }

    public static UrlRouter getInstance() {
        return instance;
    }

    /** The link's path after "line://", or null when it is none of the app's links. */
    static String toPath(String url) {
        if (url == null) {
            return null;
        }
        String path = SchemeUrlPatterns.extractLinePath(url);
        if (path == null) {
            path = SchemeUrlPatterns.extractRsPath(url);
        }
        if (path == null) {
            path = SchemeUrlPatterns.extractTicketPath(url);
        }
        if (path == null) {
            path = SchemeUrlPatterns.extractAuQrPath(url);
        }
        if (path == null) {
            path = SchemeUrlPatterns.extractMsgTextPath(url);
        }
        return path;
    }

    /**
     * The handler of the link and the path it is given, or null when no handler takes it; a link
     * that is none of the app's throws.
     */
    public final Pair<SchemeHandler, String> parse(String url) throws SchemeParseException {
        String path = toPath(url);
        if (path == null) {
            throw new SchemeParseException();
        }
        for (SchemeRule rule : rules) {
            if (path.startsWith(rule.keyword)) {
                return new Pair<SchemeHandler, String>(rule.handler, path.substring(rule.keyword.length()));
            }
        }
        return null;
    }

    /**
     * Hands the link to its handler; false when no handler takes it or the handler fails. A link
     * that is none of the app's throws.
     */
    public final boolean open(Context context, String url, boolean isPush) throws SchemeParseException {
        String path = toPath(url);
        if (path == null) {
            throw new SchemeParseException();
        }
        for (SchemeRule rule : rules) {
            if (path.startsWith(rule.keyword)) {
                try {
                    return rule.handler.handle(context, path.substring(rule.keyword.length()), isPush);
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }
}
