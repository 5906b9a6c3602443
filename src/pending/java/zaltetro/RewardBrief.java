package zaltetro;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import objects.Equality;

import org.json.JSONArray;
import org.json.JSONException;

import parcelling.ParcelWriter;
import parcelling.ParcelableBase;

/**
 * Type and amount of a reward.
 */
public final class RewardBrief extends ParcelableBase {

  public final String type;

  public final int amount;

  public RewardBrief(String type, int amount) {
    this.type = type;
    this.amount = amount;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // Fields are written under ids 2 and 3. The creator must read the same ids, so renumbering
    // breaks parcels already sent between processes.
    int headerStart = ParcelWriter.beginHeader(out, (int) 20293);
    ParcelWriter.writeString(out, (int) 2, type);
    ParcelWriter.writeInt(out, (int) 3, amount);
    ParcelWriter.finishHeader(out, headerStart);
  }

  public static final Parcelable.Creator<RewardBrief> CREATOR = new RewardBriefCreator();

  /**
   * Reads a reward brief from the first object of a JSON array.
   * @param jsonArray The JSON array containing reward briefs.
   * @return The reward brief, or null if the array is null or empty.
   * @throws JSONException When the first element is not a JSON object.
   */
  public static RewardBrief fromJsonArray(JSONArray jsonArray) throws JSONException {
    // Only the first element is used. Missing keys give an empty type and amount 0 through
    // optString and optInt.
    if (jsonArray != null && jsonArray.length() != 0) {
      return new RewardBrief(jsonArray.getJSONObject(0).optString("rb_type"),
              jsonArray.getJSONObject(0).optInt("rb_amount"));
    }
    return null;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == null) {
      return false;
    }
    if (object instanceof RewardBrief) {
      RewardBrief other = (RewardBrief) object;
      // The class is final, so instanceof matches only this exact type.
      return Equality.equal(type, other.type) &&
             Equality.equal(amount, other.amount);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Hashes the same two fields that equals compares, so equal briefs get equal hashes.
    return Arrays.hashCode(new Object[]{type, amount});
  }
}
