package unnamed;

/**
 * Which toast a finished shop download shows: the product was downloaded, or updated.
 */
public enum ToastType
{
    TOAST_DOWNLOADED,
    TOAST_UPDATED
}
