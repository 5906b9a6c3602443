/*
 * Sends an active-view update into the JavaScript engine and returns a pending result for it.
 * applyAsync registers a callback under a fresh random id and passes that callback the same result
 * object it returns. It then invokes the engine's update handler with a JSON object holding the id
 * and the arguments.
 */
package zaltetro;

import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActiveViewUpdater implements AsyncTransform {
    public final ActiveViewBridge bridge;
    public final Object args;

    public ActiveViewUpdater(ActiveViewBridge bridge, Object args) {
        this.bridge = bridge;
        this.args = args;
    }

    @Override
    public final concurrent.PendingResult applyAsync(Object obj) throws JSONException {
        ActiveViewBridge activeViewBridge = this.bridge;
        Object updateArgs = this.args;
        JsEngine engine = (JsEngineImpl) obj;
        Objects.requireNonNull(activeViewBridge);
        SettableResult result = new SettableResult();
        util.DeviceUtils deviceUtils = internal.Registry.INSTANCE.deviceUtils;
        String id = UUID.randomUUID().toString();
        // The callback is registered before the engine call, so the id is already in the registry
        // when the script receives it.
        JsCallbacks.REGISTRY.register(id, new UpdateCallback(result));
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("id", id);
        // The stored args must be a JSONObject; any other type fails this cast with
        // ClassCastException.
        jSONObject.put("args", (JSONObject) updateArgs);
        engine.invokeJs("google.afma.activeView.handleUpdate", jSONObject);
        return result;
    }
}
