/*
 * Fetches the greeting cards for the message screen and takes the first card as the one in use:
 * its id and description go into the screen and into its name view.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.MessageActivity;
import cn.com.lordavo.pinweicn.entity.QreetCardsDeatilEntity;
import cn.com.lordavo.pinweicn.entity.QreetCardsListEntity;

public class GreetCardsCallback extends SessionResponseHandler {
    final MessageActivity owner;

    public GreetCardsCallback(MessageActivity messageActivity) {
        this.owner = messageActivity;
    }

    @Override
    public void showMessage(String str, String str2) {
        super.showMessage(str, str2);
    }

    @Override
    public void handleBody(String str) {
        QreetCardsListEntity parseQreetCardsList = PinweiApi.parseQreetCardsList(str);
        if ("00000000".equals(parseQreetCardsList.getRespCode())) {
            // A success with an empty or missing list leaves the screen's card unchanged.
            if (parseQreetCardsList.getList() != null && parseQreetCardsList.getList().size() > 0) {
                MessageActivity.setCardId(this.owner, ((QreetCardsDeatilEntity) parseQreetCardsList.getList().get(0)).getCardId());
                MessageActivity.setCardName(this.owner, ((QreetCardsDeatilEntity) parseQreetCardsList.getList().get(0)).getCardDesc());
                MessageActivity.getCardNameView(this.owner).setText(MessageActivity.getCardName(this.owner));
            }
        } else {
            // A non-success code shows a no-card prompt with no button listener, then a toast with
            // the server's description.
            MessageActivity.showPrompt(this.owner, "无贺卡数据", null);
            ToastUtil.show(MessageActivity.getActivity(this.owner), parseQreetCardsList.getRespDesc());
        }
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
    }
}
