/*
 * Reuses BoardListAdapter's rows, info line and clicks for archived boards, replacing only the
 * right-side flag with a fixed "已归档".
 */
package com.cytalin.unificationxietongmodule.ui.board.adapter;

import android.content.Context;

import com.cytalin.unificationapilibrary.board.entity.BoardEntity;

/**
 * 已归档的工作板：同工作板列表，右侧标 "已归档"
 */
public class ArchivesBoardListAdapter extends BoardListAdapter {

    public ArchivesBoardListAdapter(Context context) {
        super(context);
    }

    @Override
    protected String flagText(BoardEntity board) {
        return "已归档";
    }
}
