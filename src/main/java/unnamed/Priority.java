/*
 * Lower values mean higher priority: HIGH is 0, MIDDLE is 1 and LOW is 2.
 */
package unnamed;

public enum Priority
{
    HIGH(0), 
    MIDDLE(1), 
    LOW(2);

    private final int value;

    private Priority(final int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
