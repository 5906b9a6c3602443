/*
 * Cast target for the add-vehicle activity's generated component; its method injects the activity.
 */
package brandselect;

public interface AddVehicleInjector {
    void injectAddVehicleActivity();
}
