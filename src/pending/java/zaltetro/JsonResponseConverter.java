/*
 * Async transformer that turns a JSONObject into an already-completed future of ParsedResponse. It
 * serializes the object back to text, wraps that in a streaming JSON reader, and adds a parser
 * context built from the source's parser config.
 */
package zaltetro;

import java.io.StringReader;

import org.json.JSONObject;

import concurrent.ObservableFuture;
import gms.ParserContext;

public final class JsonResponseConverter implements AsyncTransformer {
    public final ResponseSource source;

    public JsonResponseConverter(ResponseSource source) {
        this.source = source;
    }

    @Override
    public final ObservableFuture apply(Object input) throws ResponseParseException {
        // Input that is not a JSONObject fails with ClassCastException before any future is made.
        return Futures.immediateFuture(new ParsedResponse(new ParserContext(this.source.parserConfig, 8), JsonStreamReader.create(new StringReader(((JSONObject)input).toString()))));
    }
}
