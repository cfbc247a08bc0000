/*
 * Turns a bit string held in a zxing BitArray into text by reading it in three encodations:
 * numeric digit pairs from 7-bit groups, an alphanumeric set from 5- and 6-bit codes, and a wider
 * character set from 5-, 7- and 8-bit codes. decodeAll drives the work: it calls decodeGeneral
 * repeatedly, and each call clears the shared result builder, sets the start offset on the shared
 * state object, and runs decodeBlock. decodeBlock picks a block decoder according to state.c() and
 * state.d(). Each block decoder appends to result and moves the offset through state.h. A pending
 * digit left by one call is carried into the next as a text prefix.
 */
package app.rss.decode;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

public final class GeneralFieldDecoder {

  /**
   * Read through peekBits and readBits, which never move a cursor; every advance goes through
   * state.h.
   */
  public final BitArray reader;
  /**
   * Reused across calls: decodeGeneral empties it first, so it holds only the current call's text.
   */
  public final StringBuilder result;
  /**
   * Shared by all block decoders; the value of state.a() is compared in decodeAll and decodeBlock
   * to detect progress.
   */
  public final CurrentParsingState state = new CurrentParsingState();

  public GeneralFieldDecoder(BitArray bitSource) {
    this.reader = bitSource;
    this.result = new StringBuilder();
  }

  /**
   * Output is appended to the caller's buf, and the whole buffer is returned. A remaining value
   * from one round becomes the prefix of the next round, so a digit split across rounds is kept.
   */
  public String decodeAll(StringBuilder buf, int initialPosition) throws NotFoundException,
      FormatException {
    int currentPosition = initialPosition;
    String remaining = null;
    do {
      DecodeResult info = decodeGeneral(currentPosition, remaining);
      String parsedFields = SpecialCharTable.parseFields(info.getNewString());
      // A null from parseFields adds nothing, but the loop still continues.
      if (parsedFields != null) {
        buf.append(parsedFields);
      }
      if (info.isRemaining()) {
        // For example, a remaining value of 7 becomes "7", which decodeGeneral puts at the start
        // of the next result.
        remaining = String.valueOf(info.getRemainingValue());
      } else {
        remaining = null;
      }

      // Without this guard, a round that consumes no bits would repeat forever.
      if (currentPosition == info.getNewPosition()) { // No further decoding possible
        break;
      }
      currentPosition = info.getNewPosition();
    } while (true);
    return buf.toString();
  }

  public DecodeResult decodeGeneral(int initialPosition, String remaining)
      throws FormatException {
    // The builder must be emptied first, or text from earlier rounds would be returned again.
    result.setLength(0);
    if (remaining != null) {
      result.append(remaining);
    }
    state.h(initialPosition);
    DecodeResult info = decodeBlock();
    // info is checked for null before use. The remaining value is passed on only when the block
    // reported one.
    if (info != null && info.isRemaining()) {
      return new DecodeResult(state.a(), result.toString(), info.getRemainingValue());
    } else {
      return new DecodeResult(state.a(), result.toString());
    }
  }

  /**
   * Runs block decoders until one reports finished. A pass that neither finishes nor changes
   * state.a() ends the loop, because running the same decoder again would read the same bits.
   */
  public final DecodeResult decodeBlock() throws FormatException {
    boolean isFinished = false;
    BlockResult lastBlock;
    do {
      int initialState = state.a();
      if (state.c()) {
        lastBlock = decodeAlphaBlock();
        isFinished = lastBlock.isFinished();
      } else if (state.d()) {
        lastBlock = decodeIsoBlock();
        isFinished = lastBlock.isFinished();
      } else { // It's numeric block
        lastBlock = decodeNumericBlock();
        isFinished = lastBlock.isFinished();
      }
      boolean updatedState = initialState != state.a();
      if (!updatedState && !isFinished) {
        break;
      }
    } while (!isFinished);
    return lastBlock.getDecodedInformation();
  }

  /**
   * Reads digit pairs while isStillNumeric holds. If the first digit is flagged, the block ends;
   * an unflagged second digit in that case becomes the remaining value for the next round. If only
   * the second digit is flagged, the first is appended and the block ends. Otherwise both digits
   * are appended. When the bits are no longer numeric, trailing zero padding triggers state.e()
   * and state.b(4). It then returns an unfinished result so decodeBlock can switch decoders.
   */
  public final BlockResult decodeNumericBlock() throws FormatException {
    while (true) {
      if (isStillNumeric(state.a())) {
        NumericChunk numericBlock = decodeNumeric(state.a());
        state.h(numericBlock.getNewPosition());
        if (numericBlock.isFirstDigitFnc1()) {
          DecodeResult information;
          if (numericBlock.isSecondDigitFnc1()) {
            information = new DecodeResult(state.a(), result.toString());
          } else {
            information = new DecodeResult(state.a(), result.toString(), numericBlock.getSecondDigit());
          }
          return new BlockResult(information, true);
        }
        result.append(numericBlock.getFirstDigit());
        if (numericBlock.isSecondDigitFnc1()) {
          DecodeResult information = new DecodeResult(state.a(), result.toString());
          return new BlockResult(information, true);
        }
        result.append(numericBlock.getSecondDigit());
      } else {
        if (isFinalPadding(state.a())) {
          state.e();
          state.b(4);
        }
        return new BlockResult();
      }
    }
  }

