/*
 * Growable LIFO stack of shorts backed by an array, where top is the index of the last pushed
 * element and -1 when the stack is empty.
 */
package unnamed;

public final class ShortStack {
    private int top = -1;

    private short[] elements;
    public ShortStack(int size) {
        elements = new short[size];
    }

    /**
     * Popping an empty stack reads index -1 and throws ArrayIndexOutOfBoundsException.
     */
    public final short pop() {
        return elements[top--];
    }

    public final void push(short value) {
        // Doubles the capacity when full; for example, a 4-slot stack grows to 8 slots on its
        // fifth push.
        if (elements.length == top + 1) {
            short[] newElements = new short[elements.length * 2];
            System.arraycopy(elements, 0, newElements, 0, elements.length);
            elements = newElements;
        }
        elements[++top] = value;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<ShortStack vector:[");
        // Prints every slot of the backing array, including old values above top, and wraps the
        // top element in >> and <<.
        for (int i = 0; i < elements.length; ++i) {
            if (i != 0) {
                sb.append(" ");
            }
            if (i == top) {
                sb.append(">>");
            }
            sb.append(elements[i]);
            if (i == top) {
                sb.append("<<");
            }
        }
        sb.append("]>");
        return sb.toString();
    }

}
