/*
 * Wraps a BaseActivity as a no-argument Kotlin function: invoking it runs the activity's
 * onAfterSetup step and then returns Unit.
 */
package app.ui.fragment;

import com.fenrimex.android.ui.base.BaseActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityActionWrapper extends Lambda<Unit> implements Function0<Unit> {
  public final BaseActivity activity;

  @Override
  public final Unit invoke() {
    this.activity.onAfterSetup();
    return Unit.INSTANCE;
  }

  public ActivityActionWrapper(BaseActivity baseActivity) {
    // Arity 0 marks this as a lambda that takes no arguments.
    super(0);
    this.activity = baseActivity;
  }
}
