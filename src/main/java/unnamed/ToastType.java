package unnamed;

/**
 * Which toast a finished shop download shows: none, the product was downloaded, or updated.
 */
public enum ToastType
{
    NONE,
    TOAST_DOWNLOADED,
    TOAST_UPDATED
}
