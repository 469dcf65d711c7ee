/*
 * Tab entry for the chat-record status bar that pairs a displayed title with a recordStatus
 * string.
 */
package com.cytalin.unificationapilibrary.im.record.entity;

import com.cytalin.unificationmanagement.library.customview.customtab.listener.CustomTabEntity;

/**
 * 聊天记录状态tab
 */
public class RecordStatusTab extends CustomTabEntity {

    private String tabTitle;//tab名称
    private String recordStatus;//状态
    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    /**
     * Overrides the CustomTabEntity accessor, so code using the base type reads tabTitle. It is
     * null until setTabTitle is called.
     */
    @Override
    public String getTabTitle() {
        return tabTitle;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }
}
