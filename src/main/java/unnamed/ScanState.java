/*
 * CaptureHandler's loop states; only quit sets DONE.
 */
package unnamed;

enum ScanState {
    PREVIEW,
    SUCCESS,
    DONE;
}
