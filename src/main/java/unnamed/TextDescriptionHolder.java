/*
 * Shows a SecondClassifyTextDescriptionEntity's classify name in a single text view. BaseHolder's
 * constructor runs initView to find that view before bind can be called.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.SecondClassifyTextDescriptionEntity;

public class TextDescriptionHolder extends BaseHolder<SecondClassifyTextDescriptionEntity> {

	private TextView descriptionView;

	public TextDescriptionHolder(Context context, View view) {
		super(context, view);
	}

	@Override
	public void initView(View view) {
		descriptionView = (TextView) view.findViewById(R.id.tv_second_classify_text_des);
	}

	@Override
	public void bind(SecondClassifyTextDescriptionEntity entity) {
		descriptionView.setText(entity.getClassifyName());
	}

}
