/*
 * Drill-down location picker. It starts at the location dictionary's top level, and each tapped
 * entry is appended to locationList while its children replace the list. When a valid response
 * shows the tapped entry has no children, the whole path is posted on the default EventBus as
 * regist_company_show_picked_location and the screen closes. Back, from the title bar or the key,
 * removes the last level and reloads the level above, or closes when nothing is picked.
 */
package com.cytalin.commonunification.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.adapter.PickLocationAdapter;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationapilibrary.commonapi.response.DictResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class PickLocationActivity extends CommonActivity {

    private NewTitleView titleview_selected_location;

    private ListView listview_location;

    private PickLocationAdapter pickLocationAdapter;

    /**
     * 选中的地区的集合
     */
    private List<DictEntity> locationList = new ArrayList<DictEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.pick_location_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_bar);
        setActionBarBackground(R.id.linear_bar,R.color.white,-1);

        initView();
        setListener();
        locationList.clear();
        getLocationList();

    }

    private void initView() {

        pickLocationAdapter = new PickLocationAdapter(this);
        listview_location.setAdapter(pickLocationAdapter);

    }

    private void setListener() {

        findViewById(R.id.linear_back).setOnClickListener(new ClickProxy(1000,new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With [P, C] picked, back drops C, shows "P" and reloads P's children. With only
                // [P], it drops P and reloads the top level.
                if (locationList.size() <= 0) {
                    finish();
                }else {
                    locationList.remove(locationList.size() - 1);
                    showSelectedLocation();
                    if(locationList.size() == 0){
                        getLocationList();
                    }else {
                        getLocationByParent();
                    }
                }
            }
        },null));

        listview_location.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DictEntity dictEntity = (DictEntity) parent.getAdapter().getItem(position);

                if (dictEntity != null) {
                    // The entry is added before the request because getLocationByParent reads the
                    // last element of locationList as the parentId.
                    locationList.add(dictEntity);
                    showSelectedLocation();

                    getLocationByParent();
                }

            }
        });

    }


    /**
     * Loads the top level from the location dictionary. A null or invalid response leaves the
     * current list shown.
     */
    private void getLocationList() {

        Map<String,String> headerMap = CommonApplication.getAppImp().getHeader();
        Map<String,String> paraMap = new LinkedMap();
        paraMap.put("dictType","location");
        RegisterRequestApi.getDictListByType(headerMap, paraMap, new RequestListener<DictResponse>() {
            @Override
            public void requestCallBack(DictResponse response) {
                if (response != null && response.isVaild()){
                    pickLocationAdapter.clear();

                    pickLocationAdapter.addData(response.getData());

                }
            }
        });

    }

    private void getLocationByParent(){
        Map<String,String> headerMap = CommonApplication.getAppImp().getHeader();
        Map<String,String> paraMap = new LinkedMap();
        // Reads the last picked entry, so locationList must not be empty. Every caller either has
        // just added an entry or has checked the size first.
        paraMap.put("parentId",locationList.get(locationList.size() - 1).getValue());
        RegisterRequestApi.getDictListByParent(headerMap, paraMap, new RequestListener<DictResponse>() {
            @Override
            public void requestCallBack(DictResponse response) {
                // The list is replaced only by a valid response, so a missing or invalid
                // response keeps the current level.
                if (response == null || !response.isVaild()){
                    return;
                }
                pickLocationAdapter.clear();
                pickLocationAdapter.addData(response.getData());

                // A valid but empty child list marks the last entry as a leaf. The full path,
                // including that entry, is then posted and the picker closes.
                if (pickLocationAdapter.getCount() == 0) {
                    EventBus.getDefault().post(new EventBusObject("regist_company_show_picked_location",locationList));
                    finish();
                }
            }
        });
    }

    private void showSelectedLocation() {
        // For labels A, B, C this builds "A,B,C". An empty list gives an empty string, which
        // clears the shown path.
        StringBuffer location = new StringBuffer();
        for (int i = 0; i < locationList.size(); i++) {
            if (i > 0) {
                location.append(",");
            }
            location.append(locationList.get(i).getLabel());
        }
        titleview_selected_location.setSelectType(location.toString(), "");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key repeats the title-bar back logic on the key-down event, and returning true
        // consumes that event so the default back handling does not run for it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (locationList.size() <= 0) {
                finish();
            }else {
                locationList.remove(locationList.size() - 1);
                showSelectedLocation();
                if(locationList.size() == 0){
                    getLocationList();
                }else {
                    getLocationByParent();
                }
            }
            return true;
        }else {
            return super.dispatchKeyEvent(event);
        }
    }


}
