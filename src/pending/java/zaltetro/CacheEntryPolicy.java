/*
 * Abstract base whose subclasses supply a preparation future, a weight for each cache key, and the
 * related keys collected into a set; both constructors ignore their argument.
 */
package zaltetro;

import futures.ObservableFuture;

import java.util.Set;

import settings.SettingsContext;

/**
 * A cache entry policy.
 */
public abstract class CacheEntryPolicy {

  public CacheEntryPolicy(SettingsContext settingsContext) {}

  public CacheEntryPolicy(PolicyContext policyContext) {}

  public abstract ObservableFuture prepareFuture();

  public abstract int computeWeight(CacheKey key);

  public abstract void collectKeys(CacheKey key, Set set);
}
