package k.injection;

/**
 * Module handed to AppComponent.Builder.module(); the builder only null-checks it, so it provides
 * nothing.
 */
public class AppModule {
}
