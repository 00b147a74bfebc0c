/*
 * Adapter for a mixed list of ComplexBaseEntity rows, each drawn with one of two layouts: a text
 * description row or a grid row. getItemViewType picks the layout from the entity's runtime class.
 * getView inflates that layout only when no recycled view is given, keeps the holder in the view's
 * tag, and binds the entity on every call. The list reference passed in is kept, so later changes
 * to it show after notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.ComplexBaseEntity;
import cn.com.lordavo.pinweicn.entity.SecondClassifyGridListEntity;
import cn.com.lordavo.pinweicn.entity.SecondClassifyTextDescriptionEntity;

import java.util.List;

public class ClassifyGoodsListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    private Context context;

    /**
     * getCount treats null as zero rows; the other accessors read the list directly.
     */
    private List<ComplexBaseEntity> entities;

    public ClassifyGoodsListAdapter(Context context, List<ComplexBaseEntity> entities){
        this.context = context;
        this.entities = entities;
        this.inflater = LayoutInflater.from(context);
    }


    public ComplexBaseEntity getEntity(int position){
        return entities.get(position);
    }


    @Override
    public int getCount() {

        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {

        return getEntity(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This must match the number of values getItemViewType returns, 0 and 1, so the list keeps
        // a separate recycle pool for each layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        // The type comes from the entity's runtime class; for example, a
        // SecondClassifyGridListEntity at position 3 gives 1.
        int type = -1;
        if(entities.get(position) instanceof SecondClassifyTextDescriptionEntity){
            type = 0;
        }
        if(entities.get(position) instanceof SecondClassifyGridListEntity){
            type = 1;
        }

        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ComplexBaseEntity data = entities.get(position);

        if(getItemViewType(position) == 0){
            SecondClassifyTextDescriptionEntity entity = (SecondClassifyTextDescriptionEntity)data;
            TextDescriptionHolder holder;
            // A recycled view comes from the same type's pool, so its tag already holds a holder
            // of the matching class.
            if(convertView != null){
                holder = (TextDescriptionHolder)convertView.getTag();
            }else{
                convertView = inflater.inflate(R.layout.layout_second_classify_description_item, parent, false);
                holder = new TextDescriptionHolder(context, convertView);
                convertView.setTag(holder);
            }

            // Binding runs on both new and recycled views, so the holder must set every field it
            // shows from the entity.
            holder.bind(entity);
        }else if(getItemViewType(position) == 1){
            SecondClassifyGridListEntity entity = (SecondClassifyGridListEntity)data;
            GridHolder holder;
            if(convertView != null){
                holder = (GridHolder) convertView.getTag();
            }else {
                convertView = inflater.inflate(R.layout.layout_second_classify_grid_item, parent, false);
                holder = new GridHolder(context, convertView);
                convertView.setTag(holder);
            }

            holder.bind(entity);

        }

        return convertView;
    }
}
