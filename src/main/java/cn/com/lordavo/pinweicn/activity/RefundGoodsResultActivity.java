/*
 * Shows the state of a submitted return or exchange and, once it is approved, takes the courier
 * and waybill number for sending goods back. On start it asks the getExpressInfo endpoint about
 * the order, and the reply goes to ExpressInfoCallback. showApplyStatus lays out the screen from
 * the refundStatus extra and a returned entity. The header button posts the courier and number to
 * returnGoods, and the courier field opens a picker whose list is fetched when first needed. The
 * public static helpers expose private views, state and base-class methods to code outside the
 * class that holds an instance.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.GetExpressInfoEntity;
import cn.com.lordavo.pinweicn.entity.SendCompanyListEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import unnamed.CompanyListCallback;
import unnamed.CompanySelectListener;
import unnamed.ExpressInfoCallback;
import unnamed.ImageFadeListener;
import unnamed.ClickGuard;
import unnamed.PicturePreviewListener;
import unnamed.PinweiApi;
import unnamed.ReturnGoodsCallback;
import unnamed.ToastUtil;

public class RefundGoodsResultActivity extends BaseActivity {

	/**
	 * Null until setCompanyList stores a list; while it is null, each tap on the courier field
	 * sends a new query.
	 */
	private SendCompanyListEntity companyList = null;

	private TextView statusText;
	private TextView tipText;
	private LinearLayout submitLayout;
	private TextView expressCompanyText;
	private EditText expressNumberInput;
	private LinearLayout expressLayout;

	private TextView applyReasonText;
	private TextView applyDescText;
	private LinearLayout picturesLayout;
	private ImageView pictureView1;
	private ImageView pictureView2;
	private ImageView pictureView3;
	private Button confirmButton;

	private String orderId = "";
	private String refundType = "";
	private String refundTypeText = "";
	private String refundStatus = "";

	/**
	 * Names listed by showCompanyPicker; this class never assigns them itself.
	 */
	public String[] expressCompanies;

	@Override
	protected void getIntentBundle() {
		orderId = getIntent().getStringExtra("detailOrderId");
		refundType = getIntent().getStringExtra("refundType");
		refundStatus = getIntent().getStringExtra("refundStatus");

		// A missing refundType extra makes this equals call throw; "1" reads as return and any
		// other value as exchange.
		refundTypeText = refundType.equals("1") ? "退货" : "换货";

	}

	@Override
	protected int getLayoutId() {
		return R.layout.refund_goods_two;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("退换货结果");
		loadExpressInfo();
	}

	@Override
	protected void initEvents() {
		confirmButton.setOnClickListener(this);
		expressCompanyText.setOnClickListener(this);

	}

	@Override
	protected void initViews() {
		statusText = (TextView) findViewById(R.id.tv_prompt_header);
		tipText = (TextView) findViewById(R.id.tv_express_tip);
		submitLayout = (LinearLayout) findViewById(R.id.ll_express_input);
		expressCompanyText = (TextView) findViewById(R.id.tv_express_company);
		expressNumberInput = (EditText) findViewById(R.id.et_express_no);
		expressLayout = (LinearLayout) findViewById(R.id.ll_header_prompt);

		applyReasonText = (TextView) findViewById(R.id.tv_apply_reason);
		applyDescText = (TextView) findViewById(R.id.tv_apply_desc);

		picturesLayout = (LinearLayout) findViewById(R.id.ll_refund_pics);
		pictureView1 = (ImageView) findViewById(R.id.iv_test_1);
		pictureView2 = (ImageView) findViewById(R.id.iv_test_2);
		pictureView3 = (ImageView) findViewById(R.id.iv_test_3);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
	}

	@Override
	public void onClick(View v) {
		// Within this class the header button is made visible only for status "1", so submission
		// starts from that state; double taps are filtered first.
		if (v == mHeaderBtn) {
			if (!ClickGuard.isFastDoubleClick()) {
				submitReturnGoods();
			}
		} else if (v == confirmButton) {
			this.finish();
		} else if (v == expressCompanyText) {
			chooseExpressCompany();
		}
	}

	private void loadExpressInfo() {

		mClient.request(
				mActivity,
				"trade/getExpressInfo.action",
				PinweiApi.buildGetExpressInfoRequest(
						mApplication.getUserId()
						,
						orderId
				),
				new ExpressInfoCallback(this)
		);

	}

	public void showApplyStatus(GetExpressInfoEntity entity) {

		// Status "0" shows the submitted reason, description and photos, and hides the courier
		// input and the confirm button.
		if (refundStatus.equals("0")) { // 审核中
			statusText.setText("您的" + refundTypeText + "申请已提交等待审核");
			tipText.setVisibility(View.INVISIBLE);
			submitLayout.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
			applyReasonText.setText(entity.getApplyReason());
			applyDescText.setText(entity.getApplyDesc());

			// 如果还可以获取的到图片，才显示图片的布局。
			if (!TextUtils.isEmpty(entity.getRefundPic())) {

				picturesLayout.setVisibility(View.VISIBLE);
				pictureView1.setVisibility(View.VISIBLE);
				pictureView2.setVisibility(View.VISIBLE);
				pictureView3.setVisibility(View.VISIBLE);
				// Photo names are joined by "|" and each is appended to picBaseUrl; for example,
				// "a.jpg|b.jpg" fills the first two views and makes the third INVISIBLE, which
				// keeps its space. All three views get preview listeners with the full array,
				// whatever its length.
				String[] pictures = entity.getRefundPic().split("\\|");
				// 设置OnClick详情
				pictureView1.setOnClickListener(
						new PicturePreviewListener(this, 0, pictures));
				pictureView2.setOnClickListener(
						new PicturePreviewListener(this, 1, pictures));
				pictureView3.setOnClickListener(
						new PicturePreviewListener(this, 2, pictures));

				if (pictures.length == 1) {
					ImageLoader.getInstance().
							displayImage(
									BaseApplication.picBaseUrl + pictures[0], pictureView1,
									new ImageFadeListener(null)
							);

					pictureView2.setVisibility(View.INVISIBLE);
					pictureView3.setVisibility(View.INVISIBLE);
				} else if (pictures.length == 2) {
					ImageLoader.getInstance().
							displayImage(
									BaseApplication.picBaseUrl + pictures[0], pictureView1,
									new ImageFadeListener(null)
							);

					ImageLoader.getInstance().
							displayImage(
									BaseApplication.picBaseUrl + pictures[1], pictureView2,
									new ImageFadeListener(null)
							);
					pictureView3.setVisibility(View.INVISIBLE);

				} else if (pictures.length == 3) {

					ImageLoader.getInstance().
							displayImage(
									BaseApplication.picBaseUrl + pictures[0], pictureView1,
									new ImageFadeListener(null)
							);

					ImageLoader.getInstance().
							displayImage(
									BaseApplication.picBaseUrl + pictures[1], pictureView2,
									new ImageFadeListener(null)
							);

					ImageLoader.getInstance().
							displayImage(
									BaseApplication.picBaseUrl + pictures[2], pictureView3,
									new ImageFadeListener(null)
							);
				}

			}
			// 隐藏掉图片的布局。
			else {
				picturesLayout.setVisibility(View.GONE);
			}

		} else if (refundStatus.equals("1")) { // 审核通过。
			// Status "1" leaves the courier input shown and reveals the header OK button used to
			// submit it.
			statusText.setText("您的申请已通过审核");
			expressLayout.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);

			mHeaderBtn.setVisibility(View.VISIBLE);
			mHeaderBtn.setText(R.string.ok);

		} else if (refundStatus.equals("2")) {
			// Statuses "2" and "4" hide the prompt, the input and the confirm button and differ
			// only in the heading; "3" keeps the confirm button, which closes the screen. Any
			// other status changes nothing.
			statusText.setText("您的申请已通过审核");
			expressLayout.setVisibility(View.GONE);
			submitLayout.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
		} else if (refundStatus.equals("3")) { // 退换货完成。
			statusText.setText(refundTypeText + "成功");
			expressLayout.setVisibility(View.GONE);
			submitLayout.setVisibility(View.GONE);
		} else if (refundStatus.equals("4")) { // 审核未通过
			statusText.setText("审核未通过");
			expressLayout.setVisibility(View.GONE);
			submitLayout.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
		}

	}

	private void submitReturnGoods() {
		// Both fields must be non-empty. This class never writes the courier text itself; the view
		// is exposed through getCompanyView.
		String chooseCompany = expressCompanyText.getText().toString();
		String expressNo = expressNumberInput.getText().toString();

		if (TextUtils.isEmpty(chooseCompany)) {
			ToastUtil.show(mActivity, "请选择快递公司");
			return;
		} else if (TextUtils.isEmpty(expressNo)) {
			ToastUtil.show(mActivity, "请输入运单号");
			return;
		}

		mClient.request(mActivity, "trade/returnGoods.action", PinweiApi.buildReturnGoodsRequest(mApplication.getUserId(), orderId, chooseCompany, expressNo), new ReturnGoodsCallback(this));
	}

	private void chooseExpressCompany() {
		// The first tap fetches the list through CompanyListCallback; once a list is stored, later
		// taps open the picker straight away.
		if (companyList == null) {
			mClient.request(mActivity, "order/querySendCompany.action", PinweiApi.buildQuerySendCompanyRequest(mApplication.getUserId()), new CompanyListCallback(this));
		} else {
			showCompanyPicker();
		}
	}

	/**
	 * Public, so code outside the class that holds this activity can open it as well.
	 */
	public void showCompanyPicker() {
		new AlertDialog.Builder(this)
				.setTitle("请选择快递公司")
				.setItems(expressCompanies, new CompanySelectListener(this))
				.show();
	}

	// 查看大图功能
	public void openImagePager(int pos, ArrayList<String> pictures) {
		// Does nothing for a null or empty list; pos is passed on as the starting index without a
		// range check.
		if (pictures != null && pictures.size() > 0) {
			// 打开大图，同时将图片显示位置传过去。

			Intent intent = new Intent(mActivity, ImagePagerActivity.class);

			intent.putStringArrayListExtra("image_urls", pictures);
			intent.putExtra("image_index", pos);
			startActivity(intent);

		}
	}

	/**
	 * These static helpers forward base-class calls and private fields, so code that holds an
	 * instance can reach them from outside the class.
	 */
	public static void showPrompt(RefundGoodsResultActivity activity, Object message, View.OnClickListener listener) {
		activity.showPromptView(message, listener);
	}

	public static android.app.Activity getActivity(RefundGoodsResultActivity activity) {
		return activity.mActivity;
	}

	public static void showLoading(RefundGoodsResultActivity activity) {
		activity.showLoadingView();
	}

	public static void dismissLoading(RefundGoodsResultActivity activity) {
		activity.dismissLoadingView();
	}

	public static SendCompanyListEntity getCompanyList(RefundGoodsResultActivity activity) {
		return activity.companyList;
	}

	public static void setCompanyList(RefundGoodsResultActivity activity, SendCompanyListEntity companyList) {
		activity.companyList = companyList;
	}

	public static TextView getCompanyView(RefundGoodsResultActivity activity) {
		return activity.expressCompanyText;
	}

	/**
	 * Returns tipText, the view found as tv_express_tip.
	 */
	public static TextView getReasonText(RefundGoodsResultActivity activity) {
		return activity.tipText;
	}

	/**
	 * Sends the getExpressInfo request again, with the same callback type used at start-up.
	 */
	public static void reloadData(RefundGoodsResultActivity activity) {
		activity.loadExpressInfo();
	}
}
