/*
 * Decodes the first audio track of a URI into a file of interleaved stereo 32-bit floats at 44100
 * Hz, and returns mean, deviation and peak of that audio. decodeAudio first writes the decoded
 * audio at its own rate to a ".nativo" file next to the target. Raw PCM is copied straight from
 * MediaExtractor; anything else goes through a MediaCodec feed/drain loop, and both paths pass
 * through convertSamples. At 44100 Hz the temporary file is renamed to the target; otherwise
 * resample rebuilds it at 44100 Hz, and the statistics come from the resampled frames. Progress
 * runs from 0 to 0.9 while reading and from 0.9 to 1 while resampling.
 */
package lib.brirora.libseparador;

import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.nio.channels.FileChannel;
import java.util.Locale;

abstract class AudioDecoder {
    static final class AudioStats {
        /**
         * Counted in stereo frames, so getDuration divides by 44100: 88200 frames give 2.0 s.
         */
        long samples;        // frames estéreo totales
        double mean;
        double stdDev;
        double peak;
        double getDuration() { return samples / 44100.0; }
    }

    /**
     * Scratch arrays reused by every convertSamples call of one decode; each grows only when a
     * buffer needs more room and is never shrunk.
     */
    private static final class Buffers {
        short[] shorts = new short[0];
        float[] floats = new float[0];
        float[] mixed = new float[0];
    }

    /** Estadística en una sola pasada: media, desviación y pico de la mezcla mono. */
    private static final class Accumulator {
        long n;
        /**
         * The mean and deviation use the mono mix (l + r) / 2, while peak takes the larger
         * absolute value of either channel, so it can exceed the mix's peak.
         */
        double sum, sum2, peak;

        void addFrame(float l, float r) {
            // Example: l = 0.5, r = -0.3 gives m = 0.1, adding 0.1 to sum, 0.01 to sum2 and
            // raising peak to 0.5.
            double m = (l + r) * 0.5;
            sum += m;
            sum2 += m * m;
            peak = Math.max(peak, Math.max(Math.abs(l), Math.abs(r)));
            n++;
        }

        /** Versión en lote de addFrame, con acumuladores locales. */
        void addFrames(float[] mixed, int frames) {
            // Same maths as addFrame, but the sums stay in locals and are merged into the fields
            // once per batch; mixed must hold at least 2 * frames interleaved floats.
            double s = 0, s2 = 0, p = 0;
            for (int i = 0, j = 0; i < frames; i++, j += 2) {
                float l = mixed[j];
                float r = mixed[j + 1];
                double m = (l + r) * 0.5;
                s += m;
                s2 += m * m;
                double fp = Math.max(Math.abs(l), Math.abs(r));
                if (fp > p) p = fp;
            }
            sum += s;
            sum2 += s2;
            if (p > peak) peak = p;
            n += frames;
        }

        AudioStats toStats() {
            AudioStats st = new AudioStats();
            st.samples = n;
            // n must be nonzero; decodeAudio checks for at least 44100 frames before calling this.
            final double mean = sum / n;
            st.mean = mean;
            // Variance is E[m²] - mean², clamped at zero because rounding can push it slightly
            // negative.
            st.stdDev = Math.sqrt(Math.max(0, sum2 / n - mean * mean));
            st.peak = peak;
            return st;
        }
    }

    static AudioStats decodeAudio(Context context, Uri uri, File soloAudio, Separador.Avisos avisos) throws IOException {
        // Temporary output at the source rate; it is deleted on any failure and is either renamed
        // or deleted once decoding ends.
        final File tmp = new File(soloAudio.getPath() + ".nativo");
        final MediaExtractor extractor = new MediaExtractor();
        final Accumulator stats = new Accumulator();
        MediaCodec codec = null;
        // These defaults are replaced by the track format and again by any output format change
        // from the codec; the final sampleRate decides between renaming and resampling.
        int sampleRate = 44100;
        int channels = 2;
        int pcmEncoding = AudioFormat.ENCODING_PCM_16BIT;
        final Buffers buf = new Buffers();
        long tIn = 0, tOut = 0, tEspera = 0, tConv = 0;
        long tInicio = System.nanoTime();
        // Prioridad de audio mientras se decodifica; se restaura al terminar.
        final int prioridadPrevia = android.os.Process.getThreadPriority(android.os.Process.myTid());
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
        try {
            extractor.setDataSource(context, uri, null);
            MediaFormat format = null;
            // Picks the first track whose MIME starts with "audio/". format is reset to null after
            // each non-audio track so that a file without audio reaches the exception below.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    break;
                }
                format = null;
            }
            if (format == null) throw new IOException("El fichero no tiene audio");

