package com.cytalin.unificationimmodule.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.standin.StandInServerRule;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * What the contact, group and organisation tests share: logging in through the login screen,
 * opening screens (closed again after the test) and reading what a list shows.
 */
public final class ContactTestSupport {
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    /** Logs in through the login screen and waits until the login is stored. */
    public DbUser login(final String mobile, String password) throws Exception {
        return StandInServerRule.login(mobile, password);
    }

    public <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Destroys the screens the test opened, newest first. */
    public void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = opened.get(i);
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself is already gone
            }
        }
        opened.clear();
    }

    public static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** Every visible text under the view, depth first. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The texts of every row the list's adapter would show, one string per row. */
    public static List<String> rowTexts(ListView list) {
        List<String> out = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            out.add(String.join(" | ", texts(row)));
        }
        return out;
    }

    /** The first row whose texts contain the text, or -1. */
    public static int rowOf(ListView list, String text) {
        List<String> rows = rowTexts(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Waits until count rows of the list show just the text; answers the last of them (a picker's tree row). */
    public static View treeRow(final ListView list, final String text, final int count) throws Exception {
        StandInServerRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Collections.frequency(rowTexts(list), text) >= count;
            }
        });
        return list.getAdapter().getView(rowTexts(list).lastIndexOf(text), null, list);
    }

    /** In the user picker, picks 李四 in the organisation tree (晴好科技 › 晴好科技 › 市场部) and confirms. */
    public static void pickLiSiAndConfirm(Activity pick) throws Exception {
        ListView tree = ((PullToRefreshListView) pick.findViewById(id(pick, "listview_organ"))).getRefreshableView();
        treeRow(tree, "晴好科技", 1).performClick();
        treeRow(tree, "晴好科技", 2).performClick();
        treeRow(tree, "市场部", 1).performClick();
        treeRow(tree, "李四", 1).performClick();
        pick.findViewById(id(pick, "tv_confirm")).performClick();
    }

    /** Waits until a screen of the class is started and answers its intent; screens started before it
     * (as the home screen after login) are passed over. */
    public static Intent started(final Activity from, final Class<?> cls) throws Exception {
        final Intent[] found = new Intent[1];
        StandInServerRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = Shadows.shadowOf(from).getNextStartedActivity();
                if (next != null && cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Waits until a row of the list shows the text. */
    public static void waitForRow(final ListView list, final String text) throws Exception {
        try {
            StandInServerRule.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return rowOf(list, text) >= 0;
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("no row shows " + text + "; rows: " + rowTexts(list)
                    + " adapter " + (list.getAdapter() == null ? null : list.getAdapter().getClass().getName()
                    + " count " + list.getAdapter().getCount()));
        }
    }
}
