package com.fenrimex.android.ui.service.detail;

import app.ui.fragment.BaseViewModel;

/**
 * The create form's view model: its service calls, everything else from BaseViewModel.
 */
public final class ServiceRecordViewModel extends BaseViewModel {

   /** Creates or updates service records on the server. */
   public final ServiceRecordService getService() {
      return new ServiceRecordService(getNetworkRepository());
   }
}
