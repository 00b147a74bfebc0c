/*
 * Fills the message detail screen from the share detail response. onStart and onFinish show and
 * dismiss progress, and a failure or failing response code shows a prompt with a
 * RefreshClickListener2. On success, the first entry of the returned list becomes the activity's
 * shareDetail. From it, the avatar, name, text, badge, date, up to three pictures and the comments
 * are set on the activity's views. A successful code with a null or empty list changes nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.NewMessageDetailActivity;
import cn.com.lordavo.pinweicn.entity.ShareHappinessDetailEntity;
import cn.com.lordavo.pinweicn.entity.ShareHappinessListEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;

public class ShareDetailCallback extends HttpCallback {
	final NewMessageDetailActivity activity;

	public ShareDetailCallback(NewMessageDetailActivity paramContext) {
		this.activity = paramContext;
	}

	@Override
	public void onFailure(String paramString1, String paramString2) {
		NewMessageDetailActivity.showPrompt(this.activity, paramString2,
				new RefreshClickListener2(activity));
	}

	@Override
	public void onSuccess(String paramString) {
		ShareHappinessListEntity localShareHappinessListEntity = PinweiApi
				.parseShareHappinessList(paramString);
		if ("00000000".equals(localShareHappinessListEntity.getRespCode())) {
			if (localShareHappinessListEntity.getList() != null
					&& localShareHappinessListEntity.getList().size() > 0) {
				// Only the first entry is used. Its share id is then stored in the activity
				// through setCommentShareId.
				this.activity.shareDetail = ((ShareHappinessDetailEntity) localShareHappinessListEntity
						.getList().get(0));

				NewMessageDetailActivity.setCommentShareId(this.activity,
						activity.shareDetail.getShareId());
				
				// The avatar is fetched from serverUrl plus the stored path, using the avatar
				// display options. An empty path leaves backImage as it was.
				if (!TextUtils.isEmpty(this.activity.shareDetail.getUserPic()))
					ImageLoader.getInstance().displayImage(
							BaseApplication.serverUrl
									+ this.activity.shareDetail.getUserPic(),
							this.activity.backImage, ImageOptions.avatarOptions());

				this.activity.shareTimeView
						.setText(this.activity.shareDetail.getUserName());

				this.activity.shareContentView
						.setText(this.activity.shareDetail.getShareText());
				
				// 名人认证
				if(!TextUtils.isEmpty(this.activity.shareDetail.getUserType())){
					// The badge is shown and made clickable and the name turns cyan before the
					// type is checked. Types other than "05", "06" and "07" undo both, as an empty
					// type does.
					this.activity.likeCountView.setVisibility(View.VISIBLE);
					this.activity.likeCountView.setOnClickListener(new PublicFigureTipListener(ShareDetailCallback.this));
					this.activity.shareTimeView.setTextColor(activity.getResources().getColor(R.color.cyan_bg));
					
					if(this.activity.shareDetail.getUserType().equals("05")){
						this.activity.likeCountView.setText("名");
					}else if(this.activity.shareDetail.getUserType().equals("06")){
						this.activity.likeCountView.setText("专");
					}else if(this.activity.shareDetail.getUserType().equals("07")){
						this.activity.likeCountView.setText("达");
					}else{
						this.activity.shareTimeView.setTextColor(activity.getResources().getColor(R.color.black_content));
						this.activity.likeCountView.setVisibility(View.GONE);
					}
				}else{
					this.activity.shareTimeView.setTextColor(activity.getResources().getColor(R.color.black_content));
					this.activity.likeCountView.setVisibility(View.GONE);
				}

				// The comment count view is visible only when the share belongs to the logged-in
				// user, compared by user id.
				if (this.activity.shareDetail.getUserId().equals(
						NewMessageDetailActivity.getBaseApplication(
								this.activity).getUserId()))
					NewMessageDetailActivity.getCommentCountView(this.activity)
							.setVisibility(View.VISIBLE);
				else
				{
					NewMessageDetailActivity.getCommentCountView(this.activity).setVisibility(View.GONE);
				}

				// If the create date fails to parse, the stack trace is printed to the error
				// stream and shareNameView keeps its previous text.
				try {
					this.activity.shareNameView.setText(DateFormatter
							.reformat("yyyy-MM-dd HH:mm:ss",
									activity.shareDetail.getCreateDate(),
									"yyyyMMddHHmmss"));
				} catch (ParseException localParseException) {
					localParseException.printStackTrace();
				}
				if (!TextUtils
						.isEmpty(this.activity.shareDetail.getSharePic())) {
					this.activity.commentListLayout.setVisibility(View.VISIBLE);
					activity.favoriteImage.setVisibility(View.VISIBLE);
					activity.commentIconImage.setVisibility(View.VISIBLE);
					activity.moreImage.setVisibility(View.VISIBLE);

					// Picture paths are joined with "|". The pattern escapes it because a bare "|"
					// is regex alternation, so "a.jpg|b.jpg" splits into two paths.
					String[] arrayOfString = activity.shareDetail
							.getSharePic().split("\\|");

					// Each view gets a listener with its own index 0, 1 or 2 and the full path
					// array.
					this.activity.favoriteImage
							.setOnClickListener(new ImageViewClickListener(
									this.activity, 0, arrayOfString));
					this.activity.commentIconImage
							.setOnClickListener(new ImageViewClickListener(
									this.activity, 1, arrayOfString));
					this.activity.moreImage
							.setOnClickListener(new ImageViewClickListener(
									this.activity, 2, arrayOfString));

					// One path fills only favoriteImage, and two paths fill the first two views.
					// The unused views become INVISIBLE rather than GONE, so they keep their
					// layout space.
					if (arrayOfString.length == 1) {
						ImageLoader.getInstance().displayImage(
								BaseApplication.serverUrl + arrayOfString[0],
								this.activity.favoriteImage);
						this.activity.commentIconImage.setVisibility(View.INVISIBLE);
						this.activity.moreImage.setVisibility(View.INVISIBLE);
					} else if (arrayOfString.length == 2) {
						ImageLoader.getInstance().displayImage(
								BaseApplication.serverUrl + arrayOfString[0],
								this.activity.favoriteImage);
						ImageLoader.getInstance().displayImage(
								BaseApplication.serverUrl + arrayOfString[1],
								this.activity.commentIconImage);
						activity.moreImage.setVisibility(View.INVISIBLE);
					} else if (arrayOfString.length == 3) {
						ImageLoader.getInstance().displayImage(
								BaseApplication.serverUrl + arrayOfString[0],
								this.activity.favoriteImage);
						ImageLoader.getInstance().displayImage(
								BaseApplication.serverUrl + arrayOfString[1],
								this.activity.commentIconImage);
						ImageLoader.getInstance().displayImage(
								BaseApplication.serverUrl + arrayOfString[2],
								this.activity.moreImage);
					}
				} else {
					// With no share picture, commentListLayout is hidden and the three image views
					// keep their earlier state.
					this.activity.commentListLayout.setVisibility(View.GONE);
				}

				// Clearing first drops comments from an earlier load. When none arrive, the list
				// view is hidden instead of the adapter being notified.
				this.activity.comments.clear();
				if ((activity.shareDetail.getCommentsList() == null) || (activity.shareDetail
						.getCommentsList().size() <= 0)) {
					this.activity.commentListView.setVisibility(View.GONE);
				} else {
					this.activity.commentListView.setVisibility(View.VISIBLE);
					this.activity.comments.addAll(activity.shareDetail
							.getCommentsList());
					NewMessageDetailActivity.getCommentAdapter(this.activity)
							.notifyDataSetChanged();
				}
			}
		} else {
			// A failing code both shows the retry prompt and shows the same description in a
			// toast.
			NewMessageDetailActivity.showPrompt(this.activity,
					localShareHappinessListEntity.getRespDesc(),
					new RefreshClickListener2(activity));
			ToastUtil.showToast(NewMessageDetailActivity.getActivity(this.activity),
					localShareHappinessListEntity.getRespDesc());
		}
	}

	@Override
	public void onStart() {
		NewMessageDetailActivity.showProgress(this.activity);
	}

	@Override
	public void onFinish() {
		NewMessageDetailActivity.dismissProgress(this.activity);
	}
}
