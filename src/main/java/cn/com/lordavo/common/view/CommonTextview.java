/*
 * A RelativeLayout inflating a label and a value TextView, styled from CommonTextview attributes
 * read by index. Setters change the shown text and remember the value that the getters return.
 */
package cn.com.lordavo.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;

import unnamed.FormatUtil;

public class CommonTextview extends RelativeLayout {
	private TextView descView, valueView;
	private String descText, valueText;
	/**
	 * Fallback size when the attribute is unset; setTextSize treats it as sp.
	 */
	public int defaultTextSize = 13;
	public CommonTextview(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context)
				.inflate(R.layout.common_textview, this, true);
		descView = (TextView) findViewById(R.id.common_desc_textview);
		valueView = (TextView) findViewById(R.id.common_value_textview);

		TypedArray tArray = context.obtainStyledAttributes(attrs,
				R.styleable.CommonTextview);
		if(null == tArray) {
			return;
		}
		String txt = tArray.getString(1);
		if (!TextUtils.isEmpty(txt)) {
			descView.setText(txt);
		}
		int selectColor = getResources().getColor(R.color.common_text_info);
		int selectColor2 = getResources().getColor(R.color.common_text_small);
		int color = tArray.getColor(2, selectColor);
		// A resolved colour of 0 leaves the layout's colour in place.
		if (color != 0) {
			descView.setTextColor(color);
		}
		int fontSize = tArray.getInteger(3, defaultTextSize);
		if (fontSize != 0) {
			descView.setTextSize(fontSize);
		}
		// Bounds must be set because setCompoundDrawables draws with the drawable's own bounds.
		Drawable drawable = tArray.getDrawable(0);
		if (drawable != null) {
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			descView.setCompoundDrawables(drawable, null, null, null);
		}

		String valueStr = tArray.getString(6);
		if (!TextUtils.isEmpty(valueStr)) {
			valueView.setText(valueStr);
		}
		int color2 = tArray.getColor(7, selectColor2);
		if (color2 != 0) {
			valueView.setTextColor(color2);
		}
		// The integer attribute is widened to float for setTextSize.
		float textSize = tArray.getInteger(8,defaultTextSize);
		if (textSize != 0) {
			valueView.setTextSize(textSize);
		}
		boolean isShow = tArray.getBoolean(4, false);
		if (isShow) {
			Drawable drawable2 = getResources().getDrawable(
					R.mipmap.icon_arrow_right);
			// The arrow gets a fixed 20 by 40 pixel box, not its intrinsic size.
			drawable2.setBounds(0, 0, 20, 40);
			valueView.setCompoundDrawables(null, null, drawable2, null);
		}
		tArray.recycle();

	}

	/**
	 * Returns only what setDescText stored; text from XML is not reflected, and it is null before
	 * the first call.
	 */
	public String getDescText() {
		return descText;
	}

	public String getValueText() {
		return valueText;
	}

	public void setDescText(String descText) {
		// Empty text leaves the view unchanged, yet the field below still takes the new value.
		if (FormatUtil.isNotEmpty(descText)) {
			descView.setText(descText);
		}
		this.descText = descText;
	}

	public void setValueText(String valueText) {
		if (FormatUtil.isNotEmpty(valueText)) {
			valueView.setText(valueText);
		}
		this.valueText = valueText;
	}

}
