/*
 * Shows a paged banner with one dot per page and advances pages on a timer. getBannerData fetches
 * the list, rebuilds the adapter and dots, and starts the timer; setStop pauses or resumes it;
 * onDetachedFromWindow cancels it. The timer is the autoPlay Runnable on a main-looper Handler,
 * which reposts itself every AUTO_PLAY_DELAY. Each scheduling path removes pending posts before
 * adding one, so at most one is queued. isStop is shared between setStop and the timer, and the
 * adapter count decides whether paging runs at all.
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.commonapi.entity.AppHomeBannerEntity;
import com.cytalin.unificationapilibrary.commonapi.response.AppHomeBannerResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationappmodule.ui.mycenter.adapter.MyCenterBannerAdapter;
import com.cytalin.unificationmanagement.library.customview.ScrolViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 首页轮播图：当前身份（header "1"）在业务网关上的轮播图，圆点指示，每 5 秒翻页；没有图时隐藏
 */
public class AppHomeBannerView extends LinearLayout {

    private static final long AUTO_PLAY_DELAY = 5000L;

    private ScrolViewPager viewpager_banner;
    private RadioGroup dotgroup;
    private MyCenterBannerAdapter bannerAdapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean isStop = false;

    public AppHomeBannerView(Context context) {
        super(context);
        initView();
    }

    public AppHomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.mycenter_banner_view_layout, this);
        dotgroup = (RadioGroup) findViewById(R.id.dotgroup);
        viewpager_banner = (ScrolViewPager) findViewById(R.id.viewpager_banner);

        // Uses DisplayUtil.widthPixels when set, else the display width. For a width of 1170 the
        // background is 500 px tall and the pager 400 px; integer division rounds down for other
        // widths.
        int width = DisplayUtil.widthPixels > 0 ? DisplayUtil.widthPixels : getResources().getDisplayMetrics().widthPixels;
        findViewById(R.id.iv_banner_bg).setLayoutParams(new RelativeLayout.LayoutParams(width, width * 50 / 117));
        int margin = getResources().getDimensionPixelOffset(R.dimen.DIMEN_12DP);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width * 40 / 117);
        // The pager gets the same DIMEN_12DP margin on all four sides and between pages.
        layoutParams.setMargins(margin, margin, margin, margin);
        viewpager_banner.setLayoutParams(layoutParams);
        viewpager_banner.setPageMargin(margin);

        bannerAdapter = new MyCenterBannerAdapter(getContext());
        viewpager_banner.setAdapter(bannerAdapter);
        viewpager_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the checked dot in step with the page, whether the user swiped or autoPlay
                // moved it.
                setCurrentDot();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 是否停止自动翻页
     */
    public void setStop(boolean stop) {
        isStop = stop;
        handler.removeCallbacks(autoPlay);
        // Resuming schedules a page turn only when there is more than one page; stopping just
        // cancels the pending one.
        if (!stop && bannerAdapter.getCount() > 1) {
            handler.postDelayed(autoPlay, AUTO_PLAY_DELAY);
        }
    }

    public void getBannerData() {
        // Cancels any pending turn first, so the old page count cannot drive a turn while the new
        // list is loading.
        handler.removeCallbacks(autoPlay);
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader("1");
        Map<String, String> params = new LinkedMap();
        params.put("app_key", UnificationAppModuleApplication.getAppImp().getCurrentAppKey());
        CommonRequestApi.getHomeBannerList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // The gateway URL is read only when the request asks for it, from the stored
                // record of the current user; with no record it is null.
                DbUser dbUser = DbUserService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), DbUser.class).getUser(UnificationAppModuleApplication.getAppImp().getUserId());
                return dbUser == null ? null : dbUser.getBusinessGatewayUrl();
            }
        }, header, params, new RequestListener<AppHomeBannerResponse>() {
            @Override
            public void requestCallBack(AppHomeBannerResponse response) {
                List<AppHomeBannerEntity> list = new ArrayList<AppHomeBannerEntity>();
                // A failed or empty response becomes an empty list, which clears the dots and
                // hides the whole view.
                if (response != null && response.isVaild() && response.getData() != null) {
                    list.addAll(response.getData());
                }
                bannerAdapter.clearList();
                bannerAdapter.addData(list);
                dotgroup.removeAllViews();
                for (int i = 0; i < list.size(); i++) {
                    dotgroup.addView(createDot());
                }
                if (list.size() > 0) {
                    setVisibility(View.VISIBLE);
                    setCurrentDot();
                    // A single banner shows with no timer; two or more start the timer unless
                    // paging is stopped.
                    if (!isStop && list.size() > 1) {
                        handler.removeCallbacks(autoPlay);
                        handler.postDelayed(autoPlay, AUTO_PLAY_DELAY);
                    }
                } else {
                    setVisibility(View.GONE);
                }
            }
        });
    }

    public MyCenterBannerAdapter getBannerAdapter() {
        return bannerAdapter;
    }

    private RadioButton createDot() {
        RadioButton rb = new RadioButton(getContext());
        // Sizes and margin here are raw pixels, not dp: 20 by 20, with 15 to the right.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(20, 20);
        params.setMargins(0, 0, 15, 0);
        rb.setLayoutParams(params);
        rb.setButtonDrawable(R.color.alltranslucent_background);
        rb.setBackgroundResource(R.drawable.page_dot_selector);
        return rb;
    }

    private void setCurrentDot() {
        View dot = dotgroup.getChildAt(viewpager_banner.getCurrentItem());
        if (dot != null) {
            // Clicking the RadioButton checks it, and the RadioGroup unchecks the others; an empty
            // list has no dot, so nothing is clicked.
            dot.performClick();
        }
    }

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            int count = bannerAdapter.getCount();
            // Ends the chain instead of reposting when paging is stopped, fewer than two pages
            // exist, or the view is detached from the window. With 3 pages the order is 0, 1, 2,
            // 0.
            if (isStop || count <= 1 || !isAttachedToWindow()) {
                return;
            }
            int index = viewpager_banner.getCurrentItem() + 1;
            viewpager_banner.setCurrentItem(index >= count ? 0 : index);
            handler.postDelayed(autoPlay, AUTO_PLAY_DELAY);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching, nothing restarts the timer until setStop(false) or getBannerData runs
        // again.
        handler.removeCallbacks(autoPlay);
    }
}
