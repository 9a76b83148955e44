package unnamed;

/** An item that carries one value. */
public interface ValueHolder {

    Object getValue();
}
