/*
 * Draws the overlay shown above the camera preview. Each onDraw asks CameraManager for the framing
 * rectangle, shades everything outside it, and then takes one of two paths. With a result bitmap
 * set, the bitmap is drawn inside the frame. Otherwise it draws a border, corner brackets, a
 * scanning-line bitmap that steps down 5 px per frame, a prompt below the frame, and candidate
 * result points. The animated path schedules a repaint of just the frame area, which keeps the
 * loop running. clearResultBitmap returns the view to that path.
 */
package cn.com.lordavo.common.view.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import cn.com.lordavo.pinweicn.R;

import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

import unnamed.CameraManager;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation and result points.
 */
public final class ViewfinderView extends View {

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		// Corner bracket length is given in dp and converted here, so with density 2.0 it is 30
		// px.
		mLen = (int) (CORNER_TO_LEN * density);
		paint = new Paint();
		Resources resources = getResources();
		maskColor = resources.getColor(R.color.black_light_05);
		resultColor = resources.getColor(R.color.green_03);
		resultPointColor = resources.getColor(R.color.white);
		// Collects points between frames; onDraw replaces this set each time it draws points, so
		// the next frame starts from an empty set.
		possibleResultPoints = new HashSet<ResultPoint>(5);
	}

	/**
	 * Clearing the bitmap makes the next onDraw take the animated branch, which restarts the
	 * postInvalidateDelayed loop.
	 */
	public void clearResultBitmap() {
		resultBitmap = null;
		invalidate();
	}

	/**
	 * A point added here is drawn at radius 6 on the next frame and at radius 3 with half alpha on
	 * the frame after, then dropped.
	 */
	public void addPossibleResultPoint(ResultPoint point) {
		possibleResultPoints.add(point);
	}

	@Override
	public void onDraw(Canvas canvas) {
		Rect frame = CameraManager.get().getFramingRect();
		// Without a framing rectangle nothing is drawn and no repaint is scheduled, so the
		// animation stops until something else invalidates the view.
		if (frame == null) {
			return;
		}

		// The scan line is placed at the frame top only on the first successful draw; later frames
		// keep advancing it.
		if (!initialized) {
			initialized = true;
			scanLineTop = frame.top;
			scanLineBottom = frame.bottom;
		}

		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// Draw the exterior (i.e. outside the framing rect) darkened
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		// Four strips shade the area above, left of, right of and below the frame; the +1 offsets
		// leave the frame's own right column and bottom row unshaded.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
				paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);
		paint.setAlpha(255);
		if (resultBitmap != null) {
			paint.setAlpha(255);
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
		} else {
			paint.setColor(Color.parseColor("#d6d6d6"));
			canvas.drawLine(frame.left, frame.top, frame.left, frame.bottom,
					paint);
			canvas.drawLine(frame.left, frame.top, frame.right, frame.top, paint);
			canvas.drawLine(frame.right, frame.bottom, frame.right, frame.top,
					paint);
			canvas.drawLine(frame.right, frame.bottom, frame.left, frame.bottom,
					paint);
			paint.setColor(Color.parseColor("#e3553c"));
			// Each corner gets two 5 px thick bars of length mLen, one horizontal and one
			// vertical, forming an L inside the frame.
			canvas.drawRect(frame.left, frame.top, frame.left + mLen,
					frame.top + 5, paint);
			canvas.drawRect(frame.left, frame.top, frame.left + 5, frame.top
					+ mLen, paint);
			canvas.drawRect(frame.right - mLen, frame.top, frame.right + 1,
					frame.top + 5, paint);
			canvas.drawRect(frame.right - 5, frame.top, frame.right + 1,
					frame.top + mLen, paint);
			canvas.drawRect(frame.left, frame.bottom - 5, frame.left + mLen,
					frame.bottom + 1, paint);
			canvas.drawRect(frame.left, frame.bottom - mLen, frame.left + 5,
					frame.bottom + 1, paint);
			canvas.drawRect(frame.right - mLen, frame.bottom - 5,
					frame.right + 1, frame.bottom + 1, paint);
			canvas.drawRect(frame.right - 5, frame.bottom - mLen,
					frame.right + 1, frame.bottom + 1, paint);
			// With frame top 100 and bottom 400, the line goes 100, 105, … 395, then reaches 400
			// and wraps back to 100.
			scanLineTop += 5;
			if (scanLineTop >= frame.bottom) {
				scanLineTop = frame.top;
			}

			Rect lineRect = new Rect();
			lineRect.left = frame.left;
			lineRect.right = frame.right;
			lineRect.top = scanLineTop;
			lineRect.bottom = scanLineTop + LINE_WIDTH;
			// The line bitmap is stretched into a rectangle the full frame width and LINE_WIDTH px
			// tall.
			Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(
					R.drawable.img_scan_line)).getBitmap();
			canvas.drawBitmap(bitmap, null, lineRect, paint);

			paint.setColor(Color.WHITE);
			paint.setTextSize(TEXT_SIZE_SP * density);
			paint.setAlpha(64);
			paint.setColor(Color.WHITE);
			paint.setTypeface(Typeface.create("System", Typeface.BOLD));
			String promot = getResources().getString(R.string.txt_qrcode_prompt);
			// Centers the prompt across the whole canvas width, with its baseline TEXT_MARGIN_SIZE
			// dp below the frame; at density 2.0 that is 50 px.
			float tempX = (width - paint.measureText(promot)) / 2;
			canvas.drawText(promot, tempX , frame.bottom
					+ (TEXT_MARGIN_SIZE * density), paint);

			// Swapping in a fresh set before drawing means points added during this draw go to the
			// next frame. The drawn set becomes lastPossibleResults for the fainter pass one frame
			// later.
			Collection<ResultPoint> currentPossible = possibleResultPoints;
			Collection<ResultPoint> currentLast = lastPossibleResults;
			if (currentPossible.isEmpty()) {
				lastPossibleResults = null;
			} else {
				possibleResultPoints = new HashSet<ResultPoint>(5);
				lastPossibleResults = currentPossible;
				paint.setAlpha(255);
				paint.setColor(resultPointColor);
				for (ResultPoint point : currentPossible) {
					canvas.drawCircle(frame.left + point.getX(), frame.top
							+ point.getY(), 6.0f, paint);
				}
			}
			if (currentLast != null) {
				paint.setAlpha(127);
				paint.setColor(resultPointColor);
				for (ResultPoint point : currentLast) {
					canvas.drawCircle(frame.left + point.getX(), frame.top
							+ point.getY(), 3.0f, paint);
				}
			}

			// Request another update at the animation interval, but only
			// repaint
			// the laser line,
			// not the entire viewfinder mask.
			postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top,
					frame.right, frame.bottom);
		}
	}

	private static float density;
	private static final float TEXT_SIZE_SP = 15.0f;
	private static final float TEXT_MARGIN_SIZE = 25.0f;
	private static final int LINE_WIDTH = 18;
	private static final long ANIMATION_DELAY = 10L;
	private int mLen;
	private static final float CORNER_TO_LEN = 15.0f;


	private Paint paint;
	/**
	 * Current y of the scan line; it persists across frames to produce the animation.
	 */
	private int scanLineTop;
	private int scanLineBottom;
	private Bitmap resultBitmap;
	private final int maskColor;
	private final int resultColor;
	private final int resultPointColor;
	private Collection<ResultPoint> possibleResultPoints;
	private Collection<ResultPoint> lastPossibleResults;
	boolean initialized;
}
