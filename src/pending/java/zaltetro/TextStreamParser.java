package zaltetro;

import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * A {@link FutureParser} that either parses an {@link InputStream} (kind 0) or turns any other
 * input into an empty string result.
 */
public final class TextStreamParser implements FutureParser {
    public final int kind;
    public final Object target;

    public TextStreamParser(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final futures.ResultFuture parse(Object in) throws ResponseParseException {
        // Only kind 0 reads the input; every other kind ignores it and completes with an empty
        // string.
        switch (kind) {
            case 0: {
                JsonResponseLoader loader = (JsonResponseLoader) this.target;
                InputStream stream = (InputStream) in;
                return FutureUtil.completed(new ParsedStream(
                        new adapters.CallbackAdapter(loader.source, 8),
                        JsonReading.readValue(new InputStreamReader(stream))));
            }
            default:
                return FutureUtil.completed("");
        }
    }
}
