/*
 * Shows an enterprise's organization tree of departments and people, or, for users without a
 * company identity, a company-application view instead. onCreate reads the organ, company, from
 * and target_function extras. initView picks which panels show and starts the root load, and
 * setListener wires navigation and tree clicks. Tree data goes from getOrganAndUserList through
 * its response callback into dealData, which either replaces the adapter's top-level rows or
 * attaches children to the clicked node. Expansion state lives on the OrganEntity objects that
 * mAdapter also holds, so flipping a flag and calling notifyDataSetChanged is enough to redraw a
 * subtree.
 */
package com.cytalin.unificationimmodule.ui.organ.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.view.HomeNoCompanyView;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.im.contact.response.ImSearchUserResponse;
import com.cytalin.unificationapilibrary.im.organ.ImOrganRequestApi;
import com.cytalin.unificationapilibrary.im.organ.config.ImOrganHttpConfig;
import com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity;
import com.cytalin.unificationapilibrary.im.organ.response.ImOrganListResponse;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.organ.adapter.OrganListAdapter;
import com.cytalin.unificationimmodule.ui.organ.adapter.OrganSearchListAdapter;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * Every request method below reads company, so the "company" extra must be present for any network
 * call to be built.
 */
public class OrganListActivity extends CommonActivity {
    private LinearLayout linear_company_root;
    private LinearLayout linear_go_organ;
    private LinearLayout linear_organ_root;
    private LinearLayout linear_organ_data, linear_organ_share_join;
    /**
     * Holds the tree rows; the click listener and dealData change its OrganEntity objects in place
     * rather than handing it new lists.
     */
    private OrganListAdapter mAdapter;
    /**
     * Receives results from searchUser, which clears it before applying each reply.
     */
    private OrganSearchListAdapter organSearchListAdapter;
    private ListView listview_organ;
    private TextView tv_company_name, tv_organ_path;
    //    当前点击的一级机构实体类
    private OrganEntity curOrganEntity;
    //    当前点击的企业实体类
    private CompanyEntity company;
    //    搜索框
    private FrameLayout frame_search;
    //    从哪一个入口进入该页面
    private String from;
    //    跳转到哪里
    private String target_function;
    //    没有公司的页面
    private HomeNoCompanyView no_company_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.organ_list_activity);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        // May be null; the root load then asks for the enterprise id instead of an organ id.
        curOrganEntity = (OrganEntity) getIntent().getSerializableExtra("organ");
        company = (CompanyEntity) getIntent().getSerializableExtra("company");
        from = getIntent().getStringExtra("from");
        target_function = getIntent().getStringExtra("target_function");
        initView();
        setListener();
    }

    private void initView() {
        // The adapter is created before the user check so that setListener can always register on
        // it, even on the paths where no tree is loaded.
        mAdapter = new OrganListAdapter(OrganListActivity.this, 0, company);
        listview_organ.setAdapter(mAdapter);
        organSearchListAdapter = new OrganSearchListAdapter(OrganListActivity.this);
        // A null user or a personal-center user gets the no-company view and its apply-company
        // list, and no tree request or search box. Only a company identity sees the tree.
        if (user != null) {
            if (!user.isPersonalCenter()) {
                linear_organ_data.setVisibility(View.VISIBLE);
                no_company_view.setVisibility(View.GONE);
                frame_search.setVisibility(View.VISIBLE);

                if (curOrganEntity != null) {
                    // Entered from an organ page: the header shows the organ name, the organ path
                    // prefixed with "联系人/" and the invite row. For example, an organ path of "A/B"
                    // displays as "联系人/A/B".
                    if ("show_organ".equals(target_function)) {
//                从机构页跳入
                        linear_organ_share_join.setVisibility(View.VISIBLE);
                        linear_company_root.setVisibility(View.VISIBLE);
                        linear_organ_root.setVisibility(View.VISIBLE);
                        tv_company_name.setText(curOrganEntity.getName());
                        setActionBarTitle("组织通讯录", R.id.title);

                        String orgStr = "联系人/" + curOrganEntity.getOrganPath();
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(orgStr);

                        tv_organ_path.setText(spannableStringBuilder);
                    } else {
//                从通讯录里的企业入口进入
                        linear_organ_share_join.setVisibility(View.GONE);
                        linear_organ_root.setVisibility(View.GONE);
                        linear_company_root.setVisibility(View.VISIBLE);
                        // company must be non-null here, or getEnterpriseName throws before the
                        // tree load.
                        tv_company_name.setText(company.getEnterpriseName());
                        setActionBarTitle("组织通讯录", R.id.title);
                    }
                } else {
                    linear_organ_share_join.setVisibility(View.GONE);
                    linear_organ_root.setVisibility(View.GONE);
                    linear_company_root.setVisibility(View.VISIBLE);
                    tv_company_name.setText(company.getEnterpriseName());
                    setActionBarTitle("组织通讯录", R.id.title);
                }

                // This is the root load with appendFlag false, so dealData replaces the adapter
                // contents. A null curOrganEntity makes the request use the enterprise id.
                getOrganAndUserList(curOrganEntity, false);
            } else {
                linear_organ_data.setVisibility(View.GONE);
                no_company_view.setVisibility(View.VISIBLE);
                no_company_view.getApplyCompanyList();
                frame_search.setVisibility(View.GONE);
                setActionBarTitle("组织通讯录", R.id.title);
            }
        } else {
            linear_organ_data.setVisibility(View.GONE);
            no_company_view.setVisibility(View.VISIBLE);
            no_company_view.getApplyCompanyList();
            frame_search.setVisibility(View.GONE);
            setActionBarTitle("组织通讯录", R.id.title);
        }


    }

    /**
     * Must run after initView, because it registers the item listener on mAdapter, which initView
     * creates.
     */
    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000L, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        }, null));

        frame_search.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intentSearchMainInOrganActivity = StartActivityTools.getActivityIntent(OrganListActivity.this, "SearchMainInOrganActivity");
                intentSearchMainInOrganActivity.putExtra("company", company);
                startActivity(intentSearchMainInOrganActivity);
            }
        }, null));

        // A node that already has children only flips its expand flag and redraws, with no
        // request. Once a reply has attached children, or the empty_node placeholder, to an organ,
        // later clicks take that first branch. A person node that has children does nothing.
        mAdapter.setNodeItemClickListener(new OrganListAdapter.NodeItemClickListener() {

            @Override
            public void itemClick(final OrganEntity entity) {
                String type = entity.getType();
                List<OrganEntity> temp = entity.getChildren();
                if (temp != null && temp.size() > 0) {
                    if ("1".equals(type)) {// 机构
                        entity.setExpand(!entity.isExpand());
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A person row opens the profile only when it carries a userId. The row's own
                    // id is sent as identityId and the company gateway as serverUrl.
                    if ("2".equals(type)) {//人员
                        if (!StringUtils.isBlank(entity.getUserId())) {
                            Intent intentUserProfileActivity = StartActivityTools.getActivityIntent(OrganListActivity.this, "UserProfileActivity");
                            //请入userId
                            intentUserProfileActivity.putExtra("userId", entity.getUserId());
                            intentUserProfileActivity.putExtra("identityId", entity.getId());
                            intentUserProfileActivity.putExtra("serverUrl", company.getBusinessDomainGateway());
                            startActivity(intentUserProfileActivity);
                        }
                    } else if ("1".equals(type)) {
                        entity.setExpand(!entity.isExpand());
                        // The flag is flipped before the request, so the row already counts as
                        // expanded while its children load, and dealData later only needs to
                        // redraw.
                        if (entity.isExpand()) {
                            getOrganAndUserList(entity, true);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        });

        linear_company_root.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }, null));

        // curOrganEntity may be null here; it is passed on unchanged, and the next screen then
        // loads from the enterprise root.
        linear_go_organ.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                跳转到当前路径下的组织列表
                Intent activityOrganListByOrganeIdActivity = StartActivityTools.getActivityIntent(OrganListActivity.this, "OrganListByParentOrganActivity");
                activityOrganListByOrganeIdActivity.putExtra("company", company);
                activityOrganListByOrganeIdActivity.putExtra("organ", curOrganEntity);
                startActivity(activityOrganListByOrganeIdActivity);
            }
        }, null));


        // Reads curOrganEntity and user, which are both non-null whenever initView makes this row
        // visible. LinkedMap keeps insertion order and is Serializable, which the cast for
        // putExtra relies on.
        linear_organ_share_join.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                跳转到邀请加入页面
                Map<String, String> shareMap = new LinkedMap();
                shareMap.put("appKey", CommonApplication.getAppImp().getCurrentAppKey());
                shareMap.put("userId", user.getUserId());
                shareMap.put("realName", user.getUserRealName());
                shareMap.put("gatewayUrl", company.getBusinessDomainGateway());
                shareMap.put("enterpriseId", company.getEnterpriseId());
                shareMap.put("enterpriseName", company.getEnterpriseName());
                shareMap.put("organId", curOrganEntity.getOrganId());
                shareMap.put("organName", curOrganEntity.getOrganName());
                Intent activityInvitationShareActivity = StartActivityTools.getActivityIntent(OrganListActivity.this, "InvitationShareActivity");
                activityInvitationShareActivity.putExtra("shareMap", (Serializable) shareMap);
                startActivity(activityInvitationShareActivity);
            }
        }, null));

    }

    /**
     * 获取组织机构树
     */
    private void getOrganAndUserList(final OrganEntity node, final boolean appendFlag) {
        // node is null only for the root load. appendFlag true needs a non-null node, because
        // dealData attaches the reply to it.
        Map<String, String> header = ImApplication.getAppImp().getHeader();

        Map<String, String> requestHashMap = new LinkedMap();

        // The organId is the clicked node's id, or the enterprise id for the root load.
        if ("company_search".equals(from)) {
            requestHashMap.put("organId", node == null ? company.getEnterpriseId() : node.getId());
        } else if ("company_contact".equals(from)) {
            if (node == null) {
                requestHashMap.put("organId", company.getEnterpriseId());
            } else {
                requestHashMap.put("organId", node.getId());
            }
        }
        // For "company_search" the public unauth endpoints are used: the by-organ-id one for a
        // child expand and the full tree for the root load. "company_contact" uses the configured
        // path in both cases. Any other from value leaves requestHashMap empty and returns a null
        // URL.
        ImOrganRequestApi.getOrganUserTreeList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if ("company_search".equals(from)) {
                    if (appendFlag) {
                        return company.getBusinessDomainGateway() + "/basic/unauth/user/organuser/getPublicOrganUserTreeByOrganId";
                    } else {
                        return company.getBusinessDomainGateway() + "/basic/unauth/user/organuser/getPublicOrganUserTree";
                    }
                } else if ("company_contact".equals(from)) {
                    return company.getBusinessDomainGateway() + ImOrganHttpConfig.IM_ORGAN_GET_ORGAN_AND_USER_LIST;
                }
                return null;
            }
        }, header, requestHashMap, new RequestListener<ImOrganListResponse>() {
            @Override
            public void requestCallBack(ImOrganListResponse response) {
                // Invalid or data-less replies are dropped without a message. An expanded organ
                // then keeps its flag set with no children, and its next click collapses it
                // through the no-children branch.
                if (response != null && response.isVaild() && response.getData() != null) {
                    List<OrganEntity> temp = response.getData();
                    dealData(node, temp, appendFlag);
                }
            }
        });
    }

    /**
     * A null or empty reply becomes a one-item list holding an "empty_node" entity. The adapter
     * then renders a placeholder row, and the expanded node still gets a non-empty children list,
     * so it is not fetched again.
     */
    private void dealData(OrganEntity node, List<OrganEntity> temp, boolean appendFlag) {
//        为空，则显示emptyView
        if (temp == null || temp.size() == 0) {
            temp = new ArrayList<OrganEntity>();
            OrganEntity emptyEntity = new OrganEntity();
            emptyEntity.setType("empty_node");
            temp.add(emptyEntity);
        }

        if (!appendFlag) {
//        为第一次加载数据时
            mAdapter.clear();
            mAdapter.addData(temp);
        } else {
            //        非第一次加载数据时，添加子节点进去
            node.setChildren(temp);//为节点添加子节点，并同步更新界面
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 搜索全部的员工
     */
    private void searchUser() {
        // Queries the registry server rather than the company gateway, filtered only by
        // enterpriseId.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> requestHashMap = new LinkedMap();
        requestHashMap.put("enterpriseId", company.getEnterpriseId());
        ImContactRequestApi.searchUserIdentityList(new ConfigServer() {

            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        }, header, requestHashMap, new RequestListener<ImSearchUserResponse>() {

            @Override
            public void requestCallBack(ImSearchUserResponse response) {
                // The adapter is cleared before the validity check, so a null or invalid reply
                // leaves an empty list instead of stale results.
                organSearchListAdapter.clear();
                //返回数据不为null、且isVaild等于true
                if (response != null && response.isVaild()) {
                    organSearchListAdapter.addData((Collection) response.getData());
                }
            }
        });
    }

    /**
     * 退出公司
     */
    private void exitCompany() {
        // On success it posts the "refresh_validate_token" event and closes this screen. A
        // rejected reply toasts the server's message, and a null reply toasts "退出失败". getServerUrl
        // returns only the gateway, with no path appended.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> requestHashMap = new LinkedMap();
        requestHashMap.put("identityId", company.getIdentityId());
        ImOrganRequestApi.exitCompanyByIdentityId(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return company.getBusinessDomainGateway();
            }
        }, header, requestHashMap, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                if (response != null) {
                    if (response.isVaild()) {
                        EventBus.getDefault().post(new EventBusObject("refresh_validate_token"));
                        finish();
                    } else {
                        ToastUtil.showToast(ImApplication.getAppImp().getApplication(), response.getMessage());
                    }
                } else {
                    ToastUtil.showToast(ImApplication.getAppImp().getApplication(), "退出失败");
                }
            }
        });

    }

    /**
     * 取消企业关注
     */
    private void cancelCompanyFollow() {
        // On a valid reply only the local CompanyEntity's followFlag changes, to "0". Failures
        // leave it untouched and show nothing.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> requestHashMap = new LinkedMap();
        requestHashMap.put("identityId", company.getIdentityId());
        RegisterRequestApi.cancelCompanyFollow(header, requestHashMap, new RequestListener<BaseResponse>() {

            @Override
            public void requestCallBack(BaseResponse response) {
                if (response != null && response.isVaild()) {
                    company.setFollowFlag("0");
                }
            }
        });

    }

    /**
     * 添加企业关注
     */
    private void addCompanyFollow() {
        // Mirrors cancelCompanyFollow: a valid reply sets the local followFlag to "1", and
        // failures change nothing.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> requestHashMap = new LinkedMap();
        requestHashMap.put("identityId", company.getIdentityId());
        RegisterRequestApi.addCompanyFollow(header, requestHashMap, new RequestListener<BaseResponse>() {

            @Override
            public void requestCallBack(BaseResponse response) {
                if (response != null && response.isVaild()) {
                    company.setFollowFlag("1");
                }
            }
        });

    }


}
