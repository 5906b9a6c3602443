package paywall;

import functions.FunctionAdapter;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument factory that builds a fresh ProviderHolder each time it is invoked.
 */
public final class Creator extends FunctionAdapter implements Function0 {
    public static final Creator INSTANCE = new Creator();

    @Override
    public final Object invoke() {
        return new ProviderHolder();
    }

    public Creator() {
        super(0, ProviderHolder.class, "<init>", "<init>()V");
    }
}
