package app.ui.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import api.ApiError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Failure step of the token check: any API error falls back to a token refresh with the same
 * credentials.
 */
@wc.e_2(
   c = "com.fenrimex.android.ui.base.BaseFragment$requestCheckNewToken$1$2",
   f = "BaseFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class RetryCheckTokenLambda extends wc.i_2 implements Function2 {
   public final BaseScreenFragment fragment;
   public final String tokenKey;
   public final String accountName;
   public final String secret;
   public final Function1<Boolean, Unit> callback;

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object result) {
      vc.a_2 suspended = vc.a_2.COROUTINE_SUSPENDED;
      rc.p_2.b(result);
      // The ApiError itself is ignored; every failure is handled the same way.
      this.fragment.refreshTokenAndRetry(this.tokenKey, this.accountName, this.secret, this.callback);
      return Unit.INSTANCE;
   }

   @Override
   @NotNull
   public final uc.a_2<Unit> create(@Nullable Object value, @NotNull uc.a_2<?> completion) {
      return (uc.a_2<Unit>)(uc.a_2)(new RetryCheckTokenLambda(this.fragment, this.tokenKey, this.accountName, this.secret, this.callback, (uc.a_2) completion));
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((RetryCheckTokenLambda)(Object)this.create((ApiError)value, (uc.a_2)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public RetryCheckTokenLambda(BaseScreenFragment fragment, String tokenKey, String accountName, String secret, Function1<? super Boolean, Unit> callback, uc.a_2<? super RetryCheckTokenLambda> completion) {
      super(2, (uc.a_2) completion);
      this.fragment = fragment;
      this.tokenKey = tokenKey;
      this.accountName = accountName;
      this.secret = secret;
      this.callback = (Function1<Boolean, Unit>) callback;
   }
}
