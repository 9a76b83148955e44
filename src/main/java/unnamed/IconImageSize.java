package unnamed;

/**
 * The sizes of the more-menu icons and banner images. A menu item's iconUrlBase names a folder on
 * the more-tab server, and each size is a file in it.
 */
public enum IconImageSize
{
    SMALL("small", "icon_small@2x.png"),
    MIDDLE("middle", "icon_middle@2x.png"),
    TOPBANNER("topbanner", "topbanner@2x.png");

    public final String id;
    public final String suffix;

    IconImageSize(String id, String suffix)
    {
        this.id = id;
        this.suffix = suffix;
    }
}
