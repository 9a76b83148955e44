/*
 * Plain checked exception; unlike the others here, it does not extend LanException.
 */
package unnamed;

public final class LanStateException extends Exception {
}
