/*
 * Handles a tap in the type list: it shows that type's sub types and highlights the tapped row.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.activity.ClassificationTypeActivity;

public class TypeItemClickListener implements AdapterView.OnItemClickListener {

    final ClassificationTypeActivity activity;

    private TypeItemClickListener(ClassificationTypeActivity activity) {
        this.activity = activity;
    }

    // Entry point used by the owning activity; the second argument is not used
    public TypeItemClickListener(ClassificationTypeActivity activity, TypeItemClickListener ignored) {
        this(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing first replaces the sub types instead of mixing them with those of the
        // previously chosen type.
        activity.subTypeList.clear();
        activity.subTypeList.addAll(activity.typeList.get(position).getsTypeList());
        ClassificationTypeActivity.getSubTypeAdapter(activity).notifyDataSetChanged();
        ClassificationTypeActivity.getTypeAdapter(activity).setSelectedPosition(position);
        // Invalidating, rather than only notifying a change, makes the list rebuild its rows so
        // the new selected position is drawn.
        ClassificationTypeActivity.getTypeAdapter(activity).notifyDataSetInvalidated();
    }
}
