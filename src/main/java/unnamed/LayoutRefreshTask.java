/*
 * Runnable for a RecyclerView that calls b, f and a(true) on it, in that order. It does so only
 * when RecyclerView.a for that view returns something non-empty.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public class LayoutRefreshTask
  implements Runnable
{
  
  final RecyclerView view;
  
  public LayoutRefreshTask(RecyclerView paramRecyclerView)
  {
    this.view = paramRecyclerView;
  }
  
  @Override
  public void run()
  {
    if (!RecyclerView.a(this.view).isEmpty())
    {
      this.view.b();
      this.view.f();
      this.view.a(true);
    }
  }
}
