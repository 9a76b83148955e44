/*
 * Checked exception for upload errors, adding no fields to Exception.
 */
package unnamed;

public class UploadException extends Exception
{
    private static final long serialVersionUID = 1L;
}
