package unnamed;

import java.util.Map;

/**
 * Each call builds a new format-specific writer, so no writer state is shared between calls.
 */
public final class MultiFormatWriter implements ResourceProvider {

    @Override
    public final Resource a(String contents, ResourceKey format, int width, int height, Map hints)
            throws WriteException {
        ResourceProvider writer;
        switch (format) {
            case EAN_8:
                writer = new Ean8Writer();
                break;
            case EAN_13:
                writer = new Ean13Writer();
                break;
            case UPC_A:
                writer = new UpcAWriter();
                break;
            case QR_CODE:
                writer = new QrCodeWriter();
                break;
            case CODE_39:
                writer = new Code39Writer();
                break;
            case CODE_128:
                writer = new Code128Writer();
                break;
            case ITF:
                writer = new ItfWriter();
                break;
            case PDF_417:
                writer = new Pdf417Writer();
                break;
            case CODABAR:
                writer = new CodabarWriter();
                break;
            case DATA_MATRIX:
                writer = new DataMatrixWriter();
                break;
            case AZTEC:
                writer = new AztecBarcodeWriter();
                break;
            default:
                // Formats without a case land here. A null format throws NullPointerException at
                // the switch instead.
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        // The format is passed through unchanged, so the chosen writer may still check it.
        return writer.a(contents, format, width, height, hints);
    }
}
