package unnamed;

import cn.com.lordavo.pinweicn.activity.MyEarningsActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

class EarningsTransferHandler extends HttpCallback {

    final EarningsPopupClickListener activity;

    EarningsTransferHandler(final EarningsPopupClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(final String s, final String s2) {
        // Failures get only the base callback's handling, with nothing extra shown here.
        super.onFailure(s, s2);
    }

    @Override
    public void onSuccess(String response) {
        final BaseResponse baseResponse = PinweiApi.parseBaseResponse(response);
        // Only the exact code "00000000" shows the server's description; any other code, or a null
        // one, is silently ignored.
        if ("00000000".equals(baseResponse
                .getRespCode())) {
            ToastUtil.show(MyEarningsActivity.getActivity(activity.owner), baseResponse.getRespDesc());
        }
    }

}
