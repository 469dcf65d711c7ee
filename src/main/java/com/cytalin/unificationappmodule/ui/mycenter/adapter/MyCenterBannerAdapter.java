/*
 * PagerAdapter for a banner carousel that keeps its own list of AppHomeBannerEntity. clearList and
 * addData change the list and notify the pager. getItemPosition returns POSITION_NONE, so
 * ViewPager rebuilds every page after each change. instantiateItem inflates and attaches a page
 * with a title and an image, and destroyItem removes it. A tap resolves a URL in openBanner
 * through a chain of fallbacks and opens the web view activity with a native action bar titled by
 * the banner.
 */
package com.cytalin.unificationappmodule.ui.mycenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.application.ApplicationRequestApi;
import com.cytalin.unificationapilibrary.commonapi.entity.AppHomeBannerEntity;
import com.cytalin.unificationapilibrary.register.config.RegisterHttpConfig;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每页一张图和标题。点图打开其页面：bannerSkipMobile（loadType 1 时本地 H5 或 loadPath）优先，
 * 其次 bannerUrl（pitayaMobile 包内的本地页面，或网络地址）
 */
public class MyCenterBannerAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * getList hands out this same list object rather than a copy.
     */
    private final List<AppHomeBannerEntity> list = new ArrayList<AppHomeBannerEntity>();

    public MyCenterBannerAdapter(Context context) {
        this.mContext = context;
    }

    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addData(List<AppHomeBannerEntity> data) {
        // A null batch adds nothing but still triggers a refresh.
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<AppHomeBannerEntity> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is identified by its own view, which is the object instantiateItem returns.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // 数据变化时重建各页
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final AppHomeBannerEntity banner = list.get(position);
        View page = LayoutInflater.from(mContext).inflate(R.layout.mycenter_banner_item, container, false);
        ImageView iv_banner_img = (ImageView) page.findViewById(R.id.iv_banner_img);
        TextView tv_banner_title = (TextView) page.findViewById(R.id.tv_banner_title);
        tv_banner_title.setText(StringUtils.nullToString(banner.getBannerTitle()));
        // A blank title hides the label instead of leaving an empty strip.
        tv_banner_title.setVisibility(StringUtils.isBlank(banner.getBannerTitle()) ? View.GONE : View.VISIBLE);
        if (ImageLoader.getInstance().isInited()) {
            String img = banner.getBannerImg();
            // A blank image name gives the loader null instead of a server URL.
            ImageLoader.getInstance().displayImage(StringUtils.isBlank(img) ? null : ApplicationRequestApi.getAdImgUrl(RegisterHttpConfig.REGISTER_BASE_IP, img),
                    iv_banner_img, UnificationAppModuleApplication.appHomeDisplayImgOption);
        }
        page.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBanner(banner);
            }
        }, null));
        // PagerAdapter requires instantiateItem to attach the page to the container itself.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void openBanner(AppHomeBannerEntity banner) {
        // url starts blank, and each fallback below runs only while it is still blank.
        String url = "";
        if (!StringUtils.isBlank(banner.getBannerSkipMobile())) {
            try {
                // bannerSkipMobile is parsed as a JSON object. Malformed JSON lands in the catch,
                // which resets url so the bannerUrl fallbacks run.
                JSONObject skip = new JSONObject(banner.getBannerSkipMobile());
                // Only loadType "1" is handled here. Any other value leaves url blank and falls
                // through to bannerUrl.
                if ("1".equals(skip.optString("loadType"))) {
                    url = H5ViewUtils.getH5LocalUrl(skip.optString("h5LocalKey"), skip.optString("h5LocalUrl"));
                    if (StringUtils.isBlank(url)) {
                        // loadPath is used as given when the local key and path yield no page.
                        url = skip.optString("loadPath");
                    }
                }
            } catch (Exception e) {
                url = "";
            }
        }
        if (StringUtils.isBlank(url)) {
            // Second choice: treat bannerUrl as a page in the local pitayaMobile package.
            url = H5ViewUtils.getH5LocalUrl("pitayaMobile", banner.getBannerUrl());
        }
        if (StringUtils.isBlank(url) && StringUtils.isValidUrl(banner.getBannerUrl())) {
            // Last choice: bannerUrl itself, but only if it passes the URL check.
            url = banner.getBannerUrl();
        }
        if (StringUtils.isBlank(url)) {
            // With no usable URL, the tap does nothing and shows no message.
            return;
        }
        Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
        intent.putExtra("url", url);
        intent.putExtra("showNativeActionbar", "1");
        intent.putExtra("nativeTitle", StringUtils.nullToString(banner.getBannerTitle()));
        intent.putExtra("tokenFlag", "1");
        mContext.startActivity(intent);
    }
}
