/*
 * An EditText with a clear button in the right compound-drawable slot: the icon shows only while
 * the field is focused and holds text, and a finger lifted over it empties the field. Focus and
 * text-watcher callbacks registered on the view itself keep the icon's visibility in step.
 */
package cn.com.lordavo.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.com.lordavo.pinweicn.R;

public class ClearEditText extends EditText implements View.OnFocusChangeListener,
		TextWatcher {

	/**
	 * 清除图标
	 */
	private Drawable clearIcon;

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {

		// Index 2 is the right drawable, so an icon set in XML wins over the default resource.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(R.drawable.delete_text);
		}
		// 特别注意此处图标必须设置图片大小
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
				clearIcon.getIntrinsicHeight());

		// 默认不能显示区域的图片
		setClearIconVisible(false);

		// 注册监听事件
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	private void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		// Replaces only the right slot, keeping the left, top and bottom drawables.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	/**
	 * Focus state cached from onFocusChange, so typing shows the icon only in the focused field.
	 */
	private boolean hasFocus;

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.hasFocus = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		if (hasFocus) {
			setClearIconVisible(s.length() > 0);
		}

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/*
	 * 点击
	 * 
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (clearIcon != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				int x = (int) event.getX();
				// The icon column lies between the total right padding and the inner padding:
				// width 300, total right padding 60 and padding 10 accept x from 241 to 289.
				boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight()))
						&& (x < (getWidth() - getPaddingRight()));

				// 获取删除图标的边界，返回一个Rect对象
				Rect rect = clearIcon.getBounds();
				// 求得删除图标的高度
				int height = rect.height();
				// The icon is taken as vertically centred: view height 100 and icon 40 give
				// distance 30, so y must lie strictly between 30 and 70.
				int y = (int) event.getY();
				// 计算图标底部到控件底部的距离
				int distance = (getHeight() - height) / 2;
				// 判断触摸点是否在竖直范围内
				boolean isInnerHeight = (y > distance)
						&& (y < (distance + height));

				if (isInnerWidth && isInnerHeight) {
					// Clearing fires onTextChanged with empty text, which hides the icon.
					this.setText("");
				}
			}
		}

		return super.onTouchEvent(event);
	}
}
