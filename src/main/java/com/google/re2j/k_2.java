package com.google.re2j;

/**
 * Rune classification helpers backed by stride range tables.
 */
abstract class k_2 {

    /**
     * Returns true iff rune {@code r} lies in one of the {low, high, stride}
     * ranges of {@code table} and matches that range's stride. Small runes use
     * a linear scan, larger ones a binary search.
     */
    private static boolean a(int[][] table, int r) {
        if (r <= 0xFF) {
            for (int[] row : table) {
                if (r > row[1]) {
                    // Not there yet.
                    continue;
                }
                if (r < row[0]) {
                    // Not there and won't be, always false.
                    return false;
                }
                // Inside the range, only every stride-th rune from low matches: low 0x100 with
                // stride 2 accepts 0x102 but not 0x103.
                return (r - row[0]) % row[2] == 0;
            }
            return false;
        }
        // An empty table, or a rune below the first range's low, fails without searching.
        return table.length > 0 && r >= table[0][0] && b(table, r);
    }

    /**
     * Returns true iff {@code r} is in the range table, using a binary
     * search of the table entries.
     */
    private static boolean b(int[][] table, int r) {
        int m = table.length;
        int lo = 0;
        int hi = m;
        while (lo < hi) {
            // Written this way so lo + hi cannot overflow.
            int mid = lo + (hi - lo) / 2;
            if (table[mid][0] <= r && r <= table[mid][1]) {
                return (r - table[mid][0]) % (table[mid][2]) == 0;
            }
            if (r < table[mid][0]) {
                hi = mid;
            } else {
                lo = mid + 1;
            }
        }
        return false;
    }

    /**
     * Returns true iff {@code r} is a printable rune. Latin-1 runes are
     * checked directly, all others against the range tables.
     */
    static boolean c(int r) {
        if (r <= 0xFF) {
            // Printable Latin-1 is 0x20 to 0x7E, plus 0xA1 and above except 0xAD.
            return 0x20 <= r && r < 0x7F || 0xA1 <= r && r != 0xAD;
        }
        return a(l_2.I, r) || a(l_2.J, r)
            || a(l_2.K, r) || a(l_2.E, r)
            || a(l_2.F, r);
    }

    /**
     * Returns the canonical case of {@code rune}: the table entry for small
     * runes if there is one, otherwise the first case mapping that changes it.
     */
    static int d(int rune) {
        if (rune < l_2.a.length) {
            char r = l_2.a[rune];
            // A zero entry means no canonical case is stored, so the case mappings below decide.
            if (r != '\0') {
                return r;
            }
        }
        int lower = c.a(rune);
        if (lower != rune) {
            return lower;
        }

        return c.b(rune);
    }
}
