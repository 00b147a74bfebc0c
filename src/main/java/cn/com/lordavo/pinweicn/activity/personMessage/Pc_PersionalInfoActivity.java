/*
 * Shows the signed-in user's profile and lets them change nickname, password, birthday and avatar.
 * Nickname and password open other screens. The birthday is picked in a date dialog and sent by
 * updateBirthday. The avatar goes through a chain of activity results: camera or gallery (codes 1
 * or 2), then a square crop (code 3); the cropped image is then read back, re-encoded as JPEG,
 * Base64-encoded and uploaded. onResume refreshes every field from the application state each time
 * the screen shows, which is how edits made on other screens appear here; it sends the user to
 * login when no one is signed in.
 */
package cn.com.lordavo.pinweicn.activity.personMessage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import cn.com.lordavo.pinweicn.activity.personPassword.ModifyLoginPasswordActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.LoginEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.ClickGuard;
import unnamed.Base64Util;
import unnamed.FormatUtil;
import unnamed.ImageDisplayOptions;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;
import unnamed.UserApi;

/**
 * @类描述：个人资料
 */

public class Pc_PersionalInfoActivity extends BaseActivity {


    private TextView nicknameText;
    private TextView birthdayView;
    private TextView phoneText;
    private LinearLayout nameItem;
    private LinearLayout passwordItem;
    private LinearLayout birthdayItem;
    /**
     * Where the crop activity writes its result. cropImage sets it and request 3 reads it. It is
     * static, so it is shared across instances of this class.
     */
    public static Uri cropOutputUri;
    private ImageView avatarView;
    /**
     * Request code passed when the password screen is launched from onClick.
     */
    private final int passwordRequestCode = 15;
	private final int loginRequestCode = 16;

