/*
 * A dialog with a single-choice ListView bound to the adapter field and an optional title. Tapping
 * a row passes that row's item to tipCloseAndReturn. setSelectItem works before or after the list
 * exists: before, it only records the position, which initView applies; after, it checks the row
 * and scrolls to it at once.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationmanagement.library.R;

/**
 * 单列选择对话框。布局里要有 id 为 listview 的列表，可以有 id 为 tv_title 的标题。
 * 子类在构造方法里给 adapter 赋值；点一行就关闭并把这一行的数据交给回调。
 */
public class OneColumnSelectDialog<T> extends BaseDialog {

    protected MyBaseAdapter<T> adapter;
    private String title;
    private ListView listView;
    /**
     * -1 means no row is marked when the list is set up.
     */
    private int selectPosition = -1;

    public OneColumnSelectDialog(Context context, int layoutId, String title, int gravity) {
        super(context, layoutId, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar, gravity,
                false, true);
        this.title = title;
    }

    @Override
    public void initView(View contentView) {
        // Clears the window's default dialog background, so only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        if (tvTitle != null && title != null) {
            tvTitle.setText(title);
        }
        listView = (ListView) contentView.findViewById(R.id.listview);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // adapter is read here, so a subclass must assign it before initView runs.
        listView.setAdapter(adapter);
        if (selectPosition != -1) {
            listView.setItemChecked(selectPosition, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the list's adapter at the tapped position, not from
                // selectPosition.
                tipCloseAndReturn(parent.getAdapter().getItem(position));
            }
        });
    }

    /**
     * 标出当前选中的一行
     */
    public void setSelectItem(int position) {
        // Kept so that initView can apply it if the list does not exist yet.
        selectPosition = position;
        if (listView != null) {
            listView.setItemChecked(position, true);
            listView.setSelection(position);
        }
    }
}
