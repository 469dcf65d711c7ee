/*
 * Supplies the first-level options for a single-choice condition used when searching people inside
 * one company. When the condition carries a dictionary type, loading goes through loadDictByType.
 * Otherwise it requests the company's members and builds options from the distinct values they
 * hold in the field named by the condition's search key, reading that field by reflection. The
 * options reach the DictCallBack in the order they were first met.
 */
package com.cytalin.unificationimmodule.ui.organ.dialog;

import android.content.Context;

import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationapilibrary.commonapi.entity.SearchColumnEntity;
import com.cytalin.unificationapilibrary.commonapi.entity.SearchUserInOrganEntity;
import com.cytalin.unificationapilibrary.commonapi.response.SearchUserInOrganDataResponse;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.app.ImApplication;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 单位内搜人的单选条件（level 1），结果为选中的 DictEntity（value 即搜索值）。
 * 条件有字典类型时取注册中心的字典；没有时（如部门、岗位）取本单位成员在该字段上出现过的值：
 * 部门（organId）显示部门名称，其余字段显示值本身
 */
public class PickDictListPop extends PickDictBasePop {
    private CompanyEntity company;

    public PickDictListPop(Context context, SearchColumnEntity paramEntity, CompanyEntity company) {
        super(context, paramEntity, false);
        // company is assigned before start() so that it is already set if start() leads to
        // loadLevel1, whose member request reads the company's enterprise, identity and gateway.
        this.company = company;
        start();
    }

    @Override
    protected void loadLevel1(final DictCallBack callBack) {
        String dictType = paramEntity == null ? null : paramEntity.getDictType();
        // A non-blank dictionary type takes the dictionary route and returns before any member
        // request is made.
        if (!StringUtils.isBlank(dictType)) {
            loadDictByType(dictType, callBack);
            return;
        }
        final String searchKey = paramEntity == null ? "" : StringUtils.nullToString(paramEntity.getSearchKey());
        Map<String, String> params = new LinkedMap();
        // Asks for page 1 with a page size of 1000 and an empty keyword, so options come only from
        // the members in that single page.
        ImApplication.getAppImp().getPageNum(params, 1);
        params.put("pageSize", "1000");
        Map<String, Object> body = new LinkedMap();
        body.put("enterpriseId", company.getEnterpriseId());
        body.put("identityId", company.getIdentityId());
        body.put("keyword", "");
        CommonRequestApi.searchInOrgan(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // The request goes to the company's own business gateway rather than to a fixed
                // server.
                return company.getBusinessDomainGateway();
            }
        }, ImApplication.getAppImp().getHeader(), params, new JSONObject(body), new RequestListener<SearchUserInOrganDataResponse>() {
            @Override
            public void requestCallBack(SearchUserInOrganDataResponse response) {
                // Keyed by value so that each value appears once, in the order it was first met.
                Map<String, DictEntity> options = new LinkedHashMap<String, DictEntity>();
                if (response != null && response.isVaild() && response.getData() != null && response.getData().getList() != null) {
                    for (SearchUserInOrganEntity member : response.getData().getList()) {
                        String value = read(member, searchKey);
                        // Blank values and values already collected are skipped. With a blank
                        // search key every value is blank, so the list ends up empty.
                        if (StringUtils.isBlank(value) || options.containsKey(value)) {
                            continue;
                        }
                        // For organId the label is the department name of the first member holding
                        // that id. For example, value "d1" is labelled with that member's organ
                        // name, and a blank name falls back to the value itself.
                        String label = "organId".equals(searchKey) ? member.getOrganName() : value;
                        DictEntity dict = new DictEntity();
                        dict.setValue(value);
                        dict.setLabel(StringUtils.isBlank(label) ? value : label);
                        options.put(value, dict);
                    }
                }
                // Runs for every response, so a null, invalid or empty response still yields an
                // empty list.
                callBack.onDictList(new ArrayList<DictEntity>(options.values()));
            }
        });
    }

    /**
     * 读成员的 searchKey 字段（按 getter 名）
     */
    private static String read(SearchUserInOrganEntity member, String key) {
        if (StringUtils.isBlank(key)) {
            return "";
        }
        try {
            // The getter name is built by capitalising the first letter, so key "postName" becomes
            // getPostName. A missing getter or a failing call lands in the catch and yields an
            // empty string.
            Method getter = member.getClass().getMethod("get" + Character.toUpperCase(key.charAt(0)) + key.substring(1));
            return StringUtils.nullToString(getter.invoke(member));
        } catch (Exception e) {
            return "";
        }
    }
}
