/*
 * Reads the given InputStream to its end and returns the result as an already completed future.
 */
package zaltetro;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamParser implements FutureParser {
    @Override
    public final futures.ResultFuture parse(Object inputStream) throws IOException {
        return FutureUtil.completed(StreamReading.readFully((InputStream) inputStream));
    }

    public InputStreamParser() {
    }
}
