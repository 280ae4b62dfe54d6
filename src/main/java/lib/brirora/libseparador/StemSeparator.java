/*
 * Separates one stem from a stereo recording by running an ONNX Runtime model over overlapping
 * segments. process maps a raw interleaved float file, normalizes each segment, and feeds it to
 * the model both as samples and as a two-channel STFT built by prepareSpectrum. The model writes
 * into preallocated output tensors; synthesize turns stem 0's spectral output back into samples
 * and adds its time-domain output. Segments are blended with a triangular crossfade, denormalized,
 * and written alongside the input-minus-estimate residual. All scratch arrays and tensors belong
 * to the instance, so calls must not overlap; close releases the tensors and the session.
 */
package lib.brirora.libseparador;

import ai.onnxruntime.OnnxTensor;
import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtException;
import ai.onnxruntime.OrtSession;
import ai.onnxruntime.TensorInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;

final class StemSeparator implements Closeable {

    private static final int NUM_AUDIO_CHANNELS = 2;
    private static final int NUM_STEMS = 4;

    /**
     * A 4096-sample frame with a 1024-sample hop gives 75% overlap. N_BINS keeps bins 0..2047 and
     * drops the Nyquist bin 2048.
     */
    private static final int N_FFT = 4096;
    private static final int N_HOP = 1024;
    private static final int N_BINS = 2048;
    /**
     * Fraction of a segment by which each window's start advances, so consecutive windows share
     * the remaining tenth.
     */
    private static final double CROSSFADE_RATIO = 0.9;

    private final OrtEnvironment env;
    private final OrtSession session;

    private final OnnxTensor mixTensor;
    private final OnnxTensor spectrumTensor;
    private final OnnxTensor temporalTensor;
    private final OnnxTensor frequencyTensor;
    private final Map<String, OnnxTensor> inputs = new HashMap<>();
    private final Map<String, OnnxTensor> outputs = new HashMap<>();

    /**
     * Direct buffers behind the four tensors; the code rewrites them in place and never recreates
     * the tensors.
     */
    private final FloatBuffer mixBuffer;
    private final FloatBuffer spectrumBuffer;
    private final FloatBuffer temporalBuffer;
    private final FloatBuffer frequencyBuffer;

    final int segmentLength;
    final int hopSize;
    private final int numFrames;
    private final int paddedLength;
    private final int totalLength;

    private final float[] crossfade;
    private final float[] input0, input1;
    private final float[] output0, output1;
    private final float[] inputSpectrum;
    private final float[] outputSpectrum;
    private final float[] outputTemporal;

    private final double[] paddedReal, paddedImag;
    private final double[] accReal, accImag;
    private final double[] windowSum;
    private final Fft fft = new Fft(N_FFT);
    private final double[] window = new double[N_FFT];
    private final double[] frameReal = new double[N_FFT];
    private final double[] frameImag = new double[N_FFT];

