package unnamed;

import java.io.Serializable;

/**
 * A piece of music a message or post points at: the country its catalogue belongs to, the kind of
 * item (track, album ...) and the item's id in the music service.
 */
public final class MusicContent implements Serializable {

    private static final long serialVersionUID = 1L;

    public String countryCode;
    public String type;
    public String id;
}
