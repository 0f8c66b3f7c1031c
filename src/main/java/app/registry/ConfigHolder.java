/*
 * Wraps one Config in a final field that is fixed at construction.
 */
package app.registry;

import app.crash.Config;

public final class ConfigHolder {
    public final Config config;

    public ConfigHolder(Config config) {
        this.config = config;
    }
}