    StemSeparator(File modelFile, int threads, boolean xnnpack, boolean bf16FastMath,
            boolean memoryPattern) throws OrtException {
        env = OrtEnvironment.getEnvironment();

        OrtSession.SessionOptions options = new OrtSession.SessionOptions();
        options.setIntraOpNumThreads(threads);
        options.setOptimizationLevel(OrtSession.SessionOptions.OptLevel.ALL_OPT);
        // The single memoryPattern flag switches both the CPU arena allocator and memory-pattern
        // planning.
        options.setCPUArenaAllocator(memoryPattern);
        options.setMemoryPatternOptimization(memoryPattern);
        // Stops ONNX Runtime's intra-op threads from busy-waiting between work items.
        options.addConfigEntry("session.intra_op.allow_spinning", "0");
        if (bf16FastMath) {
            options.addConfigEntry("mlas.enable_gemm_fastmath_arm64_bfloat16", "1");
        }
        if (xnnpack) {
            Map<String, String> xnnpackOptions = new HashMap<>();
            xnnpackOptions.put("intra_op_num_threads", String.valueOf(threads));
            options.addXnnpack(xnnpackOptions);
        }
        try {
            session = env.createSession(modelFile.getAbsolutePath(), options);
        } finally {
            // The options are closed whether or not session creation throws.
            options.close();
        }

        TensorInfo mixInfo = (TensorInfo) session.getInputInfo().get("mezcla").getInfo();
        // The segment length comes from the third dimension of the model input named mezcla.
        segmentLength = (int) mixInfo.getShape()[2];
        // Truncated: a 10000-sample segment gives a hop of 9000, leaving 1000 samples of overlap.
        hopSize = (int) (segmentLength * CROSSFADE_RATIO);
        // For a segment of 8192 samples: 8 frames, paddedLength 1024 + 2048 + 8192 = 11264,
        // totalLength 15360.
        numFrames = (segmentLength + N_HOP - 1) / N_HOP;
        paddedLength = N_HOP + N_FFT / 2 + numFrames * N_HOP;
        totalLength = paddedLength + N_FFT;

        crossfade = new float[segmentLength];
        input0 = new float[segmentLength];
        input1 = new float[segmentLength];
        output0 = new float[segmentLength];
        output1 = new float[segmentLength];
        inputSpectrum = new float[NUM_AUDIO_CHANNELS * 2 * N_BINS * numFrames];
        outputSpectrum = new float[NUM_AUDIO_CHANNELS * 2 * N_BINS * numFrames];
        outputTemporal = new float[NUM_AUDIO_CHANNELS * segmentLength];
        paddedReal = new double[totalLength];
        paddedImag = new double[totalLength];
        accReal = new double[totalLength];
        accImag = new double[totalLength];
        windowSum = new double[totalLength];

        mixBuffer = allocFloat(NUM_AUDIO_CHANNELS * segmentLength);
        spectrumBuffer = allocFloat(inputSpectrum.length);
        temporalBuffer = allocFloat(NUM_STEMS * NUM_AUDIO_CHANNELS * segmentLength);
        frequencyBuffer = allocFloat(NUM_STEMS * N_FFT * numFrames * 2);
        // Tensor shapes follow the buffer layouts: samples are channel-major, and spectra are
        // stored as [real/imag per channel][bin][frame].
        mixTensor = OnnxTensor.createTensor(env, mixBuffer,
                new long[] { 1, NUM_AUDIO_CHANNELS, segmentLength });
        spectrumTensor = OnnxTensor.createTensor(env, spectrumBuffer,
                new long[] { 1, NUM_AUDIO_CHANNELS * 2, N_BINS, numFrames });
        temporalTensor = OnnxTensor.createTensor(env, temporalBuffer,
                new long[] { 1, NUM_STEMS, NUM_AUDIO_CHANNELS, segmentLength });
        frequencyTensor = OnnxTensor.createTensor(env, frequencyBuffer,
                new long[] { 1, NUM_STEMS, NUM_AUDIO_CHANNELS * 2, N_BINS, numFrames });

        inputs.put("mezcla", mixTensor);
        inputs.put("espectro", spectrumTensor);
        // Each run is given these output tensors, so results land in temporalBuffer and
        // frequencyBuffer, where synthesize reads them.
        outputs.put("temporal", temporalTensor);
        outputs.put("frecuencial", frequencyTensor);

        for (int i = 0; i < N_FFT; i++) {
            // Periodic Hann window, applied both before analysis and after synthesis.
            window[i] = 0.5 - 0.5 * Math.cos(2 * Math.PI * i / N_FFT);
        }
        // Sums the squared windows of frames starting at 0, N_HOP, ..., (numFrames+3)*N_HOP; the
        // last frame ends at totalLength - 1. Where four frames overlap, the sum is 1.5.
        // synthesize divides by this sum.
        for (int frame = 0; frame < numFrames + 4; frame++) {
            for (int i = 0; i < N_FFT; i++) {
                windowSum[frame * N_HOP + i] += window[i] * window[i];
            }
        }
        int half = segmentLength / 2;
        for (int i = 0; i < segmentLength; i++) {
            // Triangular weights that are never zero: for a segment of 8, half is 4 and the
            // weights run 0.25, 0.5, 0.75, 1, 1, 0.75, 0.5, 0.25.
            crossfade[i] = (float) (i < half ? i + 1 : segmentLength - i) / half;
        }
    }

    @Override
    public void close() {
        // Close errors are ignored, and the environment is left open.
        try { mixTensor.close(); spectrumTensor.close();
              temporalTensor.close(); frequencyTensor.close(); } catch (Exception ignored) { }
        try { session.close(); } catch (OrtException ignored) { }
    }

