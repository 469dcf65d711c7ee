// Stand-in for the support library's android.support.v4.app.FragmentManager, which Maven Central serves only as an AAR.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

/** The support API over the activity's framework {@link android.app.FragmentManager}. */
public class FragmentManager {

    private final android.app.FragmentManager mFragmentManager;

    public FragmentManager(android.app.FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    /** The framework manager this one delegates to. */
    public android.app.FragmentManager getFrameworkFragmentManager() {
        return mFragmentManager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(mFragmentManager.beginTransaction());
    }

    public boolean executePendingTransactions() {
        return mFragmentManager.executePendingTransactions();
    }

    /** The support fragment with this tag, or null (also when the tag names a framework-only fragment). */
    public Fragment findFragmentByTag(String tag) {
        android.app.Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        return fragment instanceof Fragment ? (Fragment) fragment : null;
    }

    /** The support fragment in this container or with this id, or null. */
    public Fragment findFragmentById(int id) {
        android.app.Fragment fragment = mFragmentManager.findFragmentById(id);
        return fragment instanceof Fragment ? (Fragment) fragment : null;
    }

    /** The support fragments currently added, in the order they were added. */
    public List<Fragment> getFragments() {
        List<Fragment> result = new ArrayList<Fragment>();
        for (android.app.Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment instanceof Fragment) {
                result.add((Fragment) fragment);
            }
        }
        return result;
    }

    public void popBackStack() {
        mFragmentManager.popBackStack();
    }

    public boolean popBackStackImmediate() {
        return mFragmentManager.popBackStackImmediate();
    }

    public int getBackStackEntryCount() {
        return mFragmentManager.getBackStackEntryCount();
    }

    public boolean isDestroyed() {
        return mFragmentManager.isDestroyed();
    }

    public boolean isStateSaved() {
        return mFragmentManager.isStateSaved();
    }
}
