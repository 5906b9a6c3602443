package app.models

/** One onboarding page, as Remote Config's onboarding config lists them. */
data class OnboardingPage(
    val title: String? = null,
    val description: String? = null,
)
