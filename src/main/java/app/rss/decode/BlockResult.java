package app.rss.decode;

/** The end of one numeric, alphanumeric or ISO/IEC 646 block; decodedInformation is null when the block only switched encodation. */
public final class BlockResult {

  private final DecodeResult decodedInformation;
  private final boolean finished;

  public BlockResult() {
    this(null, false);
  }

  public BlockResult(DecodeResult decodedInformation, boolean finished) {
    this.decodedInformation = decodedInformation;
    this.finished = finished;
  }

  public DecodeResult getDecodedInformation() {
    return decodedInformation;
  }

  public boolean isFinished() {
    return finished;
  }
}