            // Without a duration, totalUs stays 0 and no read progress is reported.
            final double totalUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
            sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            final String mime = format.getString(MediaFormat.KEY_MIME);
            try (FloatFileWriter decodificado = new FloatFileWriter(tmp)) {
                // PCM crudo: copia directa sin MediaCodec
                if (MediaFormat.MIMETYPE_AUDIO_RAW.equals(mime)) {
                    // Raw tracks that give no encoding are treated as 16-bit.
                    pcmEncoding = format.containsKey(MediaFormat.KEY_PCM_ENCODING)
                            ? format.getInteger(MediaFormat.KEY_PCM_ENCODING) : AudioFormat.ENCODING_PCM_16BIT;
                    // A 1 MiB direct buffer in native order receives each extractor sample.
                    final ByteBuffer rawBuffer = ByteBuffer.allocateDirect(1 << 20).order(ByteOrder.nativeOrder());
                    int size;
                    // readSampleData returns a negative size at the end of the track, which ends
                    // the copy.
                    while ((size = extractor.readSampleData(rawBuffer, 0)) >= 0) {
                        avisos.compruebaCancelada();
                        // Position and limit are set to the read bytes so convertSamples sees
                        // exactly this sample; clear() below reopens the whole buffer for the next
                        // read.
                        rawBuffer.position(0);
                        rawBuffer.limit(size);
                        convertSamples(rawBuffer, pcmEncoding, channels, decodificado,
                                sampleRate == 44100 ? stats : null, buf);
                        if (totalUs > 0) avisos.avisa(Separador.Fase.LEYENDO, 0.9 * extractor.getSampleTime() / totalUs);
                        rawBuffer.clear();
                        extractor.advance();
                    }
                } else {
                    codec = MediaCodec.createDecoderByType(mime);
                    codec.configure(format, null, null, 0);
                    codec.start();

                    final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                    boolean inDone = false, outDone = false;
                    while (!outDone) {
                        avisos.compruebaCancelada();
                        long t0 = System.nanoTime();
                        boolean alimentado = false;
                        // Feeds every input buffer the codec has free right now (timeout 0). When
                        // the extractor has no more data, or no buffer is given, an empty buffer
                        // flagged end-of-stream is queued.
                        while (!inDone) {
                            final int idx = codec.dequeueInputBuffer(0);
                            if (idx < 0) break;
                            final ByteBuffer inBuf = codec.getInputBuffer(idx);
                            final int size = inBuf == null ? -1 : extractor.readSampleData(inBuf, 0);
                            if (size < 0) {
                                codec.queueInputBuffer(idx, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                inDone = true;
                            } else {
                                codec.queueInputBuffer(idx, 0, size, extractor.getSampleTime(), 0);
                                extractor.advance();
                            }
                            alimentado = true;
                        }
                        tIn += System.nanoTime() - t0;
                        t0 = System.nanoTime();

                        while (!outDone) {
                            // If input was just fed, the output wait is 1 ms so the loop returns
                            // quickly to feeding; otherwise it waits up to 10 ms for the codec.
                            final long espera = alimentado ? 1000L : 10_000L;
                            final long t1 = System.nanoTime();
                            final int outIdx = codec.dequeueOutputBuffer(info, espera);
                            tEspera += System.nanoTime() - t1;
                            // No output ready: leave the drain loop and go back to feeding input.
                            if (outIdx == MediaCodec.INFO_TRY_AGAIN_LATER) break;
                            // The codec states its real PCM layout here; the new rate, channel
                            // count and encoding apply to every following conversion and to the
                            // rename-or-resample choice.
                            if (outIdx == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                                final MediaFormat out = codec.getOutputFormat();
                                sampleRate = out.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                                channels = out.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                                if (out.containsKey(MediaFormat.KEY_PCM_ENCODING))
                                    pcmEncoding = out.getInteger(MediaFormat.KEY_PCM_ENCODING);
                                continue;
                            }
                            // Other negative indices carry no data and are skipped.
                            if (outIdx < 0) continue;

                            final ByteBuffer outBuf = codec.getOutputBuffer(outIdx);
                            if (outBuf != null && info.size > 0) {
                                outBuf.position(info.offset);
                                outBuf.limit(info.offset + info.size);
                                // asShortBuffer and asFloatBuffer in convertSamples follow the
                                // buffer's byte order, so native order must be set before
                                // conversion.
                                outBuf.order(ByteOrder.nativeOrder());
                                final long tc = System.nanoTime();
                                convertSamples(outBuf, pcmEncoding, channels, decodificado,
                                        sampleRate == 44100 ? stats : null, buf);
                                tConv += System.nanoTime() - tc;
                            }
                            // Each output buffer is released whether or not it held data; the
                            // end-of-stream flag on it stops the outer loop.
                            codec.releaseOutputBuffer(outIdx, false);
                            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) outDone = true;
                            if (totalUs > 0) avisos.avisa(Separador.Fase.LEYENDO, 0.9 * info.presentationTimeUs / totalUs);
                            alimentado = true;
                        }
                        tOut += System.nanoTime() - t0;
                    }
                }
            }
        } catch (Throwable e) {
            tmp.delete();
            throw e;
        } finally {
            // Runs on success and failure alike: the thread priority is restored and the codec and
            // extractor are released.
            android.os.Process.setThreadPriority(prioridadPrevia);
            if (codec != null) {
                try {
                    // stop() may throw if the codec is in an error state; it is caught so
                    // release() still runs.
                    codec.stop();
                } catch (Exception ignorada) {
                    // se ignora: el codec se libera igualmente
                }
                codec.release();
            }
            extractor.release();
        }
        if (sampleRate == 44100) {
            // At 44100 Hz the native file is already the final format, so a rename replaces any
            // copying.
            if (!tmp.renameTo(soloAudio)) throw new IOException("No se puede guardar " + soloAudio);
        } else {
            try {
                // resample reads the temporary file and fills stats from its output; the temporary
                // file is deleted even if it fails.
                resample(tmp, sampleRate, soloAudio, stats, avisos);
            } finally {
                tmp.delete();
            }
        }
        // Timings: tIn is feeding input, tOut is the drain loops, and within tOut tEspera is
        // waiting on the codec and tConv is conversion.
        Log.i("LibSeparador", String.format(Locale.US,
                "leer: %.1f s en total · entradas %.1f s · salidas %.1f s (de ellos %.1f esperando y %.1f convirtiendo)",
                (System.nanoTime() - tInicio) / 1e9, tIn / 1e9, tOut / 1e9, tEspera / 1e9, tConv / 1e9));

        // Fewer than 44100 frames means under one second at 44100 Hz; this also keeps toStats from
        // dividing by zero.
        if (stats.n < 44_100L) throw new IOException("No hay audio, o dura menos de un segundo");
        avisos.avisa(Separador.Fase.LEYENDO, 1);
        return stats.toStats();
    }

    /** Convierte el buffer decodificado a float estéreo intercalado y lo vuelca */
    private static void convertSamples(ByteBuffer pcm, int encoding, int channels, FloatFileWriter out, Accumulator stats, Buffers b) throws IOException {
        // Float PCM is copied as is and any other encoding is read as signed 16-bit. Only the
        // first two channels are kept, and mono is duplicated to both.
        final float[] mezcla;
        final int frames;
        if (encoding == AudioFormat.ENCODING_PCM_FLOAT) {
            // El mono (1 canal) se duplica a L=R.
            final FloatBuffer fb = pcm.asFloatBuffer();
            final int n = fb.remaining();
            if (b.floats.length < n) b.floats = new float[n];
            fb.get(b.floats, 0, n);
            // Integer division drops a trailing partial frame. Example: 6 channels and n = 12 give
            // 2 frames, taken from indices 0,1 and 6,7.
            frames = n / channels;
            if (b.mixed.length < frames * 2) b.mixed = new float[frames * 2];
            for (int f = 0, i = 0, j = 0; f < frames; f++, i += channels, j += 2) {
                b.mixed[j] = b.floats[i];
                b.mixed[j + 1] = channels > 1 ? b.floats[i + 1] : b.floats[i];
            }
        } else {
            final ShortBuffer sb = pcm.asShortBuffer();
            final int n = sb.remaining();
            if (b.shorts.length < n) b.shorts = new short[n];
            sb.get(b.shorts, 0, n);
            frames = n / channels;
            if (b.mixed.length < frames * 2) b.mixed = new float[frames * 2];
            for (int f = 0, i = 0, j = 0; f < frames; f++, i += channels, j += 2) {
                // Scaling by 1/32768 maps -32768 to -1.0 and 32767 to just under 1.0.
                b.mixed[j] = b.shorts[i] * (1f / 32768f);
                b.mixed[j + 1] = channels > 1 ? b.shorts[i + 1] * (1f / 32768f) : b.shorts[i] * (1f / 32768f);
            }
        }
        mezcla = b.mixed;
        // b.mixed can be longer than this buffer, so only frames * 2 floats are written and
        // counted.
        out.writeFloats(mezcla, frames * 2);
        if (stats != null) stats.addFrames(mezcla, frames);
    }

    /**
     * Re-muestreo sinc con ventana de Blackman a 44100 Hz.
     *
     * Con k = 44100 / srcRate: k < 1 (bajada) usa filtro antialias
     * (fc = k·0,94), k > 1 (subida) interpola con fc 0,94.
     *
     * Las posiciones salen de multiplicación explícita (pos = i/k), sin
     * acumular contadores.
     */
    private static void resample(File enNativo, int srcRate, File out, Accumulator stats, Separador.Avisos avisos) throws IOException {
        final int halfWidth = 16;
        // 32 taps per output frame, tap j reading input frame aprox + j - 15, so the window spans
        // 15 frames before and 16 after the integer position.
        final int taps = 2 * halfWidth;
        final int phases = 512;
        final double ratio = 44_100.0 / (double) srcRate;   // factor k (baja si k<1)
        // Example: 48000 Hz gives ratio 0.91875 and cutoff about 0.864; 22050 Hz gives ratio 2 and
        // cutoff 0.94.
        final double cutoff = Math.min(1.0, ratio) * 0.94;  // antialias si k<1, si no 0,94
        // phases + 1 rows so that a fractional offset rounding up to 1.0 still has its own row.
        final float[][] kernel = new float[phases + 1][taps];
        for (int p = 0; p <= phases; p++) {
            final double frac = p / (double) phases;
            double sum = 0;
            for (int j = 0; j < taps; j++) {
                // x is the distance from the tap's input frame to the exact source position, and
                // the sinc and window are taken at that distance.
                final double x = (j - halfWidth + 1) - frac;
                final double sinc = x == 0 ? 1 : Math.sin(Math.PI * cutoff * x) / (Math.PI * cutoff * x);
                final double blackman = Math.cos(Math.PI * x / halfWidth) * 0.5 + 0.42
                        + Math.cos(x * (2 * Math.PI) / halfWidth) * 0.08;
                // Scaling by cutoff narrows the pass band; Math.max(0, ...) keeps any negative
                // window values out of the kernel.
                kernel[p][j] = (float) (sinc * cutoff * Math.max(0, blackman));
                sum += kernel[p][j];
            }
            for (int j = 0; j < taps; j++) kernel[p][j] /= sum; // ganancia unidad en CC
        }
        // Entrada mapeada en memoria: sin syscalls por muestra en la convolución
        try (FileInputStream inStream = new FileInputStream(enNativo);
             FileChannel ch = inStream.getChannel();
             FloatFileWriter outWriter = new FloatFileWriter(out)) {
            // Each frame is two 4-byte floats, hence 8 bytes per frame.
            final long frames = ch.size() / 8;
            // The temporary file is read as little-endian floats, two per frame (8 bytes), so it
            // must be written in that order.
            // A single mapping is limited to Integer.MAX_VALUE bytes, so longer files are mapped
            // in windows that move forward with the read position.
            final long ventana = Math.min(frames, Integer.MAX_VALUE / 8);
            long base = 0;
            long largo = ventana;
            FloatBuffer in = ch.map(FileChannel.MapMode.READ_ONLY, 0, ventana * 8)
                    .order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer();
            // Example: 48000 input frames at 48000 Hz give floor(48000 × 0.91875) = 44100 output
            // frames.
            final long outFrames = (long) Math.floor(frames * ratio);

            for (long i = 0; i < outFrames; i++) {
                // Every 65536 output frames the job checks for cancellation and reports progress
                // between 0.9 and 1.0.
                if ((i & 0xFFFF) == 0) {
                    avisos.compruebaCancelada();
                    avisos.avisa(Separador.Fase.LEYENDO, 0.9 + 0.1 * i / outFrames);
                }
                final double posicion = i / ratio; // explícito: cada frame, su posición exacta
                final long aprox = (long) Math.floor(posicion);
                // Example at 48000 Hz: i = 100 gives posicion 108.843, aprox 108, row round(0.843
                // × 512) = 432, and taps over frames 93 to 124.
                final float[] kernelRow = kernel[(int) Math.round((posicion - aprox) * phases)];
                final long primero = Math.max(0, aprox - halfWidth + 1);
                // Remaps when the taps reach before the mapped window or past its end (the last
                // tap is aprox + 16, so the exclusive end is aprox + 17). The new window starts at
                // the first tap and runs up to ventana frames.
                if (primero < base || Math.min(frames, aprox + halfWidth + 1) > base + largo) {
                    base = primero;
                    largo = Math.min(ventana, frames - base);
                    in = ch.map(FileChannel.MapMode.READ_ONLY, base * 8, largo * 8)
                            .order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer();
                }
                double left = 0, right = 0;
                for (int j = 0; j < taps; j++) {
                    final long f = aprox + j - halfWidth + 1;
                    // Taps before frame 0 or past the last frame are treated as silence and add
                    // nothing.
                    if (f >= 0 && f < frames) {
                        // Indices are relative to the mapped window base, with left at even and
                        // right at odd float positions.
                        left += kernelRow[j] * in.get((int) (2 * (f - base)));
                        right += kernelRow[j] * in.get((int) (2 * (f - base) + 1));
                    }
                }
                outWriter.writePair((float) left, (float) right);
                // Statistics here describe the 44100 Hz output, which is why the decoder passed
                // null for them at other rates.
                stats.addFrame((float) left, (float) right);
            }
        }
    }
}
