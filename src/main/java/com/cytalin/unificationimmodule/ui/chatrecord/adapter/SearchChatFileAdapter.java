/*
 * Shows a conversation's files grouped by month. The adapter holds one ordered map from month
 * label to a list of file messages, and each list row is a month header plus a container filled
 * with one inflated child view per file. The page either passes new groups to addData, or fills
 * the map from getList in place and then calls addData to refresh. Each file row parses its
 * message content as JSON to get the name, id, size and gateway. A tap then shows the image, opens
 * the document reader, or downloads the file through FileDownloader and reports the result in a
 * toast.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.dialog.PictureShowDialog;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.FileUtils;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.card.entity.FileEntity;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 会话里的文件，按月分组：每行一个月（“yyyy年MM月” -> 该月的文件消息列表），月内每个文件一行；
 * 点图片看大图，点文档在线查看，其他文件下载
 */
public class SearchChatFileAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private String messageGatewayUrl;
    /**
     * Insertion-ordered map: the order of its keys is the order of the month rows, and getKey
     * reads a key by its index.
     */
    private LinkedMap list = new LinkedMap();

    public SearchChatFileAdapter(Context context, String messageGatewayUrl) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.messageGatewayUrl = messageGatewayUrl;
    }

    /**
     * 分组数据本身（月份 -> 消息列表），页面就地填入后再 addData
     */
    public Map getList() {
        return list;
    }

    public void addData(Map data) {
        // Putting the map into itself is skipped, since getList hands out this same object; the
        // list is refreshed either way. A month that is already present keeps its position and has
        // its list replaced.
        if (data != null && data != list) {
            list.putAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * 第 position 组的月份
     */
    public String getKey(int position) {
        // LinkedMap.get(int) returns the key at that index, not a value, so position 0 is the
        // first month inserted.
        return (String) list.get(position);
    }

    /**
     * 某月的消息列表
     */
    public Object getMapItem(String key) {
        return list.get(key);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is the month's whole message list, not a single file.
        return getMapItem(getKey(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.search_chat_file_item, parent, false);
        }
        TextView tv_file_month = ViewHolder.get(convertView, R.id.tv_file_month);
        LinearLayout linear_month_files = ViewHolder.get(convertView, R.id.linear_month_files);
        String key = getKey(position);
        tv_file_month.setText(key);
        // The container is emptied first because a recycled month row still holds the previous
        // month's file views.
        linear_month_files.removeAllViews();
        // Elements are cast to ImChatMessageEntity, and a month whose value is null shows only its
        // header.
        List items = (List) getMapItem(key);
        if (items != null) {
            for (Object o : items) {
                linear_month_files.addView(fileRow((ImChatMessageEntity) o, linear_month_files));
            }
        }
        return convertView;
    }

    private View fileRow(final ImChatMessageEntity message, ViewGroup parent) {
        View row = mInflater.inflate(R.layout.search_chat_file_child_item, parent, false);
        ImageView iv_file_icon = (ImageView) row.findViewById(R.id.iv_file_icon);
        TextView tv_file_name = (TextView) row.findViewById(R.id.tv_file_name);
        TextView tv_file_info = (TextView) row.findViewById(R.id.tv_file_info);
        Map map = null;
        try {
            // Gson parses into a plain Map, where JSON numbers arrive as Double; that is why
            // fileSize is read below through its string form.
            map = new Gson().fromJson(message.getMessageContent(), Map.class);
        } catch (Exception e) {
        }
        // Content that fails to parse or parses to null is replaced by an empty map, so every
        // field reads as blank instead of failing.
        if (map == null) {
            map = new LinkedMap();
        }
        final String fileName = StringUtils.nullToString(map.get("fileName"));
        final String fileId = StringUtils.nullToString(map.get("fileId"));
        // A gateway carried in the message itself wins over the one given to the adapter.
        final String gateway = StringUtils.isBlank((String) map.get("messageGatewayUrl")) ? messageGatewayUrl
                : (String) map.get("messageGatewayUrl");
        long size = 0;
        try {
            // For example, a fileSize of 2048.0 becomes 2048. A missing value turns into the
            // string "null", which fails to parse and leaves size at 0.
            size = (long) Double.parseDouble(map.get("fileSize") + "");
        } catch (Exception e) {
        }
        // The suffix helper's result drives both the icon and the tap action. "1" gets the image
        // icon and the picture viewer, "2" gets the text icon and the file reader, and any other
        // value gets the unknown icon and a download.
        final String fileType = FileUtils.getFileSuffix(fileName);
        iv_file_icon.setImageResource("1".equals(fileType) ? R.drawable.imagefile_icon
                : "2".equals(fileType) ? R.drawable.text_icon : R.drawable.unkownfile_icon);
        tv_file_name.setText(fileName);
        String info = StringUtils.nullToString(message.getFromObjectName()) + "  "
                + CalendarUtil.StringFormat(message.getSendTime(), "MM-dd HH:mm");
        // The size is prefixed only when positive, so a missing or unparsable size shows just the
        // sender and time.
        if (size > 0) {
            info = FileUtils.convertFileSize(size) + "  " + info;
        }
        tv_file_info.setText(info);
        // The listener captures this row's final locals, so each child view acts on its own file.
        row.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(fileType)) {
                    List<FileEntity> fileList = new ArrayList<FileEntity>();
                    FileEntity fileEntity = new FileEntity();
                    // The viewer receives a one-element list whose only set field is the image
                    // show URL.
                    fileEntity.setShowPath(ImChatRequestApi.getImgShowUrl(gateway, fileId));
                    fileList.add(fileEntity);
                    new PictureShowDialog(mContext, fileList, false, 0).tipShow();
                } else if ("2".equals(fileType)) {
                    Intent it = StartActivityTools.getActivityIntent(mContext, "ReadFileActivity");
                    it.putExtra("url", ImChatRequestApi.getChatFileDownloadUrl(gateway, fileId));
                    it.putExtra("fileName", fileName);
                    mContext.startActivity(it);
                } else {
                    download(ImChatRequestApi.getChatFileDownloadUrl(gateway, fileId), fileName);
                }
            }
        }, null));
        return row;
    }

    private void download(String url, String fileName) {
        // The target file is placed in a download folder under the downloader's default root,
        // named by the last path segment of fileName. The true flag marks the given path as a
        // directory.
        String target = FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/download",
                true, new java.io.File(fileName).getName());
        // Only completion and error are reported, each as a toast; the other callbacks do nothing.
        FileDownloader.getImpl().create(url).setPath(target).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                ToastUtil.showToast(mContext, "已下载到" + task.getPath());
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                ToastUtil.showToast(mContext, "下载失败");
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }).start();
    }
}
