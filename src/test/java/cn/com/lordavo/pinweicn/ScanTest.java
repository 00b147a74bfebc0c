/*
 * Checks the QR scanner opened from the home feed's scan button without a camera. The test builds
 * an NV21 frame holding a generated QR code and calls the capture handler's decode directly.
 * openScanner follows the button to ScanActivity and makes sure the preview surface has been
 * reported, so the handler exists. Decoded plain text returns to home as an activity result and
 * opens the result screen. A goods link opens WebActivity with the link moved onto the API base
 * URL. A blank frame decodes nothing and starts no screen.
 */
package cn.com.lordavo.pinweicn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.com.lordavo.pinweicn.activity.Main_FragmentActivity;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.activity.scan.ScanActivity;
import cn.com.lordavo.pinweicn.activity.scan.ScanResultActivity;
import unnamed.CaptureHandler;
import unnamed.PrefsHelper;

/** Scanning a QR code from the home feed's scan button; the test hands the camera frame to the scanner's decoder. */
public class ScanTest extends AppTest {
    /**
     * Frame size in pixels, also passed to decode. The 200 by 200 code drawn at column 60 and row
     * 20 fits: 60+200=260 is within 320, and 20+200=220 is within 240.
     */
    static final int W = 320, H = 240;

    @Before
    public void loggedOut() {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).clear();
        // the phone is on silent, so the scanner vibrates without its beep
        ((android.media.AudioManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
    }

    /** An NV21 camera frame: the Y plane (white, or the QR code's modules in black), then a grey colour plane. */
    static byte[] frame(String text) throws Exception {
        // NV21 holds W*H luma bytes, then half as many interleaved chroma bytes: 320*240*3/2 =
        // 115200 bytes, of which the first 76800 are the Y plane.
        byte[] yuv = new byte[W * H * 3 / 2];
        Arrays.fill(yuv, (byte) 255);
        // 128 is the neutral chroma value, so the colour plane adds no tint.
        Arrays.fill(yuv, W * H, yuv.length, (byte) 128);
        if (text != null) {
            // The writer pads the code with a white quiet zone inside the 200 by 200 matrix.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    if (m.get(x, y)) {
                        // Each dark cell is written as black into the Y plane at row y+20 and
                        // column x+60, with row times W giving the start of each row.
                        yuv[(y + 20) * W + x + 60] = 0;
                    }
                }
            }
        }
        return yuv;
    }

    /**
     * Kept so the scanner's result can be handed back to the home screen that asked for it.
     */
    private Main_FragmentActivity home;

    private ScanActivity openScanner() throws Exception {
        home = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), Main_FragmentActivity.class));
        home.findViewById(R.id.main_frgt_home_bottom_findgoods_iv_scan).performClick();
        Intent scan = AppRun.nextStarted();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        ScanActivity scanner = AppRun.launch(scan);
        // Called only when no handler exists yet, so a surface that was already reported is not
        // set up twice.
        if (scanner.getHandler() == null) {
            // the preview surface comes up (the system calls this once the surface exists)
            scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.preview_view)).getHolder());
        }
        assertNotNull(scanner.getHandler());
        return scanner;
    }

    @Test
    public void scannedTextIsShownOnTheResultScreen() throws Exception {
        ScanActivity scanner = openScanner();
        // decode returns true once a code is found, and success finishes the scanner.
        assertTrue(((CaptureHandler) scanner.getHandler()).decode(frame("Happy birthday, from pinweicn"), W, H));
        assertTrue(scanner.isFinishing());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

        // the home feed gets the scanner's answer and shows it on the result screen
        Intent asked = shadowOf(home).peekNextStartedActivityForResult().intent;
        // Delivers the scanner's OK result to the request home made, as returning from the scanner
        // would.
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, result);
        Intent shown = AppRun.nextStarted();
        assertEquals(ScanResultActivity.class.getName(), shown.getComponent().getClassName());
        String text = AppRun.print(AppRun.launch(shown));
        assertTrue(text, text.contains("Happy birthday, from pinweicn"));
    }

    @Test
    public void scannedGoodsLinkOpensTheGoodsDetail() throws Exception {
        ScanActivity scanner = openScanner();
        assertTrue(((CaptureHandler) scanner.getHandler())
                .decode(frame("https://exampleshop.example/PinWcnPre/goods/queryGoodsDetailWap.action?goodsCode=G10003"), W, H));
        assertTrue(scanner.isFinishing());
        Intent detail = AppRun.nextStarted();
        assertEquals(WebActivity.class.getName(), detail.getComponent().getClassName());
        // Only the part from "goods/" on is kept and put after BaseApplication.apiBaseUrl, and it
        // is passed in the goodsCode extra.
        assertEquals(BaseApplication.apiBaseUrl + "goods/queryGoodsDetailWap.action?goodsCode=G10003", detail.getStringExtra("goodsCode"));
    }

    @Test
    public void scannedGoodsLinkWithAShortCodeOpensTheGoodsDetail() throws Exception {
        ScanActivity scanner = openScanner();
        assertTrue(((CaptureHandler) scanner.getHandler())
                .decode(frame("https://exampleshop.example/PinWcnPre/goods/queryGoodsDetailWap.action?goodsCode=G103"), W, H));
        assertTrue(scanner.isFinishing());
        Intent detail = AppRun.nextStarted();
        assertEquals(WebActivity.class.getName(), detail.getComponent().getClassName());
        // A four-character code is kept whole, just like the six-character one above.
        assertEquals(BaseApplication.apiBaseUrl + "goods/queryGoodsDetailWap.action?goodsCode=G103", detail.getStringExtra("goodsCode"));
    }

    @Test
    public void frameWithoutACodeKeepsScanning() throws Exception {
        ScanActivity scanner = openScanner();
        // An all-white frame gives false, and the scanner stays open.
        assertFalse(((CaptureHandler) scanner.getHandler()).decode(frame(null), W, H));
        assertFalse(scanner.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
