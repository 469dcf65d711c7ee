/*
 * Binds a board row with cover, name, optional description, an info line built by infoText and an
 * optional right-side flag from flagText, and opens the board's detail on click. flagText is the
 * hook a subclass overrides to change the flag, as ArchivesBoardListAdapter does; infoText is
 * static and public, so it needs no adapter instance.
 */
package com.cytalin.unificationxietongmodule.ui.board.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.board.entity.BoardEntity;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;
import com.cytalin.unificationxietongmodule.ui.board.activity.BoardDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 工作板列表：封面、名称、描述、所属组织/成员数/卡片数，点开看板详情
 */
public class BoardListAdapter extends MyBaseAdapter<BoardEntity> {

    public BoardListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.board_list_item, parent, false);
        }
        ImageView iv_board_img = ViewHolder.get(convertView, R.id.iv_board_img);
        TextView tv_board_name = ViewHolder.get(convertView, R.id.tv_board_name);
        TextView tv_board_desc = ViewHolder.get(convertView, R.id.tv_board_desc);
        TextView tv_board_info = ViewHolder.get(convertView, R.id.tv_board_info);
        TextView tv_board_flag = ViewHolder.get(convertView, R.id.tv_board_flag);
        final BoardEntity board = getItem(position);
        tv_board_name.setText(StringUtils.nullToString(board.getBoardName()));
        // Hidden rather than left empty when blank, so a row without a description takes no space
        // for it.
        if (StringUtils.isBlank(board.getBoardDesc())) {
            tv_board_desc.setVisibility(View.GONE);
        } else {
            tv_board_desc.setVisibility(View.VISIBLE);
            tv_board_desc.setText(board.getBoardDesc());
        }
        tv_board_info.setText(infoText(board));
        String flag = flagText(board);
        // An empty flag, as for any member whose memberType is not "1", hides the label entirely.
        tv_board_flag.setVisibility(StringUtils.isBlank(flag) ? View.GONE : View.VISIBLE);
        tv_board_flag.setText(flag);
        ImageLoader.getInstance().displayImage(StringUtils.nullToString(board.getBoardBackground()), iv_board_img,
                XietongApplication.boardImgDisplayImgOption);
        // The listener is set on every bind because a recycled row would otherwise keep the
        // previous board's id; board is final so the anonymous listener can capture it.
        convertView.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BoardDetailActivity.open(mContext, board.getBoardId());
            }
        }, null));
        return convertView;
    }

    /**
     * 如 "研发部 · 2人 · 3张卡片"
     */
    public static String infoText(BoardEntity board) {
        // The organ name and its separator are added only when present, while both counts always
        // appear, blank ones as zero. E.g. organ blank, members "2" and cards null give "2人 ·
        // 0张卡片".
        StringBuilder info = new StringBuilder();
        if (!StringUtils.isBlank(board.getOrganName())) {
            info.append(board.getOrganName()).append(" · ");
        }
        info.append(StringUtils.isBlank(board.getMemberCount()) ? "0" : board.getMemberCount()).append("人 · ");
        info.append(StringUtils.isBlank(board.getCardCount()) ? "0" : board.getCardCount()).append("张卡片");
        return info.toString();
    }

    /**
     * 右侧标记：管理员显示 "管理员"
     */
    protected String flagText(BoardEntity board) {
        // Only memberType "1" gets the label; any other value, including null, yields an empty
        // flag.
        return "1".equals(board.getMemberType()) ? "管理员" : "";
    }
}
