/*
 * Maps four enforcement states to fixed integer codes 0 to 3 and back. findByValue returns null
 * for an unknown code, and fromValue turns that null into an exception.
 */
package unnamed;

public enum EnforcementStatus {
  NOT_APPLICABLE(0),
  NOT_SET(1),
  SET(2),
  NEED_ENFORCED_INPUT(3);

  private final int value;

  private EnforcementStatus(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }

  /**
   * Gives null for any code outside 0 to 3, so findByValue(4) is null and callers must check the
   * result.
   */
  public static EnforcementStatus findByValue(int value) { 
    switch (value) {
      case 0:
        return NOT_APPLICABLE;
      case 1:
        return NOT_SET;
      case 2:
        return SET;
      case 3:
        return NEED_ENFORCED_INPUT;
      default:
        return null;
    }
  }

  /**
   * Like findByValue, but a value outside 0 to 3 throws IllegalArgumentException.
   */
  public static EnforcementStatus fromValue(int value) {
    EnforcementStatus status = findByValue(value);
    if (status == null) {
      throw new IllegalArgumentException("unknown value: " + value);
    }
    return status;
  }
}
