/*
 * Returns the options field of the AdConfigModule given at construction, read again on each get.
 */
package zaltetro;

public final class OptionsValueProvider implements ValueFactory {
    public final AdConfigModule module;

    public OptionsValueProvider(AdConfigModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return this.module.options;
    }
}
