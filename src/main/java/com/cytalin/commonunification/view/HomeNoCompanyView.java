/*
 * Shows the home-screen panel for a user without a company: it inflates a layout, sizes three
 * header columns from the screen width, and fills prompt texts chosen by the current app key. It
 * also wires click handlers that open web pages or activities through StartActivityTools, and
 * shows a list of pending join applications. The constructors run initView, which builds the
 * adapter and calls setListener, so the adapter exists before any caller invokes
 * getApplyCompanyList. getApplyCompanyList is public and is not called here, so the list stays
 * empty and hidden until the owner calls it.
 */
package com.cytalin.commonunification.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.commonunification.R;
import com.cytalin.commonunification.adapter.ApplyJoinCompanyAndOrganListAdapter;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.entity.ApplyCompanyEntity;
import com.cytalin.unificationapilibrary.commonapi.response.ApplyCompanyResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmanagement.library.customview.InnerListView;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class HomeNoCompanyView extends LinearLayout {
    /**
     * Wraps the applications list; getApplyCompanyList shows it only when the adapter holds at
     * least one item.
     */
    private LinearLayout linear_apply;

    private LinearLayout linear_join_company;
    private LinearLayout linear_create_company;
    private LinearLayout linear_company_help;
    private TextView tv_column_1;
    private TextView tv_column_2;
    private TextView tv_column_3;
    /**
     * Created once in initView and reused; each getApplyCompanyList response clears it and refills
     * it.
     */
    private ApplyJoinCompanyAndOrganListAdapter joinCompanyAndOrganListAdapter;
    private InnerListView listview_applying_company;

    private TextView tv_show_txt1;
    private TextView tv_show_txt2;
    private TextView tv_show_txt3;
    private TextView tv_show_txt4;
    private TextView tv_show_txt5;
    private TextView tv_show_txt6;

    public HomeNoCompanyView(Context context) {
        super(context);
        initView();
    }

    public HomeNoCompanyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeNoCompanyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.home_no_company_layout, this);
        ViewBindUtil.bindViews(this, this);

        // The cast needs each column's parent in the layout to be a LinearLayout, or a
        // ClassCastException follows.
        LinearLayout.LayoutParams tv_column_1LayoutParams = (LayoutParams) tv_column_1.getLayoutParams();
        // The three columns share the screen width less twice DIMEN_5DP at 0.4, 0.25 and 0.35,
        // which sum to 1. For example, width 1080 and DIMEN_5DP 15 give 1050, so 420, 262 and 367
        // after the int casts truncate 262.5 and 367.5.
        tv_column_1LayoutParams.width = (int) ((DisplayUtil.widthPixels - getContext().getResources().getDimensionPixelOffset(R.dimen.DIMEN_5DP) * 2) * 0.4);
        tv_column_1LayoutParams.leftMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.DIMEN_20DP);
        tv_column_1.setLayoutParams(tv_column_1LayoutParams);

        LinearLayout.LayoutParams tv_column_2LayoutParams = (LayoutParams) tv_column_2.getLayoutParams();
        tv_column_2LayoutParams.width = (int) ((DisplayUtil.widthPixels - getContext().getResources().getDimensionPixelOffset(R.dimen.DIMEN_5DP) * 2) * 0.25);
        tv_column_2.setLayoutParams(tv_column_2LayoutParams);

        LinearLayout.LayoutParams tv_column_3LayoutParams = (LayoutParams) tv_column_3.getLayoutParams();
        tv_column_3LayoutParams.width = (int) ((DisplayUtil.widthPixels - getContext().getResources().getDimensionPixelOffset(R.dimen.DIMEN_5DP) * 2) * 0.35);
        tv_column_3.setLayoutParams(tv_column_3LayoutParams);

        joinCompanyAndOrganListAdapter = new ApplyJoinCompanyAndOrganListAdapter(getContext());
        listview_applying_company.setAdapter(joinCompanyAndOrganListAdapter);
        setListener();
    }

    /**
     * Sets the prompt texts as well as the listeners. Each text is looked up by app key, and only
     * "JBQ" and "QHXYL" put entries into showMap. For any other key, get returns null, and that
     * null is what setText receives.
     */
    private void setListener() {
        Map<String, String> showMap = new LinkedMap();
        if ("JBQ".equals(CommonApplication.getAppImp().getCurrentAppKey())) {
            showMap.put("showTxt1", "创建/加入单位,即可使用更多功能,");
        } else if ("QHXYL".equals(CommonApplication.getAppImp().getCurrentAppKey())) {
            showMap.put("showTxt1", "创建/加入学校，即可使用更多校友服务功能，");
        }
        tv_show_txt1.setText(showMap.get("showTxt1"));

        if ("JBQ".equals(CommonApplication.getAppImp().getCurrentAppKey())) {
            showMap.put("showTxt2", "查看单位优势");
        } else if ("QHXYL".equals(CommonApplication.getAppImp().getCurrentAppKey())) {
            showMap.put("showTxt2", "查看更多");
        }
        tv_show_txt2.setText(showMap.get("showTxt2"));

        if ("JBQ".equals(CommonApplication.getAppImp().getCurrentAppKey())) {
            showMap.put("showTxt3", "单位");
        } else if ("QHXYL".equals(CommonApplication.getAppImp().getCurrentAppKey())) {
            showMap.put("showTxt3", "学校");
        }
        tv_show_txt3.setText(showMap.get("showTxt3"));
        // tv_show_txt3 and tv_show_txt5 both receive the showTxt3 entry.
        tv_show_txt5.setText(showMap.get("showTxt3"));

        if ("JBQ".equals(CommonApplication.getAppImp().getCurrentAppKey())) {
            showMap.put("showTxt4", "如果您知道已创建的单位名称，想加入与他们一起协同办公，选择加入单位。");
        } else if ("QHXYL".equals(CommonApplication.getAppImp().getCurrentAppKey())) {
            showMap.put("showTxt4", "覆盖全国2956所高校，去搜索你的母校，加入组织，寻找昔日同学，与你的校友共叙情谊、合作交流、分享资源、创业共赢。");
        }
        tv_show_txt4.setText(showMap.get("showTxt4"));

        if ("JBQ".equals(CommonApplication.getAppImp().getCurrentAppKey())) {
            showMap.put("showTxt5", "如果您暂无单位，想组建一个自己的团队邀请成员，选择创建单位。");
        } else if ("QHXYL".equals(CommonApplication.getAppImp().getCurrentAppKey())) {
            showMap.put("showTxt5", "如果没有搜索到你的母校，去创建学校，让更多的同学找到它，点击创建。");
        }
        // The showTxt5 entry goes to tv_show_txt6, and tv_show_txt4 gets showTxt4. Nothing here
        // sets tv_show_txt5 beyond the showTxt3 text.
        tv_show_txt6.setText(showMap.get("showTxt5"));
        linear_join_company.setOnClickListener(new ClickProxy(1000, new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = StartActivityTools.getActivityIntent(getContext(), "MyWebViewActivity");
                intent.putExtra("showNativeActionbar", "0");
                intent.putExtra("tokenFlag", "0");
                // An empty map, so the page receives "{}" as its params extra.
                Map<String, String> hashMap = new LinkedMap();
                intent.putExtra("params", new Gson().toJson(hashMap));
                // Unlike the create handler, this one does not check the URL for blankness before
                // starting the activity.
                intent.putExtra("url", H5ViewUtils.getH5LocalUrl("componentMobile", "index.html#/joinenterprise"));
                getContext().startActivity(intent);
            }
        }, null));

        linear_create_company.setOnClickListener(new ClickProxy(1000, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the create page requires a stored DbUser for the current user id.
                // Without one, the click does nothing.
                DbUserService userDbService = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class);
                if (userDbService.getUser(CommonApplication.getAppImp().getUserId()) != null) {
                    Intent intent = StartActivityTools.getActivityIntent(getContext(), "MyWebViewActivity");
                    String filePath = H5ViewUtils.getH5LocalUrl("componentMobile", "index.html#/createenterprise");
                    // A blank local page path also ends the click without opening anything.
                    if (StringUtils.isBlank(filePath)) {
                        return;
                    }
                    intent.putExtra("url", filePath);
                    intent.putExtra("showNativeActionbar", "0");
                    intent.putExtra("tokenFlag", "0");
                    getContext().startActivity(intent);
                }
            }
        }, null));

        linear_company_help.setOnClickListener(new ClickProxy(1000, new OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityTools.startActivity(getContext(), "CreateCompanyHelpActivity");
            }
        }, null));

        listview_applying_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Assumes every adapter item is an ApplyCompanyEntity. The entity's fields are
                // copied one by one as extras for the status activity.
                ApplyCompanyEntity applyCompanyEntity = (ApplyCompanyEntity) parent.getAdapter().getItem(position);
                Intent intent = StartActivityTools.getActivityIntent(getContext(), "ApplyJoinCompanyStatusActivity");
                intent.putExtra("mobile", applyCompanyEntity.getMobile());
                intent.putExtra("realName", applyCompanyEntity.getRealName());
                intent.putExtra("companyName", applyCompanyEntity.getEnterpriseName());
                intent.putExtra("companyId", applyCompanyEntity.getEnterpriseId());
                intent.putExtra("applyStatus", applyCompanyEntity.getApplyStatus());
                intent.putExtra("organName", applyCompanyEntity.getOrganName());
                getContext().startActivity(intent);
            }
        });
    }

    public void getApplyCompanyList() {
        RegisterRequestApi.getApplyCompanyListByAuth(CommonApplication.getAppImp().getHeader(), new RequestListener<ApplyCompanyResponse>() {
            @Override
            public void requestCallBack(ApplyCompanyResponse response) {
                // Clearing first means a null or invalid response leaves the adapter empty, so the
                // section below is hidden.
                joinCompanyAndOrganListAdapter.clear();
                if (null != response && response.isVaild()) {
                    joinCompanyAndOrganListAdapter.addData((Collection) response.getData());
                    // show at most three rows
                    if (joinCompanyAndOrganListAdapter.getCount() > 3) {
                        listview_applying_company.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 3 * getContext().getResources().getDimensionPixelOffset(R.dimen.DIMEN_40DP)));
                    } else {
                        // The height is reset only on a valid response. On failure it keeps its
                        // last value, but the section is hidden anyway.
                        listview_applying_company.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, joinCompanyAndOrganListAdapter.getCount() * getContext().getResources().getDimensionPixelOffset(R.dimen.DIMEN_40DP)));
                    }
                }

                // The visibility check runs on both paths, so the empty and failed cases are
                // handled alike.
                if (joinCompanyAndOrganListAdapter.getCount() > 0) {
                    linear_apply.setVisibility(View.VISIBLE);
                } else {
                    linear_apply.setVisibility(View.GONE);
                }

            }
        });
    }
}
