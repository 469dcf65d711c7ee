// Stand-in for AndroidAudioConverter (cafe.adriel.androidaudioconverter), which is not served on Maven Central (JitPack only) and runs an FFmpeg binary: there is no encoder here, so it copies.
package cafe.adriel.androidaudioconverter;

import android.content.Context;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.callback.ILoadCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * {@code with(ctx).setFile(f).setFormat(fmt).setCallback(cb).convert()} writes f's bytes, unchanged,
 * to a file beside it named with fmt's extension and calls {@code onSuccess(newFile)}. The audio
 * is not re-encoded. The callback runs on the calling thread.
 */
public class AndroidAudioConverter {

    private File audioFile;
    private AudioFormat format;
    private IConvertCallback callback;

    /**
     * The context is ignored here; the library keeps it to run its FFmpeg binary.
     */
    private AndroidAudioConverter(Context context) {
    }

    /** Nothing to load: answers onSuccess at once. */
    public static void load(Context context, ILoadCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static AndroidAudioConverter with(Context context) {
        return new AndroidAudioConverter(context);
    }

    public AndroidAudioConverter setFile(File originalFile) {
        this.audioFile = originalFile;
        return this;
    }

    public AndroidAudioConverter setFormat(AudioFormat format) {
        this.format = format;
        return this;
    }

    public AndroidAudioConverter setCallback(IConvertCallback callback) {
        this.callback = callback;
        return this;
    }

    public void convert() {
        if (callback == null) {
            return;
        }
        if (audioFile == null || !audioFile.isFile()) {
            callback.onFailure(new IOException("File not exists"));
            return;
        }
        if (!audioFile.canRead()) {
            callback.onFailure(new IOException("Can't read the file. Missing permission?"));
            return;
        }
        if (format == null) {
            callback.onFailure(new IllegalArgumentException("No output format"));
            return;
        }
        File converted = targetFile(audioFile, format);
        if (converted.getAbsolutePath().equals(audioFile.getAbsolutePath())) {
            callback.onSuccess(audioFile);
            return;
        }
        try {
            copy(audioFile, converted);
        } catch (IOException e) {
            converted.delete();
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(converted);
    }

    private static File targetFile(File file, AudioFormat format) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        return new File(file.getParentFile(), base + "." + format.getFormat());
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
