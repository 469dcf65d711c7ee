/*
 * Lets the user browse non-hidden, readable files under a fixed storage root and returns the
 * chosen file's path to the caller. onCreate checks read permission, then init fills FileAdapter
 * with the sorted root listing. Item clicks and back presses change currentPath and swap the
 * adapter's list, so those two must always change together. Below the root the adapter adds a
 * header row at position 0 that moves up one level. Picking a file finishes the activity with its
 * path and echoes the caller's currentData.
 */
package com.cytalin.commonunification.localresource.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easypermission.EasyPermission;
import com.cytalin.commonunification.R;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.utils.FileUtils;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.HintDialog;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FilePickActivity extends CommonActivity {

    private String rootPath;

    private ListView listView_attachment;

    private FileAdapter fileAdapter;

    /**
     * Read from the launching intent's "currentData" extra and returned unchanged with the result,
     * so the caller can match the result to its request.
     */
    private Object currentData;

    /**
     * Directory whose contents are listed; isNotRootPath compares it with rootPath to decide
     * whether the header row exists.
     */
    private String currentPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.filepick_activity);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        boolean isReadPermissionGrant = EasyPermission.isPermissionGrant(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Without read permission a hint dialog is shown and the activity finishes when it is
        // dismissed; the early return skips all listing setup.
        if (!isReadPermissionGrant) {
            HintDialog hintDialog = new HintDialog(this, "请设置应用访问您的文件", false);
            hintDialog.tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object obj) {
                    finish();
                }
            });
            return;
        }
        rootPath = "/storage/emulated/0";
        currentPath=rootPath;
        currentData = getIntent().getSerializableExtra("currentData");
        setActionBarTitle("选择文件", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView_attachment.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 2 is the header row, which exists only below the root, so a click on it
                // goes up one level.
                if (fileAdapter.getItemViewType(position) == 2) {
                    last();
                } else {
                    File file = (File) fileAdapter.getItem(position);
                    if (file.isDirectory()) {
                        // currentPath must be updated before the list is swapped, because the
                        // adapter's count and position offsets depend on isNotRootPath.
                        currentPath = file.getPath();
                        // An empty or unreadable directory makes sort return null, which the
                        // adapter shows as just the header row.
                        fileAdapter.setList(sort(file.listFiles(fileFilter)));
                        fileAdapter.notifyDataSetChanged();
                    } else {
                        setResult(file);
                    }
                }
            }
        });
        init();
    }

    private void init() {
        File root = new File(rootPath);
        if (root.exists()) {
            // The adapter is created only once; later navigation reuses it through setList.
            if (fileAdapter == null) {
                fileAdapter = new FileAdapter(sort(root.listFiles(fileFilter)));
            }
            listView_attachment.setAdapter(fileAdapter);
        }
    }

    /**
     * Puts the path under "data" and currentData under "currentData", sets RESULT_OK and closes
     * the picker.
     */
    public void setResult(File file) {
        file.canRead();
        Intent intent = new Intent();
        intent.putExtra("data", file.getPath());
        intent.putExtra("currentData", (Serializable) currentData);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Every listing in this activity goes through this filter, which drops hidden entries and
     * entries the process cannot read.
     */
    private FileFilter fileFilter = new FileFilter() {

        @Override
        public boolean accept(File pathname) {
            return !pathname.isHidden() && pathname.canRead();
        }
    };

    /**
     * Orders directories before files, then by String.compareTo on names, which is case-sensitive,
     * so "B.txt" sorts before "a.txt". A null or empty array yields null rather than an empty
     * list.
     */
    private List<File> sort(File[] files) {
        if (files != null && files.length != 0) {
            // Arrays.asList is backed by the array, so the sort reorders the array in place.
            List<File> list = Arrays.asList(files);
            Collections.sort(list, new Comparator<File>() {

                @Override
                public int compare(File lhs, File rhs) {
                    if (lhs.isDirectory() && !rhs.isDirectory()) {
                        return -1;
                    } else if (!lhs.isDirectory() && rhs.isDirectory()) {
                        return 1;
                    } else {
                        return lhs.getName().compareTo(rhs.getName());
                    }
                }
            });
            return list;
        } else
            return null;
    }

    private boolean isNotRootPath() {
        if (rootPath.equals(currentPath))
            return false;
        return true;
    }

    public String getCurrentPathName() {
        return new File(currentPath).getName();
    }

    /**
     * Moves one level up and relists. For example "/storage/emulated/0/Download" becomes
     * "/storage/emulated/0", which equals rootPath, so the header row disappears on the next
     * redraw.
     */
    private void last() {
        File file = new File(currentPath);
        File parentFile = file.getParentFile();
        if (parentFile != null) {
            currentPath = parentFile.getPath();
            fileAdapter.setList(sort(parentFile.listFiles(fileFilter)));
            fileAdapter.notifyDataSetChanged();
        }
    }

    private class FileAdapter extends BaseAdapter {

        private List<File> files;
        FileAdapter(List<File> files){
            this.files=files;
        }
        @Override
        public int getCount() {
            // Below the root one extra row is counted for the header: three files give four rows,
            // and a null list gives one.
            if (isNotRootPath()) {
                return files != null ? files.size() + 1 : 1;
            }
            return files == null ? 0 : files.size();
        }

        @Override
        public Object getItem(int position) {
            // Position 0 below the root is the header and has no File; the other positions shift
            // down by one into the list.
            if (isNotRootPath()) {
                if (position == 0) {
                    return null;
                } else
                    return files.get(position - 1);
            }
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Type 0 is a folder row, 1 is any non-directory entry and 2 is the header row.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            if (isNotRootPath()) {
                if (position == 0)
                    return 2;
            }
            // Anything that is not a directory, including special files, gets the file layout.
            if (!((File) getItem(position)).isDirectory()) {
                return 1;
            }
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            int type = getItemViewType(position);
            // ListView recycles views per view type, so a reused convertView always carries a
            // holder built for the same layout.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                if (type == 0) {
                    convertView = LayoutInflater.from(FilePickActivity.this).inflate(
                            R.layout.filepick_folder_item, parent, false);
                    viewHolder.name = (TextView) convertView.findViewById(R.id.folderName);
                    convertView.setTag(viewHolder);
                } else if (type == 1) {
                    convertView = LayoutInflater.from(FilePickActivity.this).inflate(
                            R.layout.filepick_file_item, parent, false);
                    viewHolder.name = (TextView) convertView.findViewById(R.id.fileName);
                    viewHolder.size = (TextView) convertView.findViewById(R.id.size);
                    viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
                    convertView.setTag(viewHolder);
                } else if (type == 2) {
                    convertView = LayoutInflater.from(FilePickActivity.this).inflate(R.layout.filepick_head,
                            parent, false);
                    viewHolder.name = (TextView) convertView.findViewById(R.id.path);
                    convertView.setTag(viewHolder);
                }
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (type == 2) {
                // The header shows the name of the current directory, taken from
                // getCurrentPathName.
                viewHolder.name.setText(String.format("返回%1$s", getCurrentPathName()));
            } else {
                // Folder holders have no size or icon views, so only the isFile and non-directory
                // branches touch those fields.
                File file = (File) getItem(position);
                file.setWritable(true);
                file.setReadable(true);
                viewHolder.name.setText(file.getName());
                if (file.isFile()) {
                    // The icon is chosen by lowercase extension: .png, .jpeg and .jpg share the
                    // image icon, several document and archive types share the text icon, and
                    // unmatched extensions get the unknown icon.
                    if (file.getName().toLowerCase().endsWith(".txt")) {
                        viewHolder.icon.setImageResource(R.drawable.text_icon);
                    } else if (file.getName().toLowerCase().endsWith(".png")
                            || file.getName().toLowerCase().endsWith(".jpeg")) {
                        viewHolder.icon.setImageResource(R.drawable.imagefile_icon);
                    } else if (file.getName().toLowerCase().endsWith(".jpg")) {
                        viewHolder.icon.setImageResource(R.drawable.imagefile_icon);
                    } else if (file.getName().toLowerCase().endsWith(".zip")) {
                        viewHolder.icon.setImageResource(R.drawable.text_icon);
                    } else if (file.getName().toLowerCase().endsWith(".rar")) {
                        viewHolder.icon.setImageResource(R.drawable.text_icon);
                    } else if (file.getName().toLowerCase().endsWith(".pdf")) {
                        viewHolder.icon.setImageResource(R.drawable.text_icon);
                    } else if (file.getName().toLowerCase().endsWith(".doc")
                            || file.getName().toLowerCase().endsWith(".docx")) {
                        viewHolder.icon.setImageResource(R.drawable.text_icon);
                    } else if (file.getName().toLowerCase().endsWith(".mp3")) {
                        viewHolder.icon.setImageResource(R.drawable.songfile_icon);
                    } else if (file.getName().toLowerCase().endsWith(".mp4")) {
                        viewHolder.icon.setImageResource(R.drawable.videofile_icon);
                    } else if (file.getName().toLowerCase().endsWith(".ogg")) {
                        viewHolder.icon.setImageResource(R.drawable.oggfile_);
                    } else {
                        viewHolder.icon.setImageResource(R.drawable.unkownfile_icon);
                    }
                    // The size line joins the converted length with the raw lastModified value in
                    // milliseconds; any exception falls back to a zero-byte label.
                    try {
                        viewHolder.size.setText(String.format("%1$s,%2$s",
                                FileUtils.convertFileSize(file.length()),String.valueOf(file.lastModified())));
                    } catch (Exception e) {
                        viewHolder.size.setText(String.format("%1$dB", 0));
                    }
                } else if (!file.isDirectory()) {
                    viewHolder.icon.setImageResource(R.drawable.unkownfile_icon);
                }
            }
            return convertView;
        }

        class ViewHolder {
            TextView name;
            TextView size;
            ImageView icon;
        }

        /**
         * The list is replaced without notifying the view, so callers must call
         * notifyDataSetChanged afterwards.
         */
        public void setList(List<File> files) {
            this.files = files;
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks up one directory at a time and only leaves the activity through the default
        // behaviour once currentPath equals rootPath.
        if (isNotRootPath()) {
            last();
        } else {
            super.onBackPressed();
        }
    }

}
