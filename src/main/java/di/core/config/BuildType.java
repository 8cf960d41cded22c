/*
 * Lists the build kinds an AppEnvironment can carry; RELEASE is the only one.
 */
package di.core.config;

public enum BuildType {
    RELEASE
}
