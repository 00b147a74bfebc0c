/*
 * Shows the logged-in user's profile and opens the screens for phone, password, birthday and
 * avatar changes. Each time the screen resumes, onResume refreshes the texts and avatar from
 * mApplication, or opens login when no user is logged in. Avatar changes run as a chain of
 * activity results. A result with request code 1 or 2 is passed to cropImage, which starts a
 * square crop writing into a new MediaStore entry kept in the static cropOutputUri. Result code 3
 * reads that entry back, re-encodes it as JPEG, Base64-encodes it and uploads it. submitBirthday
 * sends a chosen birthday string.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.AlbumClickListener;
import unnamed.AvatarDisplayOptions;
import unnamed.Base64Util;
import unnamed.BirthdayPickerDialog;
import unnamed.BirthdaySetListener;
import unnamed.BirthdayUpdateCallback;
import unnamed.CameraClickListener;
import unnamed.DialogCancelListener;
import unnamed.LoginParams;
import unnamed.NetworkUtils;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.UploadPicCallback;

/**
 * @ClassName: Pc_PersionalInfoActivity
 * @Description: 个人信息
 *
 */
public class Pc_PersionalInfoActivity extends BaseActivity {

	/**
	 * A result carrying this code matches no branch in onActivityResult and only reaches super.
	 */
	private final int passwordRequestCode = 15;
	private final int phoneRequestCode = 16;
	private TextView nicknameText;
	private TextView phoneText;
	private TextView birthdayText;
	private RelativeLayout phoneNumberLayout;
	private RelativeLayout passwordLayout;
	private RelativeLayout birthdayLayout;
	private ImageView avatarImage;

