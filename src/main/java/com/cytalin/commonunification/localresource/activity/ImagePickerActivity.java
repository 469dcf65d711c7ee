/*
 * Grid of local images to pick from. loadImages runs once in onCreate and collects paths from the
 * media store and from a shallow scan of the public DCIM, Pictures and Download folders, merging
 * them into images without duplicates. ImageAdapter renders images with a check mark bound to
 * selected. An item tap either returns one path at once or toggles it in selected, which the 完成
 * action returns. The adapter must exist before loadImages notifies it.
 */
package com.cytalin.commonunification.localresource.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 从相册选图片：列出手机里的图片（媒体库，加上 DCIM / Pictures / Download 目录），新的在前。
 * singleSelect 为 true 时点一张即返回，否则可多选后点“完成”；结果为 data（ArrayList<String> 本地路径）
 */
public class ImagePickerActivity extends CommonActivity {

    /**
     * Matched against the lowercased name from its last dot onward, so each entry includes the
     * dot.
     */
    private static final List<String> IMAGE_SUFFIX = Arrays.asList(".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp");

    private GridView gridview_image_picker;
    private TextView tv_image_picker_empty;

    private boolean singleSelect;
    private final List<String> images = new ArrayList<String>();
    /**
     * Paths are kept in tap order. Toggling checks contains first, so a path appears at most once.
     */
    private final ArrayList<String> selected = new ArrayList<String>();
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.image_picker_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        // A missing extra means multi-select.
        singleSelect = getIntent().getBooleanExtra("singleSelect", false);
        setActionBarTitle("选择图片", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (!singleSelect) {
            setTextViewVisibily("完成", R.id.right_text, new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty selection leaves the screen open instead of returning an empty
                    // list.
                    if (!selected.isEmpty()) {
                        returnImages(selected);
                    }
                }
            }, null));
        }
        adapter = new ImageAdapter();
        gridview_image_picker.setAdapter(adapter);
        gridview_image_picker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                if (singleSelect) {
                    ArrayList<String> one = new ArrayList<String>();
                    one.add(path);
                    returnImages(one);
                    return;
                }
                // Toggling keeps the selection in tap order, and the refresh makes the check marks
                // follow.
                if (selected.contains(path)) {
                    selected.remove(path);
                } else {
                    selected.add(path);
                }
                adapter.notifyDataSetChanged();
            }
        });
        loadImages();
    }

    private void returnImages(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra("data", paths);
        // The paths go under "data" with RESULT_OK. Leaving through the back icon sets no result
        // here.
        setResult(RESULT_OK, data);
        finish();
    }

    private void loadImages() {
        // Insertion order is kept and repeats are dropped. Media-store entries, newest DATE_ADDED
        // first, come before folder-only files, and a file found both ways keeps its media-store
        // place.
        Set<String> found = new LinkedHashSet<String>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose file no longer exists on disk are skipped.
                if (path != null && new File(path).exists()) {
                    found.add(path);
                }
            }
        } catch (Exception e) {
            // 媒体库不可读时只看目录
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        List<File> files = new ArrayList<File>();
        for (String dir : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DOWNLOADS}) {
            // Depth 3 lets the scan list files three folder levels below each public folder. For
            // example, files in DCIM/Camera/a/b are listed, but nothing in a folder one level
            // deeper.
            scan(Environment.getExternalStoragePublicDirectory(dir), files, 3);
        }
        // Sorted by newest modification first before merging, so folder-only images are also
        // ordered newest first.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File f : files) {
            found.add(f.getAbsolutePath());
        }
        images.clear();
        images.addAll(found);
        adapter.notifyDataSetChanged();
        // The empty hint shows only when both sources found nothing.
        tv_image_picker_empty.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static void scan(File dir, List<File> out, int depth) {
        // A null directory, or a listFiles that returns null for a missing or unreadable folder,
        // returns without adding anything.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                // Folders whose names start with a dot are skipped at every level.
                if (depth > 0 && !f.getName().startsWith(".")) {
                    scan(f, out, depth - 1);
                }
            } else {
                String name = f.getName().toLowerCase();
                int dot = name.lastIndexOf('.');
                // For example, "IMG_1.JPG" lowercases to ".jpg" and matches, while a name with no
                // dot is skipped.
                if (dot >= 0 && IMAGE_SUFFIX.contains(name.substring(dot))) {
                    out.add(f);
                }
            }
        }
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public String getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.image_picker_item, parent, false);
            }
            ImageView iv_picker_image = ViewHolder.get(convertView, R.id.iv_picker_image);
            ImageView iv_picker_check = ViewHolder.get(convertView, R.id.iv_picker_check);
            String path = getItem(position);
            ImageLoader.getInstance().displayImage("file://" + path, iv_picker_image);
            // The check mark is hidden in single-select mode, where a tap returns immediately.
            iv_picker_check.setVisibility(singleSelect ? View.GONE : View.VISIBLE);
            iv_picker_check.setSelected(selected.contains(path));
            return convertView;
        }
    }
}
