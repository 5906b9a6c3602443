/*
 * Writes the decoder map given at construction into a JSON object under the video_decoders key.
 */
package zaltetro;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoDecoderPropertiesWriter implements JsonPropertyWriter {
    public final Map decoders;

    public VideoDecoderPropertiesWriter(Map map) {
        this.decoders = map;
    }

    @Override // zaltetro.JsonPropertyWriter
    public final void writeTo(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        try {
            jSONObject.put("video_decoders", adsclient.ClientRegistry.instance.jsonUtil.toJson(this.decoders));
        } catch (JSONException e) {
            adsutil.AdLog.warn("Could not encode video decoder properties: ".concat(String.valueOf(e.getMessage())));
        }
    }
}
