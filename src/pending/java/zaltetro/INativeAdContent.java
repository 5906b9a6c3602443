/*
 * Declares the binder interface through which a native ad's content is read across a process
 * boundary. It exposes text assets, images, icons, rating, extras and media timing, plus calls
 * that register and unregister views for tracking and record an impression. Views and controllers
 * cross the boundary as object wrappers, and every method may throw RemoteException.
 */
package zaltetro;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface INativeAdContent extends IInterface {

    /**
     * Timing and aspect-ratio values are floats, while the star rating below is a double.
     */
    float getCurrentTime() throws RemoteException;

    float getDuration() throws RemoteException;

    double getStarRating() throws RemoteException;

    float getMediaAspectRatio() throws RemoteException;

    client.VideoControllerBinder getVideoController() throws RemoteException;

    wrapper.ObjectWrapper getAdChoicesView() throws RemoteException;

    boolean isClickTrackingEnabled() throws RemoteException;

    boolean isCustomImpressionEnabled() throws RemoteException;

    void recordImpression() throws RemoteException;

    void trackView(wrapper.ObjectWrapper view) throws RemoteException;

    /**
     * The container view and the two groups of clickable and non-clickable views travel as three
     * separate wrappers.
     */
    void trackViews(wrapper.ObjectWrapper view, wrapper.ObjectWrapper clickableViews, wrapper.ObjectWrapper nonClickableViews) throws RemoteException;

    void untrackView(wrapper.ObjectWrapper view) throws RemoteException;

    List getImages() throws RemoteException;

    String getAdvertiser() throws RemoteException;

    String getBody() throws RemoteException;

    String getCallToAction() throws RemoteException;

    String getHeadline() throws RemoteException;

    Bundle getExtras() throws RemoteException;

    NativeImage getIcon() throws RemoteException;

    NativeImageSource getAdChoicesIcon() throws RemoteException;

    String getStoreName() throws RemoteException;

    wrapper.ObjectWrapper getPriceView() throws RemoteException;

    wrapper.ObjectWrapper getStoreView() throws RemoteException;

    String getButtonText() throws RemoteException;
}
