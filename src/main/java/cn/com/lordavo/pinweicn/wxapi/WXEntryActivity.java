/*
 * Handles the WeChat SDK callback for a share. onCreate creates the IWXAPI and passes the
 * launching intent to handleIntent with this activity as handler, which delivers the result to
 * onResp. onResp logs the code, shows a toast for denied, cancelled, succeeded or any other
 * failure, then finishes, so the activity does not stay on screen.
 */
package cn.com.lordavo.pinweicn.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.ToastUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("", "resp.errCode:" + resp.errCode + ",resp.errStr:" + resp.errStr );
        // Any errCode other than the three named constants falls to default and is reported as a
        // failure.
        switch (resp.errCode){
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.show(this,"分享拒绝  ");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.show(this,"分享取消  ");
                break;
            case BaseResp.ErrCode.ERR_OK:
                ToastUtil.show(this,"分享成功  ");
                break;
            default:
                ToastUtil.show(this,"分享失败 ");
                break;
        }
        finish();
    }
}
