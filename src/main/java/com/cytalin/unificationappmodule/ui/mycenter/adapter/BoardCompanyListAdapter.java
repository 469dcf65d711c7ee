/*
 * Adapter for the boards a user takes part in across companies, showing at most showCount rows.
 * expand changes the cap and redraws the list. getCount reports the smaller of the list size and
 * the cap, so boards past the cap stay in the list but are not bound. Each row shows the board
 * name, its company and a card count.
 */
package com.cytalin.unificationappmodule.ui.mycenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.board.entity.BoardEntity;
import com.cytalin.unificationappmodule.R;

/**
 * 我参与的看板（各单位）：看板名、所属单位、卡片数。收起时只显示前 showCount 个（默认 3），
 * expand 改变显示的个数
 */
public class BoardCompanyListAdapter extends MyBaseAdapter<BoardEntity> {

    private int showCount = 3;

    public BoardCompanyListAdapter(Context context) {
        super(context);
    }

    /**
     * 显示前 count 个看板
     *
     * @return 设置后的显示个数（即 count）
     */
    public int expand(int count) {
        // A negative count becomes 0, which hides every row; for example, expand(-1) returns 0.
        showCount = Math.max(0, count);
        notifyDataSetChanged();
        return showCount;
    }

    @Override
    public int getCount() {
        // With 10 boards and the default cap of 3, only positions 0 to 2 are bound.
        return Math.min(list.size(), showCount);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.board_company_item, parent, false);
        }
        TextView tv_board_name = ViewHolder.get(convertView, R.id.tv_board_name);
        TextView tv_board_company = ViewHolder.get(convertView, R.id.tv_board_company);
        TextView tv_board_card_count = ViewHolder.get(convertView, R.id.tv_board_card_count);
        BoardEntity board = getItem(position);
        tv_board_name.setText(StringUtils.nullToString(board.getBoardName()));
        // The nested company entity's name wins, and the board's own enterpriseName is used only
        // when that entity is null.
        String company = board.getCompanyEntity() != null ? board.getCompanyEntity().getEnterpriseName() : board.getEnterpriseName();
        tv_board_company.setText(StringUtils.nullToString(company));
        // A blank card count clears the text instead of showing the suffix with no number.
        tv_board_card_count.setText(StringUtils.isBlank(board.getCardCount()) ? "" : board.getCardCount() + "张卡片");
        return convertView;
    }
}
