/*
 * Wraps one BuildType, fixed at construction and never changed.
 */
package di.core.config;

/**
 * The build the app runs as, handed to the DI module.
 */
public class AppEnvironment {
    private final BuildType buildType;

    public AppEnvironment(BuildType buildType) {
        this.buildType = buildType;
    }
}
