/*
 * Test runner that copies Robolectric's default class-loader configuration and changes only its
 * shouldAcquire rule.
 */
package yc.game.hazx.appsms;

import java.util.ArrayList;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric never loads javax.* classes in its sandbox, but the lcdui port layer in stubs/ wraps
 * the sandbox's Android classes, so this runner has the sandbox load that package too.
 */
public class GameTestRunner extends RobolectricTestRunner {
   public GameTestRunner(Class<?> testClass) throws InitializationError {
      super(testClass);
   }

   @Override
   protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
      InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
      // Every list from the default configuration is carried over unchanged, so instrumentation
      // rules other than acquiring stay the same.
      return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, new ArrayList<>(b.instrumentedPackages),
            b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument,
            b.classesToNotInstrumentRegex) {
         @Override
         public boolean shouldAcquire(String name) {
            // Names under javax.microedition.lcdui. are always loaded in the sandbox; any other
            // name follows the default rule, so other javax.* classes still come from outside.
            return name.startsWith("javax.microedition.lcdui.") || super.shouldAcquire(name);
         }
      };
   }
}
