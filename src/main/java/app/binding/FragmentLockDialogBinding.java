/*
 * Gives the lock dialog typed, direct references to its views, so the fragment reads fields
 * instead of searching by id each time. All five fields are set once in the constructor and are
 * final, so the binding always points at the views it was built with.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binds the lock/unlock confirmation dialog (fragment_lock_dialog); LockDialogFragment's
 * LockDialogBinder finds the views and builds it.
 */
public final class FragmentLockDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLock;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  public FragmentLockDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnLock,
      @NonNull ImageView imgLock, @NonNull AppCompatTextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLock = btnLock;
    this.imgLock = imgLock;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the ConstraintLayout passed in as rootView, which ViewBinding callers treat as the
   * layout's root.
   */
  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
