/*
 * Coroutine body that advances the onboarding pager. Below the last page it moves the ViewPager
 * one page forward; on the last page it clears the first-open flag in the view model's shared
 * preferences and passes a NavigateHomeAction to the activity's observer with the ONBOARDING
 * screen condition. create builds a fresh instance bound to the same activity and invoke runs that
 * copy's body at once; the body has no suspension points, so it completes in one call.
 */
package app.onboarding;

import android.content.SharedPreferences;

import com.fenrimex.android.ui.oboarding.OnboardingActivity;
import com.fenrimex.android.ui.oboarding.OnboardingViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import continuation.Resumable;
import coroutines.CoroutineDebugInfo;
import coroutines.SuspendBlock;
import dispatch.WorkScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import results.ResultChecks;

import tracking.ScreenCondition;

@CoroutineDebugInfo(c = "com.fenrimex.android.ui.oboarding.OnboardingActivity$eventNextClicked$1", f = "OnboardingActivity.kt", l = {}, m = "invokeSuspend")
public final class OnboardingNextClickedCoroutine extends SuspendBlock implements Function2 {
    public final OnboardingActivity activity;

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        ResultChecks.ensureSuccess(result);
        int currentItem = this.activity.getBinding().viewPager.getCurrentItem();
        // With 3 pages, items 0 and 1 advance to 1 and 2; on item 2, which equals size - 1, the
        // else branch ends onboarding.
        if (currentItem < this.activity.pages.size() - 1) {
            this.activity.getBinding().viewPager.setCurrentItem(currentItem + 1);
        } else {
            SharedPreferences.Editor edit = ((OnboardingViewModel) this.activity.viewModel.getValue()).getStorage().prefs.edit();
            edit.putBoolean("KEY_FIRST_TIME_OPEN_APP", false);
            // commit writes synchronously, so the flag is stored before navigation starts; apply
            // would return before the write.
            edit.commit();
            // The observer receives the activity and the ONBOARDING condition along with the
            // action that leaves for the main screen.
            this.activity.getObserver().run(this.activity, ScreenCondition.ONBOARDING.getCondition(), new NavigateHomeAction(this.activity));
        }
        return Unit.INSTANCE;
    }

    public OnboardingNextClickedCoroutine(OnboardingActivity onboardingActivity, Resumable<? super OnboardingNextClickedCoroutine> completion) {
        // Arity 2 matches invoke taking a scope and a completion.
        super(2, (Resumable) completion);
        this.activity = onboardingActivity;
    }

    @Override
    @NotNull
    public final Resumable<Unit> create(@Nullable Object value, @NotNull Resumable<?> completion) {
        // The incoming value is ignored; each copy captures only the activity and the new
        // completion.
        return (Resumable<Unit>) (Resumable) new OnboardingNextClickedCoroutine(this.activity, (Resumable) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The body runs on the new copy with Unit as the resume value, not on this instance.
        return ((OnboardingNextClickedCoroutine) (Object) create((WorkScope) scope, (Resumable) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
