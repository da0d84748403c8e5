/*
 * An option config that also exposes the config it delegates to.
 */
package core;

public interface ConfigSource extends OptionConfig {
    OptionConfig getDelegate();
}
