/*
 * Enumerates onboarding conditions, each paired with a snake_case string prefixed onboarding_ that
 * getCondition returns. getEntries returns a shared list built from values() at class load, in
 * declaration order: the four numbered steps first, then home, onboarded and paywall.
 */
package analytics.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OnboardingCondition {
    ONBOARDING_1("onboarding_1"),
    ONBOARDING_2("onboarding_2"),
    ONBOARDING_3("onboarding_3"),
    ONBOARDING_4("onboarding_4"),
    ONBOARDING_HOME("onboarding_home"),
    ONBOARDING_ONBOARDED("onboarding_onboarded"),
    ONBOARDING_PAYWALL("onboarding_paywall");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String condition;
    OnboardingCondition(final String condition){
        this.condition = condition;
    }

    @NotNull
    public static EnumEntries<OnboardingCondition> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getCondition() {
        return condition;
    }
}