    /**
     * Peaks are in the input's own units; overhead is the wall time spent outside session runs.
     */
    static final class Stats { double peakMagnitude, peakError; long inferenceMs, overheadMs; }

    interface ProgressListener { void report(double ratio); }

    interface CancelCheck { boolean cancelada(); }

    /**
     * Assumes 44100 samples per second.
     */
    double durationSeconds() { return segmentLength / 44100.0; }

    /**
     * Returns the wall time, in seconds, of one model run on an all-zero segment; the run
     * overwrites the output buffers, and the result is not read.
     */
    double runInference() throws OrtException {
        Arrays.fill(input0, 0f);
        Arrays.fill(input1, 0f);
        ((Buffer) mixBuffer).clear();
        mixBuffer.put(input0).put(input1);
        prepareSpectrum();
        ((Buffer) spectrumBuffer).clear();
        spectrumBuffer.put(inputSpectrum);

        long start = System.nanoTime();
        try (OrtSession.Result ignored = session.run(inputs, outputs)) {
        }
        return (System.nanoTime() - start) / 1e9;
    }

    Stats process(File audioFile, long totalFrames, double offset, double scale,
            File separatedFile, File errorFile, ProgressListener progress,
            CancelCheck cancelada) throws OrtException, IOException {
        Stats stats = new Stats();
        float[] sumLeft = new float[segmentLength], sumRight = new float[segmentLength];
        float[] normalization = new float[segmentLength];
        // The 1e-8 keeps the division finite when scale is 0.
        double inverseScale = 1.0 / (scale + 1e-8);

        // Ceiling division that equals the loop's iteration count, so the last progress report is
        // 1.0.
        int numWindows = (int) ((totalFrames + hopSize - 1) / hopSize);
        long runStart = System.nanoTime();
        long inferenceNs = 0;
        try (FileInputStream file = new FileInputStream(audioFile);
             FileChannel channel = file.getChannel();
             FloatFileWriter separatedWriter = new FloatFileWriter(separatedFile);
             FloatFileWriter errorWriter = new FloatFileWriter(errorFile)) {

            // The input is interleaved stereo little-endian float32, 8 bytes per frame.
            FloatBuffer audio = channel.map(FileChannel.MapMode.READ_ONLY, 0,
                    totalFrames * NUM_AUDIO_CHANNELS * 4)
                    .order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer();

            int windowIndex = 0;
            for (long start = 0; start < totalFrames; start += hopSize) {
                // Checked before each window; the exception still closes, and so flushes, both
                // writers.
                if (cancelada != null && cancelada.cancelada()) {
                    throw new CancellationException();
                }
                int copyCount = (int) Math.min(segmentLength, totalFrames - start);
                int offsetSamples = segmentLength - copyCount;
                // Only the final short window is shifted left to centre its real audio. With
                // segment 10000 and 4000 frames left, offsetSamples is 6000, so reading starts at
                // start - 3000 and is zeroed from start + 4000 on.
                long sourceIndex = start - offsetSamples / 2;

                for (int i = 0; i < segmentLength; i++) {
                    long index = sourceIndex + i;
                    // Indices before 0 (input shorter than a segment) or past the end become
                    // silence.
                    if (index >= 0 && index < totalFrames) {
                        input0[i] = (float) ((audio.get((int) (index * 2)) - offset) * inverseScale);
                        input1[i] = (float) ((audio.get((int) (index * 2 + 1)) - offset) * inverseScale);
                    } else {
                        input0[i] = 0f;
                        input1[i] = 0f;
                    }
                }
                ((Buffer) mixBuffer).clear();
                mixBuffer.put(input0).put(input1);
                prepareSpectrum();
                ((Buffer) spectrumBuffer).clear();
                spectrumBuffer.put(inputSpectrum);

                long segmentStart = System.nanoTime();
                try (OrtSession.Result ignored = session.run(inputs, outputs)) {
                }
                inferenceNs += System.nanoTime() - segmentStart;

                // Only stem 0 is reconstructed and written.
                synthesize(0, output0, output1);

                // Skipping the leading offsetSamples / 2 samples lines output index removeLeft + i
                // up with frame start + i.
                int removeLeft = offsetSamples / 2;
                for (int i = 0; i < copyCount; i++) {
                    float fade = crossfade[i];
                    sumLeft[i] += output0[removeLeft + i] * fade;
                    sumRight[i] += output1[removeLeft + i] * fade;
                    normalization[i] += fade;
                }
                // Only the hop is final, because the next window still adds to the rest; the last
                // window writes everything it copied.
                int writeCount = (start + hopSize >= totalFrames) ? copyCount : hopSize;
                for (int i = 0; i < writeCount; i++) {
                    // Weighted average of the overlapping windows, scaled back to input units;
                    // normalization is positive because every weight is.
                    double targetLeft = sumLeft[i] / normalization[i] * scale + offset;
                    double targetRight = sumRight[i] / normalization[i] * scale + offset;
                    int inputIndex = (int) ((start + i) * 2);
                    // The residual is input minus estimate, so the two output files sum back to
                    // the input up to float rounding.
                    double errorLeft = audio.get(inputIndex) - targetLeft;
                    double errorRight = audio.get(inputIndex + 1) - targetRight;
                    stats.peakMagnitude = Math.max(stats.peakMagnitude,
                            Math.max(Math.abs(targetLeft), Math.abs(targetRight)));
                    stats.peakError = Math.max(stats.peakError,
                            Math.max(Math.abs(errorLeft), Math.abs(errorRight)));
                    separatedWriter.writePair((float) targetLeft, (float) targetRight);
                    errorWriter.writePair((float) errorLeft, (float) errorRight);
                }
                // Moves the overlap tail to index 0 so it lines up with the next start, start +
                // hopSize.
                shiftLeft(writeCount, sumLeft, sumRight, normalization);
                windowIndex++;
                if (progress != null) progress.report((double) windowIndex / numWindows);
            }
        }
        stats.inferenceMs = inferenceNs / 1_000_000;
        // Overhead covers everything outside session.run: reading, STFT work and writing.
        stats.overheadMs = (System.nanoTime() - runStart - inferenceNs) / 1_000_000;
        return stats;
    }

