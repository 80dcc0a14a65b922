/*
 * Registers SystemUpdatesActivityModule's four provider methods with a Dagger object graph, each
 * under the string key of the type it returns. The constructor declares which members-injection
 * key the module may serve and that it includes no other modules. getBindings then adds one
 * adapter per method to the graph's binding group. Every adapter holds the same module instance
 * and forwards get() to the matching module method. So each value comes from the one activity the
 * module was built with, except the controller, which is new on each call.
 */
package com.amazon.settings.systemupdates;

import android.app.Activity;
import android.content.ContentResolver;

import com.amazon.dcp.ota.OTAController;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manager of modules and provides a way to recursively configure the object graph.
 */
public final class SystemUpdatesActivityModule$$ModuleAdapter
    extends ModuleAdapter<SystemUpdatesActivityModule> {
  /**
   * The "members/" prefix marks a members-injection key: SystemUpdatesActivity is the type whose
   * fields this module lets the graph fill in.
   */
  private static final String[] INJECTS = { "members/com.amazon.settings.systemupdates.SystemUpdatesActivity", };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public SystemUpdatesActivityModule$$ModuleAdapter() {
    // In Dagger 1's argument order this means no static injections, not an overriding module,
    // complete (its dependencies resolve within the graph) and not a library module.
    super(SystemUpdatesActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(BindingsGroup map, SystemUpdatesActivityModule module) {
    // The Activity key and the SystemUpdatesActivity key resolve to the same activity object, so
    // code asking for a plain Activity gets this screen.
    map.contributeProvidesBinding("android.app.Activity", new ProvideActivityProvidesAdapter(module));
    map.contributeProvidesBinding("com.amazon.settings.systemupdates.SystemUpdatesActivity", new ProvideSystemUpdatesActivityProvidesAdapter(module));
    // The key is spelled as the fully qualified class name, and a consumer asking for
    // OTAController, or for Provider<OTAController>, is matched against this string.
    map.contributeProvidesBinding("com.amazon.dcp.ota.OTAController", new ProvideOtacontrollerProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.ContentResolver", new ProvideContentResolverProvidesAdapter(module));
  }

  /**
   * A {@linkplain javax.inject.Provider provider} implementation for {@link SystemUpdatesActivityModule#provideActivity()}.
   */
  public static final class ProvideActivityProvidesAdapter extends ProvidesBinding<Activity> implements Provider<Activity> {
    private final SystemUpdatesActivityModule module;

    public ProvideActivityProvidesAdapter(SystemUpdatesActivityModule module) {
      // The false second argument leaves the binding unscoped, so the graph calls get() on each
      // request rather than caching a result. The last two strings name the module class and the
      // method backing the key.
      super("android.app.Activity", false, "com.amazon.settings.systemupdates.SystemUpdatesActivityModule", "provideActivity");
      this.module = module;
      setLibrary(false);
    }

    @Override public Activity get() {
      return module.provideActivity();
    }
  }

  /**
   * A {@linkplain javax.inject.Provider provider} implementation for {@link SystemUpdatesActivityModule#provideSystemUpdatesActivity()}.
   */
  public static final class ProvideSystemUpdatesActivityProvidesAdapter extends ProvidesBinding<SystemUpdatesActivity> implements Provider<SystemUpdatesActivity> {
    private final SystemUpdatesActivityModule module;

    public ProvideSystemUpdatesActivityProvidesAdapter(SystemUpdatesActivityModule module) {
      super("com.amazon.settings.systemupdates.SystemUpdatesActivity", false, "com.amazon.settings.systemupdates.SystemUpdatesActivityModule", "provideSystemUpdatesActivity");
      this.module = module;
      setLibrary(false);
    }

    @Override public SystemUpdatesActivity get() {
      return module.provideSystemUpdatesActivity();
    }
  }

  /**
   * A {@linkplain javax.inject.Provider provider} implementation for {@link SystemUpdatesActivityModule#provideOtacontroller()}.
   */
  public static final class ProvideOtacontrollerProvidesAdapter extends ProvidesBinding<OTAController> implements Provider<OTAController> {
    private final SystemUpdatesActivityModule module;

    public ProvideOtacontrollerProvidesAdapter(SystemUpdatesActivityModule module) {
      // This binding is unscoped like the others, and provideOtacontroller builds a new
      // OTAController per call, so each lookup yields a separate controller.
      super("com.amazon.dcp.ota.OTAController", false, "com.amazon.settings.systemupdates.SystemUpdatesActivityModule", "provideOtacontroller");
      this.module = module;
      setLibrary(false);
    }

    @Override public OTAController get() {
      return module.provideOtacontroller();
    }
  }

  /**
   * A {@linkplain javax.inject.Provider provider} implementation for {@link SystemUpdatesActivityModule#provideContentResolver()}.
   */
  public static final class ProvideContentResolverProvidesAdapter extends ProvidesBinding<ContentResolver> implements Provider<ContentResolver> {
    private final SystemUpdatesActivityModule module;

    public ProvideContentResolverProvidesAdapter(SystemUpdatesActivityModule module) {
      super("android.content.ContentResolver", false, "com.amazon.settings.systemupdates.SystemUpdatesActivityModule", "provideContentResolver");
      this.module = module;
      setLibrary(false);
    }

    @Override public ContentResolver get() {
      return module.provideContentResolver();
    }
  }
}
