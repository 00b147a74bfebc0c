/*
 * Opens ImagePagerActivity at a tapped image of a message on NewMessageDetailActivity. The
 * constructor builds full URLs once, and each click passes that list plus the start index as
 * "image_urls" and "image_index".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.activity.ImagePagerActivity;
import cn.com.lordavo.pinweicn.activity.NewMessageDetailActivity;

import java.util.ArrayList;

public class ImageViewClickListener
  implements View.OnClickListener
{
  
  final NewMessageDetailActivity activity;
  /**
   * Position in imageUrls where the pager starts. It is passed through unchanged.
   */
  private int imageIndex = 0;
  private ArrayList<String> imageUrls = null;
  
  public ImageViewClickListener(NewMessageDetailActivity paramNewMessageDetailActivity, int paramInt, String[] paramArrayOfString)
  {
    this.activity = paramNewMessageDetailActivity;
    this.imageIndex = paramInt;
    // A null or empty array leaves imageUrls null, and clicks then do nothing. Otherwise
    // BaseApplication.serverUrl is prepended to each path, so {"a.jpg","b.jpg"} gives
    // serverUrl+"a.jpg" and serverUrl+"b.jpg".
    if ((paramArrayOfString != null) && (paramArrayOfString.length > 0))
    {
      this.imageUrls = new ArrayList<String>(paramArrayOfString.length);
      int j = paramArrayOfString.length;
      int i = 0;
      while (i < j)
      {
        String str = paramArrayOfString[i];
        this.imageUrls.add(BaseApplication.serverUrl + str);
        i += 1;
      }
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    if ((this.imageUrls != null) && (this.imageUrls.size() > 0))
    {
      Intent localIntent = new Intent(NewMessageDetailActivity.getActivity(this.activity), ImagePagerActivity.class);
      localIntent.putStringArrayListExtra("image_urls", this.imageUrls);
      localIntent.putExtra("image_index", this.imageIndex);
      this.activity.startActivity(localIntent);
    }
  }
}