    // Reflect-pads the stereo input and packs its windowed STFT into the spectrum tensor.
    private void prepareSpectrum() {
        // In the span the output uses, padded index i holds sample i - 3584, the same offset
        // synthesize reads back; indices past either end are mirrored inward by reflectIndex.
        for (int i = 0; i < totalLength; i++) {
            int index = reflectIndex(reflectIndex(i - N_FFT / 2, paddedLength) - 1536,
                    segmentLength);
            paddedReal[i] = input0[index];
            paddedImag[i] = input1[index];
        }
        // 1/sqrt(4096) = 1/64; together with synthesize's own 1/64, the round trip gets the full
        // 1/N inverse scaling.
        double scale = 1.0 / Math.sqrt(N_FFT);
        for (int frame = 0; frame < numFrames; frame++) {
            // Frame f covers samples from f*1024 - 1536 and is centred on f*1024 + 512.
            int start = (frame + 2) * N_HOP;
            for (int i = 0; i < N_FFT; i++) {
                // Left goes in the real part and right in the imaginary part, so one complex FFT
                // transforms both channels.
                frameReal[i] = paddedReal[start + i] * window[i];
                frameImag[i] = paddedImag[start + i] * window[i];
            }
            fft.transform(frameReal, frameImag, false);
            for (int bin = 0; bin < N_BINS; bin++) {
                // Mirror bin (N - bin) mod N: 0 for bin 0, otherwise 4096 - bin; minus binds
                // tighter than &.
                int positiveBin = N_FFT - bin & N_FFT - 1;
                double sumReal = frameReal[bin] + frameReal[positiveBin];
                double diffReal = frameReal[bin] - frameReal[positiveBin];
                double sumImag = frameImag[bin] + frameImag[positiveBin];
                double diffImag = frameImag[bin] - frameImag[positiveBin];
                // With Z the joint spectrum, left = (Z[k] + conj Z[N-k]) / 2 and right = (Z[k] -
                // conj Z[N-k]) / 2i. The rows are left real, left imaginary, right real and right
                // imaginary, stored by bin, then frame.
                inputSpectrum[(0 * N_BINS + bin) * numFrames + frame] = (float) (0.5 * sumReal * scale);
                inputSpectrum[(1 * N_BINS + bin) * numFrames + frame] = (float) (0.5 * diffImag * scale);
                inputSpectrum[(2 * N_BINS + bin) * numFrames + frame] = (float) (0.5 * sumImag * scale);
                inputSpectrum[(3 * N_BINS + bin) * numFrames + frame] = (float) (-0.5 * diffReal * scale);
            }
        }
    }

