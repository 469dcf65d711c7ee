/*
 * Carries today's field sign-ins: the server's current time and a list of OutsideInfoList records,
 * each with location, remarks and photos, all held in public fields.
 */
package com.cytalin.unificationapilibrary.attendance.entity;

import com.cytalin.unificationapilibrary.card.entity.FileEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 今日外勤签到
 */
public class SignDataEntity implements Serializable {
    //服务器时间 yyyy-MM-dd HH:mm:ss
    public String systemTime;
    /**
     * Each record carries its photo ids as one comma-separated string in fileIds and the photo
     * files themselves as FileEntity objects in outsideAttachmentList.
     */
    public List<OutsideInfoList> signinList;

    /**
     * 一条签到记录
     */
    public static class OutsideInfoList implements Serializable {
        public String keyId;
        //成员(身份)id
        public String memberId;
        public String memberName;
        public String memberPhoto;
        //签到日期 yyyy-MM-dd
        public String signinDate;
        //签到时间 yyyy-MM-dd HH:mm:ss
        public String signinTime;
        /**
         * The latitude and longitude below are strings, so they must be parsed to double before a
         * map point can be built from them.
         */
        public String locationName;
        public String locationAddr;
        //纬度
        public String locationLat;
        //经度
        public String locationLon;
        public String remarks;
        //照片id,逗号分隔
        public String fileIds;
        //照片(showPath 为下载地址)
        public List<FileEntity> outsideAttachmentList;
    }
}
