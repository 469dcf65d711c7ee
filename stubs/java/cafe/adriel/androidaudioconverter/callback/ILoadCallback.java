// Stand-in for AndroidAudioConverter's ILoadCallback (cafe.adriel.androidaudioconverter.callback), which is not served on Maven Central (JitPack only).
package cafe.adriel.androidaudioconverter.callback;

public interface ILoadCallback {

    void onSuccess();

    void onFailure(Exception error);
}
