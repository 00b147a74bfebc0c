/*
 * Abstract view holder: initView finds the views once, and bind fills them from one T.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class BaseHolder<T> {
	public Context context;

	public BaseHolder(Context context,View view) {
		this.context = context;
		// initView runs before a subclass's own field initializers, so a subclass field given an
		// initializer would overwrite what initView stored in it.
		initView(view);
	}

	public abstract void initView(View view);

	public abstract void bind(T obj);
	
}
