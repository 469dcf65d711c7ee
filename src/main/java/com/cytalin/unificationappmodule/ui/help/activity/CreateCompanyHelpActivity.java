/*
 * Help screen about joining or creating a company. It binds the company_help layout, sets the
 * action bar title and a back icon that finishes the screen, and wires the two bottom texts to
 * openLocalPage with different hash routes. openLocalPage opens the web view activity on a page
 * from the local componentMobile H5 package. It sets showNativeActionbar and tokenFlag to "0",
 * passes an empty JSON object as params, and then finishes this screen.
 */
package com.cytalin.unificationappmodule.ui.help.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.databinding.CompanyHelpBinding;
import com.google.gson.Gson;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 创建/加入单位的帮助（company_help）：说明文字，底部“加入单位”“创建单位”打开对应的本地 H5 页面
 */
public class CreateCompanyHelpActivity extends CommonActivity {

    private CompanyHelpBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.company_help);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("使用帮助", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvHelpJoin.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLocalPage("index.html#/joinenterprise");
            }
        }, null));
        binding.tvHelpCreate.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLocalPage("index.html#/createenterprise");
            }
        }, null));
    }

    private void openLocalPage(String page) {
        Intent intent = StartActivityTools.getActivityIntent(this, "MyWebViewActivity");
        intent.putExtra("showNativeActionbar", "0");
        intent.putExtra("tokenFlag", "0");
        // Gson writes an empty map as "{}", so the page receives an empty params object.
        intent.putExtra("params", new Gson().toJson(new LinkedMap()));
        // The page string is a hash route inside the package's index.html, for example
        // index.html#/joinenterprise for the join button.
        intent.putExtra("url", H5ViewUtils.getH5LocalUrl("componentMobile", page));
        startActivity(intent);
        // This screen finishes right after the launch, so going back from the H5 page does not
        // return to the help text.
        finish();
    }

    /**
     * Returns null before onCreate has run.
     */
    public CompanyHelpBinding getBinding() {
        return binding;
    }
}
