/*
 * Callback that ChannelWebView invokes with the new width and height after each size change.
 */
package jp.quatenex.line.barato.activity.channel.webcomponent;

public interface SizeChangedListener {
    public void onSizeChanged(int width, int height);
}
