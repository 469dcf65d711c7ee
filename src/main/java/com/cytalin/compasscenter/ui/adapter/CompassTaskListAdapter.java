/*
 * Binds to-do task rows and runs a multi-select mode. While the mode is off, rows carry no click
 * listener, so the list's own item clicks apply; the first bind also hooks a long-press listener
 * on the hosting AdapterView. A long press enters the mode with that row picked, but only when the
 * host activity has a tab_task_category tab bar. Entering reshapes the host's title bar and bottom
 * bar for the current tab and posts an EventBus event. While the mode is on, each row toggles its
 * own task's selected flag. Selection is stored on the task entities, so getSelectedList and
 * selectAll act on whatever list holds.
 */
package com.cytalin.compasscenter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cytalin.compasscenter.R;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.compass.entity.CompassTaskEntity;
import com.cytalin.unificationmanagement.library.customview.customtab.view.MyTabLayout;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办任务列表。行的视图类型取自 taskOptionType(0 关注, 1 领取, 2 关注+删除)，与滑动菜单的类型一致。
 * 多选模式：在待办中心长按一行进入(选中该行，显示全选/取消与底部批量操作)，showSelectView 退出；
 * 多选时点一行切换它的选中状态。
 */
public class CompassTaskListAdapter extends MyBaseAdapter<CompassTaskEntity> {

    /**
     * Returned by getViewTypeCount; getItemViewType clamps every type into 0..2 so no index
     * reaches this count.
     */
    private static final int VIEW_TYPE_COUNT = 3;

    //是否处于多选模式
    private boolean showSelect = false;
    //已给所在列表设置长按监听
    private AdapterView<?> longClickHost;

