/*
 * Groups one member's sign-in records under that member's id, name and photo. The nested
 * SigninList is also used on its own, by the day-statistics lists and by the sign-detail response.
 */
package com.cytalin.unificationapilibrary.attendance.entity;

import com.cytalin.unificationapilibrary.card.entity.FileEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 成员签到记录(足迹、月度签到历史、未签到成员)
 */
public class TrackByTeamDataEntity implements Serializable {
    //成员(身份)id
    public String memberId;
    public String memberName;
    public String memberPhoto;
    public List<SigninList> signinList;

    /**
     * 一条签到记录；未签到成员列表中只有成员信息
     */
    public static class SigninList implements Serializable {
        public String keyId;
        public String memberId;
        public String memberName;
        public String memberPhoto;
        /**
         * organName is present here but not in SignDataEntity's record type, which otherwise has
         * much the same shape.
         */
        public String organName;
        //签到日期 yyyy-MM-dd
        public String signinDate;
        //签到时间 yyyy-MM-dd HH:mm:ss
        public String signinTime;
        //列表中是否显示日期(客户端设置)
        public boolean showDateText;
        /**
         * showDateText above is the only non-string field, and it is false until client code sets
         * it.
         */
        public String locationName;
        public String locationAddr;
        //纬度
        public String locationLat;
        //经度
        public String locationLon;
        public String remarks;
        public String fileIds;
        public List<FileEntity> outsideAttachmentList;
    }
}
