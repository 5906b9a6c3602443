/*
 * Abstract accessors that subclasses implement to supply an activity, an ad unit id, an ad type
 * and overlay info.
 */
package zaltetro;

import android.app.Activity;

public abstract class AdContext {

  /** Returns the activity. */
  public abstract Activity getActivity();

  public abstract String getAdUnitId();

  public abstract String getAdType();

  public abstract adoverlay.OverlayInfo
      AdSize();
}
