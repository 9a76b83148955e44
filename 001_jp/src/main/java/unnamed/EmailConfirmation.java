package unnamed;

/**
 * skeleton
 */
public class EmailConfirmation {
}
