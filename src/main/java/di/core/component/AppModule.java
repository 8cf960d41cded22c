/*
 * Hands Dagger the Application and AppEnvironment given to the constructor; both are built outside
 * the graph.
 */
package di.core.component;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import di.core.config.AppEnvironment;

/**
 * Provides the application and the environment it runs in.
 */
@Module
public class AppModule {
    private final Application application;
    private final AppEnvironment environment;

    public AppModule(Application application, AppEnvironment environment) {
        this.application = application;
        this.environment = environment;
    }

    /**
     * This method is unscoped, yet every call returns the same stored instance because it only
     * reads a field.
     */
    @Provides
    Application provideApplication() {
        return application;
    }

    @Provides
    AppEnvironment provideEnvironment() {
        return environment;
    }
}
