package unnamed;

/**
 * How the notice board screen is shown: which board it lists, its title and the header image.
 */
public final class NoticeBoardOptions {
    public String boardKey;
    public String title;
    public int headerResId;
}
