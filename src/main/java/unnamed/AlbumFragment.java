/*
 * Builds the picker's album list from a single media-store query. loadAlbums walks the images
 * newest first and groups them by parent folder. onCreateView fills the list, adding one
 * placeholder album when nothing was found. A tap on a row passes that album's photo list to the
 * host's onPhotosChosen, or passes null for the placeholder. The host must implement
 * OnAlbumSelectedListener.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.lordavo.pinweicn.entity.SelectImgsAlbumInfo;
import cn.com.lordavo.pinweicn.entity.SelectImgsPhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * First stage of the photo picker: the albums of the device's pictures, one row each. A tap hands
 * the album's photos to the host; with no pictures at all the single empty row hands over null,
 * which the host takes as the camera entry.
 */
public class AlbumFragment extends Fragment {

    /** Implemented by the activity hosting this fragment. */
    public interface OnAlbumSelectedListener {
        void onPhotosChosen(List<SelectImgsPhotoInfo> infoList);
    }

    /**
     * Set in onAttach by casting the host activity, so a host that does not implement the
     * interface fails there with a ClassCastException.
     */
    private OnAlbumSelectedListener listener;
    private final List<SelectImgsAlbumInfo> albums = new ArrayList<SelectImgsAlbumInfo>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (OnAlbumSelectedListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView albumList = new ListView(getActivity());
        // Clearing first keeps albums from piling up when the view is created again, for example
        // after returning from the back stack.
        albums.clear();
        albums.addAll(loadAlbums());
        // The placeholder is never given an image id, so it keeps the int default of 0; the click
        // handler maps that value to null.
        if (albums.isEmpty()) {
            // An album whose image id is 0 is shown by the adapter as "no photos".
            SelectImgsAlbumInfo empty = new SelectImgsAlbumInfo();
            empty.setList(new ArrayList<SelectImgsPhotoInfo>());
            albums.add(empty);
        }
        albumList.setAdapter(new AlbumListAdapter(getActivity(), albums));
        albumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectImgsAlbumInfo album = albums.get(position);
                listener.onPhotosChosen(album.getImage_id() == 0 ? null : album.getList());
            }
        });
        return albumList;
    }

    /** Groups the pictures in the media store by folder, newest first. */
    private List<SelectImgsAlbumInfo> loadAlbums() {
        // A LinkedHashMap keeps folders in the order they first appear. Because rows arrive newest
        // first, each album is placed by its newest photo. For example, a/1.jpg (newest), then
        // b/2.jpg, then a/3.jpg gives album a with [1, 3] followed by album b with [2].
        Map<String, SelectImgsAlbumInfo> byFolder = new LinkedHashMap<String, SelectImgsAlbumInfo>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = getActivity().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // With no cursor the method returns an empty list, and onCreateView then shows the
        // placeholder.
        if (cursor == null) {
            return new ArrayList<SelectImgsAlbumInfo>();
        }
        try {
            while (cursor.moveToNext()) {
                // Column indexes follow the order of the columns array: 0 is the id, 1 is the file
                // path, and 2 is the bucket name.
                int imageId = cursor.getInt(0);
                String path = cursor.getString(1);
                if (path == null) {
                    continue;
                }
                // Grouping uses the parent directory rather than the bucket name, so two folders
                // that share a display name still form separate albums.
                String folder = new File(path).getParent();
                SelectImgsAlbumInfo album = byFolder.get(folder);
                if (album == null) {
                    // The first photo seen in a folder, which is its newest, supplies the album's
                    // cover id and path.
                    album = new SelectImgsAlbumInfo();
                    album.setImage_id(imageId);
                    album.setPath_file(path);
                    album.setPath_absolute(folder);
                    album.setName_album(cursor.getString(2));
                    album.setList(new ArrayList<SelectImgsPhotoInfo>());
                    byFolder.put(folder, album);
                }
                SelectImgsPhotoInfo photo = new SelectImgsPhotoInfo();
                photo.setImage_id(imageId);
                photo.setPath_file("file://" + path);
                photo.setPath_absolute(path);
                album.getList().add(photo);
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        return new ArrayList<SelectImgsAlbumInfo>(byFolder.values());
    }
}
