// A small stand-in for the androidx data-binding runtime, which Maven Central does not serve.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns an inflated layout into its binding. Each module has one generated subclass that knows
 * its own layouts and lists the mappers of the modules it depends on.
 */
public abstract class DataBinderMapper {

    /**
     * Returns the binding for a layout whose root is {@code view}, or null if this mapper does
     * not know the layout.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /**
     * Returns the binding for a merge layout whose top-level views are {@code views}, or null.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId);

    /**
     * Returns the layout id for a root tag such as "layout/name_0", or 0 if it is unknown.
     */
    public abstract int getLayoutId(String tag);

    /**
     * Returns the variable name of a BR id, or null if it is unknown.
     */
    public abstract String convertBrIdToString(int id);

    /**
     * The mappers of the modules this one depends on. None by default.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
