// Stand-in for AndroidAudioConverter's AudioFormat (cafe.adriel.androidaudioconverter.model), which is not served on Maven Central (JitPack only).
package cafe.adriel.androidaudioconverter.model;

import java.util.Locale;

public enum AudioFormat {
    MP3;

    /** The file extension, e.g. "mp3". */
    public String getFormat() {
        return name().toLowerCase(Locale.US);
    }
}
