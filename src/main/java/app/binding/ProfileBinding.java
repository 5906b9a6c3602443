/*
 * Gathers a ConstraintLayout root and forty-two child views. They include an editable text field,
 * two Groups, four image views, two progress bars, a NestedScrollView, many texts and ten
 * separators. The constructor copies each argument into its same-named final field and does
 * nothing else. No lookup or inflation happens in this type, so whoever builds it must supply
 * views that already exist. Here the scroll view is a child rather than the root, so getRoot
 * returns the outer ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  /**
   * This is the only editable widget in the binding. AppCompatEditText extends EditText, so text
   * and input listeners are available directly on this field.
   */
  @NonNull
  public final AppCompatEditText inputEdit;

  /**
   * A ConstraintLayout Group toggles the visibility of every view it references together. A change
   * here may also affect views held in other fields of this binding.
   */
  @NonNull
  public final Group groupOne;

  @NonNull
  public final Group groupTwo;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final ImageView avatarOne;

  @NonNull
  public final ImageView avatarTwo;

  /**
   * progressBar and loadingIndicator share the ProgressBar type, so only the field names tell the
   * two widgets apart.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * A child NestedScrollView, not the root; getRoot never returns it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final AppCompatTextView captionOne;

  @NonNull
  public final AppCompatTextView captionTwo;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final AppCompatTextView tagOne;

  @NonNull
  public final AppCompatTextView tagTwo;

  @NonNull
  public final AppCompatTextView tagThree;

  @NonNull
  public final AppCompatTextView tagFour;

  /**
   * Typed as a plain TextView, while the three sideText fields after it are AppCompatTextView.
   * Only this one needs a cast for AppCompat-specific methods.
   */
  @NonNull
  public final TextView sideTextOne;

  @NonNull
  public final AppCompatTextView sideTextTwo;

  @NonNull
  public final AppCompatTextView sideTextThree;

  @NonNull
  public final AppCompatTextView sideTextFour;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final View separatorOne;

  @NonNull
  public final View separatorTwo;

  @NonNull
  public final View separatorThree;

  @NonNull
  public final View separatorFour;

  @NonNull
  public final View separatorFive;

  @NonNull
  public final View separatorSix;

  @NonNull
  public final View separatorSeven;

  @NonNull
  public final View separatorEight;

  @NonNull
  public final View separatorNine;

  /**
   * The last of ten separator Views. They are told apart only by name, since all share the View
   * type.
   */
  @NonNull
  public final View separatorTen;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View bottomDivider;

  /**
   * The parameter list is long and heavy with repeated types. Ten separator Views run in a row,
   * and TextView and AppCompatTextView parameters alternate in several runs. A misplaced argument
   * compiles yet binds the wrong widget, so the order must track the field list exactly.
   */
  public ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText,
      @NonNull AppCompatEditText inputEdit, @NonNull Group groupOne, @NonNull Group groupTwo,
      @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo,
      @NonNull ImageView avatarOne, @NonNull ImageView avatarTwo, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar loadingIndicator, @NonNull NestedScrollView scrollView,
      @NonNull TextView headerText, @NonNull TextView bodyText, @NonNull TextView footerText,
      @NonNull AppCompatTextView captionOne, @NonNull AppCompatTextView captionTwo,
      @NonNull TextView valueText, @NonNull AppCompatTextView labelText, @NonNull TextView infoText,
      @NonNull TextView noteText, @NonNull TextView hintText, @NonNull AppCompatTextView tagOne,
      @NonNull AppCompatTextView tagTwo, @NonNull AppCompatTextView tagThree,
      @NonNull AppCompatTextView tagFour, @NonNull TextView sideTextOne,
      @NonNull AppCompatTextView sideTextTwo, @NonNull AppCompatTextView sideTextThree,
      @NonNull AppCompatTextView sideTextFour, @NonNull TextView counterText,
      @NonNull View separatorOne, @NonNull View separatorTwo, @NonNull View separatorThree,
      @NonNull View separatorFour, @NonNull View separatorFive, @NonNull View separatorSix,
      @NonNull View separatorSeven, @NonNull View separatorEight, @NonNull View separatorNine,
      @NonNull View separatorTen, @NonNull ConstraintLayout contentLayout,
      @NonNull View bottomDivider) {
    // These are plain field stores. The @NonNull markers are annotations and do not reject null at
    // run time.
    this.rootView = rootView;
    this.nameText = nameText;
    this.inputEdit = inputEdit;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.avatarOne = avatarOne;
    this.avatarTwo = avatarTwo;
    this.progressBar = progressBar;
    this.loadingIndicator = loadingIndicator;
    this.scrollView = scrollView;
    this.headerText = headerText;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.captionOne = captionOne;
    this.captionTwo = captionTwo;
    this.valueText = valueText;
    this.labelText = labelText;
    this.infoText = infoText;
    this.noteText = noteText;
    this.hintText = hintText;
    this.tagOne = tagOne;
    this.tagTwo = tagTwo;
    this.tagThree = tagThree;
    this.tagFour = tagFour;
    this.sideTextOne = sideTextOne;
    this.sideTextTwo = sideTextTwo;
    this.sideTextThree = sideTextThree;
    this.sideTextFour = sideTextFour;
    this.counterText = counterText;
    this.separatorOne = separatorOne;
    this.separatorTwo = separatorTwo;
    this.separatorThree = separatorThree;
    this.separatorFour = separatorFour;
    this.separatorFive = separatorFive;
    this.separatorSix = separatorSix;
    this.separatorSeven = separatorSeven;
    this.separatorEight = separatorEight;
    this.separatorNine = separatorNine;
    this.separatorTen = separatorTen;
    this.contentLayout = contentLayout;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout passed first to the constructor, never scrollView or
    // contentLayout.
    return rootView;
  }
}
