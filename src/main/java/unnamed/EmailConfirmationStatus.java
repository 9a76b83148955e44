package unnamed;

/**
 * State of the email address registered for the account, as the settings sync stores it under
 * EMAIL_CONFIRMATION_STATUS.
 */
public enum EmailConfirmationStatus {
  NOT_SPECIFIED(0),
  DONE(2),
  NEED_ENFORCED_INPUT(3);

  private final int value;

  private EmailConfirmationStatus(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }

  /**
   * Returns null for a value that no constant has.
   */
  public static EmailConfirmationStatus findByValue(int value) {
    for (EmailConfirmationStatus status : values()) {
      if (status.value == value) {
        return status;
      }
    }
    return null;
  }

  /**
   * Like findByValue, but an unknown value throws IllegalArgumentException.
   */
  public static EmailConfirmationStatus fromValue(int value) {
    EmailConfirmationStatus status = findByValue(value);
    if (status == null) {
      throw new IllegalArgumentException("unknown value: " + value);
    }
    return status;
  }
}
