/*
 * Renders one step of a guide overlay from a string map: title, content, step index, button text
 * and indicator image. The guide_back_show entry decides whether the back button appears. The
 * guide_optionType entry decides what the main button does: it either reports guide_next, or, for
 * guide_ok, saves the user's show-guide flag and reports guide_ok. A toggle row flips a status
 * image, and guide_ok reads that image's visibility as the user's choice.
 */
package com.cytalin.unificationappmodule.ui.mycenter.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.view.GuideView;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.UserViewModel;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationmanagement.library.customview.ShapeView;

import java.util.Map;

public class MyCenterGuideView extends LinearLayout{

    /**
     * Loaded once when the view is built. It is written back only when the guide_ok button is
     * pressed.
     */
    private DbUser user;
    private Map<String,String> guideMap;
    private GuideView.ClickCallBack clickCallBack;
    /**
     * Optional layout params for the shape view. Null keeps the params from the layout file.
     */
    private LinearLayout.LayoutParams p;

    private ShapeView shapeview;
    private ImageView iv_guide_indicate_img;
    private TextView tv_guide_title, tv_guide_content, tv_guide_index, tv_guide_back, tv_guide_next;
    private LinearLayout linear_guide_status;
    private ImageView iv_guide_status;

    public MyCenterGuideView(Context context, Map<String,String> map, LinearLayout.LayoutParams p, GuideView.ClickCallBack clickCallBack) {
        super(context);
        this.p = p;
        this.guideMap = map;
        this.clickCallBack = clickCallBack;
        initView();
    }

    //注释：新手指引视图
    private void initView(){
        user = DbUserService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), DbUser.class).getUser(UnificationAppModuleApplication.getAppImp().getUserId());
        inflate(getContext(), R.layout.mycenter_guide_view, this);
        shapeview = findViewById(R.id.shapeview);
        iv_guide_indicate_img = findViewById(R.id.iv_guide_indicate_img);
        tv_guide_title = findViewById(R.id.tv_guide_title);
        tv_guide_content = findViewById(R.id.tv_guide_content);
        tv_guide_index = findViewById(R.id.tv_guide_index);
        tv_guide_back = findViewById(R.id.tv_guide_back);
        tv_guide_next = findViewById(R.id.tv_guide_next);
        linear_guide_status = findViewById(R.id.linear_guide_status);
        iv_guide_status = findViewById(R.id.iv_guide_status);

        setListener();
    }

    //注释：设置操作事件
    private void setListener(){
        tv_guide_title.setText(guideMap.get("guide_title"));
        tv_guide_content.setText(guideMap.get("guide_content"));
        tv_guide_next.setText(guideMap.get("guide_optionTitle"));
        tv_guide_index.setText(guideMap.get("guide_index"));
        // guide_indicate_img must hold a decimal resource id. A missing or non-numeric value makes
        // Integer.parseInt throw during construction.
        iv_guide_indicate_img.setImageResource(Integer.parseInt(guideMap.get("guide_indicate_img")));

        // Only the exact string "1" shows the back button. Any other value, or a missing one,
        // hides it.
        if("1".equals(guideMap.get("guide_back_show"))) {
            tv_guide_back.setVisibility(VISIBLE);
        }else {
            tv_guide_back.setVisibility(GONE);
        }

        if(p != null){
            shapeview.setLayoutParams(p);
        }
        tv_guide_back.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallBack != null) {
                    clickCallBack.onClickCallBack(v, "guide_back");
                }
            }
        }, null));

        // An option type other than these two leaves the main button without a click handler, and
        // the status row keeps its layout default.
        if("guide_next".equals(guideMap.get("guide_optionType"))){
            linear_guide_status.setVisibility(GONE);
            tv_guide_next.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickCallBack != null) {
                        clickCallBack.onClickCallBack(v, "guide_next");
                    }
                }
            }, null));
        }else if("guide_ok".equals(guideMap.get("guide_optionType"))){
            linear_guide_status.setVisibility(VISIBLE);
            tv_guide_next.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A visible status image stores "0" and a hidden one stores "1". So ticking
                    // the row before pressing the button saves "0".
                    user.setShowGuide(iv_guide_status.getVisibility() == VISIBLE? "0":"1");
                    // Stores the updated user, then posts it to the shared live data so observers
                    // see the new flag.
                    DbUserService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), DbUser.class).insert(user);
                    UserViewModel.getInstance().getUserLiveData().postValue(user);
                    if (clickCallBack != null) {
                        clickCallBack.onClickCallBack(v, "guide_ok");
                    }
                }
            }, null));
        }

        // Toggles the status image. The guide_ok handler reads this visibility as the user's
        // choice.
        findViewById(R.id.linear_save_status).setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iv_guide_status.getVisibility() == GONE){
                    iv_guide_status.setVisibility(VISIBLE);
                }else{
                    iv_guide_status.setVisibility(GONE);
                }
            }
        }, null));
    }
}
