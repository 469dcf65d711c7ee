/*
 * Shows the organ-only tree under one organ, or under the whole enterprise when no organ extra is
 * given, with a header row that opens that organ's detail page. onCreate reads the organ and
 * company extras, initView builds the adapter and starts the root load, and setListener wires
 * back, the detail row and lazy expansion. Expanding an organ that has no children fetches them
 * through getOrganTreeByParentOrgan. dealData then either replaces the adapter rows or attaches
 * the reply to the clicked node.
 */
package com.cytalin.unificationimmodule.ui.organ.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.im.organ.ImOrganRequestApi;
import com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity;
import com.cytalin.unificationapilibrary.im.organ.response.ImOrganListResponse;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.organ.adapter.OrganListNoUserByParentOrganAdapter;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class OrganListByParentOrganActivity extends CommonActivity {
    private ListView listview_organ_by_parentorgan;
    private OrganListNoUserByParentOrganAdapter mAdapter;
    private LinearLayout linear_go_organ_by_company;
    //    当前点击的一级机构实体类
    private OrganEntity curOrganEntity;
    //    当前点击的企业实体类
    private CompanyEntity company;
    //    父机构名称
    private TextView tv_parent_organ_name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.organ_list_by_organ_layout);
        super.onCreate(savedInstanceState);
        curOrganEntity = (OrganEntity) getIntent().getSerializableExtra("organ");
        company = (CompanyEntity) getIntent().getSerializableExtra("company");
        initView();
        setListener();
    }

    private void initView() {
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("查看机构信息", R.id.title);
        // company must be non-null here, since its enterprise name is read while building the
        // adapter; curOrganEntity may be null.
        mAdapter = new OrganListNoUserByParentOrganAdapter(OrganListByParentOrganActivity.this, 0, company, curOrganEntity, company.getEnterpriseName());
        listview_organ_by_parentorgan.setAdapter(mAdapter);
        // The header and the root request use the organ when one is given, and otherwise the
        // enterprise name and id.
        if (curOrganEntity != null) {
            tv_parent_organ_name.setText(curOrganEntity.getName());
            getOrganTreeByParentOrgan(curOrganEntity, false);
        } else {
            tv_parent_organ_name.setText(company.getEnterpriseName());
            getOrganTreeByParentOrgan(null, false);
        }

    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000L, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        }, null));


        linear_go_organ_by_company.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                机构页跳转到机构基础信息页面，显示机构基础信息
                Intent activityOrganDetailActivity = StartActivityTools.getActivityIntent(OrganListByParentOrganActivity.this, "OrganDetailActivity");
                // curOrganEntity is null when this screen was opened for the whole enterprise, and
                // it is passed on as it is.
                activityOrganDetailActivity.putExtra("organEntity", curOrganEntity);
                activityOrganDetailActivity.putExtra("company", company);
                startActivity(activityOrganDetailActivity);
            }
        }, null));

        // Only organ rows, of type "1", react. With children already present the flag just
        // toggles; otherwise the first expand requests that organ's subtree. Rows of any other
        // type are ignored.
        mAdapter.setNodeItemClickListener(new OrganListNoUserByParentOrganAdapter.NodeItemClickListener() {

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
                    if ("1".equals(type)) {
                        entity.setExpand(!entity.isExpand());
                        if (entity.isExpand()) {
                            getOrganTreeByParentOrgan(entity, true);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        });

    }

    /**
     * 获取组织机构树
     */
    private void getOrganTreeByParentOrgan(final OrganEntity node, final boolean appendFlag) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> requestHashMap = new LinkedMap();
        if (node != null) {
            requestHashMap.put("organId", node.getId());
        } else {
            requestHashMap.put("organId", company.getEnterpriseId());
        }
        ImOrganRequestApi.getOrganTreeByParentOrgan(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // Returns just the gateway, with no path appended here.
                return company.getBusinessDomainGateway();
            }
        }, header, requestHashMap, new RequestListener<ImOrganListResponse>() {
            @Override
            public void requestCallBack(ImOrganListResponse response) {
                // Invalid or data-less replies are ignored. The expanded organ stays flagged open
                // with no children, and its next click collapses it.
                if (response != null && response.isVaild() && response.getData() != null) {
                    List<OrganEntity> temp = response.getData();
                    dealData(node, temp, appendFlag);
                }
            }
        });


    }

    /**
     * Unlike OrganListActivity.dealData, an empty reply is passed through as it is. An organ with
     * no sub-organs then gets an empty children list and no placeholder row. Its next click
     * collapses it, and the click after that requests the subtree again, because only a non-empty
     * children list counts as loaded.
     */
    private void dealData(OrganEntity node, List<OrganEntity> temp, boolean appendFlag) {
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


}
