package unnamed;

/**
 * One layer event the friend and chat lists can show on top: a banner when it has no buttons,
 * otherwise a popup with a title, a description and one or two buttons that open links. The id
 * grows with newer events, so the largest id is the most recent one.
 */
public final class LayerData {

    private final long id;
    private final byte[] bannerImage;
    private final int bannerBgColor;
    private final String link;
    private final int bgColor;
    private final String title;
    private final int titleColor;
    private final String description;
    private final int descriptionColor;
    private final String[] buttonTexts;
    private final int[] buttonTextColors;
    private final String[] buttonLinks;

    /**
     * buttonTexts, buttonTextColors and buttonLinks hold one entry per button, in order; null or
     * empty arrays make a banner.
     */
    public LayerData(long id, byte[] bannerImage, int bannerBgColor, String link, int bgColor,
            String title, int titleColor, String description, int descriptionColor,
            String[] buttonTexts, int[] buttonTextColors, String[] buttonLinks) {
        this.id = id;
        this.bannerImage = bannerImage;
        this.bannerBgColor = bannerBgColor;
        this.link = link;
        this.bgColor = bgColor;
        this.title = title;
        this.titleColor = titleColor;
        this.description = description;
        this.descriptionColor = descriptionColor;
        this.buttonTexts = buttonTexts != null ? buttonTexts : new String[0];
        this.buttonTextColors = buttonTextColors != null ? buttonTextColors : new int[0];
        this.buttonLinks = buttonLinks != null ? buttonLinks : new String[0];
    }

    public final long getId() {
        return id;
    }

    public final int getButtonCount() {
        return buttonTexts.length;
    }

    /** The encoded banner picture, or null. */
    public final byte[] getBannerImage() {
        return bannerImage;
    }

    public final int getBannerBgColor() {
        return bannerBgColor;
    }

    /** Where a click on the banner goes. */
    public final String getLink() {
        return link;
    }

    public final int getBgColor() {
        return bgColor;
    }

    public final String getTitle() {
        return title;
    }

    public final int getTitleColor() {
        return titleColor;
    }

    public final String getDescription() {
        return description;
    }

    public final int getDescriptionColor() {
        return descriptionColor;
    }

    public final String getFirstButtonText() {
        return button(buttonTexts, 0);
    }

    public final int getFirstButtonTextColor() {
        return buttonTextColors.length > 0 ? buttonTextColors[0] : titleColor;
    }

    public final String getFirstButtonLink() {
        return button(buttonLinks, 0);
    }

    public final String getSecondButtonText() {
        return button(buttonTexts, 1);
    }

    public final int getSecondButtonTextColor() {
        return buttonTextColors.length > 1 ? buttonTextColors[1] : titleColor;
    }

    public final String getSecondButtonLink() {
        return button(buttonLinks, 1);
    }

    private static String button(String[] values, int index) {
        return index < values.length ? values[index] : null;
    }
}
