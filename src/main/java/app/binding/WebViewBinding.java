/*
 * Collects a ConstraintLayout root, a WebView, title and subtitle texts and a footer
 * ConstraintLayout, all fixed at construction. getRoot returns the outer layout.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * The root and footerLayout share the ConstraintLayout type, so swapping the first and last
   * arguments compiles but makes getRoot return the footer.
   */
  public WebViewBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.webView = webView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
