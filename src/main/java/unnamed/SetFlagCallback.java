/*
 * Completion callback that marks the keypad finished by setting its finished flag to true.
 */
package unnamed;

final class SetFlagCallback implements CompletionCallback {
  private final CallKeypad owner;

  SetFlagCallback(final CallKeypad owner) {
    this.owner = owner;
  }

  @Override
  public final void onComplete() {
    this.owner.finished = true;
  }
}
