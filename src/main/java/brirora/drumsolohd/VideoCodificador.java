/*
 * Encodes an MP4 from frames drawn by a Pintor and 16-bit PCM from a wav. eligeTamano can shrink
 * ancho and alto to a size an H.264 encoder accepts, and it stores the shrink as escala. codifica
 * finds the wav data with buscaDatos, sets up both encoders and the muxer, then loops: each pass
 * paints a frame, converts it with aNv12 and queues it, queues a chunk of PCM, and calls drena for
 * each codec. drena adds the tracks and starts the muxer once both formats are known, holding
 * earlier samples in pendientes. The muxer, pistas, arrancado and pendientes are reset at the
 * start of each codifica.
 */
package brirora.drumsolohd;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/** Codifica los fotogramas que pinta un Pintor y el audio de un wav en un MP4 (H.264 y AAC) con MediaCodec y MediaMuxer. */
public class VideoCodificador {

    public interface Avance {
        /** fraccion 0..1 de los fotogramas hechos; false para parar. */
        boolean sigue(float fraccion);
    }

    public interface Pintor {
        void pinta(Canvas c, double segundos);
    }

    private static final String MIME_VIDEO = MediaFormat.MIMETYPE_VIDEO_AVC, MIME_AUDIO = MediaFormat.MIMETYPE_AUDIO_AAC;
    private static final int BITS_AUDIO = 192000;

    private int ancho, alto;
    /** Lo que eligeTamano reduce el lienzo; el pintor sigue dibujando al tamaño pedido. */
    private float escala = 1f;
    private final int fps;
    private float bitsPorPixel = 0.07f;
    /** Por qué falló la última codificación. */
    public Throwable error;

    private MediaMuxer muxer;
    /**
     * Muxer track indices for video (slot 0) and audio (slot 1); -1 until drena sees each codec's
     * output format.
     */
    private final int[] pistas = new int[2];
    private boolean arrancado;
    /**
     * Each entry is {pista slot, copied sample, BufferInfo}, written in order once the muxer
     * starts.
     */
    private final List<Object[]> pendientes = new ArrayList<>();

    public VideoCodificador(int ancho, int alto, int fps) {
        this.ancho = ancho;
        this.alto = alto;
        this.fps = fps;
    }

    /** Bits por píxel de cada fotograma. */
    public void ponCalidad(float bitsPorPixel) {
        this.bitsPorPixel = bitsPorPixel;
    }

    private int bitsVideo() {
        // Example: 1280x720 at 30 fps with the default 0.07 gives 0.07*921600*30 = 1,935,360 bits
        // per second.
        return (int) (bitsPorPixel * ancho * alto * fps);
    }

    /** Bytes por segundo del MP4. */
    public long estimateBytes() {
        // Example: with the numbers above, (1,935,360 + 192,000) / 8 = 265,920 bytes per second.
        return (bitsVideo() + BITS_AUDIO) / 8L;
    }

    /** Busca un codificador H.264 para el tamaño, o para el mismo en 720 si no lo hay; false si ninguno. */
    public boolean eligeTamano() {
        MediaCodecList lista = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        for (int lado : new int[]{Math.min(ancho, alto), 720}) {
            // The short side becomes lado and the long side is scaled to match; since & binds
            // after * and /, the whole long side is rounded down to a multiple of 16. Example:
            // 1920x1080 tries 1920x1080, then 1280x720.
            int w = ancho < alto ? lado : lado * ancho / alto & ~15, h = ancho < alto ? lado * alto / ancho & ~15 : lado;
            if (lista.findEncoderForFormat(MediaFormat.createVideoFormat(MIME_VIDEO, w, h)) != null) {
                // canvas.scale uses this ratio (1280/1920 ≈ 0.667 above), so the pintor still
                // draws in the original coordinates.
                escala = w / (float) ancho;
                ancho = w;
                alto = h;
                return true;
            }
        }
        return false;
    }

