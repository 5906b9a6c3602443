/*
 * No members of its own; everything comes from BaseViewModel.
 */
package com.fenrimex.android.ui.service.reminder;

import app.ui.fragment.BaseViewModel;

public final class ReminderViewModel extends BaseViewModel {

}
