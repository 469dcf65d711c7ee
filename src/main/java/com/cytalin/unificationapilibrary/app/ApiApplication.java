/*
 * Sets up the API layer when the host application starts and builds the HTTP headers that requests
 * carry. onCreate keeps the instance in a static field, reads the server address from the config
 * file, and then initialises each module's HTTP configuration in a fixed sequence. getHeader reads
 * the logged-in user from the local database and uses the user's identity type to pick which token
 * fills the Authorization header. Both static accessors return null until onCreate has run, so
 * header building and URL lookup depend on that call coming first.
 */
package com.cytalin.unificationapilibrary.app;

import com.cytalin.instantmessage.base.utils.PropertiesUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.unificationapilibrary.application.config.ApplicationHttpConfig;
import com.cytalin.unificationapilibrary.approval.config.ApprovalHttpConfig;
import com.cytalin.unificationapilibrary.attendance.config.AttendanceHttpConfig;
import com.cytalin.unificationapilibrary.board.config.BoardHttpConfig;
import com.cytalin.unificationapilibrary.card.config.CardHttpConfig;
import com.cytalin.unificationapilibrary.commonapi.config.CommonHttpConfig;
import com.cytalin.unificationapilibrary.compass.config.CompassHttpConfig;
import com.cytalin.unificationapilibrary.im.chat.config.ImChatHttpConfig;
import com.cytalin.unificationapilibrary.im.contact.config.ImContactHttpConfig;
import com.cytalin.unificationapilibrary.im.group.config.ImGroupHttpConfig;
import com.cytalin.unificationapilibrary.im.organ.config.ImOrganHttpConfig;
import com.cytalin.unificationapilibrary.im.record.config.ImHttpConfig;
import com.cytalin.unificationapilibrary.pay.config.PayHttpConfig;
import com.cytalin.unificationapilibrary.register.config.RegisterHttpConfig;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationroot.app.BaseIApplicationImp;
import com.cytalin.unificationroot.app.IApplication;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class ApiApplication extends BaseIApplicationImp {

    /**
     * Filled from the "host_server" entry of the config file in onCreate; it is null before then
     * and is reassigned if onCreate runs again.
     */
    public static String COMMON_BASE_URL;



    /**
     * Set in onCreate; getHeader reaches the application and the user id through this field rather
     * than through this.
     */
    private static ApiApplication appImp;

    @Override
    public void onCreate(IApplication iApp, BaseApplication application) {
        super.onCreate(iApp, application);
        appImp = this;
        // The address is read before any module config is initialised, so it is already set when
        // those init calls run.
        COMMON_BASE_URL = PropertiesUtil.readData(application, "host_server", BaseApplication
                .config_file_path);
        /**应用管理模块*/
        ApplicationHttpConfig.initAppHttp();
        /**公告榜模块*/
        BoardHttpConfig.initBoardHttpConfig();
        /**卡片模块*/
        CardHttpConfig.initCardHttpConfig();
        /**云记录模块*/
        ImHttpConfig.initImHttp();
        /**聊天模块*/
        ImChatHttpConfig.initImHttp();
        /**联系人模块*/
        ImContactHttpConfig.initImHttp();
        /**机构模块*/
        ImOrganHttpConfig.initImHttp();
        /**群管理模块*/
        ImGroupHttpConfig.initImHttp();
        CompassHttpConfig.initCompassHttp();
        /**考勤模块*/
        AttendanceHttpConfig.initAttendanceHttp();
        /**公共模块*/
        CommonHttpConfig.initCommonHttpConfig();
        /**审批模块*/
        ApprovalHttpConfig.initApprovalHttp();
        /**注册登录模块*/
        RegisterHttpConfig.initRegisterHttpConfig();
        /**支付模块*/
        PayHttpConfig.initPayHttpConfig();
    }


    public static ApiApplication getAppImp() {
        return appImp;
    }

    public static String getRegistryServerUrl(){
        return COMMON_BASE_URL;
    }


    @Override
    public Map<String, String> getHeader() {
        return getHeader("1");
    }


    public Map<String, String> getHeader(String scope) {
        // LinkedMap keeps insertion order; because it is raw-typed, the assignment to Map<String,
        // String> is unchecked.
        Map<String, String> headerMaps = new LinkedMap();
        String userId = getAppImp().getUserId();
        // The token in shared storage is the fallback. It stays in the header when no user row is
        // found, when the identity type is none of "1" to "4", or when the matching identity row
        // is missing.
        String token = ShareInfo.newInstance(getAppImp().getApplication()).getString("token");
        headerMaps.put("Authorization", token);

        // Each later branch overwrites the same "Authorization" key, so at most one token is left
        // in the map.
        DbUser dbUser = DbUserService.getInstance(getAppImp().getApplication(), DbUser.class).getUser(userId);
        if (dbUser != null) {
            // Type "1" uses the current identity id stored on the user row. For example, current
            // identity 7 found in the database puts that row's userToken into the header.
            if ("1".equals(dbUser.getUserIdentityType())) {
                DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class)
                        .getIdentity(dbUser.getMyCurrentIdentity());
                if (dbIdentityEntity != null) {
                    String access_token = dbIdentityEntity.getUserToken();
                    headerMaps.put("Authorization", access_token);
                }
            } else if ("2".equals(dbUser.getUserIdentityType())) {
                // Type "2" needs no identity lookup, because the personal token is stored on the
                // user row itself.
                String access_token = dbUser.getPersonalToken();
                headerMaps.put("Authorization", access_token);
            } else if ("3".equals(dbUser.getUserIdentityType())) {
                // Type "3" looks up the temporary identity id and uses that row's temporary token.
                DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class)
                        .getIdentity(dbUser.getTmpIdentityId());
                if (dbIdentityEntity != null) {
                    String access_token = dbIdentityEntity.getUserTmpToken();
                    headerMaps.put("Authorization", access_token);
                }
            } else if ("4".equals(dbUser.getUserIdentityType())) {
                // Type "4" looks up the guest identity id and uses that row's guest token.
                DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(getAppImp().getApplication(), DbIdentityEntity.class)
                        .getIdentity(dbUser.getGuestIdentityId());
                if (dbIdentityEntity != null) {
                    String access_token = dbIdentityEntity.getGuestToken();
                    headerMaps.put("Authorization", access_token);
                }
            }
        }

        // The map always holds exactly one entry, keyed "Authorization", because the first put
        // runs on every path.
        return headerMaps;
    }
}
