/*
 * Receives a list of ad units through the stub's callback and passes the same list, unchanged, to
 * the wrapped listener.
 */
package zaltetro;

import java.util.List;

/**
 * Forwards list results to a listener.
 */
public final class ListResultForwarder extends ListResultStub {

  public final ListResultListener listener;

  public ListResultForwarder(ListResultListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onListResult(List adUnits) {
    listener.onResult(adUnits);
  }
}
