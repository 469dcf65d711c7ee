// Stand-in for android.arch.lifecycle.MutableLiveData (livedata-core), which Maven Central serves only as an AAR.
package android.arch.lifecycle;

/** A {@link LiveData} whose setValue and postValue are public. */
public class MutableLiveData<T> extends LiveData<T> {

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
