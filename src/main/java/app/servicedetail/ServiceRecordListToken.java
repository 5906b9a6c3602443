/*
 * Gson type token that keeps the element type List<? extends ServiceCheckListParent>, which
 * erasure would otherwise lose during deserialization.
 */
package app.servicedetail;

import com.google.gson.reflect.TypeToken;

import app.models.ServiceCheckListParent;

import java.util.List;

public final class ServiceRecordListToken extends TypeToken<List<? extends ServiceCheckListParent>> {
}
