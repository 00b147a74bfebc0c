/*
 * An ImageView whose measuring is handed to an AspectRatioHelper built from its XML attributes:
 * onMeasure only delegates, and ImageView's own measurement runs when the helper calls back
 * through onMeasured with the specs it passes.
 */
package cn.com.lordavo.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.AspectRatioHelper;

public class AspectRatioImageView extends ImageView implements AspectRatioHelper.MeasureListener {
    private AspectRatioHelper ratioHelper;
    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratioHelper = new AspectRatioHelper(this, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ratioHelper = new AspectRatioHelper(this, attrs);
    }

    @SuppressLint("WrongCall")
    @Override
    public void onMeasured(int widthMeasureSpec, int heightMeasureSpec) {
        // Must call super.onMeasure, not onMeasure, or the call would loop back into the helper.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("WrongCall")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ratioHelper.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
