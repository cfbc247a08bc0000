package app.rss.decode;

/** One numeric pair and the position after it; a digit of 10 stands for FNC1. */
public final class NumericChunk {

  static final int FNC1 = 10;

  private final int newPosition;
  private final int firstDigit;
  private final int secondDigit;

  public NumericChunk(int newPosition, int firstDigit, int secondDigit) {
    this.newPosition = newPosition;
    this.firstDigit = firstDigit;
    this.secondDigit = secondDigit;
  }

  public int getNewPosition() {
    return newPosition;
  }

  public int getFirstDigit() {
    return firstDigit;
  }

  public int getSecondDigit() {
    return secondDigit;
  }

  public boolean isFirstDigitFnc1() {
    return firstDigit == FNC1;
  }

  public boolean isSecondDigitFnc1() {
    return secondDigit == FNC1;
  }
}
