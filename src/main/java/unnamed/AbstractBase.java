package unnamed;

/**
 * Common base of the billing helpers; it holds nothing itself.
 */
abstract class AbstractBase {
}
