// A small stand-in for the androidx data-binding runtime, which Maven Central does not serve.
// It keeps what the generated *Binding/*BindingImpl classes call: mapping the views of an
// inflated layout by their "layout/name_0" and "binding_N" tags and their ids, binding included
// layouts, and running the bindings again when a variable changes.
package androidx.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of every generated binding. Unlike the real runtime, which runs pending bindings before
 * the next frame, {@link #requestRebind()} runs them at once on the calling thread, so a binding
 * shows its values as soon as a variable is set.
 */
public abstract class ViewDataBinding extends BaseObservable {
    /**
     * The key of the view tag that holds the binding of a layout root. Any key whose top byte is
     * 2 or more is accepted by View.setTag(int, Object); aapt gives app resources 0x7f and the
     * framework 0x01, so this one cannot clash with an R id.
     */
    static final int BINDING_TAG_KEY = 0x0dab0001;

    private static final String LAYOUT_TAG_PREFIX = "layout";
    private static final String BINDING_TAG_PREFIX = "binding_";

    /**
     * The most passes one rebind makes while its own bindings keep asking for another one.
     */
    private static final int MAX_REBIND_PASSES = 10;

    private final View mRoot;
    private ViewDataBinding mContainingBinding;
    private androidx.lifecycle.LifecycleOwner mLifecycleOwner;
    private boolean mIsExecutingBindings;
    private boolean mRebindRequested;

    /**
     * The component and the count of observed fields are not needed here: the project has no
     * adapters that need a component, and the stand-in observes no fields.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    /**
     * The outermost view of the layout.
     */
    public View getRoot() {
        return mRoot;
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract void executeBindings();

    /**
     * Observed fields are not tracked here, so a binding that does not override this sees no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Remembers the owner. Bindings here observe no LiveData, so nothing else depends on it.
     */
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    /**
     * Runs the pending bindings now. A binding included in another one asks the outer binding,
     * whose executeBindings also runs the included one. A request made while the bindings run
     * (a setter called from executeBindings) makes them run once more afterwards.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        executeBindingsInternal();
    }

    /**
     * Runs the pending bindings now, through the outer binding if this one is included.
     */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
            return;
        }
        executeBindingsInternal();
    }

    private void executeBindingsInternal() {
        if (mIsExecutingBindings) {
            mRebindRequested = true;
            return;
        }
        int passes = 0;
        mIsExecutingBindings = true;
        try {
            do {
                mRebindRequested = false;
                if (!hasPendingBindings()) {
                    break;
                }
                executeBindings();
                passes++;
            } while (mRebindRequested && passes < MAX_REBIND_PASSES);
        } finally {
            mIsExecutingBindings = false;
            mRebindRequested = false;
        }
    }

    /**
     * Stores this binding on the root view, where a later bind of the same root finds it.
     */
    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    /**
     * Runs the bindings of an included layout as part of this binding's pass.
     */
    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other != null) {
            other.executeBindingsInternal();
        }
    }

    /**
     * Marks {@code included} as part of this binding, so its rebind requests come here.
     */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /**
     * Returns the binding stored on a layout root by setRootTag, or null.
     */
    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object binding = view.getTag(BINDING_TAG_KEY);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.<T>inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View root, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, root, layoutId);
    }

    protected static Drawable getDrawableFromResource(View view, int resourceId) {
        return view.getContext().getDrawable(resourceId);
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed.booleanValue();
    }

    /**
     * Collects the views of the layout under {@code root} into an array of {@code numBindings}
     * slots, the way the generated constructors index them:
     * <ul>
     * <li>the root tagged "layout/name_0" goes to slot 0 (the number after the last '_');</li>
     * <li>a view tagged "binding_N" goes to slot N;</li>
     * <li>an untagged view whose id is a key of {@code viewsWithIds} goes to the mapped slot;</li>
     * <li>an included layout (its root tagged "layout/name_0", name listed in {@code includes})
     * is bound through the mapper with its layout id, and the binding goes to its slot. Its views
     * are not searched further.</li>
     * </ul>
     * A view that already holds a binding is skipped with its children. The first view found for
     * a slot keeps it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds,
            boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int taggedIndex = -1;
        if (tag != null) {
            if (isRoot && tag.startsWith(LAYOUT_TAG_PREFIX)) {
                taggedIndex = parseTrailingIndex(tag, tag.lastIndexOf('_') + 1);
            } else if (tag.startsWith(BINDING_TAG_PREFIX)) {
                taggedIndex = parseTrailingIndex(tag, BINDING_TAG_PREFIX.length());
            }
        }
        if (taggedIndex >= 0) {
            putBinding(bindings, taggedIndex, view);
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0) {
                putBinding(bindings, index, view);
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            if (includes != null && bindInclude(bindingComponent, child, bindings, includes,
                    taggedIndex)) {
                continue;
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    /**
     * Binds {@code child} as an included layout if its tag names one of the includes. The
     * includes listed for the parent's slot are tried first; an include whose layout was written
     * with a different parent is still found by name, as long as its slot is empty.
     */
    private static boolean bindInclude(DataBindingComponent bindingComponent, View child,
            Object[] bindings, IncludedLayouts includes, int parentIndex) {
        Object childTag = child.getTag();
        if (!(childTag instanceof String)) {
            return false;
        }
        String name = includedLayoutName((String) childTag);
        if (name == null) {
            return false;
        }
        int[] found = null;
        if (parentIndex >= 0 && parentIndex < includes.layouts.length) {
            found = findInclude(includes, parentIndex, name, bindings);
        }
        for (int i = 0; found == null && i < includes.layouts.length; i++) {
            if (i != parentIndex) {
                found = findInclude(includes, i, name, bindings);
            }
        }
        if (found == null) {
            return false;
        }
        int index = includes.indexes[found[0]][found[1]];
        int layoutId = includes.layoutIds[found[0]][found[1]];
        bindings[index] = DataBindingUtil.bind(bindingComponent, child, layoutId);
        return true;
    }

    private static int[] findInclude(IncludedLayouts includes, int parentIndex, String name,
            Object[] bindings) {
        String[] layouts = includes.layouts[parentIndex];
        if (layouts == null) {
            return null;
        }
        for (int i = 0; i < layouts.length; i++) {
            int index = includes.indexes[parentIndex][i];
            if (name.equals(layouts[i]) && index < bindings.length && bindings[index] == null) {
                return new int[] {parentIndex, i};
            }
        }
        return null;
    }

    /**
     * "layout/actionbar_layout_0" and "layout-land/actionbar_layout_0" give "actionbar_layout";
     * any other tag gives null.
     */
    private static String includedLayoutName(String tag) {
        if (!tag.startsWith(LAYOUT_TAG_PREFIX) || !tag.endsWith("_0")) {
            return null;
        }
        int slash = tag.indexOf('/');
        int underscore = tag.lastIndexOf('_');
        if (slash < 0 || underscore <= slash + 1) {
            return null;
        }
        return tag.substring(slash + 1, underscore);
    }

    private static int parseTrailingIndex(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    private static void putBinding(Object[] bindings, int index, View view) {
        if (index >= bindings.length) {
            throw new IllegalStateException("View tagged for binding slot " + index
                    + " but the binding has only " + bindings.length + " slots: " + view);
        }
        if (bindings[index] == null) {
            bindings[index] = view;
        }
    }

    /**
     * Where the included layouts of a binding sit: for the view in slot {@code index}, the names
     * of the layouts included directly in it, the slots their bindings go to and their layout ids.
     */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
