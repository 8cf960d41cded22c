/*
 * Declares the two injection targets; Dagger fills their @Inject members from what AppModule
 * provides.
 */
package di.core.component;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.activity.LocationSelectionActivity;

import dagger.Component;

/**
 * Dagger builds DaggerAppComponent from this.
 */
@Component(modules = AppModule.class)
public interface AppComponent {
    void inject(PhotoCollageApp photoCollageApp);

    void inject(LocationSelectionActivity locationSelectionActivity);
}
