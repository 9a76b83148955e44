/*
 * Told the response's declared content length before the body is copied.
 */
package unnamed;

public interface ContentLengthListener
{

    public abstract void onContentLength(int contentLength);
}