    public boolean codifica(File audio, File salida, double duracion, Pintor pintor, Avance avance) {
        error = null;
        MediaCodec video = null, sonido = null;
        Bitmap lienzo = null;
        muxer = null;
        arrancado = false;
        pistas[0] = pistas[1] = -1;
        pendientes.clear();
        // The try-with-resources closes the wav; the codecs, muxer and bitmap are freed in
        // finally.
        try (RandomAccessFile wav = new RandomAccessFile(audio, "r")) {
            int[] formato = buscaDatos(wav);
            video = MediaCodec.createEncoderByType(MIME_VIDEO);
            MediaFormat fv = MediaFormat.createVideoFormat(MIME_VIDEO, ancho, alto);
            // Semi-planar is the layout aNv12 writes.
            fv.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            fv.setInteger(MediaFormat.KEY_BIT_RATE, bitsVideo());
            fv.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
            fv.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            video.configure(fv, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            sonido = MediaCodec.createEncoderByType(MIME_AUDIO);
            MediaFormat fa = MediaFormat.createAudioFormat(MIME_AUDIO, formato[0], formato[1]);
            fa.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            fa.setInteger(MediaFormat.KEY_BIT_RATE, BITS_AUDIO);
            sonido.configure(fa, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            video.start();
            sonido.start();
            muxer = new MediaMuxer(salida.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            lienzo = Bitmap.createBitmap(ancho, alto, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(lienzo);
            canvas.scale(escala, escala);
            int[] pixeles = new int[ancho * alto];
            // NV12 is ancho*alto luma bytes plus half that again for interleaved chroma, e.g.
            // 1280x720 gives 1,382,400.
            byte[] yuv = new byte[ancho * alto * 3 / 2];
            byte[] pcm = new byte[8192];
            // Example: 10.5 s at 30 fps gives 315 frames. bytesPorMuestra counts 2 bytes per
            // channel, so 4 for stereo.
            int total = (int) Math.ceil(duracion * fps), fotograma = 0, bytesPorMuestra = 2 * formato[1];
            long leidos = 0;
            boolean entraVideo = true, entraAudio = true, saleVideo = false, saleAudio = false;
            // Input and output are interleaved in one loop, so each codec's output is drained
            // while input is still being fed, until both report end of stream.
            while (!saleVideo || !saleAudio) {
                int i;
                if (entraVideo && (i = video.dequeueInputBuffer(10000)) >= 0) {
                    // Presentation time in microseconds, e.g. frame 45 at 30 fps is 1,500,000.
                    long pts = fotograma * 1_000_000L / fps;
                    if (fotograma < total) {
                        pintor.pinta(canvas, fotograma / (double) fps);
                        lienzo.getPixels(pixeles, 0, ancho, 0, 0, ancho, alto);
                        aNv12(pixeles, yuv);
                        video.getInputBuffer(i).put(yuv);
                        video.queueInputBuffer(i, 0, yuv.length, pts, 0);
                        // Stopping here still runs finally, but muxer.stop is skipped.
                        if (!avance.sigue(++fotograma / (float) total)) return false;
                    } else {
                        video.queueInputBuffer(i, 0, 0, pts, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        entraVideo = false;
                    }
                }
                if (entraAudio && (i = sonido.dequeueInputBuffer(10000)) >= 0) {
                    ByteBuffer b = sonido.getInputBuffer(i);
                    // The read is capped by the remaining data bytes, pcm and the input buffer,
                    // then rounded down to whole sample frames; 1003 bytes left in stereo reads
                    // 1000. Once formato[2] reaches 0 the length is 0, so n is not positive and
                    // end of stream is sent.
                    int n = wav.read(pcm, 0, Math.min(formato[2], Math.min(pcm.length, b.remaining())) / bytesPorMuestra * bytesPorMuestra);
                    // Taken before leidos grows, so it is this chunk's start time: 176,400 bytes
                    // read at 44100 Hz stereo gives 1,000,000 µs.
                    long pts = leidos / bytesPorMuestra * 1_000_000L / formato[0];
                    if (n > 0) {
                        b.put(pcm, 0, n);
                        sonido.queueInputBuffer(i, 0, n, pts, 0);
                        leidos += n;
                        // Counting down the data size keeps chunks after the data chunk from being
                        // read as audio.
                        formato[2] -= n;
                    } else {
                        sonido.queueInputBuffer(i, 0, 0, pts, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        entraAudio = false;
                    }
                }
                if (!saleVideo) saleVideo = drena(video, 0);
                if (!saleAudio) saleAudio = drena(sonido, 1);
            }
            muxer.stop();
            return true;
        } catch (Exception e) {
            error = e;
            return false;
        } finally {
            if (video != null) video.release();
            if (sonido != null) sonido.release();
            try {
                if (muxer != null) muxer.release();
            } catch (Exception ignorar) { }
            if (lienzo != null) lienzo.recycle();
        }
    }

    /** Deja el wav al principio de sus datos; {frecuencia, canales, bytes de datos}. */
    static int[] buscaDatos(RandomAccessFile wav) throws java.io.IOException {
        // These defaults are used if no fmt chunk comes before the data chunk.
        int[] formato = {44100, 2, 0};
        byte[] cabecera = new byte[16];
        // Skips the 12-byte RIFF header and starts at the first chunk.
        wav.seek(12);
        while (wav.getFilePointer() + 8 <= wav.length()) {
            wav.readFully(cabecera, 0, 8);
            ByteBuffer c = ByteBuffer.wrap(cabecera).order(ByteOrder.LITTLE_ENDIAN);
            int largo = c.getInt(4);
            String id = new String(cabecera, 0, 4, "US-ASCII");
            if (id.equals("data")) {
                // The size is read unsigned and capped by the bytes actually left in the file.
                formato[2] = (int) Math.min(largo & 0xFFFFFFFFL, wav.length() - wav.getFilePointer());
                return formato;
            }
            if (id.equals("fmt ")) {
                // c wraps the same array, so it now reads the fmt body: channels at offset 2,
                // sample rate at offset 4.
                wav.readFully(cabecera, 0, 16);
                formato[1] = c.getShort(2);
                formato[0] = c.getInt(4);
                // Only the rest of the fmt chunk is left to skip.
                largo -= 16;
            }
            // Chunks are padded to even length, so a size of 17 skips 18 bytes.
            wav.skipBytes(largo + (largo & 1));
        }
        throw new java.io.IOException("wav sin datos");
    }

    /** Pasa al muxer lo que ya dio el codificador; true al acabar su flujo. */
    private boolean drena(MediaCodec codec, int pista) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            int i = codec.dequeueOutputBuffer(info, 0);
            if (i == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Each codec reports its output format once, before its first sample.
                pistas[pista] = muxer.addTrack(codec.getOutputFormat());
                if (pistas[0] >= 0 && pistas[1] >= 0) {
                    // The muxer takes no samples until every track is added, so anything drained
                    // earlier waits in pendientes.
                    muxer.start();
                    arrancado = true;
                    for (Object[] p : pendientes) muxer.writeSampleData(pistas[(int) p[0]], (ByteBuffer) p[1], (MediaCodec.BufferInfo) p[2]);
                    pendientes.clear();
                }
            } else if (i >= 0) {
                ByteBuffer b = codec.getOutputBuffer(i);
                // Codec-config buffers and empty buffers are not written as samples.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                    if (arrancado) muxer.writeSampleData(pistas[pista], b, info);
                    else {
                        // A copy is needed because releaseOutputBuffer below returns the original
                        // buffer to the codec.
                        ByteBuffer copia = ByteBuffer.allocate(info.size);
                        b.position(info.offset).limit(info.offset + info.size);
                        copia.put(b).flip();
                        MediaCodec.BufferInfo infoCopia = new MediaCodec.BufferInfo();
                        infoCopia.set(0, info.size, info.presentationTimeUs, info.flags);
                        pendientes.add(new Object[]{pista, copia, infoCopia});
                    }
                }
                codec.releaseOutputBuffer(i, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return true;
            } else if (i == MediaCodec.INFO_TRY_AGAIN_LATER) return false;
        }
    }

    /** ARGB a YUV 4:2:0 semiplanar (NV12), BT.601. */
    private void aNv12(int[] argb, byte[] yuv) {
        // Chroma starts right after the luma plane.
        int uv = ancho * alto;
        for (int y = 0; y < alto; y++) {
            for (int x = 0; x < ancho; x++) {
                int c = argb[y * ancho + x], r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
                // Example: white (255,255,255) gives (56100 + 128) >> 8 = 219, plus 16 = 235.
                yuv[y * ancho + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                // One U,V pair per 2x2 block, taken from its top-left pixel.
                if ((y & 1) == 0 && (x & 1) == 0) {
                    // Each chroma row is ancho bytes of interleaved U,V, so even x lands on U and
                    // x+1 on V.
                    int k = uv + (y / 2) * ancho + x;
                    yuv[k] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    yuv[k + 1] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
    }
}
