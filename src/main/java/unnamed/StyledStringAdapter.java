/*
 * String adapter for Pc_Add_AddressActivity built on ArrayAdapterBase. Every text view passed to
 * styleText gets a sans-serif typeface, and the constructor keeps a selected index.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.activity.Pc_Add_AddressActivity;

public class StyledStringAdapter
  extends ArrayAdapterBase<String>
{
  
  final Pc_Add_AddressActivity activity;
  private int position;
  private int selectedIndex;
  
  public StyledStringAdapter(Pc_Add_AddressActivity paramPc_Add_AddressActivity, Context paramContext, String[] paramArrayOfString, int paramInt)
  {
    super(paramContext, paramArrayOfString);
    this.activity = paramPc_Add_AddressActivity;
    this.selectedIndex = paramInt;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // The requested row position is stored before the base adapter builds the view.
    this.position = paramInt;
    return super.getView(paramInt, paramView, paramViewGroup);
  }
  
  @Override
  protected void styleText(TextView paramTextView)
  {
    super.styleText(paramTextView);
    // Set after super.styleText, so within this method the sans-serif face is the last typeface
    // applied.
    paramTextView.setTypeface(Typeface.SANS_SERIF);
  }
}
