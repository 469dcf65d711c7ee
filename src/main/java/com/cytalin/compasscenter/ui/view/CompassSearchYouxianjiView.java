/*
 * Shows a collapsible priority filter list. After inflating its layout and binding child views by
 * field name, it attaches a CardPriorityListAdapter and asks the server for the dictionary entries
 * of type task_priority. When they arrive it puts an extra 全部 entry with value -1 at the top. The
 * chosen row is kept in curDic: tapping a row or calling setCurData stores it and highlights its
 * value, and a null choice highlights -1. Tapping the header row toggles the list, and callers
 * read the choice back through getCurDic.
 */
package com.cytalin.compasscenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.compasscenter.R;
import com.cytalin.compasscenter.app.CompassApplication;
import com.cytalin.compasscenter.ui.adapter.CardPriorityListAdapter;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationapilibrary.commonapi.response.DictResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class CompassSearchYouxianjiView extends LinearLayout {
    // Views are bound by ViewBindUtil using the field names
    private ListViewForScrollView listview_youxianji;

    /**
     * Current selection. Null stands for the -1 all entry, and the choice survives a list reload
     * because the request callback reapplies it.
     */
    private DictEntity curDic;
    private CardPriorityListAdapter cardPriorityListAdapter;
    private LinearLayout linear_youxianji;
    /**
     * Arrow icon: up while the list is hidden, down while it is shown.
     */
    private ImageView iv_compass_shaixuan_xiala;

    public CompassSearchYouxianjiView(Context context) {
        this(context, null);
    }

    public CompassSearchYouxianjiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompassSearchYouxianjiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Order matters here. Views must be bound before the adapter is set on listview_youxianji, and
     * the adapter must exist before the request is sent, because the callback fills and highlights
     * that adapter.
     */
    private void initView() {
        inflate(getContext(), R.layout.compass_shaixuan_youxianji, this);
        ViewBindUtil.bindViews(this, this);

        cardPriorityListAdapter = new CardPriorityListAdapter(getContext());
        listview_youxianji.setAdapter(cardPriorityListAdapter);

        getYouxianjiList();

        setListener();
    }

    private void setListener() {
        listview_youxianji.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the row object from the adapter, so position 0 gives the prepended -1
                // entry rather than a server item.
                DictEntity item = (DictEntity) parent.getAdapter().getItem(position);

                setCurData(item);
            }
        });

        linear_youxianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listview_youxianji.getVisibility() == View.VISIBLE) {
                    listview_youxianji.setVisibility(View.GONE);
                    iv_compass_shaixuan_xiala.setImageResource(R.drawable.up);
                } else {
                    listview_youxianji.setVisibility(View.VISIBLE);
                    iv_compass_shaixuan_xiala.setImageResource(R.drawable.down);
                }
            }
        });
    }

    private void getYouxianjiList() {
        Map<String, String> header = CompassApplication.getAppImp().getHeader();
        Map<String, String> params = new LinkedMap();
        params.put("dictType", "task_priority");
        RegisterRequestApi.getDictListByType(header, params, new RequestListener<DictResponse>() {
            @Override
            public void requestCallBack(DictResponse dictResponse) {
                // A null or invalid response leaves the current rows untouched, but the selection
                // below is still reapplied.
                if (dictResponse != null) {
                    if (dictResponse.isVaild()) {
                        // Clearing first keeps repeated loads from duplicating rows. The all entry
                        // is inserted at index 0 after the server data, so with three priorities
                        // the list reads 全部 followed by those three.
                        cardPriorityListAdapter.clear();
                        cardPriorityListAdapter.addData((Collection) dictResponse.getData());

                        // "All" entry at the top of the list
                        DictEntity dictEntity = new DictEntity();
                        dictEntity.setLabel("全部");
                        dictEntity.setValue("-1");
                        cardPriorityListAdapter.addData(0, dictEntity);
                    }
                }

                // Reapplies the stored choice after the rows change, so a value set through
                // setCurData before the response arrived is highlighted here.
                if (curDic != null) {
                    cardPriorityListAdapter.setCurrentSelected(curDic.getValue());
                } else {
                    cardPriorityListAdapter.setCurrentSelected("-1");
                }
            }
        });
    }

    /**
     * Accepts null to reset to the all entry. The given value is stored as it is, without checking
     * that it appears in the list.
     */
    public void setCurData(DictEntity dictEntity) {
        this.curDic = dictEntity;

        if (this.curDic != null) {
            cardPriorityListAdapter.setCurrentSelected(this.curDic.getValue());
        } else {
            cardPriorityListAdapter.setCurrentSelected("-1");
        }
    }

    public DictEntity getCurDic() {
        return curDic;
    }
}
