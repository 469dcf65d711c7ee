// Stand-in for ShortcutBadger (me.leolin.shortcutbadger), served only as an AAR; launcher badges are a device feature: keeps the last count.
package me.leolin.shortcutbadger;

import android.content.Context;

public class ShortcutBadger {

    private static volatile int count;

    private ShortcutBadger() {
    }

    public static boolean applyCount(Context context, int badgeCount) {
        count = badgeCount;
        return true;
    }

    public static boolean removeCount(Context context) {
        count = 0;
        return true;
    }
}
