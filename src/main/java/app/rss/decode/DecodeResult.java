package app.rss.decode;

/**
 * What one decodeGeneral pass read: the position it stopped at, the text so far and, after an
 * FNC1 in a numeric pair, the digit left over for the next pass.
 */
public final class DecodeResult {

  private final int newPosition;
  private final String newString;
  private final int remainingValue;
  private final boolean remaining;

  public DecodeResult(int newPosition, String newString) {
    this.newPosition = newPosition;
    this.newString = newString;
    this.remainingValue = -1;
    this.remaining = false;
  }

  public DecodeResult(int newPosition, String newString, int remainingValue) {
    this.newPosition = newPosition;
    this.newString = newString;
    this.remainingValue = remainingValue;
    this.remaining = true;
  }

  public int getNewPosition() {
    return newPosition;
  }

  public String getNewString() {
    return newString;
  }

  public boolean isRemaining() {
    return remaining;
  }

  public int getRemainingValue() {
    return remainingValue;
  }
}
