/*
 * Builds the drop-down for picking a search condition from registration-center dictionaries, as
 * one column or as a parent column beside a child column. The views must already be bound when the
 * superclass constructor returns, because this constructor uses them right away; initView binds
 * them and wires every click handler. A subclass then calls start() to fetch the first column
 * through its loadLevel1. In two-level mode a parent tap highlights the parent and loads its
 * children through loadLevel2, and a child tap, confirm or reset ends the pick; in one-level mode
 * a parent tap ends it. Each result leaves through closeAndReturn.
 */
package com.cytalin.unificationimmodule.ui.organ.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationapilibrary.commonapi.entity.SearchColumnEntity;
import com.cytalin.unificationapilibrary.commonapi.response.DictResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 搜索条件下拉框的共用部分：一列或两列字典（左列选上级，右列选下级）。
 * 结果交给 showAsDropDown 的回调：两级时是 List&lt;DictEntity&gt;（上级[, 下级]），一级时是 DictEntity，
 * 点“不限”时是空串（调用方据此去掉该条件）。
 * 子类在构造方法里给完自己的字段后调用 start() 加载第一列。
 */
public abstract class PickDictBasePop extends BasePopWindow {
    /**
     * Filled by ViewBindUtil.bindViews in initView, not by findViewById in this class.
     */
    private ListView listview_dict_level1;
    private ListView listview_dict_level2;
    private TextView tv_dict_reset;
    private TextView tv_dict_confirm;
    private TextView tv_dict_empty;

    /**
     * The condition being picked, read by subclasses; it may be null.
     */
    protected SearchColumnEntity paramEntity;
    /**
     * Set in the constructor and read by the first-column click handler at tap time, so it needs
     * no value when initView runs.
     */
    private boolean twoLevel;
    private DictListAdapter level1Adapter;
    private DictListAdapter level2Adapter;
    /**
     * Parent chosen in the first column; null until a parent is tapped, and confirm returns it as
     * the only list element.
     */
    private DictEntity selectedLevel1;

