package unnamed;

/** How a merchant's payment goes on after the password: to the confirm screen, or straight back. */
public enum PayFlow {
    NORMAL,
    SKIP_INTRO_AND_PAY_CONFIRM_SCREEN
}
