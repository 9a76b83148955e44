/*
 * Marker subtype of Decoder that OptionsBitmapRequest requires when a decoder is set.
 */
package unnamed;

public interface BitmapDecoder3 extends Decoder {

}
