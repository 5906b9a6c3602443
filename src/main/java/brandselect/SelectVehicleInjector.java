/*
 * Cast target for SelectVehicleFragmentBase's generated component; its method injects the
 * fragment.
 */
package brandselect;

public interface SelectVehicleInjector {
    void injectSelectVehicleFragment();
}
