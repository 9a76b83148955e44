package jp.quatenex.line.barato.activity.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.addfriend.AddfriendActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.common.view.header.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;
import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class QRCodeJobTest {

    static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // the code as drawn, modules on a grid (the logo over its middle is the error correction's to mend)
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                java.util.Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void myCodeCarriesMyTicketAndAPickedImageOfAnothersCodeAddsThem() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550101", "Alice");
        StubServer server = JobRun.server();
        String me = AccountManager.getProfile().getMid();
        String hank = server.addAccount("2025550108", "Hank");

        // without a camera the option shows my own code
        run.tap(main.getString(R.string.main_header_controller_left_button_content_description));
        run.until(AddfriendActivity.class);
        run.tap(main.getString(R.string.addfriends_qrsearch));
        Activity mine = run.until(MyQRCodeActivity.class);
        run.host.run(Duration.ofSeconds(1));
        Bitmap code = ((BitmapDrawable) ((ImageView) mine.findViewById(R.id.qr_image)).getDrawable()).getBitmap();
        String url = decode(code);
        assertTrue(url, url.endsWith("/ti/p/" + server.ticketOf(me)));
        // the header's right picture opens the menu; a finger on its last item (the reset) asks its question
        JobRun.touch(((Header) mine.findViewById(R.id.header)).getRightButton(), 0.5, 0.5);
        run.touch(main.getString(R.string.barato_my_qrcode_act_menu_4));
        run.untilShown(main.getString(R.string.my_qrcode_alert_reset_qr_message));
        run.back();
        run.back();

        // with one, the reader: a picked image without a code is refused, one of Hank's code adds him
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.camera", true);
        run.tap(main.getString(R.string.addfriends_qrsearch));
        QRCodeCaptureActivity2 reader = run.until(QRCodeCaptureActivity2.class);
        pick(run, reader, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        assertTrue(run.host.screen(), run.host.screen().contains(main.getString(R.string.not_support_qr_text)));
        run.tap(main.getString(unnamed.StringResourceIds.confirm));
        pick(run, reader, unnamed.CaptureController.encodeQrBitmap(reader,
                url.replace(server.ticketOf(me), server.ticketOf(hank))));
        run.until(AddFriendByQRCodeActivity.class);
        assertTrue(run.host.screen(), run.host.screen().contains("Hank"));
        run.tap(main.getString(R.string.linecredit_add_friend_title));
        run.host.run(Duration.ofSeconds(1));
        assertEquals("FRIEND", server.relationOf(me, hank));
    }

    /** The gallery button, and the gallery's answer: the image, as a file. */
    private static void pick(JobRun run, Activity reader, Bitmap image) throws Exception {
        run.tap(R.id.qrcode_reader_gallery_button);
        // the host hands the gallery's intent on to no app: the answer is given to the intent the reader asked with
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        File picked = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(picked)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(reader).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        run.host.run(Duration.ofSeconds(2));
    }
}
