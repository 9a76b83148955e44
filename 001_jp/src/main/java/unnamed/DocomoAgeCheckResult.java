package unnamed;

/**
 * skeleton
 */
public class DocomoAgeCheckResult {
}
