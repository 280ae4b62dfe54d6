package com.google.re2j;

/**
 * Helpers for regexp parsing and formatting.
 */
abstract class m_2 {

  /** Shared empty rune array. */
  static final int[] a = new int[0];

  /**
   * Returns flag bits describing the boundary between runes {@code r1} and
   * {@code r2}.
   */
  static int a(int r1, int r2) {
    int op;
    if (r1 < 0) {
      op = 5;
    } else {
      op = 0;
    }
    if (r1 == '\n') {
      op |= 1;
    }
    if (r2 < 0) {
      op |= 0xa;
    }
    if (r2 == '\n') {
      op |= 2;
    }
    // Exactly one of 0x10 and 0x20 is set: 0x10 when one side is a word character and the other is
    // not. Negative runes are never word characters, so r1 = -1, r2 = 'a' gives 5 | 0x10 = 0x15.
    if (d(r1) != d(r2)) {
      return op | 0x10;
    }
    return op | 0x20;
  }

  /**
   * Formats the {@code int} codePoint as a regexp. Escapes punctuation and
   * formats special characters such as newline and tab.
   */
  static void b(StringBuilder sb, int codePoint) {
    if (k_2.c(codePoint)) {
      String specials = "\\.+*?()|[]{}^$";
      if (specials.indexOf((char) codePoint) >= 0) {
        sb.append('\\');
      }
      sb.appendCodePoint(codePoint);
      return;
    }
    String hex;
    switch (codePoint) {
    case '\f':
      sb.append("\\f");
      break;
    case '\n':
      sb.append("\\n");
      break;
    case '\r':
      sb.append("\\r");
      break;
    case '\t':
      sb.append("\\t");
      break;
    case '"':
      sb.append("\\\"");
      break;
    case '\\':
      sb.append("\\\\");
      break;
    case '\b':
      sb.append("\\b");
      break;
    default:
      hex = Integer.toHexString(codePoint);
      // Below 0x100 the hex is padded to two digits, so 0x7 becomes \x07. Larger values use
      // braces, so 0x2028 becomes \x{2028}.
      if (codePoint < 0x100) {
        sb.append("\\x");
        if (hex.length() == 1) {
          sb.append('0');
        }
        sb.append(hex);
        break;
      }
      sb.append("\\x{");
      sb.append(hex);
      sb.append('}');
    }
  }

  /**
   * See {@link String#indexOf(String, int) String.indexOf(String, int)}.
   *
   * @param fromIndex the index of the haystack to start searching; negative
   * values are clamped to 0.
   * @return the index in {@code haystack} of the first occurrence of {@code
   * needle} in {@code haystack}, starting at {@code fromIndex}; -1 if not
   * found. If {@code needle} is empty, {@code fromIndex} is returned, or the
   * length of {@code haystack} if {@code fromIndex} is past its end.
   */
  static int c(byte[] haystack, byte[] needle, int fromIndex) {
    if (fromIndex >= haystack.length) {
      if (needle.length == 0) {
        return haystack.length;
      }
      return -1;
    }
    if (fromIndex < 0) {
      fromIndex = 0;
    }
    if (needle.length == 0) {
      return fromIndex;
    }

    byte byte0 = needle[0];
    // This is the last start index where the needle still fits. It is negative when the needle is
    // longer than the haystack, so the loop never runs and -1 is returned.
    int max = haystack.length - needle.length;

    next:
    for (int i = fromIndex; i <= max; i++) {
      /* Look for first byte. */
      if (haystack[i] != byte0) {
        // Skip ahead to the next occurrence of the first byte, giving up once no full match can
        // fit.
        do {
          i++;
        } while (i <= max && haystack[i] != byte0);
        if (i > max) {
          return -1;
        }
      }

      /* Found first byte, now look at the rest of the needle */
      int j = i + 1;
      int end = j + needle.length - 1;
      for (int k = 1; j < end; j++, k++) {
        if (haystack[j] != needle[k]) {
          // Retries from i + 1, since the labeled continue still runs the outer i++.
          continue next;
        }
      }
      return i;
    }
    return -1;
  }

  /**
   * US-ASCII only word character: letter, digit or underscore.
   */
  static boolean d(int c) {
    return 'A' <= c && c <= 'Z' || 'a' <= c && c <= 'z' || '0' <= c && c <= '9' || c == '_';
  }

  /**
   * US-ASCII only Character.isLetterOrDigit
   */
  static boolean e(int t) {
    return '0' <= t && t <= '9' || 'A' <= t && t <= 'Z' || 'a' <= t && t <= 'z';
  }

  /**
   * Returns a string containing the (possibly invalid) codePoint c truncated
   * to a single UTF-16 code unit.
   */
  static String f(int c) {
    char ch = (char) c;
    // Higher code points keep only their low 16 bits, so 0x1F600 becomes the single unit 0xF600.
    if (c == ch) {
      return String.valueOf(ch);
    }
    return new String(Character.toChars(ch));
  }

  /**
   * Converts a Java String to an array of code points.
   */
  static int[] g(String s) {
    int slen = s.length();
    // Sized in code points, so a surrogate pair fills one slot.
    int[] codePoints = new int[s.codePointCount(0, slen)];
    int j = 0;
    for (int i = 0; i < slen;) {
      int codePoint = s.codePointAt(i);
      codePoints[j++] = codePoint;
      i += Character.charCount(codePoint);
    }
    return codePoints;
  }

  static int[] h(int[] list, int start, int end) {
    int[] ruleClass = new int[end - start];
    for (int i = start; i < end; i++) {
      ruleClass[i - start] = list[i];
    }
    return ruleClass;
  }

  // Returns the positive hex digit value of the character, or -1.
  static int i(int c) {
    if ('0' <= c && c <= '9') {
      return c - '0';
    }
    if ('a' <= c && c <= 'f') {
      return c - 'a' + 10;
    }
    if ('A' <= c && c <= 'F') {
      return c - 'A' + 10;
    }
    return -1;
  }
}
