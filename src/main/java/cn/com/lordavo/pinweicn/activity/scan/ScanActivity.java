/*
 * Camera scanning screen. The camera is opened only once the preview surface exists:
 * resumeScanning opens it at once if the surface is already there, or registers this activity as a
 * surface callback so surfaceCreated opens it. handleDecode takes a decoded result, beeps and
 * vibrates, then routes the text: links to a goods page open WebActivity on the API goods path,
 * other URLs open WebActivity directly, and anything else is returned to the caller. onPause quits
 * the capture handler, closes the camera and releases the beep player; onResume builds them again.
 */
package cn.com.lordavo.pinweicn.activity.scan;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import cn.com.lordavo.common.view.zxing.view.ViewfinderView;
import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.WebActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.Vector;

import unnamed.CameraManager;
import unnamed.CaptureHandler;
import unnamed.FormatUtil;
import unnamed.InactivityTimer;

public class ScanActivity extends BaseActivity implements SurfaceHolder.Callback {

	private CaptureHandler captureHandler;
	private ViewfinderView viewfinderView;
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;

	/**
	 * Rewinds after each beep so the next start plays the sound from the beginning.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};

	/**
	 * If opening the camera throws, the method returns without a CaptureHandler, so getHandler
	 * keeps returning null until the next successful open.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().open(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// A handler is created only when none exists; onPause sets it to null so each resume gets
		// a fresh one.
		if (captureHandler == null) {
			captureHandler = new CaptureHandler(ScanActivity.this, decodeFormats,
					characterSet);
		}
	}

	private void initBeepSound() {
		// Builds the player at most once per resume; onPause releases it and sets it to null.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				// Beep volume is set to 0.10 on both channels.
				mediaPlayer.setVolume(0.10f, 0.10f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// A failed load leaves the player null, so playBeepAndVibrate skips the sound but
				// still vibrates.
				mediaPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(200L);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_scan_capture;
	}

	@Override
	protected void initViews() {
		// CameraManager must be initialised with the application before any CameraManager.get()
		// call in initCamera or onPause.
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("二维码");
	}

	@Override
	protected void initEvents() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeScanning();
	}

	@Override
	public void onClick(View paramView) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The capture handler is stopped before the camera is closed.
		if (captureHandler != null) {
			captureHandler.quit();
			captureHandler = null;
		}
		CameraManager.get().close();
		// The beep player is released here and rebuilt by initBeepSound in resumeScanning.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	public void resumeScanning() {
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// The surface flag is set in surfaceCreated and cleared in surfaceDestroyed, so it tells
		// whether the camera can be opened now or must wait for the callback.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(ScanActivity.this);
			// Push-buffer surfaces are what older Android versions require for a camera preview.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// Reset to null each time; they are passed to a new CaptureHandler in initCamera.
		decodeFormats = null;
		characterSet = null;
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Any ringer mode other than normal (silent or vibrate) turns the beep off; vibration
		// stays on in every mode.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return captureHandler;
	}

	public void drawViewfinder() {
		viewfinderView.clearResultBitmap();
	}

	public void handleDecode(Result result, Bitmap barcode) {
		// Reports a decode to the inactivity timer before the result is handled.
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		String ScanResultString = result.getText();
		
		boolean isGoodScan = false;
		if(!TextUtils.isEmpty(ScanResultString)) {
			// A goods scan needs all three substrings: "exampleshop", "goods" and "goodsCode=".
			isGoodScan = ScanResultString.contains("exampleshop") && ScanResultString.contains("goods") && ScanResultString.contains("goodsCode=");
		}

		if (isGoodScan) {
			Intent intent = new Intent(ScanActivity.this, WebActivity.class);
			// 截取商品详情路径及其后的商品编码
			int codeEnd = ScanResultString.indexOf('&', ScanResultString.indexOf("goodsCode="));
			if (codeEnd < 0) {
				codeEnd = ScanResultString.length();
			}
			String codeString = ScanResultString.substring(
					ScanResultString.indexOf("goods"), codeEnd);
			intent.putExtra("goodsCode", mApplication.apiBaseUrl + codeString);
			startActivity(intent);
			finish();
		} else if (!TextUtils.isEmpty(ScanResultString) && FormatUtil.isUrl(ScanResultString)) {
			Bundle bundle = new Bundle();
			bundle.putString("url", ScanResultString);
			startActivity(WebActivity.class, bundle);
			finish();
		} else {
			// Text that is neither a goods link nor a URL is returned to the calling activity
			// under "ScanText" with RESULT_OK.
			Intent intent = new Intent();
			Bundle mBundle = new Bundle();
			mBundle.putString("ScanText", ScanResultString);
			intent.putExtras(mBundle);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