    public CompassTaskListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        CompassTaskEntity task = getItem(position);
        int type = 0;
        if (task != null) {
            try {
                // A null, non-numeric or out-of-range taskOptionType falls back to 0: "2" gives 2,
                // but "5" or "x" gives 0.
                type = Integer.parseInt(task.getTaskOptionType());
            } catch (Exception e) {
                type = 0;
            }
        }
        return type >= 0 && type < VIEW_TYPE_COUNT ? type : 0;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.compass_task_list_item, parent, false);
        }
        // Runs on every bind, but the parent check returns immediately once that list is hooked,
        // so the listener is set once per list.
        listenLongClick(parent);
        TextView tv_task_select = ViewHolder.get(convertView, R.id.tv_task_select);
        View view_task_unread = ViewHolder.get(convertView, R.id.view_task_unread);
        TextView tv_task_title = ViewHolder.get(convertView, R.id.tv_task_title);
        TextView tv_task_follow = ViewHolder.get(convertView, R.id.tv_task_follow);
        TextView tv_task_priority = ViewHolder.get(convertView, R.id.tv_task_priority);
        TextView tv_task_desc = ViewHolder.get(convertView, R.id.tv_task_desc);
        TextView tv_task_status = ViewHolder.get(convertView, R.id.tv_task_status);
        TextView tv_task_app = ViewHolder.get(convertView, R.id.tv_task_app);
        TextView tv_task_end_time = ViewHolder.get(convertView, R.id.tv_task_end_time);
        TextView tv_task_members = ViewHolder.get(convertView, R.id.tv_task_members);

        final CompassTaskEntity task = getItem(position);

        tv_task_title.setText(StringUtils.nullToString(task.getTaskTitle()));
        // Only the exact string "1" shows the unread dot, and the same holds for the followed tag.
        view_task_unread.setVisibility("1".equals(task.getUnreadFlag()) ? View.VISIBLE : View.GONE);
        tv_task_follow.setVisibility("1".equals(task.getConcernedFlag()) ? View.VISIBLE : View.GONE);

        //优先级
        if (StringUtils.isBlank(task.getTaskPriorityName())) {
            tv_task_priority.setVisibility(View.GONE);
        } else {
            tv_task_priority.setVisibility(View.VISIBLE);
            tv_task_priority.setText(task.getTaskPriorityName());
            // Priority "1" is red, "2" orange and anything else blue; the tag appears only when a
            // priority name is present.
            tv_task_priority.setBackgroundColor(priorityColor(task.getTaskPriority()));
        }

        //描述
        if (StringUtils.isBlank(task.getTaskDesc())) {
            tv_task_desc.setVisibility(View.GONE);
        } else {
            tv_task_desc.setVisibility(View.VISIBLE);
            tv_task_desc.setText(task.getTaskDesc());
        }

        // Status codes "0" to "4" have names; null or any other code shows an empty status.
        tv_task_status.setText(statusName(task.getTaskStatus()));

        //来源应用和所属单位
        StringBuilder from = new StringBuilder();
        if (!StringUtils.isBlank(task.getApplicationName())) {
            from.append("来自").append(task.getApplicationName());
        }
        if (!StringUtils.isBlank(task.getEnterpriseName())) {
            // The separator is added only after an application part, so app "A" with unit "B"
            // gives "来自A · B", while unit "B" alone gives just "B".
            from.append(from.length() > 0 ? " · " : "").append(task.getEnterpriseName());
        }
        tv_task_app.setText(from.toString());

        //截止时间只显示到分钟
        String endTime = StringUtils.nullToString(task.getEndTime());
        // A value longer than 16 characters keeps its first 16, which for a "yyyy-MM-dd HH:mm:ss"
        // string drops the seconds; shorter strings are kept whole.
        if (endTime.length() > 16) {
            endTime = endTime.substring(0, 16);
        }
        tv_task_end_time.setText(StringUtils.isBlank(endTime) ? "" : "截止 " + endTime);

        if (StringUtils.isBlank(task.getMemberNames())) {
            tv_task_members.setVisibility(View.GONE);
        } else {
            tv_task_members.setVisibility(View.VISIBLE);
            tv_task_members.setText("执行人：" + task.getMemberNames());
        }

        //多选
        if (showSelect) {
            tv_task_select.setVisibility(View.VISIBLE);
            tv_task_select.setText(task.isSelected() ? "●" : "○");
            tv_task_select.setTextColor(task.isSelected() ? Color.parseColor("#0078f6") : Color.parseColor("#999999"));
            // Toggling flips the entity's flag and rebinds every row, so the dot and its colour
            // update at once.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    task.setSelected(!task.isSelected());
                    notifyDataSetChanged();
                }
            });
        } else {
            tv_task_select.setVisibility(View.GONE);
            // 非多选时不拦截点击，行的点击交给列表(打开详情)
            convertView.setOnClickListener(null);
            // setOnClickListener makes a view clickable even when passed null, so clickable is
            // turned off afterwards; a clickable recycled row would take the tap before the list's
            // item click.
            convertView.setClickable(false);
        }
        return convertView;
    }

    /**
     * 全选 / 全不选
     */
    public void selectAll(boolean selected) {
        // Changes every entity in list and then redraws; it does not change showSelect.
        for (CompassTaskEntity task : list) {
            task.setSelected(selected);
        }
        notifyDataSetChanged();
    }

    /**
     * 切换多选模式：多选时退出(清空选中)，否则进入
     */
    public void showSelectView() {
        // Leaving the mode clears every selected flag as well as the mode flag.
        if (showSelect) {
            showSelect = false;
            selectAll(false);
        } else {
            // -1 matches no index, so entering from here starts with nothing selected.
            enterSelectMode(-1);
        }
    }

    public boolean isShowSelect() {
        return showSelect;
    }

    /**
     * 选中的任务
     */
    public List<CompassTaskEntity> getSelectedList() {
        List<CompassTaskEntity> selectedList = new ArrayList<CompassTaskEntity>();
        for (CompassTaskEntity task : list) {
            if (task.isSelected()) {
                selectedList.add(task);
            }
        }
        return selectedList;
    }

    //长按进入多选(只在有分类标签栏的待办中心)
    private void listenLongClick(ViewGroup parent) {
        // Only AdapterView parents are hooked, and the same parent is never hooked twice; a
        // different parent replaces longClickHost and gets its own listener.
        if (!(parent instanceof AdapterView) || parent == longClickHost) {
            return;
        }
        longClickHost = (AdapterView<?>) parent;
        longClickHost.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Returning false while already selecting, or when there is no tab bar, leaves the
                // long press unhandled by the list.
                if (showSelect || findTabLayout() == null) {
                    return false;
                }
                enterSelectMode(position);
                return true;
            }
        });
    }

    private MyTabLayout findTabLayout() {
        // The tab-bar lookup needs an Activity context; with any other context a long press does
        // nothing and enterSelectMode skips the host changes.
        if (!(mContext instanceof Activity)) {
            return null;
        }
        View view = ((Activity) mContext).findViewById(R.id.tab_task_category);
        return view instanceof MyTabLayout ? (MyTabLayout) view : null;
    }

    /**
     * 进入多选：选中 position 行(-1 不选)，标题栏换成“全选/取消”，按当前标签显示底部批量操作，
     * 通知首页隐藏底部标签栏
     */
    private void enterSelectMode(int position) {
        showSelect = true;
        for (int i = 0; i < list.size(); i++) {
            // Only the row at position is selected and all others are cleared; with five tasks,
            // position 2 sets only index 2.
            list.get(i).setSelected(i == position);
        }
        notifyDataSetChanged();

        MyTabLayout tabLayout = findTabLayout();
        if (tabLayout == null) {
            return;
        }
        Activity host = (Activity) mContext;
        // Precondition: the host layout contains every id used below, and left_text and guanzhu
        // are TextViews.
        TextView left_text = (TextView) host.findViewById(R.id.left_text);
        left_text.setText("全选");
        left_text.setVisibility(View.VISIBLE);
        host.findViewById(R.id.right_text).setVisibility(View.VISIBLE);
        host.findViewById(R.id.right_icon).setVisibility(View.GONE);
        host.findViewById(R.id.right_icon1).setVisibility(View.GONE);
        host.findViewById(R.id.left_icon).setVisibility(View.GONE);
        host.findViewById(R.id.left_icon1).setVisibility(View.GONE);

        // 与待办中心切换标签时的规则相同：待领取显示领取，其他显示移动/关注；关注的显示取消关注；
        // 自定义分类(第 7 个之后)显示删除
        int tab = tabLayout.getCurrentTab();
        // Tab 1 swaps the bottom bar for the claim option, tab 5 relabels the follow action
        // "取消关注", and delete shows only on tabs 7 and above.
        if (tab == 1) {
            host.findViewById(R.id.linear_bottom).setVisibility(View.GONE);
            host.findViewById(R.id.task_option_lingqu).setVisibility(View.VISIBLE);
        } else {
            host.findViewById(R.id.linear_bottom).setVisibility(View.VISIBLE);
            host.findViewById(R.id.task_option_lingqu).setVisibility(View.GONE);
        }
        ((TextView) host.findViewById(R.id.guanzhu)).setText(tab == 5 ? "取消关注" : "关注");
        host.findViewById(R.id.linear_task_opt_delete).setVisibility(tab > 6 ? View.VISIBLE : View.GONE);

        // Posted after the layout changes, as the last step of entering the mode, and only when
        // the tab bar was found.
        EventBus.getDefault().post(new EventBusObject("notification_home_bottom_hide"));
    }

    private static String statusName(String taskStatus) {
        if ("0".equals(taskStatus)) {
            return "待领取";
        } else if ("1".equals(taskStatus)) {
            return "待办";
        } else if ("2".equals(taskStatus)) {
            return "进行中";
        } else if ("3".equals(taskStatus)) {
            return "已完成";
        } else if ("4".equals(taskStatus)) {
            return "挂起";
        }
        return "";
    }

    /**
     * Any code other than "1" or "2", including null, gets the default blue.
     */
    private static int priorityColor(String taskPriority) {
        if ("1".equals(taskPriority)) {
            return Color.parseColor("#F5222D");
        } else if ("2".equals(taskPriority)) {
            return Color.parseColor("#FA8C16");
        }
        return Color.parseColor("#1890FF");
    }
}
