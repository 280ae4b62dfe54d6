/*
 * Replaces MediaExtractor's setDataSource under Robolectric so that a WAV file yields one raw
 * audio track. It reads the whole file through the content resolver and walks the RIFF chunks. It
 * builds an audio format from the fmt chunk, registers the data chunk's bytes as the track, then
 * lets the base shadow continue. SeparadorTest enables it through @Config.
 */
package lib.brirora.libseparador;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Map;

/** The device's extractor for WAV files under Robolectric: a RIFF file's PCM as its raw audio track. */
@Implements(MediaExtractor.class)
public class ShadowExtractorWav extends ShadowMediaExtractor {

    @Implementation
    @Override
    protected void setDataSource(Context contexto, Uri uri, Map<String, String> cabeceras) {
        try (InputStream in = contexto.getContentResolver().openInputStream(uri)) {
            ByteBuffer wav = ByteBuffer.wrap(in.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
            if (wav.limit() > 12 && wav.getInt(0) == 0x46464952) {   // "RIFF"
                MediaFormat formato = null;
                // Chunks start at 12, after the RIFF header and "WAVE". Each step skips the 8-byte
                // chunk header plus the chunk size, plus a pad byte when the size is odd. For
                // example, a 17-byte chunk at 12 moves on to 12 + 8 + 17 + 1 = 38.
                for (int p = 12; p + 8 <= wav.limit(); p += 8 + wav.getInt(p + 4) + (wav.getInt(p + 4) & 1)) {
                    if (wav.getInt(p) == 0x20746d66)   // "fmt "
                        formato = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, wav.getInt(p + 12), wav.getShort(p + 10));
                    // A data chunk is added only after fmt has given a format; an earlier data
                    // chunk is skipped.
                    if (wav.getInt(p) == 0x61746164 && formato != null)   // "data"
                        addTrack(DataSource.toDataSource(contexto, uri, cabeceras), formato,
                                Arrays.copyOfRange(wav.array(), p + 8, p + 8 + wav.getInt(p + 4)));
                }
            }
        } catch (Exception e) {
            // Any read or parse failure, including an unreadable URI, is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        super.setDataSource(contexto, uri, cabeceras);
    }
}