    /**
     * The camera is told to write here, and request 1 then crops from this same file.
     */
    File tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "tmp.jpg");
    private Calendar calendar = Calendar.getInstance();

    private DatePickerDialog datePickerDialog = null;
    /**
     * The date the picker opens on. The month is zero-based as in Calendar, so 0 is January. A
     * value of 100 in any of the three is replaced with today's value in showBirthdayPicker.
     */
    private int defaultYear = 1990, defaultMonth = 0, defaultDay = 1;
    /**
     * The date last picked in the dialog, which the confirm button checks before uploading.
     */
    private int selectedYear = 1990, selectedMonth = 0, selectedDay = 1;
    /**
     * Text sent to the server as the birthday, built as year年month月day日 with a one-based month. It
     * is cleared when the dialog is cancelled.
     */
    String birthdayText = "";


    /**
     * Copies the stream into memory 1024 bytes at a time until read returns -1, then closes both
     * streams. An empty stream gives an empty array.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        final int bufLen = 1024;
        byte[] buf = new byte[bufLen];
        int readLen;

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        while ((readLen = inputStream.read(buf)) != -1) {
            outputStream.write(buf, 0, readLen);
        }

        byte[] bytes = outputStream.toByteArray();
        outputStream.close();
        inputStream.close();
        return bytes;
    }

    /**
     * Null bytes give null, and null options use the plain decode. BitmapFactory also returns null
     * for data it cannot decode, so the caller can get null either way.
     */
    public static Bitmap decodeBitmap(final byte[] bytes, final BitmapFactory.Options options) {
        return (bytes != null)
                ?
                ((options != null)
                        ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options)
                        : BitmapFactory.decodeByteArray(bytes, 0, bytes.length)
                )
                :
                null;
    }

    /**
     * Inserts a JPEG entry into MediaStore named with the pattern yyyyMMdd_HHmmss from the current
     * time. It uses external storage when that is mounted and internal storage otherwise, and
     * returns the new content URI.
     */
    private static Uri createImageUri(Context context) {
        String status = Environment.getExternalStorageState();
        SimpleDateFormat t = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();

        String filename = t.format(new Date(time));
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
        values.put(MediaStore.Images.Media.DATE_TAKEN, time);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        Uri uri = null;
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            uri = context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        }

        Log.i("", "生成的照片输出路径：" + uri.toString());

        return uri;
    }


    /**
     * Two-button dialog. The camera button uses request code 1 and writes to tempPhotoFile; the
     * album button picks from external images with code 2. onActivityResult handles both and
     * starts the crop.
     */
    private void showAvatarPicker() {
        new AlertDialog.Builder(mActivity).setTitle("头像设置")
                .setPositiveButton("拍照", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
                        startActivityForResult(takePictureIntent, 1);
                    }
                }).setNegativeButton("相册", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent innerIntent = new Intent(Intent.ACTION_PICK);
                String IMAGE_UNSPECIFIED = "image/*";
                innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED); // 查看类型
                startActivityForResult(innerIntent, 2);
            }
        }).show();
    }

    /*
     * 剪切图片
     */
    private void cropImage(Uri uri, int outputY) {
        // A new output URI for each crop. It is stored in the static field because the crop result
        // arrives later, in onActivityResult.
        cropOutputUri = createImageUri(this);

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Aspect 1:1 with equal outputX and outputY gives a square; with 500 from
        // onActivityResult, that is 500 by 500. Because return-data is false, the image is read
        // from the output URI rather than from the intent extras.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputY);
        intent.putExtra("outputY", outputY);
        intent.putExtra("output", cropOutputUri);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, 3);
    }


    /**
     * An empty birthday, as after a cancel, shows a hint and sends nothing. On success the label
     * and the application state are both updated, so onResume later shows the same value.
     */
    private void updateBirthday(final String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            ToastUtil.show(this, "请选择生日");
            return;
        }
        mClient.request(mActivity, "user/updateUserBirthday.action", UserApi.buildUpdateUserBirthdayRequest(
                mApplication.getUserId(), mApplication.getPhoneNumber(), birthday), new SessionResponseHandler() {
            @Override
            public void handleBody(String s) {
                final BaseResponse baseResponse = RequestFactory2.parseBaseResponse(s);
                if ("00000000".equals(baseResponse.getRespCode())) {
                    birthdayView.setText(birthday);
                    mApplication.setBirthday(birthday);
                    ToastUtil.show(Pc_PersionalInfoActivity.this, R.string.personal_info_saved);
                } else {
                    ToastUtil.show(Pc_PersionalInfoActivity.this, baseResponse.getRespDesc());
                }
            }
        });
    }


    private void showBirthdayPicker() {
        // 100 means "use today", and each field is checked on its own.
        defaultYear = (defaultYear == 100) ? calendar.get(Calendar.YEAR) : defaultYear;
        defaultMonth = (defaultMonth == 100) ? calendar.get(Calendar.MONTH) : defaultMonth;
        defaultDay = (defaultDay == 100) ? calendar.get(Calendar.DAY_OF_MONTH) : defaultDay;
        // Resets the pending text and the selected date to the starting date, so confirming
        // without touching the picker sends that date. For example, 1990, 0, 1 gives "1990年1月1日".
        birthdayText = "" + defaultYear + "年" + (defaultMonth + 1) + "月" + defaultDay + "日";
        selectedYear = defaultYear;
        selectedMonth = defaultMonth;
        selectedDay = defaultDay;
        // No OnDateSetListener is passed; the overridden onDateChanged tracks picks instead. After
        // the first change it re-inits the picker with a listener that does the same work, so that
        // listener tracks later changes.
        datePickerDialog = new DatePickerDialog(Pc_PersionalInfoActivity.this, null, defaultYear, defaultMonth, defaultDay) {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                super.onDateChanged(view, year, monthOfYear, dayOfMonth);
                birthdayText = "" + year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日";
                datePickerDialog.setTitle(birthdayText);
                selectedYear = year;
                selectedMonth = monthOfYear + 1;
                selectedDay = dayOfMonth;
                view.init(year, monthOfYear, dayOfMonth, new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        birthdayText = "" + year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日";
                        datePickerDialog.setTitle(birthdayText);
                        selectedYear = year;
                        selectedMonth = monthOfYear + 1;
                        selectedDay = dayOfMonth;
                    }
                });
            }
        };
        datePickerDialog.show();
        // The title is set after show so that it displays the starting date.
        datePickerDialog.setTitle("" + defaultYear + "年" + (defaultMonth + 1) + "月" + defaultDay + "日");
        // Replaces the positive button. The selected fields are passed as strings to
        // FormatUtil.isNotAfterToday. A date after today shows an alert whose button reopens the
        // picker from the defaults.
        datePickerDialog.setButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (FormatUtil.isNotAfterToday("" + selectedYear, "" + selectedMonth, "" + selectedDay)) {
                    updateBirthday(birthdayText);
                } else {
                    ToastUtil.alert(mActivity, "生日不能大于当前日期", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showBirthdayPicker();
                        }
                    });
                }
            }
        });

        // Clearing the text means a later updateBirthday call with it stops at the empty-birthday
        // guard.
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                birthdayText = "";
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pc_persional_info;
    }

    @Override
    protected void initViews() {
        nicknameText = (TextView) findViewById(R.id.tv_name);
        birthdayView = (TextView) findViewById(R.id.tv_birthday);
        phoneText = (TextView) findViewById(R.id.tv_phonenunber);
        nameItem = (LinearLayout) findViewById(R.id.layout_zhxx_mc);
        passwordItem = (LinearLayout) findViewById(R.id.layout_zhxx_dlmm);
        birthdayItem = (LinearLayout) findViewById(R.id.layout_zhxx_rq);
        avatarView = (ImageView) findViewById(R.id.iv_grzlicon);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 用户没有进行有效的操作，返回
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        // Request codes: 1 is a camera photo, 2 a gallery pick, 3 a finished crop. Codes 1 and 2
        // lead to cropImage at 500 pixels, and the gallery case needs data carrying the picked
        // URI.
        switch (requestCode) {
            case 1:
                cropImage(Uri.fromFile(tempPhotoFile), 500);
                break;
            case 2:
                if (data != null) {
                    cropImage(data.getData(), 500);

                }
                break;
            case 3:
                if (cropOutputUri != null) {
                    // Shows the cropped file at once, before the upload result arrives.
                    avatarView.setImageURI(cropOutputUri);

                    ContentResolver cr = getContentResolver();

                    String encodeBase64 = "";
                    try {
                        // Reads the file, decodes it, then re-compresses it as JPEG at quality 100
                        // and Base64-encodes it. Any exception, including a null bitmap reaching
                        // compress, leaves encodeBase64 empty and shows a toast.
                        Bitmap bitmapFromInput = decodeBitmap(
                                readAllBytes(
                                        cr.openInputStream(Uri.parse(cropOutputUri.toString()))
                                ),
                                null
                        );

                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        bitmapFromInput.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                        byte[] bytes = byteArrayOutputStream.toByteArray();
                        encodeBase64 = Base64Util.encode(bytes);
                    } catch (Exception e) {
                        System.out.println(e.getMessage());
                        ToastUtil.show(Pc_PersionalInfoActivity.this, "头像读取失败，未能保存");
                    }

                    // Uploads only when encoding produced text.
                    if (!TextUtils.isEmpty(encodeBase64)) {
                        mClient.request(mActivity, "user/updateUserPic.action", UserApi.buildUpdateUserPicRequest(
                                mApplication.getUserId(), mApplication.getPhoneNumber(), encodeBase64),
                                new SessionResponseHandler() {
                                    @Override
                                    public void handleBody(String s) {
                                        // The response is parsed as a LoginEntity to get the
                                        // stored picture path. On success the path is saved and
                                        // the avatar is reloaded from picBaseUrl plus that path.
                                        LoginEntity entity = UserApi.parseLoginEntity(s);
                                        if ("00000000".equals(entity.getRespCode())) {
                                            mApplication.setUserPic(entity.getUserPic());
                                            ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl
                                                            + Pc_PersionalInfoActivity.this.mApplication.getUserPic(),
                                                    avatarView, ImageDisplayOptions.avatarOptions());
                                        } else {
                                            ToastUtil.show(Pc_PersionalInfoActivity.this, entity.getRespDesc());
                                        }
                                    }
                                }
                        );
                    }
                }
                break;
            default:
                break;
        }
        // Cancelled results return earlier, so the superclass sees only results that were not
        // cancelled.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View view) {
        // Avatar and birthday clicks pass through the double-click guard; the name and password
        // rows do not. The password screen gets type "5" and request code 15.
        if (nameItem == view) {
            startActivity(ModifyUserNameActivity.class);
        } else if (avatarView == view) {
            if (!ClickGuard.isFastDoubleClick()) {
                showAvatarPicker();
            }
        } else if (passwordItem == view) {
            final Bundle bundle = new Bundle();
            bundle.putString("type", "5");
            startActivity(ModifyLoginPasswordActivity.class, bundle, passwordRequestCode);
        } else if (birthdayItem == view) {
            if (!ClickGuard.isFastDoubleClick()) {
                showBirthdayPicker();
            }
        }
    }

    @Override
    protected void initData() {
        mHeaderTv.setText(R.string.pci_title);
    }

    @Override
    protected void initEvents() {
        nameItem.setOnClickListener(this);
        birthdayItem.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        passwordItem.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so changes made in ModifyUserNameActivity or by the
        // upload show without extra code. The avatar loads only when a picture path is stored.
        if (mApplication.isLoggedIn()) {
            nicknameText.setText(mApplication.getUserName());
            phoneText.setText(FormatUtil.formatPhone(mApplication.getPhoneNumber()));
            birthdayView.setText(mApplication.getBirthday());
            String pic = mApplication.getUserPic();
            if (!TextUtils.isEmpty(pic)) {
                ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + pic, avatarView, ImageDisplayOptions.avatarOptions());
            }
        } else {
            // When no one is signed in, opens login with request code 11 and leaves the fields as
            // they are.
            startActivity(UserLoginActivity.class, null, 11);
        }
    }

}
