package zaltetro;

import java.util.Map;

/**
 * Pairs a response context with a map of properties.
 */
public final class ResponseHolder {

  public final ResponseContext context;

  /**
   * Both fields keep exactly the references passed to the constructor.
   */
  public final Map properties;

  public ResponseHolder(ResponseContext context,
                        Map properties) {
    this.context = context;
    this.properties = properties;
  }
}
