/*
 * Registers SystemUpdatesApplicationModule's two provider methods with a Dagger object graph under
 * their type keys. It also declares OTAEventReceiver and SystemUpdatesApplication as the types
 * this module may members-inject. getBindings adds one adapter per method, and each adapter keeps
 * the shared module instance and forwards get() to the matching method. Both bindings are marked
 * singleton, matching the @Singleton annotations on the module methods, so the graph keeps the
 * first value it obtains.
 */
package com.amazon.settings.systemupdates;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manager of modules and provides a way to recursively configure the object graph.
 */
public final class SystemUpdatesApplicationModule$$ModuleAdapter
    extends ModuleAdapter<SystemUpdatesApplicationModule> {
  private static final String[] INJECTS = { "members/com.amazon.settings.systemupdates.OTAEventReceiver", "members/com.amazon.settings.systemupdates.SystemUpdatesApplication", };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public SystemUpdatesApplicationModule$$ModuleAdapter() {
    // The module is complete and non-library, with no static injections, includes or overrides,
    // the same flags as the activity module adapter.
    super(SystemUpdatesApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(BindingsGroup map, SystemUpdatesApplicationModule module) {
    map.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.app.NotificationManager", new ProvideNotificationManagerProvidesAdapter(module));
  }

  /**
   * A {@linkplain javax.inject.Provider provider} implementation for {@link SystemUpdatesApplicationModule#provideContext()}.
   */
  public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final SystemUpdatesApplicationModule module;

    public ProvideContextProvidesAdapter(SystemUpdatesApplicationModule module) {
      // The true second argument marks this binding as a singleton, so provideContext runs at most
      // once per graph.
      super("android.content.Context", true, "com.amazon.settings.systemupdates.SystemUpdatesApplicationModule", "provideContext");
      this.module = module;
      setLibrary(false);
    }

    @Override public Context get() {
      return module.provideContext();
    }
  }

  /**
   * A {@linkplain javax.inject.Provider provider} implementation for {@link SystemUpdatesApplicationModule#provideNotificationManager()}.
   */
  public static final class ProvideNotificationManagerProvidesAdapter extends ProvidesBinding<NotificationManager> implements Provider<NotificationManager> {
    private final SystemUpdatesApplicationModule module;

    public ProvideNotificationManagerProvidesAdapter(SystemUpdatesApplicationModule module) {
      // This binding is a singleton as well: the NotificationManager is looked up once and then
      // reused for every injection.
      super("android.app.NotificationManager", true, "com.amazon.settings.systemupdates.SystemUpdatesApplicationModule", "provideNotificationManager");
      this.module = module;
      setLibrary(false);
    }

    @Override public NotificationManager get() {
      return module.provideNotificationManager();
    }
  }
}
