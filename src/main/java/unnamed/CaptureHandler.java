package unnamed;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

import cn.com.lordavo.pinweicn.activity.scan.ScanActivity;

/**
 * Drives scanning for the scan screen: starts the camera preview, takes preview frames one at a
 * time, decodes each with zxing's MultiFormatReader on a worker thread, and gives the first code
 * found to ScanActivity.handleDecode on the main thread. A frame without a code asks for the next
 * one. decode(yuv, width, height) is where a frame (Y plane first, as NV21) comes in.
 */
public final class CaptureHandler extends Handler {

	private static final int DECODE_SUCCEEDED = 1;

	private final ScanActivity activity;

	private final MultiFormatReader reader = new MultiFormatReader();

	private final HandlerThread decodeThread = new HandlerThread("decode");

	private final Handler decodeHandler;

	private volatile boolean running = true;

	private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(final byte[] data, Camera camera) {
			if (data == null || camera == null) {
				return;
			}
			final Camera.Size size = camera.getParameters().getPreviewSize();
			decodeHandler.post(new Runnable() {
				@Override
				public void run() {
					if (!decode(data, size.width, size.height)) {
						requestFrame();
					}
				}
			});
		}
	};

	public CaptureHandler(final ScanActivity activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
			@Override
			public void foundPossibleResultPoint(final ResultPoint point) {
				post(new Runnable() {
					@Override
					public void run() {
						if (activity.getViewfinderView() != null) {
							activity.getViewfinderView().addPossibleResultPoint(point);
						}
					}
				});
			}
		});
		reader.setHints(hints);
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper());
		CameraManager.get().startPreview();
		activity.drawViewfinder();
		requestFrame();
	}

	/**
	 * Decodes one frame. On a code it returns true and the screen gets the result (at once when
	 * called on the main thread, else through this handler). Returns false when the frame holds
	 * no code or scanning has stopped.
	 */
	public boolean decode(byte[] yuv, int width, int height) {
		if (!running) {
			return false;
		}
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0,
				width, height, false);
		Result result;
		try {
			synchronized (reader) {
				result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			}
		} catch (ReaderException e) {
			return false;
		} finally {
			synchronized (reader) {
				reader.reset();
			}
		}
		Bitmap thumbnail = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
				source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
		if (Looper.myLooper() == getLooper()) {
			deliver(result, thumbnail);
		} else {
			obtainMessage(DECODE_SUCCEEDED, new Object[] { result, thumbnail }).sendToTarget();
		}
		return true;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == DECODE_SUCCEEDED) {
			Object[] decoded = (Object[]) message.obj;
			deliver((Result) decoded[0], (Bitmap) decoded[1]);
		}
	}

	/** The first code found ends scanning and goes to the screen. */
	private void deliver(Result result, Bitmap thumbnail) {
		if (running) {
			running = false;
			activity.handleDecode(result, thumbnail);
		}
	}

	/** Stops scanning: no more frames are taken or decoded. */
	public void quit() {
		running = false;
		CameraManager.get().stopPreview();
		decodeThread.quit();
		removeMessages(DECODE_SUCCEEDED);
	}

	private void requestFrame() {
		post(new Runnable() {
			@Override
			public void run() {
				if (running) {
					CameraManager.get().requestPreviewFrame(previewCallback);
				}
			}
		});
	}
}
