/*
 * Registers this library's jsii module with the jsii runtime and turns jsii type names into Java
 * classes. When the class loads, a bundled text resource of fqn=className lines is read once into
 * a static map. resolveClass checks a name against that map, loads the class with Class.forName on
 * its first request and keeps it in a per-instance cache. getDependencies names the modules this
 * one builds on.
 */
package io.github.vellefen.deploy.time.build;

import static java.util.Arrays.asList;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

import java.nio.charset.StandardCharsets;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import software.amazon.jsii.JsiiModule;

@software.amazon.jsii.Internal
public final class $Module extends JsiiModule {
    /**
     * Filled once, when the class is initialized, and only read after that.
     */
    private static final Map<String, String> MODULE_TYPES = load();

    private static Map<String, String> load() {
        final Map<String, String> result = new HashMap<>();
        final ClassLoader cl = $Module.class.getClassLoader();
        // The resource sits next to this class in the same package path and is read as UTF-8.
        try (final InputStream is = cl.getResourceAsStream("io/github/vellefen/deploy/time/build/$Module.txt");
             final Reader rd = new InputStreamReader(is, StandardCharsets.UTF_8);
             final BufferedReader br = new BufferedReader(rd)) {
            br.lines()
              .filter(line -> !line.trim().isEmpty())
              .forEach(line ->  {
                // The limit of 2 splits only at the first "=", so "a.B=x.y.B=z" gives the fqn
                // "a.B" and the class name "x.y.B=z"; for a repeated fqn, the later line wins.
                final String[] parts = line.split("=", 2);
                final String fqn = parts[0];
                final String className = parts[1];
                result.put(fqn, className);
            });
        }
        catch (final IOException exception) {
            // Wrapped unchecked because it runs inside a static initializer, which cannot throw
            // checked exceptions.
            throw new UncheckedIOException(exception);
        }
        return result;
    }

    /**
     * Keyed by Java class name, so two fqns that map to one class share a single lookup.
     */
    private final Map<String, Class<?>> cache = new HashMap<>();

    public $Module() {
        super("@vellefen/deploy-time-build", "0.1.0", $Module.class, "deploy-time-build@0.1.0.jsii.tgz");
    }

    @Override
    public List<Class<? extends JsiiModule>> getDependencies() {
        return asList(software.amazon.awscdk.$Module.class, software.constructs.$Module.class);
    }

    @Override
    protected Class<?> resolveClass(final String fqn) throws ClassNotFoundException {
        // Only a name missing from the resource raises the checked ClassNotFoundException that
        // callers expect.
        if (!MODULE_TYPES.containsKey(fqn)) {
            throw new ClassNotFoundException("Unknown JSII type: " + fqn);
        }
        String className = MODULE_TYPES.get(fqn);
        if (!this.cache.containsKey(className)) {
            this.cache.put(className, this.findClass(className));
        }
        return this.cache.get(className);
    }

    /**
     * A class listed in the resource that cannot be loaded surfaces as an unchecked
     * RuntimeException instead.
     */
    private Class<?> findClass(final String binaryName) {
        try {
            return Class.forName(binaryName);
        }
        catch (final ClassNotFoundException exception) {
            throw new RuntimeException(exception);
        }
    }
}
