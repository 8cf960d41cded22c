/*
 * Callers pass the app object or the location screen to the matching overload to have its
 * dependencies set.
 */
package k.injection;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.activity.LocationSelectionActivity;

/**
 * What AppComponent.Builder.build() hands out: one inject method per target type.
 */
public interface Injector {
    void inject(PhotoCollageApp photoCollageApp);

    void inject(LocationSelectionActivity locationSelectionActivity);
}
