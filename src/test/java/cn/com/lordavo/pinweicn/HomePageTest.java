/*
 * Exercises the personal share page (MainPageActivity) and the comment-message screens against the
 * stub server's store. Each test logs a user in and seeds shares or comments straight into
 * server.store. It then drives the screens and checks both the UI and the stored records.
 * openHomePage launches the page and waits until the first list row shows the expected share text.
 * row builds rows from the adapter, so tests can read or click them without a layout pass.
 */
package cn.com.lordavo.pinweicn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.lordavo.pinweicn.activity.LoadingActivity;
import cn.com.lordavo.pinweicn.activity.SelectImgsActivity;
import cn.com.lordavo.pinweicn.activity.happyShare.MainPageActivity;
import cn.com.lordavo.pinweicn.activity.happyShare.NewMessageDetailActivity;
import cn.com.lordavo.pinweicn.activity.happyShare.NewMessageListActivity;
import stubs.server.Rec;
import stubs.server.Store;

/** The personal home page: its background picture, and the comment messages it leads to. */
public class HomePageTest extends AppTest {

    /** My own page, as the share tab opens it from my avatar. */
    private MainPageActivity openHomePage(String shareText) throws Exception {
        // Waits for the adapter to report more than one item and for row 0 to show shareText, so
        // the seeded share is on top before a test touches it.
        MainPageActivity page = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MainPageActivity.class));
        ListView list = page.findViewById(R.id.listview);
        AppRun.await(() -> list.getAdapter().getCount() > 1 && shareText.equals(
                ((TextView) row(page, 0).findViewById(R.id.textview_share_content)).getText().toString()));
        return page;
    }

    /** Row i of the page's list of shares, as the adapter builds it. */
    private static android.view.View row(MainPageActivity page, int i) {
        ListView list = page.findViewById(R.id.listview);
        // Each call asks the adapter for a row with no view to recycle. The result is read or
        // clicked directly, never attached to the list.
        return list.getAdapter().getView(i, null, list);
    }

    private Rec share(Store.User author, String text) {
        // The share is written straight into the store with a fresh id from newId, with no picture
        // or goods and the current time as createDate. It is linked to its author through _userId.
        Rec s = Rec.of("shareId", server.store.newId(), "_userId", author.userId, "shareText", text,
                "sharePic", "", "goodsCode", "", "createDate", Store.now());
        server.store.shares.add(s);
        return s;
    }

    private static ImageView background(MainPageActivity page) {
        return page.findViewById(R.id.iv_user_background);
    }

    @Test
    public void changesTheBackgroundPicture() throws Exception {
        Store.User me = SocialRun.logIn(server, "13800000031", "邓一");
        share(me, "院子里的桂花");
        // One picture is put into the gallery so the picker has something to choose.
        PhoneGallery.install().add("garden.png");
        MainPageActivity page = openHomePage("院子里的桂花");

        SocialRun.click(background(page));
        // Tapping the background must start the picker limited to one image, read from the
        // maxCount extra.
        Intent toPicker = shadowOf(page).getNextStartedActivity();
        assertEquals(1, toPicker.getIntExtra("maxCount", 0));
        SelectImgsActivity picker = AppRun.launch(toPicker);
        SocialRun.clickRow((ListView) ((ViewGroup) picker.findViewById(R.id.select_photo_container)).getChildAt(0), 0);
        GridView grid = picker.findViewById(R.id.gv_photo);
        // A GridView only creates child views during layout, so it is measured and laid out at 600
        // by 800 before its first child is clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 600, 800);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The header button confirms the choice, and returnResult delivers the picker's result to
        // the page as the answer to toPicker.
        SocialRun.click(picker, R.id.header_btn_header_content);
        SocialRun.returnResult(picker, page, toPicker);
        // The upload is checked on the server side: bgImg becomes non-empty and names stored
        // picture bytes.
        AppRun.await(() -> !me.bgImg.isEmpty());
        assertTrue(server.store.picture(me.bgImg).length > 0);
        AppRun.await(() -> background(page).getDrawable() instanceof BitmapDrawable);

        // the page shows it when opened again
        MainPageActivity again = openHomePage("院子里的桂花");
        // A new page instance must load the stored background, and the bitmap must be 64 pixels
        // wide.
        AppRun.await(() -> background(again).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) background(again).getDrawable()).getBitmap().getWidth() == 64);
    }

    @Test
    public void readsACommentMessageAndReplies() throws Exception {
        Store.User me = SocialRun.logIn(server, "13800000032", "邓二");
        // A second user comments on my share, and commentsNum is raised to match. LoadingActivity
        // must then carry that count into BaseApplication.commentCount before the page can show
        // the notice.
        Store.User friend = server.store.addUser("13800000033", "邓三", Store.appHash("abc123"));
        Rec mine = share(me, "新买的茶具");
        server.store.comments.add(Rec.of("commentId", server.store.newId(), "_shareId", mine.s("shareId"),
                "_userId", friend.userId, "_toUserId", "", "commentText", "真好看", "commentDate", Store.now()));
        me.commentsNum++;
        // the app's start reads how many comments are new
        AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class));
        AppRun.await(() -> BaseApplication.commentCount == 1);

        MainPageActivity page = openHomePage("新买的茶具");
        TextView notice = row(page, 0).findViewById(R.id.textview_share1_username);
        // The unread count is shown on row 0 of the page.
        assertEquals("1条新消息", notice.getText().toString());
        SocialRun.click(row(page, 0).findViewById(R.id.layout_share1));
        Intent toMessages = shadowOf(page).getNextStartedActivity();
        NewMessageListActivity messages = AppRun.launch(toMessages);
        AppRun.await(() -> AppRun.print(messages).contains("真好看"));
        // Opening the message list sets the stored unread count back to 0.
        assertEquals(0, me.commentsNum);

        SocialRun.clickRow(messages.findViewById(R.id.messages_list), 0);
        Intent toDetail = shadowOf(messages).getNextStartedActivity();
        NewMessageDetailActivity detail = AppRun.launch(toDetail);
        AppRun.await(() -> AppRun.print(detail).contains("新买的茶具"));
        // Tapping the friend's comment aims the reply at that friend, and the stored reply's
        // _toUserId confirms it.
        SocialRun.clickRow(detail.findViewById(R.id.comments_list), 0);
        ((EditText) detail.findViewById(R.id.input_comment)).setText("谢谢！");
        SocialRun.click(detail, R.id.text_send);
        AppRun.await(() -> server.store.comments.size() == 2);
        // The reply is the second stored comment, after the seeded one.
        Rec reply = server.store.comments.get(1);
        assertEquals(friend.userId, reply.s("_toUserId"));
        assertEquals("谢谢！", reply.s("commentText"));
        AppRun.await(() -> AppRun.print(detail).contains("谢谢！"));
    }

    @Test
    public void theNewCommentOnANewShareIsListed() throws Exception {
        Store.User me = SocialRun.logIn(server, "13800000035", "邓五");
        Rec mine = share(me, "新茶到了");
        int before = server.store.comments.size();
        // The detail screen is opened directly with only a shareId extra, for a share that has no
        // comments yet.
        NewMessageDetailActivity detail = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(),
                NewMessageDetailActivity.class).putExtra("shareId", mine.s("shareId")));
        AppRun.await(() -> AppRun.print(detail).contains("新茶到了"));
        // icon_reply starts a comment on the share itself, unlike the row click used in the test
        // before, which answers a comment.
        SocialRun.click(detail, R.id.icon_reply);
        ((EditText) detail.findViewById(R.id.input_comment)).setText("先尝尝");
        SocialRun.click(detail, R.id.text_send);
        AppRun.await(() -> server.store.comments.size() == before + 1);
        ListView list = detail.findViewById(R.id.comments_list);
        // Once the first comment exists, the comment list must become visible with exactly one
        // row.
        AppRun.await(() -> list.getVisibility() == android.view.View.VISIBLE && list.getAdapter().getCount() == 1);
        // the other cases count the stored comments from none
        server.store.comments.removeIf(c -> mine.s("shareId").equals(c.s("_shareId")));
    }

    @Test
    public void anEmptyCommentOnTheHomePageIsNotSent() throws Exception {
        // Input of only spaces counts as empty: send shows the prompt toast and nothing reaches
        // the store.
        Store.User me = SocialRun.logIn(server, "13800000034", "邓四");
        share(me, "周末的野餐");
        MainPageActivity page = openHomePage("周末的野餐");
        SocialRun.click(row(page, 0).findViewById(R.id.imageView_share_comment_button));
        ((EditText) page.findViewById(R.id.comment_input)).setText("  ");
        SocialRun.click(page, R.id.comment_send);
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.comments.isEmpty());
    }
}
