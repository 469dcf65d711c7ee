// Stand-in for the support library's android.support.v4.app.Fragment, which Maven Central serves only as an AAR.
package android.support.v4.app;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.os.Bundle;

/**
 * A framework {@link android.app.Fragment}, so the activity's real fragment manager attaches it,
 * creates its view and runs its lifecycle. getActivity(), getFragmentManager() and
 * getChildFragmentManager() are the framework's final methods and return framework types; use
 * {@link #requireActivity()} for the hosting {@link FragmentActivity}. It is also a
 * {@link LifecycleOwner} whose events follow onCreate, onStart, onResume, onPause, onStop and
 * onDestroy.
 */
public class Fragment extends android.app.Fragment implements LifecycleOwner {

    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    public Fragment() {
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    /** The hosting activity as a FragmentActivity; throws if the fragment is not attached to one. */
    public final FragmentActivity requireActivity() {
        android.app.Activity activity = getActivity();
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalStateException("Fragment " + this + " not attached to a FragmentActivity.");
        }
        return (FragmentActivity) activity;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
}
