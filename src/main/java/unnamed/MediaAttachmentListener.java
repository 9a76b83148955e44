package unnamed;

/**
 * An attachment section of the post editor whose items are media that can be opened full screen.
 */
public interface MediaAttachmentListener {

    /** Opens the attached item at this position of the section's adapter. */
    void openMedia(int position);
}
