/*
 * Provider whose get builds a new FixturesFragment on every call, while InstanceHolder keeps one
 * shared provider.
 */
package app.provider;

import inject.Provider2;

public final class SingletonProvider implements Provider2 {
  @Override
  public final Object get() {
    return new FixturesFragment();
  }

  public static final class InstanceHolder {
    public static final SingletonProvider instance = new SingletonProvider();
  }
}