	// 拍照用的临时文件
	public File tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "tmp.jpg");
	/**
	 * Static, so every instance shares one value. cropImage sets it and the code-3 result reads it
	 * back.
	 */
	public static Uri cropOutputUri;
	
	private Calendar calendar = Calendar.getInstance();
	private DatePickerDialog birthdayDialog = null;
	/**
	 * A value of 100 in any default field makes showBirthdayPicker use today's field instead. The
	 * month is zero-based.
	 */
	private int defaultYear = 1990;
	private int defaultMonth = 0;
	private int defaultDay = 1;
	/**
	 * Overwritten each time the picker opens, with whatever date it opens on.
	 */
	private int selectedYear = 1990;
	private int selectedMonth = 0;
	private int selectedDay = 1;
	public String birthdayValue = "";
	
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_pc_persional_info;
	}

	@Override
	protected void initViews() {
		nicknameText = (TextView) findViewById(R.id.pci_nickname_text);
		birthdayText = (TextView) findViewById(R.id.pci_birthday_text);
		phoneText = (TextView) findViewById(R.id.pci_phone_text);
		phoneNumberLayout = (RelativeLayout) findViewById(R.id.phone_number_layout);
		passwordLayout = (RelativeLayout) findViewById(R.id.password_layout);
		birthdayLayout = (RelativeLayout) findViewById(R.id.pci_birthday_layout);
		avatarImage = (ImageView) findViewById(R.id.avatar_image);
	}

	@Override
	protected void initEvents() {
		phoneNumberLayout.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		mHeaderTv.setText(R.string.pci_title);
	}


	/**
	 * 弹出头像设置对话框
	 */
	private void showAvatarDialog() {
		new AlertDialog.Builder(mActivity).setTitle("头像设置").setPositiveButton("拍照", new CameraClickListener(this))
				.setNegativeButton("相册", new AlbumClickListener(this)).show();
	}

	/**
	 * 剪切图片
	 */
	private void cropImage(Uri uri, int size) {
		// A new MediaStore entry is made for every crop, so each crop writes to a different Uri.
		cropOutputUri = createImageUri(this);
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// Requests a 1:1 crop of size by size pixels, so 500 gives 500x500. With return-data
		// false, the image is written to cropOutputUri instead of the result intent.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		intent.putExtra("output", cropOutputUri);
		intent.putExtra("return-data", false);
		// Code 3 routes the crop result to the upload branch of onActivityResult.
		startActivityForResult(intent, 3);
	}
	
	/**
	 * 创建生成图片的存放路径
	 */
	private static Uri createImageUri(Context context) {
		String status = Environment.getExternalStorageState();
		// The display name comes from the current time in the yyyyMMdd_HHmmss pattern, and
		// DATE_TAKEN holds the same millisecond value.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
		long time = System.currentTimeMillis();
		String imageName = format.format(new Date(time));
		ContentValues values = new ContentValues(3);
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
		values.put(MediaStore.MediaColumns.DATE_TAKEN, time);
		values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
		Uri uri;
		// The entry goes to the external images table when storage is mounted, and to the internal
		// table otherwise.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} else {
			uri = context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
		}
		Log.i("", "生成的照片输出路径：" + uri.toString());
		return uri;
	}
	
	@Override
	public void onClick(View v) {
		if (v == phoneNumberLayout) {
			// 我的关联手机
			Bundle bundle = new Bundle();
			bundle.putInt("INT_MODULE_USER_TITLE", R.string.upi_phone);
			startActivity(UserPhoneNumberActivity.class, bundle);
		} else if (v == avatarImage) {
			// 头像设置
			if (!NetworkUtils.isFastClick()) {
				showAvatarDialog();
			}
		} else if (v == passwordLayout) {
			// 修改密码
			Bundle bundle = new Bundle();
			bundle.putInt("INT_MODULE_USER_TITLE", R.string.pci_password);
			startActivity(UserCheckPwdActivity.class, bundle,
					passwordRequestCode);
		} else if (v == birthdayLayout) {
			// 生日设置
			if (!NetworkUtils.isFastClick()) {
				showBirthdayPicker();
			}
		}
	}

	/**
	 * 显示日历
	 */
	private void showBirthdayPicker() {
		int yearVal=0;
		int monthVal=0;
		int dayVal=0;
		// Each field is resolved on its own, so a date can mix default and current-calendar parts.
		if(defaultYear==100)
			yearVal=calendar.get(Calendar.YEAR);
		else
			yearVal=defaultYear;
		if(defaultMonth==100)
			monthVal=calendar.get(Calendar.MONTH);
		else
			monthVal=defaultMonth;
		if(defaultDay==100)
			dayVal=calendar.get(Calendar.DAY_OF_MONTH);
		else
			dayVal=defaultDay;
		
		// The month is shifted by one for display, so 1990, 0, 1 gives "1990年1月1日".
		birthdayValue=yearVal+"年"+(monthVal+1)+"月"+dayVal+"日";
		selectedYear=yearVal;
		selectedMonth=monthVal;
		selectedDay=dayVal;
		
		birthdayDialog = new BirthdayPickerDialog(this, this, null, yearVal, monthVal, dayVal);
        birthdayDialog.show();
        
        // The title and the positive button are set after show(), on the dialog that is already
        // showing.
        birthdayDialog.setTitle(yearVal + "年" + (monthVal + 1) + "月" + dayVal + "日");
        birthdayDialog.setButton("确定", new BirthdaySetListener(this));
        birthdayDialog.setOnCancelListener(new DialogCancelListener(this));
	}
		
	/**
	 * 提交生日修改
	 */
	private void submitBirthday(String birthdayValue) {
		// An empty value only shows a toast, and no request is sent.
		if (TextUtils.isEmpty(birthdayValue)) {
			ToastUtil.show(this, "请选择生日");
		} else {
			mClient.request(mActivity, "user/updateUserBirthday.action",
					LoginParams.buildBirthdayParams(mApplication.getUserId(), mApplication.getPhoneNumber(), birthdayValue), new BirthdayUpdateCallback(this, birthdayValue));
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so values changed on the phone or password screens appear on
		// return.
		if (mApplication.isLogin()) {
			nicknameText.setText(mApplication.getNickname());
			phoneText.setText(StringUtil.formatPhone(mApplication.getPhoneNumber()));
			birthdayText.setText(mApplication.getBirthday());
			if(!TextUtils.isEmpty(mApplication.getAvatarPath())){
				ImageLoader.getInstance().displayImage(
						BaseApplication.serverUrl + mApplication.getAvatarPath(),
						avatarImage, AvatarDisplayOptions.getOptions());
			}
		} else {
			// Request code 11 matches no branch in onActivityResult here.
			startActivity(UserLoginActivity.class, null, 11);
		}
	}
	/**
	 * 生成bitmap
	 */
	public static Bitmap decodeBitmap(byte[] data, BitmapFactory.Options opts) {
		Bitmap bitmap = null;
		// Null data returns null without decoding; null opts uses the default decode.
		if (data != null) {
			if (opts != null) {
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			} else {
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			}
		}
		return bitmap;
	}
	
	/**
	 * 处理从系统相机 ，相册页面的返回信息
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result returns before super.onActivityResult is reached.
		if (resultCode == RESULT_CANCELED)
			return;

		// 拍照
		if (requestCode == 1) {
			cropImage(Uri.fromFile(tempPhotoFile), 500);
		}
		// 读取相册缩放图片
		else if (requestCode == 2) {
			if (data != null)
				cropImage(data.getData(), 500);
		}
		// 处理结果
		else if (requestCode == 3) {
			// Only acts when cropImage has set the output Uri.
			if (cropOutputUri != null) {
				avatarImage.setImageURI(cropOutputUri);
				
				String base64Photo = "";
				Bitmap bitmap;
				ContentResolver cr = this.getContentResolver();
				try {
					// Reads the whole cropped file into memory and decodes it with default
					// options.
					bitmap = decodeBitmap(readStream(cr.openInputStream(Uri.parse(cropOutputUri.toString()))), null);   
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Quality 100 re-encodes at the highest JPEG setting before Base64 encoding.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		            byte[] byteArray = baos.toByteArray();
					base64Photo = Base64Util.encode(byteArray);
				} catch (final Exception e) {
					System.out.println(e.getMessage());
				}
				
				// 上传
				if (!TextUtils.isEmpty(base64Photo)) {
					mClient.request(mActivity, "user/updateUserPic.action",
							LoginParams.buildAvatarParams(mApplication.getUserId(), mApplication.getPhoneNumber(), base64Photo),
							new UploadPicCallback(this));
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public static byte[] readStream(InputStream inStream) throws IOException{   
        // Copies in 1024-byte chunks until read returns -1, then closes both the buffer and the
        // caller's stream.
        byte[] buffer = new byte[1024];   
        int len = -1;   
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();   
        while ((len = inStream.read(buffer)) != -1) {   
            outStream.write(buffer, 0, len);   
        }   
        byte[] data = outStream.toByteArray();   
        outStream.close();   
        inStream.close();   
        return data;   
    }   

}
