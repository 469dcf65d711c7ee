/*
 * Binds one board per grid cell on a desk page: cover image, name and a card count line, with
 * blank fields falling back to empty text or zero.
 */
package com.cytalin.unificationxietongmodule.ui.board.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.board.entity.BoardEntity;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 桌面上的工作板：封面和名称
 */
public class BoardDeskGridAdapter extends MyBaseAdapter<BoardEntity> {

    public BoardDeskGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled cell; a reused cell is rebound fully below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.board_desk_item, parent, false);
        }
        ImageView iv_desk_board_img = ViewHolder.get(convertView, R.id.iv_desk_board_img);
        TextView tv_desk_board_name = ViewHolder.get(convertView, R.id.tv_desk_board_name);
        TextView tv_desk_board_count = ViewHolder.get(convertView, R.id.tv_desk_board_count);
        BoardEntity board = getItem(position);
        tv_desk_board_name.setText(StringUtils.nullToString(board.getBoardName()));
        // A blank count shows as zero, e.g. null gives "0张卡片" and "7" gives "7张卡片".
        tv_desk_board_count.setText((StringUtils.isBlank(board.getCardCount()) ? "0" : board.getCardCount()) + "张卡片");
        // A missing background is passed as an empty string, so ImageLoader gets a non-null URI
        // along with the board image display options.
        ImageLoader.getInstance().displayImage(StringUtils.nullToString(board.getBoardBackground()), iv_desk_board_img,
                XietongApplication.boardImgDisplayImgOption);
        return convertView;
    }
}
