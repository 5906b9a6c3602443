/*
 * Checks BaseViewModel's per-brand token validity. A token saved with an expiration one hour ahead
 * is valid; one whose expiration is an hour past is not, and neither is one with an unparsable
 * expiration. A brand with no saved token is not valid either.
 */
package com.fenrimex.android.ui

import app.models.AccessTokenInfo
import app.ui.fragment.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rule of a brand token's validity, kept in the app's store (CarApp and its component). */
@RunWith(RobolectricTestRunner::class)
class ViewModelJobsTest {

    /**
     * Formats the date in UTC with milliseconds and a literal Z, for example
     * 2030-01-01T00:00:00.000Z, which is the shape of the expirations saved below.
     */
    private fun utc(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    @Test
    fun aTokenIsValidOnlyWhileItsExpirationIsAhead() {
        val vm = BaseViewModel()
        val hour = 3_600_000L
        vm.saveToken("Sample Motors", AccessTokenInfo(accessToken = "a", expiration = utc(Date(System.currentTimeMillis() + hour))))
        assertTrue(vm.isTokenValid("Sample Motors"))
        vm.saveToken("Sample Motors", AccessTokenInfo(accessToken = "a", expiration = utc(Date(System.currentTimeMillis() - hour))))
        assertFalse(vm.isTokenValid("Sample Motors"))
        vm.saveToken("Sample Motors", AccessTokenInfo(accessToken = "a", expiration = "next week"))
        assertFalse(vm.isTokenValid("Sample Motors"))
        assertFalse(vm.isTokenValid("Another Brand"))
    }
}
