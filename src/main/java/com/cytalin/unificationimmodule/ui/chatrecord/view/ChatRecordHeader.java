/*
 * Header for the chat record list offering up to four shortcuts: contacts, to-do, workbench and
 * applications. Each one opens a named activity with actionBarStyle "1". Which shortcuts show is
 * decided once at construction, from the current app key and from navigation entries stored
 * locally for the signed-in user and identity. The whole header hides when all four are gone.
 * setData later updates the to-do badge from a record's header map, choosing between a number and
 * a dot.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.register.db.dbservice.DbNavigactionService;
import com.cytalin.unificationapilibrary.register.entity.NavigationEntity;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;

/**
 * im record list header
 */
public class ChatRecordHeader extends LinearLayout {

    /**
     * Signed-in user; its id and current identity form the keys for the navigation lookups in
     * initView.
     */
    private DbUser user;

    private LinearLayout linear_lianxiren;
    private LinearLayout linear_daiban;
    private LinearLayout linear_board;
    private LinearLayout linear_yingyong;

    private TextView tv_task_number;
    private TextView tv_task_dot;

    /**
     * Last record passed to setData; the badge is driven by its header map.
     */
    private ImRecord record ;

    public ChatRecordHeader(Context context) {
        super(context);
        // The user must be loaded before initView runs, because the visibility checks build their
        // lookup keys from it.
        user = DbUserService.getInstance(ImApplication.getAppImp().getApplication(), DbUser.class).getUser(ImApplication.getAppImp().getUserId());
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.im_record_list_header_layout, this);

        // The view fields are not assigned anywhere else in this class, so this call must follow
        // the inflate and come before the listeners below touch them.
        ViewBindUtil.bindViews(this,this);

        // ClickProxy with 1000 wraps the contacts, to-do and workbench listeners; the applications
        // listener below is set without it.
        linear_lianxiren.setOnClickListener(new ClickProxy(1000, new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = StartActivityTools.getActivityIntent(getContext(),"ContactListActivity");
                intent.putExtra("actionBarStyle","1");
                getContext().startActivity(intent);
            }
        },null));

        linear_daiban.setOnClickListener(new ClickProxy(1000, new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = StartActivityTools.getActivityIntent(getContext(),"CompassMainActivity");
                intent.putExtra("actionBarStyle","1");
                getContext().startActivity(intent);
            }
        },null));


        linear_board.setOnClickListener(new ClickProxy(1000, new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = StartActivityTools.getActivityIntent(getContext(),"BoardMainActivity");
                intent.putExtra("actionBarStyle","1");
                getContext().startActivity(intent);
            }
        },null));

        linear_yingyong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = StartActivityTools.getActivityIntent(getContext(),"MyAppListActivity");
                intent.putExtra("actionBarStyle","1");
                getContext().startActivity(intent);
            }
        });

        // When the current app key equals "MBXX01" the to-do entry is hidden outright; otherwise
        // it hides only if a navigation entry exists under userId + current identity + "task".
        // Example: user id "u1" with identity "i2" looks up "u1i2task".
        if("MBXX01".equals(ImApplication.getAppImp().getCurrentAppKey())){
            //任务待办
            linear_daiban.setVisibility(View.GONE);
        }else {
            if(DbNavigactionService.getInstance(ImApplication.getAppImp().getApplication(), NavigationEntity.class).getNavigaction(user.getUserId()+user.getMyCurrentIdentity()+"task")!=null){
                linear_daiban.setVisibility(View.GONE);
            }else {
                linear_daiban.setVisibility(View.VISIBLE);
            }
        }
        //联系人
        if(DbNavigactionService.getInstance(ImApplication.getAppImp().getApplication(), NavigationEntity.class).getNavigaction(user.getUserId()+user.getMyCurrentIdentity()+"contract")!=null){
            // Contacts ignore the app key: they are hidden only when a navigation entry with the
            // "contract" suffix exists for this user and identity.
            linear_lianxiren.setVisibility(View.GONE);
        }else {
            linear_lianxiren.setVisibility(View.VISIBLE);
        }
        //工作台
        if("MBXX01".equals(ImApplication.getAppImp().getCurrentAppKey())){
            // The workbench follows the same rule as to-do, using the "board" suffix for its
            // lookup.
            linear_board.setVisibility(View.GONE);
        }else {
            if(DbNavigactionService.getInstance(ImApplication.getAppImp().getApplication(), NavigationEntity.class).getNavigaction(user.getUserId()+user.getMyCurrentIdentity()+"board")!=null){
                linear_board.setVisibility(View.GONE);
            }else {
                linear_board.setVisibility(View.VISIBLE);
            }
        }

        //应用
        if("MBXX01".equals(ImApplication.getAppImp().getCurrentAppKey())){
            // Applications depend only on the app key; no navigation entry is checked for them.
            linear_yingyong.setVisibility(View.GONE);
        }else {
            linear_yingyong.setVisibility(View.VISIBLE);
        }

        // When every shortcut is GONE the header itself collapses; otherwise it stays visible.
        if(linear_daiban.getVisibility() == View.GONE&&linear_board.getVisibility() == View.GONE
                &&linear_yingyong.getVisibility() == View.GONE
                &&linear_lianxiren.getVisibility() == View.GONE){
            setVisibility(View.GONE);
        }else{
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * A positive count wins over the dot. The dot is parsed only when the count is not positive. A
     * null or non-numeric value that is parsed skips every visibility change and leaves the previous state.
     */
    public void setData(ImRecord record){

        this.record = record;
        // Both values arrive as strings from the record's header map and are parsed inside the try
        // below.
        String showTaskCount = this.record.getHeaderMap("showTaskCount");//待办数
        String showTaskCountDot = this.record.getHeaderMap("showTaskCountDot");//待办点

        try {
            int showTaskCountInt = Integer.parseInt(showTaskCount);
            // Example: count "3" shows the number 3 and hides the dot; count "0" with dot "1"
            // shows only the dot; "0" and "0" hide both.
            if(showTaskCountInt > 0){
                tv_task_number.setVisibility(VISIBLE);
                tv_task_number.setText(showTaskCount);
                tv_task_dot.setVisibility(GONE);
            }else if(Integer.parseInt(showTaskCountDot) > 0){
                tv_task_number.setVisibility(GONE);
                tv_task_dot.setVisibility(VISIBLE);
            }else {
                tv_task_number.setVisibility(GONE);
                tv_task_dot.setVisibility(GONE);
            }

        } catch (Exception e) {
        }



    }

}
