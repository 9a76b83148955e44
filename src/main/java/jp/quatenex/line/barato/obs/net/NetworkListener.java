package jp.quatenex.line.barato.obs.net;

/**
 * Hears of a url that is being loaded now, so that a background loader can leave it alone.
 */
public interface NetworkListener {
    void load(String url);
}
