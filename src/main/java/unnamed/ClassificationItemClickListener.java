/*
 * Opens the web screen for a tapped classification row, passing that row's goods code to it in a
 * bundle under "goodsCode".
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.activity.ClassificationActivity;
import cn.com.lordavo.pinweicn.activity.WebActivity;

public class ClassificationItemClickListener implements AdapterView.OnItemClickListener {

    final ClassificationActivity activity;

    public ClassificationItemClickListener(ClassificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object's toString() is used as the goods code, so the adapter's items must
        // render as exactly that code.
        String goodsCode = parent.getItemAtPosition(position).toString();
        Bundle bundle = new Bundle();
        bundle.putString("goodsCode", goodsCode);
        ClassificationActivity.launchActivity(activity, WebActivity.class, bundle);
    }
}
