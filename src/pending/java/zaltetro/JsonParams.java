/*
 * Writes a status code and header map as a JSON "params" object, with the code nested under
 * "firstline" followed by whatever JsonUtil.writeMap writes for the map.
 */
package zaltetro;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class JsonParams implements JsonSerializable {
    public final int statusCode;
    public final Map headers;

    public JsonParams(int i, Map map) {
        this.statusCode = i;
        this.headers = map;
    }

    @Override
    public final void writeTo(JsonWriter jsonWriter) throws IOException {
        int i = this.statusCode;
        Map map = this.headers;
        // A name is written first, so the writer must already be inside an open object.
        jsonWriter.name("params").beginObject();
        jsonWriter.name("firstline").beginObject();
        jsonWriter.name("code").value(i);
        jsonWriter.endObject();
        JsonUtil.writeMap(jsonWriter, map);
        jsonWriter.endObject();
    }
}
