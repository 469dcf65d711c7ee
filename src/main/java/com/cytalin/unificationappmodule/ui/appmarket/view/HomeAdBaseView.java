/*
 * Renders one ad category as a header above a grid built from nested horizontal LinearLayouts.
 * Each subclass supplies the column count and whether images show. setAdViewData rebuilds every
 * row from the entity's adList and hides the whole view when no row was added. createAdItem builds
 * each cell, and a tap on a cell goes to openAd. openAd tries a local H5 page first and then a
 * valid network URL, and opens the result in the web view activity with a native action bar and
 * tokenFlag "1".
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.application.ApplicationRequestApi;
import com.cytalin.unificationapilibrary.commonapi.entity.AdCategoryEntity;
import com.cytalin.unificationapilibrary.register.config.RegisterHttpConfig;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * 一个广告分类：分类名和其下的广告（adList 每项 adId、adTitle、adImg、adUrl），按列排开，
 * 子类（HomeAdView1..8，对应 iconType 1..8）决定列数和是否显示图片。点广告打开其页面：
 * 本地 H5（pitayaMobile 包内的 adUrl）优先，其次网络地址。
 */
public abstract class HomeAdBaseView extends LinearLayout {

    private TextView tv_ad_category_name;
    private LinearLayout linear_ad_content;
    /**
     * Holds the last entity passed to setAdViewData, including null, so getAdCategoryEntity
     * matches what is shown.
     */
    private AdCategoryEntity adCategoryEntity;

    public HomeAdBaseView(Context context) {
        super(context);
        inflate(context, R.layout.home_ad_category_view, this);
        setOrientation(VERTICAL);
        tv_ad_category_name = (TextView) findViewById(R.id.tv_ad_category_name);
        linear_ad_content = (LinearLayout) findViewById(R.id.linear_ad_content);
    }

    /**
     * 每行几个广告
     */
    protected abstract int getColumns();

    /**
     * 是否显示广告图片
     */
    protected abstract boolean showImage();

    public void setAdViewData(AdCategoryEntity adCategoryEntity) {
        this.adCategoryEntity = adCategoryEntity;
        // Old rows are removed before the null check, so a null entity also clears ads shown
        // earlier.
        linear_ad_content.removeAllViews();
        if (adCategoryEntity == null) {
            setVisibility(GONE);
            return;
        }
        tv_ad_category_name.setText(StringUtils.nullToString(adCategoryEntity.getCategoryName()));
        tv_ad_category_name.setVisibility(StringUtils.isBlank(adCategoryEntity.getCategoryName()) ? GONE : VISIBLE);
        List<Map<String, String>> adList = adCategoryEntity.getAdList();
        // Guards against a subclass returning 0 or less, which would otherwise make i % columns
        // divide by zero.
        int columns = Math.max(1, getColumns());
        LinearLayout row = null;
        if (adList != null) {
            for (int i = 0; i < adList.size(); i++) {
                // A new row starts at each multiple of columns. For example, with 3 columns and 7
                // ads, rows start at indices 0, 3 and 6.
                if (i % columns == 0) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(HORIZONTAL);
                    linear_ad_content.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                // Width 0 with weight 1 gives each cell an equal share of the row width.
                row.addView(createAdItem(adList.get(i)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            // 最后一行补空位，保持各列等宽
            if (row != null && adList.size() % columns != 0) {
                // Continuing the example, 7 % 3 = 1, so spacers fill slots 1 and 2 of the last row
                // and the single ad stays one-third wide.
                for (int i = adList.size() % columns; i < columns; i++) {
                    // Spacers carry the same weight as real cells but are only 1 pixel tall, so
                    // they take width without adding visible height.
                    row.addView(new View(getContext()), new LayoutParams(0, 1, 1));
                }
            }
        }
        // A null or empty adList adds no rows, so the category hides instead of showing a bare
        // header.
        setVisibility(linear_ad_content.getChildCount() > 0 ? VISIBLE : GONE);
    }

    public AdCategoryEntity getAdCategoryEntity() {
        return adCategoryEntity;
    }

    private View createAdItem(final Map<String, String> ad) {
        // The item is inflated without a parent, and the row gives it LayoutParams when it is
        // added.
        View item = inflate(getContext(), R.layout.home_ad_item, null);
        ImageView iv_ad_img = (ImageView) item.findViewById(R.id.iv_ad_img);
        TextView tv_ad_title = (TextView) item.findViewById(R.id.tv_ad_title);
        tv_ad_title.setText(StringUtils.nullToString(ad.get("adTitle")));
        if (showImage()) {
            iv_ad_img.setVisibility(VISIBLE);
            // If the global ImageLoader is not initialized, loading is skipped and the image view
            // stays visible but empty.
            if (ImageLoader.getInstance().isInited()) {
                String img = ad.get("adImg");
                // A blank adImg gives the loader null instead of a URL built from the server base.
                ImageLoader.getInstance().displayImage(StringUtils.isBlank(img) ? null : ApplicationRequestApi.getAdImgUrl(RegisterHttpConfig.REGISTER_BASE_IP, img),
                        iv_ad_img, UnificationAppModuleApplication.appHomeDisplayImgOption);
            }
        } else {
            iv_ad_img.setVisibility(GONE);
        }
        item.setOnClickListener(new ClickProxy(1000, new OnClickListener() {
            @Override
            public void onClick(View v) {
                openAd(ad);
            }
        }, null));
        return item;
    }

    private void openAd(Map<String, String> ad) {
        String adUrl = ad.get("adUrl");
        // The local H5 lookup comes first. adUrl is used directly only when that lookup is blank
        // and adUrl passes the URL check.
        String url = H5ViewUtils.getH5LocalUrl("pitayaMobile", adUrl);
        if (StringUtils.isBlank(url) && StringUtils.isValidUrl(adUrl)) {
            url = adUrl;
        }
        // When neither source gives a URL, a toast is shown and nothing opens.
        if (StringUtils.isBlank(url)) {
            ToastUtil.showToast(getContext(), "功能暂未开放");
            return;
        }
        Intent intent = StartActivityTools.getActivityIntent(getContext(), "MyWebViewActivity");
        intent.putExtra("url", url);
        intent.putExtra("showNativeActionbar", "1");
        intent.putExtra("nativeTitle", StringUtils.nullToString(ad.get("adTitle")));
        intent.putExtra("tokenFlag", "1");
        getContext().startActivity(intent);
    }
}
