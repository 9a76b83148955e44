/*
 * Encodes a string into an Aztec symbol and scales it into a bit matrix of at least the requested
 * size. Hints can choose the charset (default ISO-8859-1), the ERROR_CORRECTION value passed as
 * the percentage (default 33) and the AZTEC_LAYERS value (default 0). Any format other than AZTEC
 * throws IllegalArgumentException, but only after the hints are read. renderScaled() blows each
 * module up by one whole-number factor and centres the result.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Map;

import com.google.zxing.Writer;

public final class AztecBarcodeWriter implements Writer
{
    private static final Charset latin1Charset = Charset.forName("ISO-8859-1");

    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        return encode(contents, format, width, height, null);
    }

    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints)
    {
        String encoding = hints == null ? null : (String) hints.get(EncodeHintType.CHARACTER_SET);
        Number layers = hints == null ? null : (Number) hints.get(EncodeHintType.ERROR_CORRECTION);
        Number compactNumber = hints == null ? null : (Number) hints.get(EncodeHintType.AZTEC_LAYERS);
        Charset charset = encoding == null ? latin1Charset : Charset.forName(encoding);
        int eccPercent = layers == null ? 33 : layers.intValue();
        int layersValue = compactNumber == null ? 0 : compactNumber.intValue();

        if (format != BarcodeFormat.AZTEC) {
            throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
        }
        AztecCode result = Encoder.encode(contents.getBytes(charset), eccPercent, layersValue);
        return renderScaled(result,width,height);
    }

    private static BitMatrix renderScaled(AztecCode result, int width, int height)
    {
        BitMatrix input = result.getMatrix();
        if (input == null) {
            throw new IllegalStateException();
        }
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        int qrWidth = Math.max(width, inputWidth);
        int qrHeight = Math.max(height, inputHeight);
        // The scale is the smaller whole-number ratio. Example: a 15×15 symbol in 100×80 gives
        // factors 6 and 5, so multiple is 5 and the padding is 12 on the left and 2 on top. A
        // request smaller than the symbol gives multiple 1 at symbol size.
        int multiple = Math.min(qrWidth / inputWidth, qrHeight / inputHeight);
        int leftPadding = (qrWidth - inputWidth * multiple) / 2;
        int topPadding = (qrHeight - inputHeight * multiple) / 2;
        BitMatrix output = new BitMatrix(qrWidth, qrHeight);

        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            // Write the contents of this row of the barcode
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                if (input.get(inputX, inputY)) {
                    // Each dark module fills a multiple×multiple square starting at its scaled
                    // position.
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }
        return output;
    }
}
