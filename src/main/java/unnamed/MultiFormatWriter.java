/*
 * Encodes text as a barcode bit matrix by picking a writer for the requested format and delegating
 * to it, through the ZXing Writer interface. A new writer is created on each call, so instances
 * keep no state between encodes.
 */
package unnamed;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;

public final class MultiFormatWriter implements Writer {

    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
            throws WriterException {
        return encode(contents, format, width, height, null);
    }

    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints)
            throws WriterException {
        Writer writer;
        // Each of the eleven listed formats maps to one writer. Any other BarcodeFormat throws
        // IllegalArgumentException naming it, and a null format throws NullPointerException from
        // the switch.
        switch (format) {
            case EAN_8:
                writer = new Ean8Writer();
                break;
            case EAN_13:
                writer = new Ean13Writer();
                break;
            case UPC_A:
                writer = new UPCAWriter();
                break;
            case QR_CODE:
                writer = new QRCodeWriter();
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
                writer = new PDF417Writer();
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
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        // The chosen writer gets the same format and hints, and it applies its own size and
        // content checks.
        return writer.encode(contents, format, width, height, hints);
    }
}
