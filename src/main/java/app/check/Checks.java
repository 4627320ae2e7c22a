/*
 * Static assertion helpers: each check funnels into checkTrue, which calls fail to throw
 * AssertionError when the condition is false.
 */
package app.check;

public class Checks {
  public static void checkNotNull(Object object) {
    checkNotNullMessage(null, object);
  }
  public static void checkNotNullMessage(String message, Object object) {
    checkTrue(message, object != null);
  }
  public static void checkTrue(String message, boolean expression) {
    if (!expression) {
      fail(message);
    }
  }
  public static void fail(String message) {
    // A null message, as checkNotNull passes, gives an error with no detail message.
    if (message == null) {
      throw new AssertionError();
    } else {
      throw new AssertionError(message);
    }
  }
}
