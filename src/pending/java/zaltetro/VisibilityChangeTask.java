/*
 * Runnable that passes its stored visibility to the owner's listener as a window visibility
 * change. The listener is read when the task runs, and nothing happens if it is null.
 */
package zaltetro;

public final class VisibilityChangeTask implements Runnable {

  public final AdOverlayHost owner;
  public final int visibility;

  public VisibilityChangeTask(AdOverlayHost owner, int visibility) {
    this.owner = owner;
    this.visibility = visibility;
  }

  @Override
  public final void run() {
    AdOverlayHost owner = this.owner;
    int visibility = this.visibility;
    VisibilityListener listener = owner.listener;
    if (listener != null) {
      ((AdWebView) listener).onWindowVisibilityChanged(visibility);
    }
  }
}
