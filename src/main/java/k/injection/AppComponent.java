/*
 * Builds the injector through a builder whose module method only checks its argument for null and
 * keeps nothing; both inject methods have empty bodies.
 */
package k.injection;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.activity.LocationSelectionActivity;

import dagger.internal.Preconditions;

public final class AppComponent implements Injector {
    private AppComponent(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        @Deprecated
        public Builder module(AppModule appModule) {
            Preconditions.checkNotNull(appModule);
            return this;
        }

        public Injector build() {
            return new AppComponent(this);
        }
    }

	@Override
	public void inject(PhotoCollageApp photoCollageApp) {
	}

	@Override
	public void inject(LocationSelectionActivity locationSelectionActivity) {
	}
}
