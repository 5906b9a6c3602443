/*
 * One object that serves several callback roles, where the type of payload depends on the role: a
 * receiver payload or delivery for accept, a Transformer for transform, a LoadResultFuture for
 * onLoadFinished, and a byte array for writeTo. Only accept looks at kind. The other methods cast
 * payload directly, so each instance must be used only through the role that matches what it was
 * built with.
 */
package zaltetro;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ParamsWriter
        implements JsonWritable,
        EventCallback,
        EventHandler,
        RequestTransformer,
        WebViewLoadListener {
    public final int kind;
    public final Object payload;

    public ParamsWriter(Object target, int kind) {
        this.payload = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object target) {
        // Only kinds 1 and 4 dispatch. Any other kind does nothing, including the 5 set by the
        // PayloadSource constructor.
        switch (this.kind) {
            case 1:
                ((EventReceiver) target).receive((EventPayload) this.payload);
                break;
            case 4:
                PendingDelivery delivery = (PendingDelivery) this.payload;
                ((DeliverySink) target).deliver((DeliveryTarget) delivery.target, delivery.label);
                break;
            default:
                break;
        }
    }

    @Override
    public final TransformOutput transform(TransformInput input) {
        return ((Transformer) this.payload).transform(input);
    }

    @Override
    public final void onLoadFinished(
            boolean didSucceed, int errorCode, String description, String failingUrl) {
        LoadResultFuture future = (LoadResultFuture) this.payload;
        if (didSucceed) {
            future.markLoaded();
            return;
        }
        // On failure, the WebView's error code, description and failing URL are joined into the
        // message of an AdLoadError with code 1.
        StringBuilder message = new StringBuilder();
        message.append("Image Web View failed to load. Error code: ");
        message.append(errorCode);
        message.append(", Description: ");
        message.append(description);
        message.append(", Failing URL: ");
        message.append(failingUrl);
        future.reportError(new AdLoadError(1, message.toString()));
    }

    @Override
    public final void writeTo(JsonWriter writer) throws IOException {
        Object writers = ParamWriters.INSTANCE;
        writer.name("params").beginObject();
        byte[] body = (byte[]) this.payload;
        final int length = body.length;
        // Flag 0 is Base64.DEFAULT, which pads the output and inserts line breaks.
        final String encoded = Base64.encodeToString(body, 0);
        // The 10000 limit is checked against the raw byte length, not the longer Base64 length.
        // Shorter bodies are written in full.
        if (length < 10000) {
            writer.name("body").value(encoded);
        } else {
            // Large bodies are written as a digest instead of the full content.
            final String digest = Digests.digest(encoded);
            // If no digest is produced, only bodylength describes the body.
            if (digest != null) {
                writer.name("bodydigest").value(digest);
            }
        }
        writer.name("bodylength").value(length);
        writer.endObject();
    }

    public ParamsWriter(PayloadSource source) {
        this.kind = 5;
        this.payload = source;
    }
}
