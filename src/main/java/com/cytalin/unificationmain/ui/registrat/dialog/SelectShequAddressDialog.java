/*
 * Shows a bottom dialog for walking down an organization tree under curOrgan's enterprise. The top
 * list holds the chosen path, and the bottom list shows the children of the last path entry,
 * fetched from curOrgan's gateway. Picking a child adds it to the path and loads its children.
 * Picking a path entry cuts the path after it and reloads from there. When a successful load
 * returns no children and the path is not empty, the last entry gets the joined path names and is
 * returned to the caller.
 */
package com.cytalin.unificationmain.ui.registrat.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.adapter.PickShequJiedaoAdapter;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationapilibrary.commonapi.response.DictResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmain.R;
import com.cytalin.unificationmain.ui.registrat.adapter.PickShequJiedaoSelectedAdapter;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class SelectShequAddressDialog extends BaseDialog {
    private ImageView iv_close;
    private ListView listview_selected;
    private PickShequJiedaoSelectedAdapter pickShequJiedaoSelectedAdapter;
    private TextView tv_select;
    private ListView listview_address;
    private PickShequJiedaoAdapter pickShequJiedaoAdapter;

    private DictEntity curOrgan;

    public SelectShequAddressDialog(Context context, DictEntity curOrgan) {
        super(context, R.layout.select_shequ_dialog_layout, R.style.unification_uilibrary_module_gray_bg_style, Gravity.BOTTOM, false, true);
        this.curOrgan = curOrgan;
        // This sets the static LogUtils flag, which affects logging for the whole process, not
        // only this dialog.
        LogUtils.DEBUG = false;
    }

    @Override
    public void initView(View contentView) {
        iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        listview_selected = (ListView) contentView.findViewById(R.id.listview_selected);
        pickShequJiedaoSelectedAdapter = new PickShequJiedaoSelectedAdapter(mContext);
        listview_selected.setAdapter(pickShequJiedaoSelectedAdapter);

        tv_select = (TextView) contentView.findViewById(R.id.tv_select);
        listview_address = (ListView) contentView.findViewById(R.id.listview_address);
        pickShequJiedaoAdapter = new PickShequJiedaoAdapter(mContext);
        listview_address.setAdapter(pickShequJiedaoAdapter);

        //设置点击监听
        setListener();

        //根据已选条目显示或隐藏listview_selected
        if (pickShequJiedaoSelectedAdapter.getCount() > 0) {
            listview_selected.setVisibility(View.VISIBLE);
        } else {
            listview_selected.setVisibility(View.GONE);
        }

        // The first load has no parent organ, so organId stays "" and organType is 22.
        getLocationByParent(null, 22);
    }

    private void setListener() {
        listview_selected.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DictEntity data = (DictEntity) parent.getAdapter().getItem(position);
                if (data != null) {
                    //移除当前索引之后的条目
                    List<DictEntity> dictEntityList = pickShequJiedaoSelectedAdapter.getList();
                    // This drops every entry after the tapped one. For example, with the path
                    // [A,B,C,D], tapping B at index 1 removes C and D, leaving [A,B], and then
                    // loads with organType 1 + 24 = 25.
                    dictEntityList.removeAll(dictEntityList.subList(position + 1, pickShequJiedaoSelectedAdapter.getCount()));
                    pickShequJiedaoSelectedAdapter.notifyDataSetChanged();

                    getLocationByParent(data, position + 24);
                }
            }
        });

        listview_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DictEntity data = (DictEntity) parent.getAdapter().getItem(position);
                pickShequJiedaoSelectedAdapter.addData(data);
                listview_selected.setVisibility(View.VISIBLE);
                // Once the path has n entries, the load uses organType n + 23. This matches
                // tapping that same last entry in the path list (index n-1, plus 24). For example,
                // the first pick gives 24.
                getLocationByParent(data, pickShequJiedaoSelectedAdapter.getCount() + 24 - 1);
            }
        });
        iv_close.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        }, null));
    }

    private void getLocationByParent(DictEntity organEntity, int organType) {
        Map<String, String> headers = CommonApplication.getAppImp().getHeader();
        Map<String, Object> params = new LinkedMap();
        // organId defaults to "" for the top level, and a parent organ overwrites it.
        params.put("enterpriseId", curOrgan.getEnterpriseId());
        params.put("organId", "");
        if (organEntity != null) {
            params.put("organId", organEntity.getOrganId());
        }
        // organType is sent as a string.
        params.put("organType", organType + "");
        RegisterRequestApi.getJiedaoListByParent(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return curOrgan.getDomainGatewayUrl();
            }
        }, headers, params, new RequestListener<DictResponse>() {
            @Override
            public void requestCallBack(DictResponse dictResponse) {
                // The list is cleared before the response is checked, so a failed request leaves
                // it empty.
                pickShequJiedaoAdapter.clear();
                final boolean loaded = dictResponse != null && dictResponse.isVaild();
                if (loaded) {
                    List<DictEntity> dictEntityList = dictResponse.getData();
                    pickShequJiedaoAdapter.addData(dictEntityList);
                }
                //设置已选路径文字
                StringBuffer stringBuffer = new StringBuffer();
                // The path text starts with the enterprise name, and each entry adds "/" after
                // itself. The last slash is cut off, so "E/A/B/" is shown as "E/A/B".
                stringBuffer.append(curOrgan.getEnterpriseName() + "/");
                for (DictEntity dictEntity : pickShequJiedaoSelectedAdapter.getList()) {
                    stringBuffer.append(dictEntity.getOrganName() + "/");
                }
                if (stringBuffer.length() > 0) {
                    String fullLocationName = stringBuffer.substring(0, stringBuffer.lastIndexOf("/"));
                    tv_select.setText(fullLocationName);
                } else {
                    tv_select.setText("");
                }

                // Auto-return only happens after a successful load with no children and a
                // non-empty path. A failed request never closes the dialog this way.
                if (loaded && pickShequJiedaoAdapter.getCount() == 0 && pickShequJiedaoSelectedAdapter.getCount() > 0) {
                    DictEntity dictEntity = pickShequJiedaoSelectedAdapter.getItem(pickShequJiedaoSelectedAdapter.getCount() - 1);
                    //拼接已选条目的组合地址
                    StringBuffer shequAddressBuffer = new StringBuffer();
                    for (DictEntity dictEntity1 : pickShequJiedaoSelectedAdapter.getList()) {
                        shequAddressBuffer.append(dictEntity1.getOrganName());
                    }
                    // The names are joined with no separator: path names A and B become "AB". That
                    // value overwrites the last path entry's own name before it is returned.
                    dictEntity.setOrganName(shequAddressBuffer.toString());

                    tipCloseAndReturn(dictEntity);
                }
            }
        });
    }


    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // The width is the full screen width, and the height is 60% of the screen height. For
        // example, 1920 gives 1152.
        wl.width = 1 * DisplayUtil.widthPixels;
        wl.height = (int) ((double) DisplayUtil.heightPixels * 0.6D);
        return wl;
    }
}
