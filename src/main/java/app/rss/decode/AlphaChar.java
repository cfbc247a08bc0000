package app.rss.decode;

/** One alphanumeric or ISO/IEC 646 character and the position after it; '$' stands for FNC1. */
public final class AlphaChar {

  static final char FNC1 = '$';

  private final int newPosition;
  private final char value;

  public AlphaChar(int newPosition, char value) {
    this.newPosition = newPosition;
    this.value = value;
  }

  public int getNewPosition() {
    return newPosition;
  }

  public char getValue() {
    return value;
  }

  public boolean isFnc1() {
    return value == FNC1;
  }
}
