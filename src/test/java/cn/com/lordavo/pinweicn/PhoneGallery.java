/*
 * Answers media-store queries in tests with image files written to the camera folder on external
 * storage. add writes a file and puts it at the head of the list. query builds one row per file
 * with the _ID, DATA or BUCKET_DISPLAY_NAME columns the projection asks for. openFile opens a file
 * by the id at the end of the URI. Ids count from the oldest file, so they stay fixed as newer
 * files are added.
 */
package cn.com.lordavo.pinweicn;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubs.server.Pictures;

/** The phone's pictures for a test: files in the camera folder, listed and opened the way the media store answers. */
public class PhoneGallery extends ContentProvider {
    private final List<File> files = new ArrayList<>();

    static PhoneGallery install() {
        return Robolectric.setupContentProvider(PhoneGallery.class, MediaStore.AUTHORITY);
    }

    /** Takes a picture: a small image file in the camera folder, newest first in the store. */
    File add(String name) throws IOException {
        // mkdirs creates the folder on first use; later calls find it already there.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(Pictures.solid(name));
        }
        // Inserted at index 0 so queries list the newest file first.
        files.add(0, f);
        return f;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor c = new MatrixCursor(projection);
        for (File f : files) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                String col = projection[i];
                // Columns other than these three get null; BUCKET_DISPLAY_NAME is the folder name,
                // "Camera".
                row[i] = MediaStore.Images.Media._ID.equals(col) ? id(f)
                        : MediaStore.Images.Media.DATA.equals(col) ? f.getPath()
                        : MediaStore.Images.Media.BUCKET_DISPLAY_NAME.equals(col) ? f.getParentFile().getName() : null;
            }
            c.addRow(row);
        }
        return c;
    }

    private long id(File f) {
        // After adding tea.png then flowers.png the list is [flowers, tea], so tea gets 2 - 1 = 1
        // and flowers 2 - 0 = 2.
        return files.size() - files.indexOf(f);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The last path segment must be a number, or parseLong throws NumberFormatException.
        long id = Long.parseLong(uri.getLastPathSegment());
        for (File f : files) {
            if (id(f) == id) {
                return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }
        // An id that matches no file gives FileNotFoundException carrying the URI.
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
