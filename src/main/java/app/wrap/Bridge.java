/*
 * Delegates Request-to-Result conversion to BridgeImpl.convert.
 */
package app.wrap;

import L4.Request;

public final class Bridge extends BaseBridge {
  
  public static Result convert(Request request) {
    return BridgeImpl.convert(request);
  }
}
