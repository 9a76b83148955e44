package unnamed;

/** What a post hands on to the app its link opens: an image, a title, a description and a text. */
public final class ExtraData {
    public final String imageUrl;
    public final String title;
    public final String description;
    public final String message;

    public ExtraData(String imageUrl, String title, String description, String message) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.description = description;
        this.message = message;
    }
}