    // Inverse STFT of one stem's spectral output, added to that stem's time-domain output.
    private void synthesize(int sourceIndex, float[] output0, float[] output1) {
        ((Buffer) frequencyBuffer).position(
                sourceIndex * NUM_AUDIO_CHANNELS * 2 * N_BINS * numFrames);
        // Each stem's spectral block is the size of outputSpectrum, so the stem index times that
        // size selects the block.
        frequencyBuffer.get(outputSpectrum, 0, outputSpectrum.length);
        ((Buffer) temporalBuffer).position(sourceIndex * NUM_AUDIO_CHANNELS * segmentLength);
        // The temporal slice holds left samples, then right samples.
        temporalBuffer.get(outputTemporal, 0, outputTemporal.length);
        // The accumulators are added into, so they must be cleared on each call.
        Arrays.fill(accReal, 0);
        Arrays.fill(accImag, 0);
        double norm = Math.sqrt(N_FFT) / N_FFT;
        for (int frame = 0; frame < numFrames; frame++) {
            for (int bin = 0; bin < N_BINS; bin++) {
                double real0 = outputSpectrum[(0 * N_BINS + bin) * numFrames + frame];
                double imag0 = outputSpectrum[(1 * N_BINS + bin) * numFrames + frame];
                double real1 = outputSpectrum[(2 * N_BINS + bin) * numFrames + frame];
                double imag1 = outputSpectrum[(3 * N_BINS + bin) * numFrames + frame];
                // DC must be real for each channel to come back real.
                if (bin == 0) {
                    imag0 = 0;
                    imag1 = 0;
                }
                // Rebuilds Z[k] = left + i*right at bin k and at its mirror N - bin, inverting the
                // split in prepareSpectrum.
                frameReal[bin] = real0 - imag1;
                frameImag[bin] = imag0 + real1;
                if (bin > 0) {
                    frameReal[N_FFT - bin] = real0 + imag1;
                    frameImag[N_FFT - bin] = -imag0 + real1;
                }
            }
            // Bin 2048 is not in the model output, so the Nyquist term is zero; with bins 0..2047
            // and their mirrors, every element of the frame arrays is rewritten.
            frameReal[N_BINS] = 0;
            frameImag[N_BINS] = 0;
            fft.transform(frameReal, frameImag, true);
            int start = (frame + 2) * N_HOP;
            for (int i = 0; i < N_FFT; i++) {
                // The real part rebuilds left and the imaginary part right; each frame is windowed
                // again and overlap-added at its analysis position.
                accReal[start + i] += frameReal[i] * norm * window[i];
                accImag[start + i] += frameImag[i] * norm * window[i];
            }
        }
        // 3584 = 2048 + 1536, the offset at which prepareSpectrum placed sample 0.
        int offset = 3584;
        for (int i = 0; i < segmentLength; i++) {
            // Dividing by the summed squared windows undoes the two window passes; the model's
            // time-domain output is then added sample by sample.
            double divisor = windowSum[offset + i];
            double predicted0 = accReal[offset + i] / divisor + outputTemporal[i];
            double predicted1 = accImag[offset + i] / divisor
                    + outputTemporal[segmentLength + i];
            output0[i] = (float) predicted0;
            output1[i] = (float) predicted1;
        }
    }

    /**
     * Drops the first shift values of each array and zero-fills the freed tail; shift must lie
     * within 0..length. With length 10000 and shift 9000, entries 9000..9999 move to 0..999.
     */
    private static void shiftLeft(int shift, float[]... arrays) {
        for (float[] array : arrays) {
            System.arraycopy(array, shift, array, 0, array.length - shift);
            Arrays.fill(array, array.length - shift, array.length, 0f);
        }
    }

    /**
     * Mirrors once without repeating the edge sample: -1 gives 1, and length gives length - 2.
     * Valid for indices within one length of either end.
     */
    private static int reflectIndex(int index, int length) {
        if (index < 0) return -index;
        if (index >= length) return 2 * (length - 1) - index;
        return index;
    }

    /**
     * A direct buffer of elements * 4 bytes in native byte order, viewed as floats.
     */
    private static FloatBuffer allocFloat(int elements) {
        return ByteBuffer.allocateDirect(elements * Float.BYTES)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
    }
}
