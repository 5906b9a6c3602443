/*
 * Processes a token-renewal response inside a coroutine and reports through the callback whether a
 * usable token was stored. invoke casts the value to TokenBrandResponse, create copies it into a
 * new instance's response field, and invokeSuspend then checks the data. The token is saved under
 * tokenKey and true is reported only when data exists and its expiration parses to a UTC date
 * strictly after the current time; in every other case false is reported, with no retry.
 */
package app.ui.fragment;

import java.util.Date;

import app.extensions.UnitAndDateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import response.TokenBrandResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.fenrimex.android.ui.base.BaseFragment$requestRenewToken$1$1$1",
   f = "BaseFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class RenewTokenSuccessLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
   // Set by create before invokeSuspend reads and casts it, so an instance built only through the
   // constructor holds no response.
   public Object response;
   public final BaseViewModel store;
   public final String tokenKey;
   public final Function1<Boolean, Unit> callback;

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      TokenBrandResponse response = (TokenBrandResponse)this.response;
      if (response.getData() != null) {
         String expiration = response.getData().getExpiration();
         boolean valid;
         Date date;
         if (expiration != null) {
            date = UnitAndDateKt.parseUtcDate(expiration);
            // An expiration that fails to parse, or one at or before now, is rejected; for
            // example, a token that expired a minute ago leads to false.
            if (date != null && date.after(new Date())) {
               valid = true;
            } else {
               valid = false;
            }
         } else {
            valid = false;
         }

         if (valid) {
            this.store.saveToken(this.tokenKey, response.getData());
            this.callback.invoke(true);
            return Unit.INSTANCE;
         }
      }

      // Reached both for null data and for any rejected expiration.
      this.callback.invoke(false);
      return Unit.INSTANCE;
   }

   @Override
   @NotNull
   public final kotlin.coroutines.Continuation<Unit> create(@Nullable Object value, @NotNull kotlin.coroutines.Continuation<?> completion) {
      RenewTokenSuccessLambda continuation = new RenewTokenSuccessLambda(this.store, this.tokenKey, this.callback, (kotlin.coroutines.Continuation) completion);
      continuation.response = value;
      return (kotlin.coroutines.Continuation<Unit>)(kotlin.coroutines.Continuation)continuation;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((RenewTokenSuccessLambda)(Object)this.create((TokenBrandResponse)value, (kotlin.coroutines.Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public RenewTokenSuccessLambda(BaseViewModel store, String tokenKey, Function1<? super Boolean, Unit> callback, kotlin.coroutines.Continuation<? super RenewTokenSuccessLambda> completion) {
      super(2, (kotlin.coroutines.Continuation) completion);
      this.store = store;
      this.tokenKey = tokenKey;
      this.callback = (Function1<Boolean, Unit>) callback;
   }
}
