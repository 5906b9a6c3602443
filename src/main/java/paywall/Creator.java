/*
 * Constructor reference that builds a new ProviderHolder on each invoke. ProviderHolder.Provider
 * hands its single INSTANCE to SingletonHolder as the factory.
 */
package paywall;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function0;

public final class Creator extends FunctionReferenceImpl implements Function0 {
    public static final Creator INSTANCE = new Creator();

    @Override
    public final Object invoke() {
        return new ProviderHolder();
    }

    public Creator() {
        super(0, ProviderHolder.class, "<init>", "<init>()V", 0);
    }
}
