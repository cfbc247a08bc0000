package app.rss.decode;

/**
 * Where GeneralFieldDecoder stands in the bit field and which encodation (numeric, alphanumeric
 * or ISO/IEC 646) the next block is read in. zxing's own class of this name is package-private.
 */
public final class CurrentParsingState {

  private enum Encodation { NUMERIC, ALPHA, ISO_IEC_646 }

  private int position;
  private Encodation encodation = Encodation.NUMERIC;

  /** The current bit position. */
  public int a() {
    return position;
  }

  /** Moves the position by delta bits. */
  public void b(int delta) {
    position += delta;
  }

  /** Whether the next block is alphanumeric. */
  public boolean c() {
    return encodation == Encodation.ALPHA;
  }

  /** Whether the next block is ISO/IEC 646. */
  public boolean d() {
    return encodation == Encodation.ISO_IEC_646;
  }

  /** Switches to alphanumeric. */
  public void e() {
    encodation = Encodation.ALPHA;
  }

  /** Switches to ISO/IEC 646. */
  public void f() {
    encodation = Encodation.ISO_IEC_646;
  }

  /** Switches to numeric. */
  public void g() {
    encodation = Encodation.NUMERIC;
  }

  /** Sets the bit position. */
  public void h(int position) {
    this.position = position;
  }
}
