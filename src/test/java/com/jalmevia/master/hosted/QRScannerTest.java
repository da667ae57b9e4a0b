/*
 * Exercises the QR reader screen end to end. ApiStandIn's server starts once for the class, and
 * the splash stores the network so the qr_reader module can be found and serialized into
 * EXTRA_MODULE. A fan logs in and the permissions are granted before the screen is built. A
 * generated QR picture becomes the camera's scene, the scan button triggers the scan, and the test
 * polls the message view until the API's reply appears.
 */
package com.jalmevia.master.hosted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalmevia.master.ApiStandIn;
import com.jalmevia.master.R;
import com.jalmevia.master.SplashActivity;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.ui.misc.SFQRScannerActivity;
import com.jalmevia.master.util.SFPreferences;
import com.wonderkiln.camerakit.CameraView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The QR reader module: the camera sees a code, the scan sends it and shows the API's answer. */
@RunWith(RobolectricTestRunner.class)
public class QRScannerTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any test, because the scan result comes back from this server.
        ApiStandIn.start();
    }

    @Test
    public void scannedCodeEarnsItsPoints() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The module as the menu holds it (bundled config), then a signed-in fan taps it.
        Robolectric.buildActivity(SplashActivity.class).setup();
        SFModule module = null;
        for (SFModule m : SFPreferences.getCurrentNetwork(app).getNetworkInfo().getModules()) {
            // Keeps the last match; if no module has this name, module stays null and Gson writes
            // it as the JSON null.
            if (m.getModuleName().equals("qr_reader")) module = m;
        }
        Intent intent = new Intent(app, SFQRScannerActivity.class)
                .putExtra("EXTRA_MODULE", new GsonBuilder().create().toJson(module));
        ApiStandIn.logIn(app, "fan", "secret");
        // The menu opens the scanner once camera and storage are granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SFQRScannerActivity activity = Robolectric.buildActivity(SFQRScannerActivity.class, intent).setup().get();
        TextView message = activity.findViewById(R.id.messageTextView);

        ((CameraView) activity.findViewById(R.id.cameraView)).setScene(qrPicture("FANAPP-GATE-A"));
        // The click starts a scan of the scene set just above.
        activity.findViewById(R.id.scanButton).performClick();
        // Polls up to 250 times with 20 ms sleeps, about five seconds, idling the main looper each
        // pass so posted UI updates land; it stops early once the message mentions earned.
        for (int i = 0; i < 250 && !message.getText().toString().contains("earned"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // On timeout the assertion message shows whatever text was displayed.
        assertTrue(message.getText().toString(),
                message.getText().toString().startsWith("You scanned the Gate A code and earned 25 points. You now have "));
        assertEquals("QR Code", activity.getSupportActionBar().getTitle());
    }

    /** A picture of the QR code, black on white with its quiet zone. */
    private static Bitmap qrPicture(String text) throws Exception {
        // Encoding at 300 by 300 yields a matrix already scaled to that size with its quiet zone,
        // so each matrix cell maps to one pixel.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        int[] pixels = new int[300 * 300];
        for (int y = 0; y < 300; y++) {
            // Row-major fill: the pixel index is y * 300 + x, while matrix.get takes x before y.
            for (int x = 0; x < 300; x++) pixels[y * 300 + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
        }
        return Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888);
    }
}
