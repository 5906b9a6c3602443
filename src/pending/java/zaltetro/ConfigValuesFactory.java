/*
 * Supplies a new ConfigValues built from three fixed numbers on every call.
 */
package zaltetro;

public final class ConfigValuesFactory implements ValueFactory {
    @Override
    public final Object get() {
        return new ConfigValues(15, 16, 1005);
    }
}
