// Stand-in for android.arch.lifecycle.Observer (livedata-core), which Maven Central serves only as an AAR.
package android.arch.lifecycle;

import android.support.annotation.Nullable;

/** Receives the values of a {@link LiveData}. */
public interface Observer<T> {
    void onChanged(@Nullable T t);
}
