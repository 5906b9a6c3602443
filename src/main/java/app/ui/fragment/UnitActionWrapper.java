package app.ui.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ed.q_2;

/**
 * Wraps a Unit-returning action so it can be passed where a plain Function0 is expected.
 */
public final class UnitActionWrapper extends q_2 implements Function0 {
  public final Function0<Unit> action;

  @Override
  public final Object invoke() {
    this.action.invoke();
    return Unit.INSTANCE;
  }

  public UnitActionWrapper(Function0<Unit> action) {
    super(0);
    this.action = action;
  }
}
