// Stand-in for the support library's android.support.v4.view.PagerAdapter, which Maven Central serves only as an AAR.
package android.support.v4.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a {@link ViewPager}. instantiateItem adds a page to the container and
 * returns a key object; isViewFromObject tells which child view belongs to which key.
 */
public abstract class PagerAdapter {

    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    private final DataSetObservable mObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public void startUpdate(ViewGroup container) {
        startUpdate((View) container);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateItem((View) container, position);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((View) container, position, object);
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        setPrimaryItem((View) container, position, object);
    }

    public void finishUpdate(ViewGroup container) {
        finishUpdate((View) container);
    }

    /** @deprecated use {@link #startUpdate(ViewGroup)} */
    @Deprecated
    public void startUpdate(View container) {
    }

    /** @deprecated use {@link #instantiateItem(ViewGroup, int)} */
    @Deprecated
    public Object instantiateItem(View container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    /** @deprecated use {@link #destroyItem(ViewGroup, int, Object)} */
    @Deprecated
    public void destroyItem(View container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    /** @deprecated use {@link #setPrimaryItem(ViewGroup, int, Object)} */
    @Deprecated
    public void setPrimaryItem(View container, int position, Object object) {
    }

    /** @deprecated use {@link #finishUpdate(ViewGroup)} */
    @Deprecated
    public void finishUpdate(View container) {
    }

    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Where the page with this key is now: its new position, {@link #POSITION_UNCHANGED}, or
     * {@link #POSITION_NONE} when it is gone.
     */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public float getPageWidth(int position) {
        return 1.f;
    }
}
