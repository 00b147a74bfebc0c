/*
 * Shows a list of image URLs full screen, one per swipeable page, starting at the position passed
 * in the intent. The activity and ImagePagerAdapter hold the same ArrayList, so in delete mode
 * removing the current URL changes the page count directly; the pager and page indicator are then
 * reset. The list and position are saved across recreation and replace the intent's values. The
 * menu item downloads the current image into the MediaStore gallery, and back always returns
 * RESULT_OK with the remaining URLs under "files".
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lordavo.common.view.HackyViewPager;
import cn.com.lordavo.pinweicn.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import unnamed.ImagePreviewFragment;
import unnamed.UrlUtil;

/**
 * 滑动相册
 *
 */
public class ImagePagerActivity extends FragmentActivity {

    private HackyViewPager pager;
    /**
     * Page being shown; onPageSelected keeps it in step, and delete and save read it.
     */
    private int currentIndex = 0;
    private ArrayList<String> imageUrls = null;
    private ImagePagerAdapter adapter = null;
    private TextView deleteButton;
    private TextView pageIndicator;
    /**
     * From intent extra "image_del"; shows the delete button and is passed on to every page
     * fragment.
     */
    private boolean deleteEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image_pager);
        currentIndex = getIntent().getIntExtra("image_index", 0);
        imageUrls = getIntent().getStringArrayListExtra("image_urls");
        // A saved list replaces the intent's, so deletions made before recreation are kept.
        if (savedInstanceState != null && savedInstanceState.containsKey("STATE_URLS")) {
            imageUrls = savedInstanceState.getStringArrayList("STATE_URLS");
        }
        deleteEnabled = getIntent().getBooleanExtra("image_del", false);
        pager = (HackyViewPager) findViewById(R.id.pager);
        adapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls,
                deleteEnabled);
        pager.setAdapter(adapter);
        pageIndicator = (TextView) findViewById(R.id.pageIndicator);
        deleteButton = (TextView) findViewById(R.id.deleteBtn);
        if(deleteEnabled) {
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imageUrls != null) {
                        // Deleting the last image clears the list and leaves at once, returning an
                        // empty list.
                        if (imageUrls.size() == 1) {
                            imageUrls.clear();
                            onBackPressed();
                        } else {
                            // With 3 URLs at index 2, the URL is removed, the count becomes 2,
                            // currentIndex steps to 1 and the new last image is shown; at index 0
                            // the index stays 0 and what was the second image is shown.
                            imageUrls.remove(currentIndex);
                            String text = getString(R.string.image_of, 1,
                                    pager.getAdapter().getCount());
                            pageIndicator.setText(text);
                            adapter.notifyDataSetChanged();
                            // Setting the adapter again makes the pager rebuild its pages, since
                            // notifyDataSetChanged alone keeps existing fragments under the
                            // default getItemPosition.
                            pager.setAdapter(adapter);
                            if(currentIndex > 0) {
                                currentIndex--;
                            }
                            pager.setCurrentItem(currentIndex);
                        }
                    }
                }
            });
        }
        // image_of takes a 1-based position and the total; onPageSelected rewrites this text
        // whenever the page changes.
        CharSequence text = getString(R.string.image_of, 1, pager.getAdapter().getCount());
        pageIndicator.setText(text);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
 
            @Override
            public void onPageScrollStateChanged(int arg0) {
 
            }
 
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
 
            }
 
            @Override
            public void onPageSelected(int pos) {
                // pos is 0-based, so the first page shows as 1.
                CharSequence text = getString(R.string.image_of, pos + 1,pager.getAdapter().getCount());
                pageIndicator.setText(text);
                currentIndex = pos;
                pager.setCurrentItem(currentIndex);
            }
        });
 
        // A saved pager position replaces the intent's starting index.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("STATE_POSITION");
        }
 
        pager.setCurrentItem(currentIndex);
    }
 
    /**
     * Makes one preview fragment per URL; FragmentStatePagerAdapter keeps only nearby fragments
     * and saves the state of the rest.
     */
    class ImagePagerAdapter extends FragmentStatePagerAdapter {
 
        public List<String> urls;
        public boolean deleteEnabled;
 
        public ImagePagerAdapter(FragmentManager fm, List<String> urls,boolean deleteEnabled) {
            super(fm);
            this.urls = urls;
            this.deleteEnabled = deleteEnabled;
        }
 
        @Override
        public int getCount() {
 
            // A null list gives zero pages.
            return urls == null ? 0 : urls.size();
        }
 
        @Override
        public Fragment getItem(int position) {
            // Each URL is resolved with UrlUtil.getImageUrl before its fragment is built.
            return ImagePreviewFragment.newInstance(UrlUtil.getImageUrl(urls.get(position)),deleteEnabled);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Group 0, id 1, order 1; onOptionsItemSelected does not check the id, so any selected
        // item saves the current image.
        menu.add(0,1, 1, "保存到相册");
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * A MediaStore JPEG row, titled with the current time, is inserted first. Its stream is
     * written only when the download returns status 200 with bytes. Any failure removes the
     * row again and shows the failure toast.
     */
    public void saveImageToGallery(String url){
        url = UrlUtil.getImageUrl(url);
        final String u = url;
        ContentValues values = new ContentValues(8);
        // kk is the 1-24 hour field of Android's DateFormat; the same text serves as both title
        // and display name.
        String time = DateFormat.format("yyyy-MM-dd kk.mm.ss", System.currentTimeMillis()).toString();
        values.put(MediaStore.Images.Media.TITLE, time);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, time);
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "test");
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        // 添加在Camera目录下
        File parent = new File("/sdcard/dcim/camera");
        String path = parent.toString().toLowerCase();
        String name =parent.getName().toLowerCase();
        // The bucket id is the hash of the lower-cased folder path, and the bucket name is its
        // last segment, "camera".
        values.put(MediaStore.Images.ImageColumns.BUCKET_ID, String.valueOf(path.hashCode()));
        values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.ORIENTATION,0);
        // insert may return null; deleteRow checks for that before deleting.
        final Uri imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        new AsyncHttpClient().get(u,new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if(i==200&&bytes!=null){
                    // decodeByteArray gives null for bytes it cannot decode; compress then throws
                    // and the catch removes the row.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.length);
                    OutputStream imageOut = null;
                    try {
                        imageOut = getContentResolver().openOutputStream(imageUri);
                        // Quality 100 re-encodes the download as JPEG to match the MIME type set
                        // above.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageOut);
                        imageOut.close();
                        bitmap.recycle();
                        Toast.makeText(ImagePagerActivity.this, "保存到相册成功", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        if (imageOut != null) {
                            try {
                                imageOut.close();
                            } catch (Exception ignored) {
                            }
                        }
                        deleteRow(imageUri);
                        Toast.makeText(ImagePagerActivity.this, "保存到相册失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    deleteRow(imageUri);
                    Toast.makeText(ImagePagerActivity.this, "保存到相册失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Network errors and non-success statuses also remove the inserted row, so no
                // empty gallery entry is left.
                deleteRow(imageUri);
                Toast.makeText(ImagePagerActivity.this, "保存到相册失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void deleteRow(Uri uri) {
        if (uri != null) {
            getContentResolver().delete(uri, null, null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any exception, such as a null list or an index past its end, is printed, and the menu
        // event still counts as handled.
        try {
            saveImageToGallery(imageUrls.get(currentIndex));
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Position and the possibly shortened list are saved so onCreate can restore both.
        outState.putInt("STATE_POSITION", pager.getCurrentItem());
        outState.putStringArrayList("STATE_URLS", imageUrls);
    }

    @Override
    public void onBackPressed() {
        // Finishes with RESULT_OK and the current list whether or not anything was deleted; after
        // deleting the last image the list is empty.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("files",imageUrls);
        setResult(RESULT_OK,intent);
        finish();
    }
}
