/*
 * Adapts a remote native ad to NativeAdBase. The constructor copies the ad's image and text lists
 * into local lists once, while the headline, body, media content and response data are fetched
 * from the remote object on each call. Every remote call sits in its own try block that logs a
 * RemoteException and carries on. A failing call therefore leaves a list empty or makes a getter
 * return null, rather than failing construction.
 */
package zaltetro;

import adclient.RemoteText;
import adclient.RemoteTextStub;
import adclient.ResponseData;
import adclient.TextItem;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import nativead.NativeAdBase;
import v4.ResponseInfo;
import wrapping.ObjectWrapper;
import wrapping.ObjectWrappers;

/**
 * Native ad backed by a {@link RemoteNativeAd}.
 */
public final class NativeAdHolder extends NativeAdBase {

  public final RemoteNativeAd delegate;

  /**
   * Filled once in the constructor with a NativeImage for each remote image binder; it stays empty
   * if the remote list is null or the call fails.
   */
  public final ArrayList images;

  /**
   * Filled once in the constructor with a TextItem for each remote text binder.
   */
  public final ArrayList texts;

  public NativeAdHolder(RemoteNativeAd delegate) {
    images = new ArrayList<>();
    texts = new ArrayList<>();
    this.delegate = delegate;
    try {
      List<Object> list = delegate.getImages();
      if (list != null) {
        // Elements that are not an IBinder, or whose interface lookup yields null, are skipped
        // without stopping the loop.
        for (Object objImage : list) {
          RemoteUriProvider rUriProvider = null;
          if (objImage instanceof IBinder) {
            rUriProvider = RemoteUriProviderStub.asInterface((IBinder) objImage);
          }
          if (rUriProvider != null) {
            images.add(new NativeImage(rUriProvider));
          }
        }
      }
    } catch (RemoteException e) {
      AdLog.logPriority(6);
    }
    try {
      List<Object> texts = this.delegate.getTexts();
      if (texts != null) {
        for (Object objText2 : texts) {
          RemoteText remoteText = null;
          if (objText2 instanceof IBinder) {
            remoteText = RemoteTextStub.asInterface((IBinder) objText2);
          }
          if (remoteText != null) {
            this.texts.add(new TextItem(remoteText));
          }
        }
      }
    } catch (RemoteException e) {
      AdLog.logPriority(6);
    }
    // Reads the icon's properties.
    try {
      RemoteUriProvider rIcon = this.delegate.getIcon();
      if (rIcon != null) {
        // Each icon property is read in its own try, so a failure on one read does not skip the
        // reads after it.
        try {
          ObjectWrapper oIcon = rIcon.getDrawable();
          if (oIcon != null) {
            Drawable drawable = (Drawable) ObjectWrappers.unwrap(oIcon);
          }
        } catch (RemoteException e) {
          AdLog.logPriority(6);
        }
        try {
          rIcon.getScale();
        } catch (RemoteException e) {
          AdLog.logPriority(6);
        }
        try {
          rIcon.getWidth();
        } catch (RemoteException e) {
          AdLog.logPriority(6);
        }
        try {
          rIcon.getHeight();
        } catch (RemoteException e) {
          AdLog.logPriority(6);
        }
        try {
          rIcon.getUri();
        } catch (RemoteException e) {
          AdLog.logPriority(6);
        }
      }
    } catch (RemoteException e) {
      AdLog.logPriority(6);
    }
    try {
      // getMediaDetails is called twice, once to test for null and once to fetch, and each is a
      // separate remote call.
      if (this.delegate.getMediaDetails() != null) {
        RemoteMediaDetails mediaCont = this.delegate.getMediaDetails();
        ArrayList<NativeImage> images = new ArrayList<>();
        try {
          mediaCont.getAspectRatio();
        } catch (RemoteException e) {
          AdLog.logPriority(6);
        }
        try {
          for (Object objUriRoProvider : mediaCont.getImages()) {
            RemoteUriProvider uriProvider = null;
            if (objUriRoProvider instanceof IBinder) {
              uriProvider = RemoteUriProviderStub.asInterface((IBinder) objUriRoProvider);
            }
            if (uriProvider != null) {
              images.add(new NativeImage(uriProvider));
            }
          }
        } catch (RemoteException e) {
          AdLog.logPriority(6);
        }
      }
    } catch (RemoteException e) {
      AdLog.logPriority(6);
    }
  }

  @Override
  public final ResponseInfo getIcon() {
    // Stays null when the remote call fails, and that null is passed to ResponseInfo.from.
    ResponseData icon = null;
    try {
      icon = delegate.getResponseData();
    } catch (RemoteException e) {
      AdLog.logPriority(6);
    }
    return ResponseInfo.from(icon);
  }

  @Override
  public final String getHeadline() {
    try {
      return delegate.getHeadline();
    } catch (RemoteException e) {
      AdLog.logPriority(6);
    }
    // Reached only when the remote call threw.
    return null;
  }

  @Override
  public final String getBody() {
    try {
      return delegate.getBody();
    } catch (RemoteException e) {
      AdLog.logPriority(6);
    }
    return null;
  }

  @Override
  public final Object getMediaContent() {
    ObjectWrapper object = null;
    try {
      object = delegate.getMediaContent();
    } catch (RemoteException e) {
      AdLog.logPriority(6);
    }
    // Returns the wrapper as it is, without unwrapping; null when the call fails.
    return object;
  }
}
