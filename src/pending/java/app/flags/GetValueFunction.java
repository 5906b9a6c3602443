/*
 * Config-expression function getValue(name, default). It evaluates both arguments, then looks the
 * name up in the map kept for the source's namespace inside the ConfigData values.
 */
package app.flags;

import zaltetro.Environment2;
import collection.ValueMap;
import config.ValueSource;
import measurement.ConfigData;

import java.util.List;
import java.util.Map;

public final class GetValueFunction extends Function {
    public final ValueSource source;

    @Override
    public final Value evaluate(Environment2 environment, List args) {
        // Exactly two arguments are required; any other count fails before anything is evaluated.
        ArgumentUtils.checkArity("getValue", 2, args);

        // The default is evaluated even when the lookup succeeds and its value goes unused.
        Value configName = environment.evaluate((Value) args.get(0));
        Value defaultValue = environment.evaluate((Value) args.get(1));
        String name = configName.stringValue();

        ValueMap values = ((ConfigData) source.holder).values;
        String ns = (String) source.namespace;
        Map configValues = (Map) values.getOrDefault(ns, null);
        String value = null;
        if (configValues != null && configValues.containsKey(name)) {
            value = (String) configValues.get(name);
        }

        // A missing namespace, a missing key or a null stored value all return the evaluated
        // default. A found string is wrapped as a StringValue.
        if (value != null) {
            return new StringValue(value);
        }
        return defaultValue;
    }

    public GetValueFunction(ValueSource source) {
        super("getValue");
        this.source = source;
    }
}
