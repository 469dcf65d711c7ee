/*
 * Two-level industry picker. The first list is filled from the industry_category dictionary, and
 * tapping an entry loads its children into the second list. industryList holds the selection: the
 * first-level entry at index 0, followed by the second-level one. Confirming posts that list on
 * the default EventBus as regist_company_show_picked_industry and closes the screen. The back
 * control closes the screen without posting.
 */
package com.cytalin.commonunification.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.adapter.PickIndustry1Adapter;
import com.cytalin.commonunification.adapter.PickIndustry2Adapter;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationapilibrary.commonapi.response.DictResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class PickIndustryActivity extends CommonActivity {

    private ListView listview_industry1;

    private ListView listview_industry2;

    private PickIndustry1Adapter pickIndustryAdapter1;

    private PickIndustry2Adapter pickIndustryAdapter2;


    /**
     * 选中的行业
     */
    private List<DictEntity> industryList = new ArrayList<DictEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.pick_industry_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_bar);
        setActionBarBackground(R.id.linear_bar,R.color.white,-1);
        initView();
        setListener();

        getLocationList();
    }

    private void initView() {

        pickIndustryAdapter1 = new PickIndustry1Adapter(this);
        pickIndustryAdapter2 = new PickIndustry2Adapter(this);
        listview_industry1.setAdapter(pickIndustryAdapter1);
        listview_industry2.setAdapter(pickIndustryAdapter2);

    }

    private void setListener() {

        findViewById(R.id.linear_back).setOnClickListener(new ClickProxy(1000,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },null));



        findViewById(R.id.right_text).setOnClickListener(new ClickProxy(1000,new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirm is accepted with nothing picked, in which case an empty list is posted.
                EventBus.getDefault().post(new EventBusObject("regist_company_show_picked_industry",industryList));
                PickIndustryActivity.this.finish();
            }
        },null));

        listview_industry1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Single selection: all first-level flags are cleared before the tapped entry is
                // marked.
                for (DictEntity dictEntity : pickIndustryAdapter1.getList()) {
                    dictEntity.setSelected(false);
                }

                DictEntity dictEntity = (DictEntity) parent.getAdapter().getItem(position);
                // A new first-level pick discards the previous path, so getLocationByParent reads
                // the entry just tapped at index 0.
                industryList.clear();
                if (dictEntity != null) {
                    dictEntity.setSelected(true);
                    industryList.add(dictEntity);

                    // The second list is replaced only by a valid response, so until one arrives
                    // it still shows the previous parent's children.
                    getLocationByParent();

                }

                pickIndustryAdapter1.notifyDataSetChanged();
            }
        });

        listview_industry2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection within the second list, as with the first list.
                for (DictEntity dictEntity : pickIndustryAdapter2.getList()) {
                    dictEntity.setSelected(false);
                }

                DictEntity dictEntity = (DictEntity) parent.getAdapter().getItem(position);

                if (dictEntity != null) {
                    dictEntity.setSelected(true);
                    // only one second-level industry is kept after the first-level one
                    if (industryList.size() > 1) {
                        // For example, with [A, B] and a tap on C, subList(1, 2) is cleared to
                        // leave [A], and C is appended to give [A, C].
                        industryList.subList(1, industryList.size()).clear();
                    }
                    industryList.add(dictEntity);
                }

                pickIndustryAdapter2.notifyDataSetChanged();
            }
        });

    }


    /**
     * Loads the top level from the industry_category dictionary into the first list. A null or
     * invalid response leaves that list unchanged.
     */
    private void getLocationList() {

        Map<String,String> headerMap = CommonApplication.getAppImp().getHeader();
        Map<String,String> paraMap = new LinkedMap();
        paraMap.put("dictType","industry_category");
        RegisterRequestApi.getDictListByType(headerMap, paraMap, new RequestListener<DictResponse>() {
            @Override
            public void requestCallBack(DictResponse response) {
                if (response != null && response.isVaild()){
                    pickIndustryAdapter1.clear();

                    pickIndustryAdapter1.addData(response.getData());

                }
            }
        });

    }

    /**
     * Requests the children of industryList.get(0), passing its value as parentId. The first
     * list's click handler puts that entry at index 0 just before calling this.
     */
    private void getLocationByParent(){
        Map<String,String> headerMap = CommonApplication.getAppImp().getHeader();
        Map<String,String> paraMap = new LinkedMap();
        paraMap.put("parentId",industryList.get(0).getValue());
        RegisterRequestApi.getDictListByParent(headerMap, paraMap, new RequestListener<DictResponse>() {
            @Override
            public void requestCallBack(DictResponse response) {
                if (response != null && response.isVaild()){
                    pickIndustryAdapter2.clear();

                    pickIndustryAdapter2.addData(response.getData());

                }
            }
        });
    }


}
