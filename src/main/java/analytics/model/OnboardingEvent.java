/*
 * Enumerates onboarding events: five numbered screen views from 0 to 4 and one continue event,
 * each holding the snake_case string that getEvent returns. getEntries returns the constants in
 * declaration order from a list created once at class load.
 */
package analytics.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OnboardingEvent {
    SCREEN_VIEW_0("screen_view_0"),
    SCREEN_VIEW_1("screen_view_1"),
    SCREEN_VIEW_2("screen_view_2"),
    SCREEN_VIEW_3("screen_view_3"),
    SCREEN_VIEW_4("screen_view_4"),
    CONTINUE_1("continue_1");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String event;
    OnboardingEvent(final String event) 
    {
        this.event = event;
    }

    @NotNull
    public static EnumEntries<OnboardingEvent> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getEvent() {
        return event;
    }
}
