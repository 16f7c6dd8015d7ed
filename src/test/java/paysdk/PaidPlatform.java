package paysdk;

/** For tests only: makes the payment platform stand-in answer paid while a test needs it. */
public final class PaidPlatform implements AutoCloseable {
  private final PaySdk.Platform before = PaySdk.platform;

  public PaidPlatform() {
    PaySdk.platform = (channel, orderNo, amount, token) -> true;
  }

  @Override
  public void close() {
    PaySdk.platform = before;
  }
}
