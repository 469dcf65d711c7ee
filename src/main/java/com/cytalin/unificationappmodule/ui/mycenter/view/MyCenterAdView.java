/*
 * Fetches the ad category list for the current app key and rebuilds itself with one ad view per
 * category. It hides itself when nothing is shown. The gateway URL is looked up from the locally
 * stored user when the request runs. The response callback clears the container, asks createAdView
 * for a view per entry by icon type, attaches and fills each one, and then sets visibility from
 * the child count. Inflation alone shows nothing until getHomeAdData is called.
 */
package com.cytalin.unificationappmodule.ui.mycenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.commonapi.entity.AdCategoryEntity;
import com.cytalin.unificationapilibrary.commonapi.response.HomeAdDataResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationappmodule.ui.appmarket.view.HomeAdView1;
import com.cytalin.unificationappmodule.ui.appmarket.view.HomeAdView2;
import com.cytalin.unificationappmodule.ui.appmarket.view.HomeAdView3;
import com.cytalin.unificationappmodule.ui.appmarket.view.HomeAdView4;
import com.cytalin.unificationappmodule.ui.appmarket.view.HomeAdView5;
import com.cytalin.unificationappmodule.ui.appmarket.view.HomeAdView6;
import com.cytalin.unificationappmodule.ui.appmarket.view.HomeAdView7;
import com.cytalin.unificationappmodule.ui.appmarket.view.HomeAdView8;
import com.cytalin.unificationappmodule.ui.appmarket.view.HomeAdBaseView;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 个人中心广告：与首页广告相同，但走个人身份（header "2"）和个人业务网关
 */
public class MyCenterAdView extends LinearLayout {
    /**
     * Container from the inflated layout that holds one child per rendered ad category; it is
     * emptied on every response.
     */
    private LinearLayout linear_ad_root;

    public MyCenterAdView(Context context) {
        super(context);
        initView();
    }

    public MyCenterAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Both constructors run this, so linear_ad_root is set before getHomeAdData can use it.
     */
    private void initView() {
        inflate(getContext(), R.layout.home_ad_view, this);
        linear_ad_root = (LinearLayout) findViewById(R.id.linear_ad_root);
    }

    public void getHomeAdData() {
        Map<String, String> headers = UnificationAppModuleApplication.getAppImp().getHeader("2");
        // LinkedMap keeps insertion order for the request parameters; the only key here is
        // app_key.
        Map<String, String> kvmap = new LinkedMap();
        kvmap.put("app_key", UnificationAppModuleApplication.getAppImp().getCurrentAppKey());
        CommonRequestApi.getHomeAdList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // Resolved when the request asks for the URL, from the user stored under the
                // current user id; with no stored user the URL is null.
                DbUser dbUser = DbUserService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), DbUser.class).getUser(UnificationAppModuleApplication.getAppImp().getUserId());
                return dbUser == null ? null : dbUser.getPersonalBusinessGatewayUrl();
            }
        }, headers, kvmap, new RequestListener<HomeAdDataResponse>() {
            @Override
            public void requestCallBack(HomeAdDataResponse response) {
                // Cleared before the response is checked, so a failed or invalid response leaves
                // the container empty and the view hidden below.
                linear_ad_root.removeAllViews();
                if (response != null && response.isVaild() && response.getData() != null) {
                    List<AdCategoryEntity> list = (List) response.getData();
                    for (AdCategoryEntity entity : list) {
                        // Entries whose icon type has no matching view get null here and are
                        // skipped, so they never count toward visibility.
                        HomeAdBaseView adView = createAdView(entity.getIconType());
                        if (adView != null) {
                            linear_ad_root.addView(adView);
                            adView.setAdViewData(entity);
                        }
                    }
                }
                // Visible only when at least one ad view was added; for example entries with icon
                // types 1, 9 and 4 add two views and the view stays visible.
                setVisibility(linear_ad_root.getChildCount() > 0 ? VISIBLE : GONE);
            }
        });
    }

    /**
     * Maps icon types "1" to "8" to HomeAdView1 to HomeAdView8; any other value, including null,
     * returns null because equals is called on the literal.
     */
    private HomeAdBaseView createAdView(String iconType) {
        if ("1".equals(iconType)) {
            return new HomeAdView1(getContext());
        } else if ("2".equals(iconType)) {
            return new HomeAdView2(getContext());
        } else if ("3".equals(iconType)) {
            return new HomeAdView3(getContext());
        } else if ("4".equals(iconType)) {
            return new HomeAdView4(getContext());
        } else if ("5".equals(iconType)) {
            return new HomeAdView5(getContext());
        } else if ("6".equals(iconType)) {
            return new HomeAdView6(getContext());
        } else if ("7".equals(iconType)) {
            return new HomeAdView7(getContext());
        } else if ("8".equals(iconType)) {
            return new HomeAdView8(getContext());
        }
        return null;
    }
}
