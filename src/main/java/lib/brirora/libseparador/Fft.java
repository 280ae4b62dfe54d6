/*
 * Computes an in-place radix-2 discrete Fourier transform of complex data held as separate real
 * and imaginary arrays, for one power-of-two length fixed at construction. The constructor
 * precomputes the bit-reversal permutation and the half-circle cosine and sine tables that every
 * transform call reuses. The inverse uses conjugate twiddles and applies no 1/n scaling.
 */
package lib.brirora.libseparador;

final class Fft {
    final int size;

    private final int[] bitReversed;
    private final double[] cosTable;
    private final double[] sinTable;

    Fft(int n) {
        if (Integer.bitCount(n) != 1) throw new IllegalArgumentException("n tiene que ser potencia de 2");
        size = n;
        int bits = Integer.numberOfTrailingZeros(n);
        bitReversed = new int[n];
        // Reverses only the low log2(n) bits: for n = 8, i = 1 (001) maps to 4 (100).
        for (int i = 0; i < n; i++) bitReversed[i] = Integer.reverse(i) >>> (32 - bits);
        cosTable = new double[n / 2];
        sinTable = new double[n / 2];
        for (int i = 0; i < n / 2; i++) {
            double a = 2 * Math.PI * i / n;
            cosTable[i] = Math.cos(a);
            sinTable[i] = Math.sin(a);
        }
    }

    void transform(double[] real, double[] imaginary, boolean inverse) {
        for (int i = 0; i < size; i++) {
            int j = bitReversed[i];
            // Swapping only when j > i moves each pair once; swapping again at index j would undo
            // it.
            if (j > i) {
                double t = real[i]; real[i] = real[j]; real[j] = t;
                t = imaginary[i]; imaginary[i] = imaginary[j]; imaginary[j] = t;
            }
        }
        double sign = inverse ? 1 : -1;
        for (int size2 = 2; size2 <= size; size2 <<= 1) {
            int half = size2 >> 1;
            // Table index k*step gives angle 2πk/size2: with size 8 and size2 4, step is 2, so k =
            // 1 reads entry 2, angle π/2.
            int step = size / size2;
            for (int start = 0; start < size; start += size2) {
                for (int k = 0; k < half; k++) {
                    double cos = cosTable[k * step];
                    double sin = sign * sinTable[k * step];
                    int one = start + k, other = one + half;
                    double xr = real[other], xi = imaginary[other];
                    double tr = cos * xr - sin * xi, ti = cos * xi + sin * xr;
                    // The entry at other is written first because it needs the old value at one.
                    real[other] = real[one] - tr; imaginary[other] = imaginary[one] - ti;
                    real[one] += tr; imaginary[one] += ti;
                }
            }
        }
    }
}
