package app.ui.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import api.ApiError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Failure step of the token renewal: any API error reports false to the caller.
 */
@wc.e_2(
   c = "com.fenrimex.android.ui.base.BaseFragment$requestRenewToken$1$1$2",
   f = "BaseFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class RenewTokenFailureLambda extends wc.i_2 implements Function2 {
   public final Function1<Boolean, Unit> callback;

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object result) {
      vc.a_2 suspended = vc.a_2.COROUTINE_SUSPENDED;
      rc.p_2.b(result);
      // The error is not inspected; the callback receives only a boolean.
      this.callback.invoke(false);
      return Unit.INSTANCE;
   }

   @Override
   @NotNull
   public final uc.a_2<Unit> create(@Nullable Object value, @NotNull uc.a_2<?> completion) {
      return (uc.a_2<Unit>)(uc.a_2)(new RenewTokenFailureLambda(this.callback, (uc.a_2) completion));
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((RenewTokenFailureLambda)(Object)this.create((ApiError)value, (uc.a_2)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public RenewTokenFailureLambda(Function1<? super Boolean, Unit> callback, uc.a_2<? super RenewTokenFailureLambda> completion) {
      super(2, (uc.a_2) completion);
      this.callback = (Function1<Boolean, Unit>) callback;
   }
}
