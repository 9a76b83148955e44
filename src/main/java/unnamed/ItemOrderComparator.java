package unnamed;

import java.util.Comparator;

final class ItemOrderComparator implements Comparator {
    final TextModeEncoder encoder;

    ItemOrderComparator(final TextModeEncoder encoder) {
        super();
        this.encoder = encoder;
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        final EncodingState state = (EncodingState)o;
        final EncodingState state2 = (EncodingState)o2;
        return state.getCost() - state2.getCost();
    }
}