    /**
     * Runs after the superclass constructor, so the two setVisibility calls depend on the views
     * being bound by then.
     */
    public PickDictBasePop(Context context, SearchColumnEntity paramEntity, boolean twoLevel) {
        super(context, R.layout.pick_dict_level_pop);
        this.paramEntity = paramEntity;
        this.twoLevel = twoLevel;
        listview_dict_level2.setVisibility(twoLevel ? View.VISIBLE : View.GONE);
        tv_dict_confirm.setVisibility(twoLevel ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initView(View contentView) {
        ViewBindUtil.bindViews(this, contentView);
        level1Adapter = new DictListAdapter(mContext);
        level2Adapter = new DictListAdapter(mContext);
        listview_dict_level1.setAdapter(level1Adapter);
        listview_dict_level2.setAdapter(level2Adapter);
        listview_dict_level1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final DictEntity dict = level1Adapter.getItem(position);
                // In one-level mode the tapped item itself is the result, not a list.
                if (!twoLevel) {
                    closeAndReturn(dict);
                    return;
                }
                // Store the parent and clear the old children at once, so the second column never
                // shows another parent's items while loading.
                selectedLevel1 = dict;
                level1Adapter.select(dict);
                level2Adapter.clear();
                loadLevel2(dict, new DictCallBack() {
                    @Override
                    public void onDictList(List<DictEntity> list) {
                        // Drops a late reply for a parent that is no longer selected: if the user
                        // taps A and then B, and A's children arrive afterwards, they are ignored.
                        if (selectedLevel1 != dict) {
                            return;
                        }
                        level2Adapter.clear();
                        level2Adapter.addData(list);
                    }
                });
            }
        });
        listview_dict_level2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Result order is parent, then child.
                List<DictEntity> result = new ArrayList<DictEntity>();
                result.add(selectedLevel1);
                result.add(level2Adapter.getItem(position));
                closeAndReturn(result);
            }
        });
        tv_dict_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string tells the caller to remove this condition.
                closeAndReturn("");
            }
        });
        tv_dict_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm with no parent chosen also clears the condition; with a parent it
                // returns a one-element list holding only the parent.
                if (selectedLevel1 == null) {
                    closeAndReturn("");
                } else {
                    List<DictEntity> result = new ArrayList<DictEntity>();
                    result.add(selectedLevel1);
                    closeAndReturn(result);
                }
            }
        });
    }

    @Override
    public void setLayoutParam() {
        super.setLayoutParam();
        // Height is fixed at 320 dp converted to pixels, set after the superclass layout so it
        // takes effect.
        setHeight(DisplayUtil.dip2px(mContext, 320));
    }

    /**
     * 加载第一列
     */
    protected void start() {
        // Replaces the first column and shows the empty notice when nothing came back, which
        // includes failed requests because the loaders map failure to an empty list.
        loadLevel1(new DictCallBack() {
            @Override
            public void onDictList(List<DictEntity> list) {
                level1Adapter.clear();
                level1Adapter.addData(list);
                tv_dict_empty.setVisibility(level1Adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Subclasses fetch the first column and pass it to callBack.
     */
    protected abstract void loadLevel1(DictCallBack callBack);

    /**
     * 两级时加载 parent 的下一级；默认按字典上级取
     */
    protected void loadLevel2(DictEntity parent, DictCallBack callBack) {
        // Sends the parent's value as the request's parentId.
        loadDictByParent(parent.getValue(), callBack);
    }

    /**
     * 注册中心的字典：按类型取第一级
     */
    protected void loadDictByType(String dictType, final DictCallBack callBack) {
        Map<String, String> params = new LinkedMap();
        params.put("dictType", dictType);
        RegisterRequestApi.getDictListByType(ImApplication.getAppImp().getHeader(), params, new RequestListener<DictResponse>() {
            @Override
            public void requestCallBack(DictResponse response) {
                // A null response, an invalid one or null data all become an empty list, so the
                // callback never receives null.
                callBack.onDictList(response != null && response.isVaild() && response.getData() != null
                        ? response.getData() : new ArrayList<DictEntity>());
            }
        });
    }

    /**
     * 注册中心的字典：按上级的值取下一级
     */
    protected void loadDictByParent(String parentId, final DictCallBack callBack) {
        Map<String, String> params = new LinkedMap();
        params.put("parentId", parentId);
        RegisterRequestApi.getDictListByParent(ImApplication.getAppImp().getHeader(), params, new RequestListener<DictResponse>() {
            @Override
            public void requestCallBack(DictResponse response) {
                // Maps failure to an empty list the same way as loadDictByType.
                callBack.onDictList(response != null && response.isVaild() && response.getData() != null
                        ? response.getData() : new ArrayList<DictEntity>());
            }
        });
    }

    public interface DictCallBack {
        void onDictList(List<DictEntity> list);
    }

    /**
     * 字典项列表，选中的上级项高亮
     */
    private static class DictListAdapter extends MyBaseAdapter<DictEntity> {
        /**
         * Compared by reference, so only the exact object passed to select is highlighted; only
         * the first column's adapter is ever given one.
         */
        private DictEntity selected;

        DictListAdapter(Context context) {
            super(context);
        }

        /**
         * Rebinds every row so the previous highlight is cleared.
         */
        void select(DictEntity dict) {
            selected = dict;
            notifyDataSetChanged();
        }

        @Override
        public View convertToView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.pick_dict_item_layout, parent, false);
            }
            TextView label = (TextView) convertView.findViewById(R.id.tv_dict_label);
            DictEntity dict = getItem(position);
            label.setText(dict.getLabel());
            // Blue #568ddf for the selected item and #333333 for all others.
            label.setTextColor(ColorUtil.convertToColorInt(dict == selected ? "#568ddf" : "#333333"));
            return convertView;
        }
    }
}
