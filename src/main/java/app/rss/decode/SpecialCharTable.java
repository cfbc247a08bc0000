package app.rss.decode;

import com.google.zxing.NotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * Splits a decoded GS1 element string into its application identifiers, each written as
 * "(AI)value". A field of fixed length takes exactly that many characters; a variable one runs to
 * the end of the chunk (FNC1 closes it) or to its maximum length.
 */
public final class SpecialCharTable {

  /** AI to field length; a negative length is the maximum of a variable field. */
  private static final Map<String, Integer> TWO_DIGIT = table(
      "00 18 01 14 02 14 10 -20 11 6 12 6 13 6 15 6 17 6 20 2 21 -20 22 -29 30 -8 37 -8 "
          + "90 -30 91 -30 92 -30 93 -30 94 -30 95 -30 96 -30 97 -30 98 -30 99 -30");
  private static final Map<String, Integer> THREE_DIGIT = table(
      "240 -30 241 -30 242 -6 250 -30 251 -30 253 -17 254 -20 400 -30 401 -30 402 17 403 -30 "
          + "410 13 411 13 412 13 413 13 414 13 420 -20 421 -15 422 3 423 -15 424 3 425 3 426 3");
  /** Three-digit AIs followed by one more digit (such as a decimal point position). */
  private static final Map<String, Integer> THREE_PLUS_DIGIT = table(
      "310 6 311 6 312 6 313 6 314 6 315 6 316 6 320 6 321 6 322 6 323 6 324 6 325 6 326 6 327 6 "
          + "328 6 329 6 330 6 331 6 332 6 333 6 334 6 335 6 336 6 337 6 340 6 341 6 342 6 343 6 "
          + "344 6 345 6 346 6 347 6 348 6 349 6 350 6 351 6 352 6 353 6 354 6 355 6 356 6 357 6 "
          + "360 6 361 6 362 6 363 6 364 6 365 6 366 6 367 6 368 6 369 6 390 -15 391 -18 392 -15 "
          + "393 -18 703 -30");
  private static final Map<String, Integer> FOUR_DIGIT = table(
      "7001 13 7002 -30 7003 10 8001 14 8002 -20 8003 -30 8004 -30 8005 6 8006 18 8007 -30 "
          + "8008 -12 8018 18 8020 -25 8100 6 8101 10 8102 2 8110 -70 8200 -70");

  private SpecialCharTable() {
  }

  private static Map<String, Integer> table(String pairs) {
    Map<String, Integer> map = new HashMap<>();
    String[] t = pairs.split(" ");
    for (int i = 0; i < t.length; i += 2) {
      map.put(t[i], Integer.parseInt(t[i + 1]));
    }
    return map;
  }

  /** Returns null for an empty string; an unknown AI or a short fixed field is NotFoundException. */
  public static String parseFields(String rawInformation) throws NotFoundException {
    if (rawInformation.isEmpty()) {
      return null;
    }
    if (rawInformation.length() < 2) {
      throw NotFoundException.getNotFoundInstance();
    }
    Integer length = TWO_DIGIT.get(rawInformation.substring(0, 2));
    if (length != null) {
      return field(rawInformation, 2, length);
    }
    if (rawInformation.length() < 3) {
      throw NotFoundException.getNotFoundInstance();
    }
    length = THREE_DIGIT.get(rawInformation.substring(0, 3));
    if (length != null) {
      return field(rawInformation, 3, length);
    }
    length = THREE_PLUS_DIGIT.get(rawInformation.substring(0, 3));
    if (length != null) {
      return field(rawInformation, 4, length);
    }
    if (rawInformation.length() < 4) {
      throw NotFoundException.getNotFoundInstance();
    }
    length = FOUR_DIGIT.get(rawInformation.substring(0, 4));
    if (length != null) {
      return field(rawInformation, 4, length);
    }
    throw NotFoundException.getNotFoundInstance();
  }

  private static String field(String raw, int aiSize, int length) throws NotFoundException {
    if (raw.length() < aiSize) {
      throw NotFoundException.getNotFoundInstance();
    }
    int end;
    if (length >= 0) {
      end = aiSize + length;
      if (raw.length() < end) {
        throw NotFoundException.getNotFoundInstance();
      }
    } else {
      end = Math.min(raw.length(), aiSize - length);
    }
    String rest = parseFields(raw.substring(end));
    return "(" + raw.substring(0, aiSize) + ")" + raw.substring(aiSize, end) + (rest == null ? "" : rest);
  }
}
