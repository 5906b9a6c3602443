/*
 * Contract that HiltVinCheckFragment casts its generated component to, then calls once when the
 * fragment attaches.
 */
package app.vin.technical;

public interface VinCheckFragmentInjector {
    void inject();
}