  /**
   * Mapping: a 5-bit 15 gives '$'. A 5-bit 5..14 gives a digit; for example, 7 gives '0'+2 = '2'.
   * A 6-bit 32..57 plus 33 gives 'A' (65) to 'Z' (90). A 6-bit 58..62 gives punctuation. The throw
   * is reached only for codes that isStillAlpha rejects.
   */
  public final AlphaChar decodeAlphanumeric(int pos) {
    int a = peekBits(pos, 5);
    if (a == 15) {
      return new AlphaChar(pos + 5, '$');
    }
    if (a >= 5 && a < 15) {
      return new AlphaChar(pos + 5, (char) ('0' + a - 5));
    }
    int b = peekBits(pos, 6);
    if (b >= 32 && b < 58) {
      return new AlphaChar(pos + 6, (char) (b + 33));
    }

    char c;
    switch (b) {
      case 58:
        c = '*';
        break;
      case 59:
        c = ',';
        break;
      case 60:
        c = '-';
        break;
      case 61:
        c = '.';
        break;
      case 62:
        c = '/';
        break;
      default:
        throw new IllegalStateException("Decoding invalid alphanumeric value: " + b);
    }
    return new AlphaChar(pos + 6, c);
  }

  /**
   * A 6-bit value of 16..31 has 8..15 as its top five bits, which the 5-bit test already accepted.
   * The 6-bit test therefore only adds 32..62, exactly the codes decodeAlphanumeric maps beyond
   * digits and '$'.
   */
  public final boolean isStillAlpha(int pos) {
    if (pos + 5 > reader.getSize()) {
      return false;
    }
    int a = peekBits(pos, 5);
    if (a >= 5 && a < 16) {
      return true;
    }
    if (pos + 6 > reader.getSize()) {
      return false;
    }
    int b = peekBits(pos, 6);
    return b >= 16 && b < 63;
  }

  /**
   * Accepts only the code ranges decodeIso646 maps: 5-bit 5..15, 7-bit 64..115 and 8-bit 232..252.
   * The size is checked before each wider read.
   */
  public final boolean isStillIsoIec646(int pos) {
    if (pos + 5 > reader.getSize()) {
      return false;
    }
    int fiveBitValue = peekBits(pos, 5);
    if (fiveBitValue >= 5 && fiveBitValue < 16) {
      return true;
    }

    if (pos + 7 > reader.getSize()) {
      return false;
    }
    int sevenBitValue = peekBits(pos, 7);
    if (sevenBitValue >= 64 && sevenBitValue < 116) {
      return true;
    }

    if (pos + 8 > reader.getSize()) {
      return false;
    }
    int eightBitValue = peekBits(pos, 8);
    return eightBitValue >= 232 && eightBitValue < 253;

  }

  /**
   * With seven or more bits left, it requires one of the first four bits to be set. Those are the
   * top bits of the 7-bit group, so the group is at least 8, and decodeNumeric's subtraction of 8
   * stays non-negative. With 4 to 6 bits left, it accepts the shorter final form.
   */
  public final boolean isStillNumeric(int pos) {
    if (pos + 7 > reader.getSize()) {
      return pos + 4 <= reader.getSize();
    }
    for (int i = pos; i < pos + 3; ++i) {
      if (reader.get(i)) {
        return true;
      }
    }
    return reader.get(pos + 3);
  }

  /**
   * 7-bit 64..89 plus 1 gives 'A'..'Z'. 7-bit 90..115 plus 7 gives 'a' (97) to 'z' (122). 8-bit
   * 232..252 are punctuation and space. Any other 8-bit value raises FormatException.
   */
  public final AlphaChar decodeIso646(int pos) throws FormatException {
    int fiveBitValue = peekBits(pos, 5);
    if (fiveBitValue == 15) {
      return new AlphaChar(pos + 5, '$');
    }
    if (fiveBitValue >= 5 && fiveBitValue < 15) {
      return new AlphaChar(pos + 5, (char) ('0' + fiveBitValue - 5));
    }
    int sevenBitValue = peekBits(pos, 7);
    if (sevenBitValue >= 64 && sevenBitValue < 90) {
      return new AlphaChar(pos + 7, (char) (sevenBitValue + 1));
    }
    if (sevenBitValue >= 90 && sevenBitValue < 116) {
      return new AlphaChar(pos + 7, (char) (sevenBitValue + 7));
    }

    int eightBitValue = peekBits(pos, 8);
    char c;
    switch (eightBitValue) {
      case 232:
        c = '!';
        break;
      case 233:
        c = '"';
        break;
      case 234:
        c = '%';
        break;
      case 235:
        c = '&';
        break;
      case 236:
        c = '\'';
        break;
      case 237:
        c = '(';
        break;
      case 238:
        c = ')';
        break;
      case 239:
        c = '*';
        break;
      case 240:
        c = '+';
        break;
      case 241:
        c = ',';
        break;
      case 242:
        c = '-';
        break;
      case 243:
        c = '.';
        break;
      case 244:
        c = '/';
        break;
      case 245:
        c = ':';
        break;
      case 246:
        c = ';';
        break;
      case 247:
        c = '<';
        break;
      case 248:
        c = '=';
        break;
      case 249:
        c = '>';
        break;
      case 250:
        c = '?';
        break;
      case 251:
        c = '_';
        break;
      case 252:
        c = ' ';
        break;
      default:
        throw FormatException.getFormatInstance();
    }
    return new AlphaChar(pos + 8, c);
  }

