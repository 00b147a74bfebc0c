/*
 * Opens the classification list for a tapped sub type, carrying the current screen's title
 * resource together with the sub type's id and name.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.activity.ClassificationActivity;
import cn.com.lordavo.pinweicn.activity.ClassificationTypeActivity;
import cn.com.lordavo.pinweicn.entity.GoodsSubTypeDetailEntity;

public class SubTypeItemClickListener implements AdapterView.OnItemClickListener {

    final ClassificationTypeActivity activity;

    private SubTypeItemClickListener(ClassificationTypeActivity activity) {
        this.activity = activity;
    }

    // Entry point used by the owning activity; the second argument is not used
    public SubTypeItemClickListener(ClassificationTypeActivity activity, SubTypeItemClickListener ignored) {
        this(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must hold GoodsSubTypeDetailEntity items; any other item type fails this
        // cast with a ClassCastException.
        GoodsSubTypeDetailEntity entity = (GoodsSubTypeDetailEntity) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        // The title is an int resource id taken from the current screen, so the next screen reads
        // it with getInt.
        bundle.putInt("title", ClassificationTypeActivity.getTitleResId(activity));
        bundle.putString("goodsSType", entity.getsTypeId());
        bundle.putString("goodsSTypeName", entity.getsTypeName());
        ClassificationTypeActivity.startActivityWith(activity, ClassificationActivity.class, bundle);
    }

}
