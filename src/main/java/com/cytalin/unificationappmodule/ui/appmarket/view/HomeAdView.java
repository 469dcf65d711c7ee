/*
 * Fetches the home advertisement categories for the current app key and rebuilds a vertical stack
 * of ad views from them. getHomeAdData sends the request, and the server URL is looked up lazily
 * from the stored user's business gateway URL. The response callback clears linear_ad_root, adds
 * one child view for each recognised category, and then shows or hides this whole view depending
 * on whether any child was added. Construction only inflates the layout, so callers must invoke
 * getHomeAdData themselves to fill it.
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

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

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class HomeAdView extends LinearLayout {
    /**
     * Container from the inflated layout that holds one child view per ad category; it is emptied
     * on every response, so it only ever reflects the latest request.
     */
    private LinearLayout linear_ad_root;

    public HomeAdView(Context context) {
        super(context);
        initView();
    }

    public HomeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.home_ad_view, this);
        linear_ad_root = (LinearLayout) this.findViewById(R.id.linear_ad_root);
        setListener();
    }

    /**
     * Asynchronous: this returns right away, and all view changes happen later in requestCallBack.
     */
    public void getHomeAdData() {
        Map<String, String> headers = UnificationAppModuleApplication.getAppImp().getHeader("1");
        // LinkedMap keeps insertion order; the body carries only the app_key entry.
        Map<String, String> kvmap = new LinkedMap();
        kvmap.put("app_key", UnificationAppModuleApplication.getAppImp().getCurrentAppKey());
        CommonRequestApi.getHomeAdList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // Resolved each time the request asks for its URL, so the gateway of whichever
                // user is current at that moment is used; with no stored user this returns null.
                DbUser dbUser = DbUserService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), DbUser.class).getUser(UnificationAppModuleApplication.getAppImp().getUserId());
                if (null != dbUser) {
                    return dbUser.getBusinessGatewayUrl();
                }
                return null;
            }
        }, headers, kvmap, new RequestListener<HomeAdDataResponse>() {
            @Override
            public void requestCallBack(HomeAdDataResponse baseResponse) {
                // Cleared before the validity check, so a failed or empty response also removes
                // ads shown by an earlier call instead of leaving them on screen.
                linear_ad_root.removeAllViews();
                // A null response, an invalid one, or one with null data skips the loop, which
                // leaves the container empty and leads to the GONE branch below.
                if (null != baseResponse && baseResponse.isVaild() && null != baseResponse.getData()) {
                    List<AdCategoryEntity> adCategoryEntities = (List) baseResponse.getData();
                    // Categories are added in the order the server lists them, so that order is
                    // the on-screen top-to-bottom order.
                    for (AdCategoryEntity adCategoryEntity : adCategoryEntities) {
                        // The iconType string picks which of the eight layout classes renders the
                        // entity; any other value, including null, matches no branch and that
                        // entity is silently skipped.
                        if ("1".equals(adCategoryEntity.getIconType())) {
                            HomeAdView1 homeAdView1 = new HomeAdView1(getContext());
                            linear_ad_root.addView(homeAdView1);
                            homeAdView1.setAdViewData(adCategoryEntity);
                        } else if ("2".equals(adCategoryEntity.getIconType())) {
                            HomeAdView2 homeAdView2 = new HomeAdView2(getContext());
                            linear_ad_root.addView(homeAdView2);
                            homeAdView2.setAdViewData(adCategoryEntity);
                        } else if ("3".equals(adCategoryEntity.getIconType())) {
                            HomeAdView3 homeAdView3 = new HomeAdView3(getContext());
                            linear_ad_root.addView(homeAdView3);
                            homeAdView3.setAdViewData(adCategoryEntity);
                        } else if ("4".equals(adCategoryEntity.getIconType())) {
                            HomeAdView4 homeAdView4 = new HomeAdView4(getContext());
                            linear_ad_root.addView(homeAdView4);
                            homeAdView4.setAdViewData(adCategoryEntity);
                        } else if ("5".equals(adCategoryEntity.getIconType())) {
                            HomeAdView5 homeAdView5 = new HomeAdView5(getContext());
                            linear_ad_root.addView(homeAdView5);
                            homeAdView5.setAdViewData(adCategoryEntity);
                        } else if ("6".equals(adCategoryEntity.getIconType())) {
                            HomeAdView6 homeAdView6 = new HomeAdView6(getContext());
                            linear_ad_root.addView(homeAdView6);
                            homeAdView6.setAdViewData(adCategoryEntity);
                        } else if ("7".equals(adCategoryEntity.getIconType())) {
                            HomeAdView7 homeAdView7 = new HomeAdView7(getContext());
                            linear_ad_root.addView(homeAdView7);
                            homeAdView7.setAdViewData(adCategoryEntity);
                        } else if ("8".equals(adCategoryEntity.getIconType())) {
                            HomeAdView8 homeAdView8 = new HomeAdView8(getContext());
                            linear_ad_root.addView(homeAdView8);
                            homeAdView8.setAdViewData(adCategoryEntity);
                        }
                    }
                }
                // Visibility follows the child count: for example, a response with iconTypes "1"
                // and "9" adds one child and shows the view, while only unknown types leave zero
                // children and hide it.
                if (linear_ad_root.getChildCount() > 0) {
                    HomeAdView.this.setVisibility(VISIBLE);
                } else {
                    HomeAdView.this.setVisibility(GONE);
                }
            }
        });
    }

    private void setListener() {

    }
}