  /**
   * A full group v yields v-8 split into base 11. For example, bits 0011110 give 30, so 22 becomes
   * digits 2 and 0, and each digit ranges 0..10. With fewer than 7 bits left, 4 bits are read and
   * the position jumps to the end. In that case 0 gives (10,10), and for example 5 gives (4,10).
   */
  public final NumericChunk decodeNumeric(int pos) throws FormatException {
    if (pos + 7 > reader.getSize()) {
      int numeric = peekBits(pos, 4);
      if (numeric == 0) {
        return new NumericChunk(reader.getSize(), 10, 10);
      }
      return new NumericChunk(reader.getSize(), numeric - 1, 10);
    }
    int numeric = peekBits(pos, 7) - 8;
    return new NumericChunk(pos + 7, numeric / 11, numeric % 11);
  }

  public int peekBits(int offset, int bitCount) {
    return readBits(reader, offset, bitCount);
  }

  /**
   * Most significant bit first; for example, bits 1,0,1 give 5. Bounds are not checked here, so
   * callers test the size beforehand.
   */
  public static int readBits(BitArray reader, int offset, int bitCount) {
    int result = 0;
    for (int j = 0; j < bitCount; ++j) {
      if (reader.get(offset + j)) {
        result |= 1 << (bitCount - j - 1);
      }
    }
    return result;
  }

  /**
   * Needs at least one bit. It checks up to four bits, cut off at the end, and all of them must be
   * zero.
   */
  public final boolean isFinalPadding(int pos) {
    if (pos + 1 > reader.getSize()) {
      return false;
    }
    for (int i = 0; i < 4 && i + pos < reader.getSize(); ++i) {
      if (reader.get(pos + i)) {
        return false;
      }
    }
    return true;
  }

  /**
   * After decoding what it can, three zero bits lead to state.b(3) and state.g(). Otherwise the
   * terminator pattern leads to state.b(5) when more than five bits follow, or a jump to the end,
   * and then state.e().
   */
  public final BlockResult decodeIsoBlock() throws FormatException {
    while (isStillIsoIec646(state.a())) {
      AlphaChar c = decodeIso646(state.a());
      state.h(c.getNewPosition());
      if (c.isFnc1()) {
        DecodeResult remainingData = new DecodeResult(state.a(), result.toString());
        return new BlockResult(remainingData, true);
      }
      result.append(c.getValue());
    }
    if (isTrailingZeros(state.a())) {
      state.b(3);
      state.g();
    } else if (isAlphaTerminator(state.a())) {
      if (state.a() + 5 < reader.getSize()) {
        state.b(5);
      } else {
        state.h(reader.getSize());
      }
      state.e();
    }
    return new BlockResult();
  }

  /**
   * Matches the pattern 00100, cut off at the end; for example, with three bits left, 001 is
   * enough.
   */
  public final boolean isAlphaTerminator(int pos) {
    if (pos + 1 > reader.getSize()) {
      return false;
    }
    for (int i = 0; i < 5 && i + pos < reader.getSize(); ++i) {
      if (i == 2) {
        if (!reader.get(pos + 2)) {
          return false;
        }
      } else if (reader.get(pos + i)) {
        return false;
      }
    }
    return true;
  }

  public final boolean isTrailingZeros(int pos) {
    if (pos + 3 > reader.getSize()) {
      return false;
    }
    for (int i = pos; i < pos + 3; ++i) {
      if (reader.get(i)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Same loop and tail as decodeIsoBlock, except that state.f() is called where that method calls
   * state.e(). Its character test never throws, so this method declares no FormatException.
   */
  public final BlockResult decodeAlphaBlock() {
    while (isStillAlpha(state.a())) {
      AlphaChar c = decodeAlphanumeric(state.a());
      state.h(c.getNewPosition());

      if (c.isFnc1()) {
        DecodeResult remainingData = new DecodeResult(state.a(), result.toString());
        return new BlockResult(remainingData, true);
      }
      result.append(c.getValue());
    }

    if (isTrailingZeros(state.a())) {
      state.b(3);
      state.g();
    } else if (isAlphaTerminator(state.a())) {
      // For example, with 100 bits and the position at 95, 95+5 is not below 100, so the position
      // goes straight to the end.
      if (state.a() + 5 < reader.getSize()) {
        state.b(5);
      } else {
        state.h(reader.getSize());
      }
      state.f();
    }

    return new BlockResult();
  }

}
