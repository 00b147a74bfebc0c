/*
 * Drives the goods-browsing screens from start to finish against the stub server. It opens the
 * class screen, switches the first-level class and follows a second-level class into its goods
 * list. It then adds goods to the server so the list must fetch a second page, and finally opens a
 * collection's overseas goods and one detail page. Each step checks what the screen prints or
 * which intent it starts, and the intent from one screen is launched as the next. The extra goods
 * go into the store shared by the whole class for one block only, and a finally removes them.
 */
package cn.com.lordavo.pinweicn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.AllGoodsListActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.GoodsActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.OverseasGoodsActivity;
import stubs.server.Rec;

/** Browsing by class (the all-classes screen, a class's goods with paging) and the overseas goods of a collection. */
public class BrowseGoodsTest extends AppTest {

    @Test
    public void classesLeadToGoodsThatPageAndOverseasGoodsOpen() throws Exception {
        AllGoodsListActivity all = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), AllGoodsListActivity.class));
        ListView firsts = all.findViewById(R.id.classify_left_list_view);
        StickyGridHeadersGridView grid = all.findViewById(R.id.classify_right_grid_view);
        // The right grid fills only after the class request returns, so counting rows or reading
        // headers before this wait would see an empty grid.
        AppRun.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        assertEquals(4, firsts.getAdapter().getCount());
        String shown = AppRun.print(all);
        assertTrue(shown, shown.contains("美食特产") && shown.contains("绿茶"));
        assertEquals("茶叶", header(all, grid, 0));

        // choosing 数码家电 shows its classes; a class opens its goods
        firsts.performItemClick(firsts.getChildAt(2), 2, 2);
        // The class switch reloads the grid asynchronously. Waiting for a 数码家电 class name in the
        // printed screen makes sure the new data is bound before header 0 is read.
        AppRun.await(() -> AppRun.print(all).contains("音箱"));
        assertEquals("耳机音箱", header(all, grid, 0));
        // The speaker cell is found by its text and clicked through its wrapper, and GoodsActivity
        // receives the class id 312 as goodsTypeId.
        tap(grid, "音箱");
        Intent goodsIntent = AppRun.nextStarted();
        assertEquals(GoodsActivity.class.getName(), goodsIntent.getComponent().getClassName());
        assertEquals("312", goodsIntent.getStringExtra("goodsTypeId"));

        // 25 speakers: the first page holds 20, scrolling to the end loads the rest
        List<Rec> goods = server.store.catalogue.all("goods");
        // Adding 23 rows to the speakers already seeded must give 25 in all, which makes two
        // pages: 20 on the first and 5 on the second.
        for (int i = 0; i < 23; i++) {
            goods.add(Rec.of("goodsCode", "S" + i, "goodsName", "音箱 " + i, "goodsPrice", "10.00", "goodsPriceOriginal", "10.00",
                    "goodsPic", "goods/G03003.png", "classifyId", "312"));
        }
        // The added rows sit in the store shared by every test in the class, so the finally
        // removes them even when an assertion fails.
        try {
            GoodsActivity list = AppRun.launch(goodsIntent);
            GridView goodsGrid = list.findViewById(R.id.goods_grid);
            AppRun.await(() -> goodsGrid.getCount() == 20);
            // Selecting row 19 and then firing an idle scroll state by hand mimics a user reaching
            // the end. The listener is fetched by reflection because the grid offers no public
            // getter for it.
            goodsGrid.setSelection(19);
            AppRun.await(() -> goodsGrid.getLastVisiblePosition() == 19);
            ReflectionHelpers.<AbsListView.OnScrollListener>getField(goodsGrid, "mOnScrollListener")
                    .onScrollStateChanged(goodsGrid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            AppRun.await(() -> goodsGrid.getCount() == 25);
            // Row 24 is the last of 25. Finding 音箱 22 there shows that page two was appended after
            // page one rather than replacing it.
            assertEquals("音箱 22", ((cn.com.lordavo.pinweicn.entity.QueryGoodsDetailEntity) ReflectionHelpers
                    .<List<?>>getField(list, "goodsList").get(24)).getGoodsName());
        } finally {
            // Removes the added rows by the S prefix of their codes.
            goods.removeIf(g -> g.s("goodsCode").startsWith("S"));
        }

        // a collection's overseas goods, and one opens its detail page
        Intent overseasIntent = new Intent(RuntimeEnvironment.getApplication(), OverseasGoodsActivity.class)
                .putExtra("goodsTypeId", "1").putExtra("goodsTypeName", "茶香礼");
        OverseasGoodsActivity overseas = AppRun.launch(overseasIntent);
        GridView overseasGrid = overseas.findViewById(R.id.gridview_more_activities);
        // Collection 1 should bring back two overseas goods. The wait covers the load, which
        // finishes after launch.
        AppRun.await(() -> overseasGrid.getCount() == 2);
        shown = AppRun.print(overseas);
        assertTrue(shown, shown.contains("新西兰麦卢卡蜂蜜") && shown.contains("茶香礼"));
        // Clicking the second cell starts WebActivity. Its goodsCode extra holds the full detail
        // URL, which is apiBaseUrl plus the detail action with that good's code, here H05002.
        overseasGrid.performItemClick(overseasGrid.getChildAt(1), 1, 1);
        Intent web = AppRun.nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(BaseApplication.apiBaseUrl + "goods/queryGoodsDetailWap.action?goodsCode=H05002", web.getStringExtra("goodsCode"));
    }

    /** Taps the grid cell showing the text (the grid wraps each cell in views of its own). */
    private static void tap(android.view.View v, String text) {
        // Searches the view tree depth first. On a TextView whose text equals the target, it
        // climbs parents until one has a click listener, because the cell's wrapper, not the
        // label, handles the tap.
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            while (!v.hasOnClickListeners()) {
                v = (android.view.View) v.getParent();
            }
            v.performClick();
        } else if (v instanceof android.view.ViewGroup) {
            // The walk goes on after a match, so every cell showing the text is tapped, not just
            // the first.
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                tap(((android.view.ViewGroup) v).getChildAt(i), text);
            }
        }
    }

    /** The section headers are drawn by the grid, not laid out as children: read them from the adapter. */
    private static String header(AllGoodsListActivity all, StickyGridHeadersGridView grid, int i) {
        // goodsAdapter is read from the activity by reflection. Passing null as the recycled view
        // makes the adapter return a header view for section i.
        unnamed.SecondClassifyAdapter2 adapter = ReflectionHelpers.getField(all, "goodsAdapter");
        return ((android.widget.TextView) adapter.getHeaderView(i, null, grid).findViewById(R.id.header_text)).getText().toString();
    }

    @Test
    public void classWithoutGoodsSaysSo() throws Exception {
        GoodsActivity list = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class)
                .putExtra("goodsTypeId", "999").putExtra("goodsTypeName", "空分类"));
        // Class 999 has no goods, so the screen should show 暂无商品 and leave the grid at zero rows.
        // Waiting for the text covers the request finishing.
        AppRun.await(() -> AppRun.print(list).contains("暂无商品"));
        assertEquals(0, ((GridView) list.findViewById(R.id.goods_grid)).getCount());
    }
}
