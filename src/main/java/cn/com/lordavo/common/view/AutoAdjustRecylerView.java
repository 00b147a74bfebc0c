/*
 * A RecyclerView that can be scrolled horizontally by a Scroller: computeScroll polls the scroller
 * each frame and applies the change in its x position with scrollBy. The pixels-per-millisecond
 * value is only stored and returned.
 */
package cn.com.lordavo.common.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class AutoAdjustRecylerView extends RecyclerView {
	private Scroller scroller = null;  
	private int lastScrollX = 0;  
	 private float pxPerMillsec = 0;
	public AutoAdjustRecylerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller(context);
	}

	public AutoAdjustRecylerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScroller(context);
	}
		
		
		private void initScroller(Context context)
		{
			
			// Identity interpolator, so the scroller moves at constant speed over its duration.
			scroller = new Scroller(context,new Interpolator() {
				
				@Override
				public float getInterpolation(float input) {
					return input;
				}
			});
		}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if(null != scroller) {
			if (scroller.computeScrollOffset()) {  
                // Applies the step since the previous frame with the sign reversed: lastScrollX 0
                // and currX 30 give scrollBy(-30, 0).
                this.scrollBy(lastScrollX - scroller.getCurrX(), 0);  
                lastScrollX = scroller.getCurrX();  
                // Requests another frame so computeScroll runs again until the scroller finishes.
                postInvalidate(); 
			}  
		}
	}
	
	public float getPxPerMillsec() {
		return pxPerMillsec;
	}


	public void setPxPerMillsec(float pxPerMillsec) {
		this.pxPerMillsec = pxPerMillsec;
	}


	public void setScroller(Scroller scroller) {
		if(this.scroller != scroller) {
			this.scroller = scroller;
		}
	}
}
