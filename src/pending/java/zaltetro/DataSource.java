/*
 * Declares a readable source that is opened from a ReadSpec and closed, reports its URI and
 * response headers, and accepts transfer listeners.
 */
package zaltetro;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

/**
 * A source of data.
 */
public interface DataSource extends ByteReader {

  void addTransferListener(TransferObserver transferListener);

  long open(ReadSpec dataSpec) throws IOException;

  Uri getUri();

  Map getResponseHeaders();

  void close() throws IOException;
}
