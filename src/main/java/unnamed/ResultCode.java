/*
 * Maps result codes to the fixed integers 0 to 6; getValue gives the number and findByValue turns
 * a number back into a constant.
 */
package unnamed;

public enum ResultCode {
  SUCCESS(0),
  INVALID_REVISION(1),
  TOO_LARGE_DATA(2),
  SCHEME_CHANGED(3),
  RETRY(4),
  FAIL(5),
  TOO_OLD_DATA(6);

  private final int value;

  private ResultCode(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }

  public static ResultCode findByValue(final int value) {
    switch (value) {
      case 0:
        return SUCCESS;
      case 1:
        return INVALID_REVISION;
      case 2:
        return TOO_LARGE_DATA;
      case 3:
        return SCHEME_CHANGED;
      case 4:
        return RETRY;
      case 5:
        return FAIL;
      case 6:
        return TOO_OLD_DATA;
      // Numbers outside 0 to 6 yield null, so callers must check before using the result.
      default:
        return null;
    }
  }
}
