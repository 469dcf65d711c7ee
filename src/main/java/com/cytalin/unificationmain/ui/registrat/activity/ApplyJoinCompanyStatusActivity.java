/*
 * Shows the state of a join-company application from intent extras. A status icon, title and hint
 * are picked from applyStatus, followed by the company, department, name and mobile lines. It only
 * reads extras and makes no request.
 */
package com.cytalin.unificationmain.ui.registrat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationmain.R;

/**
 * 加入单位申请的状态：由未加入单位的首页面板打开，额外参数 mobile、realName、companyName、companyId、
 * applyStatus（1 审核中，2 已通过，3 未通过）、organName
 */
public class ApplyJoinCompanyStatusActivity extends CommonActivity {

    private ImageView iv_apply_status;
    private TextView tv_apply_status;
    private TextView tv_apply_status_tip;
    private TextView tv_company_name;
    private TextView tv_organ_name;
    private TextView tv_real_name;
    private TextView tv_mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.apply_join_company_status_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("申请状态", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String applyStatus = getIntent().getStringExtra("applyStatus");
        // Only "2" and "3" are matched exactly. Any other value, including a missing extra, shows
        // the under-review state.
        if ("2".equals(applyStatus)) {
            iv_apply_status.setImageResource(R.drawable.join_company_apply_status_tongguo);
            tv_apply_status.setText("已通过");
            tv_apply_status_tip.setText("您已加入该单位");
        } else if ("3".equals(applyStatus)) {
            iv_apply_status.setImageResource(R.drawable.join_company_apply_status_failed);
            tv_apply_status.setText("未通过");
            tv_apply_status_tip.setText("单位管理员未通过您的申请");
        } else {
            iv_apply_status.setImageResource(R.drawable.join_company_apply_status_ing);
            tv_apply_status.setText("审核中");
            tv_apply_status_tip.setText("已提交申请，请等待单位管理员审核");
        }
        // Each line keeps its prefix even when its extra is absent.
        tv_company_name.setText("申请单位：" + StringUtils.nullToString(getIntent().getStringExtra("companyName")));
        String organName = getIntent().getStringExtra("organName");
        tv_organ_name.setText("申请部门：" + StringUtils.nullToString(organName));
        // The department line is hidden when organName is blank, so such applications show only
        // company, name and mobile.
        tv_organ_name.setVisibility(StringUtils.isBlank(organName) ? View.GONE : View.VISIBLE);
        tv_real_name.setText("姓名：" + StringUtils.nullToString(getIntent().getStringExtra("realName")));
        tv_mobile.setText("手机号：" + StringUtils.nullToString(getIntent().getStringExtra("mobile")));
    }
}
