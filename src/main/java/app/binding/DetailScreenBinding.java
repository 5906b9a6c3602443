/*
 * Gathers typed references for a scrolling screen: a root NestedScrollView plus thirty-nine child
 * views. The children cover an action button, two Groups, five images, two progress bars, many
 * texts and labels, separators, a ConstraintLayout and a spacer. The constructor copies each
 * argument into its same-named final field. getRoot returns the scroll view, so whoever attaches
 * this binding places the whole scrolling content at once. The fields mix plain TextView and
 * AppCompatTextView types, and the declared type decides which methods callers can use without a
 * cast.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class DetailScreenBinding implements ViewBinding {
  /**
   * The scroll container itself is the root, so getRoot hands back the scroller and not
   * contentLayout.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references. Hiding this one
   * can hide several widgets at once, including views also held in other fields.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final Group footerGroup;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final ImageView imageFifth;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ProgressBar progressPrimary;

  @NonNull
  public final ProgressBar progressSecondary;

  /**
   * Declared as a plain TextView while titleLabel is an AppCompatTextView. Changing either type
   * means changing the matching constructor parameter too.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView titleLabel;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final AppCompatTextView labelFour;

  @NonNull
  public final AppCompatTextView labelFive;

  @NonNull
  public final AppCompatTextView labelSix;

  @NonNull
  public final AppCompatTextView labelSeven;

  @NonNull
  public final AppCompatTextView labelEight;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final AppCompatTextView labelNine;

  @NonNull
  public final AppCompatTextView statusLabel;

  @NonNull
  public final AppCompatTextView amountLabel;

  @NonNull
  public final AppCompatTextView dateLabel;

  @NonNull
  public final AppCompatTextView timeLabel;

  @NonNull
  public final AppCompatTextView typeLabel;

  @NonNull
  public final AppCompatTextView noteLabel;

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

  /**
   * Held separately from rootView, so code that needs this ConstraintLayout does not have to walk
   * down from the scroll view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View bottomSpacer;

  /**
   * The argument order must match the field list exactly. Many parameters share a type: eight
   * AppCompatTextView labels run in a row, and six separator Views follow each other. A swapped
   * pair still compiles but binds the wrong widget.
   */
  public DetailScreenBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton actionButton, @NonNull Group contentGroup,
      @NonNull Group footerGroup, @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull ImageView imageThird, @NonNull ImageView imageFourth,
      @NonNull ImageView imageFifth, @NonNull View dividerTop, @NonNull View dividerBottom,
      @NonNull ProgressBar progressPrimary, @NonNull ProgressBar progressSecondary,
      @NonNull TextView titleText, @NonNull AppCompatTextView titleLabel,
      @NonNull TextView subtitleText, @NonNull AppCompatTextView labelOne,
      @NonNull AppCompatTextView labelTwo, @NonNull AppCompatTextView labelThree,
      @NonNull AppCompatTextView labelFour, @NonNull AppCompatTextView labelFive,
      @NonNull AppCompatTextView labelSix, @NonNull AppCompatTextView labelSeven,
      @NonNull AppCompatTextView labelEight, @NonNull TextView summaryText,
      @NonNull AppCompatTextView labelNine, @NonNull AppCompatTextView statusLabel,
      @NonNull AppCompatTextView amountLabel, @NonNull AppCompatTextView dateLabel,
      @NonNull AppCompatTextView timeLabel, @NonNull AppCompatTextView typeLabel,
      @NonNull AppCompatTextView noteLabel, @NonNull View separatorOne,
      @NonNull View separatorTwo, @NonNull View separatorThree, @NonNull View separatorFour,
      @NonNull View separatorFive, @NonNull View separatorSix, @NonNull ConstraintLayout contentLayout,
      @NonNull View bottomSpacer) {
    // These are plain assignments with no checks. A null passed despite @NonNull is stored as is
    // and fails only when the field is used.
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentGroup = contentGroup;
    this.footerGroup = footerGroup;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.progressPrimary = progressPrimary;
    this.progressSecondary = progressSecondary;
    this.titleText = titleText;
    this.titleLabel = titleLabel;
    this.subtitleText = subtitleText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.summaryText = summaryText;
    this.labelNine = labelNine;
    this.statusLabel = statusLabel;
    this.amountLabel = amountLabel;
    this.dateLabel = dateLabel;
    this.timeLabel = timeLabel;
    this.typeLabel = typeLabel;
    this.noteLabel = noteLabel;
    this.separatorOne = separatorOne;
    this.separatorTwo = separatorTwo;
    this.separatorThree = separatorThree;
    this.separatorFour = separatorFour;
    this.separatorFive = separatorFive;
    this.separatorSix = separatorSix;
    this.contentLayout = contentLayout;
    this.bottomSpacer = bottomSpacer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the NestedScrollView, so this binding's root type differs from the ConstraintLayout
    // root most sibling bindings expose.
    return rootView;
  }
}
