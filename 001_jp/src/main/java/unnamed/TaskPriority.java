package unnamed;

/**
 * The priority a permanent task is stored with; the task store keeps its value.
 */
public enum TaskPriority {
    HIGH(1);

    private final int value;

    TaskPriority(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
