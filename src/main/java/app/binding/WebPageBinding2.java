/*
 * Keeps a back image button, a title text view and a WebView under a ConstraintLayout root. The
 * holder only stores them; loading a page into the WebView and configuring it are left to the
 * caller through the webView field.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WebPageBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton imgBack;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final WebView webView;

  public WebPageBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton imgBack, @NonNull AppCompatTextView titleText,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
