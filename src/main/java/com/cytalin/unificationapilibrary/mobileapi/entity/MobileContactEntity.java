/*
 * Plain data holder for one phone-book contact: an id, a display name, a number and a sort key,
 * all kept as strings behind matching getters and setters.
 */
package com.cytalin.unificationapilibrary.mobileapi.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 手机通讯录联系人，sortLetters 为按拼音排序的首字母
 */
public class MobileContactEntity extends BaseEntity {
    private String contactId;
    private String realName;
    private String mobile;
    /**
     * Nothing in this class derives it from realName, so callers must set it before sorting a list
     * by it.
     */
    private String sortLetters;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
