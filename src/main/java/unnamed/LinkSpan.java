package unnamed;

/** A link found in a text: its URL and where it stands. */
public final class LinkSpan {

    public String url;
    public int start;
    public int end;
}
