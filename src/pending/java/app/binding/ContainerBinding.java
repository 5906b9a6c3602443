/*
 * Inflates R.layout.activity_container with no parent and checks that two FrameLayout children,
 * frContainer and viewAds, are present before building the binding. A labeled block records the
 * first missing ID and breaks out to a shared error path. When both children are found, the method
 * returns from inside the block, so the code after the block runs only on failure.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrimex.android.R;

import j2.a_2;
import j2.b_2;

public final class ContainerBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  public ContainerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout leftFrame,
      @NonNull FrameLayout rightFrame) {
    this.rootView = rootView;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated view is not attached anywhere, and its layout parameters
    // from the XML root are not applied.
    View rootView = inflater.inflate(R.layout.activity_container, null, false);
    int id;
    missingId: {
      // A null result from b_2.a counts as a missing child. frContainer is checked first, so when
      // both are missing the error names frContainer.
      FrameLayout frContainer = (FrameLayout) b_2.a(rootView, R.id.frContainer);
      if (frContainer == null) {
        id = R.id.frContainer;
        break missingId;
      }
      FrameLayout viewAds = (FrameLayout) b_2.a(rootView, R.id.viewAds);
      if (viewAds == null) {
        id = R.id.viewAds;
        break missingId;
      }
      return new ContainerBinding((ConstraintLayout) rootView, frContainer, viewAds);
    }
    // getResourceName turns the numeric ID into its full resource name. The exception then reads
    // "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
