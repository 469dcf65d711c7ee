/*
 * A frame holding a GridView whose TrackListNoSignAdapter shows sign-in entries. addDatas replaces
 * the adapter's contents. setdate hands the adapter both the given day string and a year-month
 * string derived from it.
 */
package com.cytalin.unificationattendancemodule.ui.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.unificationapilibrary.attendance.entity.TrackByTeamDataEntity;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.ui.sign.adapter.TrackListNoSignAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TrackListNoSignView extends FrameLayout {
    private TrackListNoSignAdapter trackListNoSignAdapter;
    private String currentDay;
    private String markDate;

    public TrackListNoSignView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.track_nosign_list, this);
        GridView gridView=(GridView)findViewById(R.id.gridview_track_newsign);
        trackListNoSignAdapter=new TrackListNoSignAdapter(getContext());
        gridView.setAdapter(trackListNoSignAdapter);
    }

    public void addDatas(List<TrackByTeamDataEntity.SigninList> trackByTeamDataEntityList) {
        // Clearing before adding means a null list leaves the grid empty instead of keeping old
        // entries.
        trackListNoSignAdapter.clear();
        if(trackByTeamDataEntityList!=null){
            trackListNoSignAdapter.addData(trackByTeamDataEntityList);
        }
    }

    public void setdate(String d) {
        currentDay = d;
        Date date = CalendarUtil.stringToDate(currentDay);
        // If the day string fails to parse, markDate keeps its previous value, which is null
        // before any successful call.
        if (date != null) {
            // Only year and month are kept, so every day in the same month yields the same
            // markDate.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            markDate = sdf.format(date);
        }
        trackListNoSignAdapter.setDate(currentDay, markDate);
    }
}
