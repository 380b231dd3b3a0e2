/*
 * Wires the web view activity's dependencies once, at construction: the builder collects a
 * required AppComponent and an optional WebViewModule, initialize turns them into a chain of
 * providers, and inject hands those providers to the activity's members injector. Retrofit flows
 * from AppComponent into a new WebViewModel, which feeds the presenter provider, while preferences
 * and analytics come straight from AppComponent. Providers are assigned only in initialize and
 * never replaced, so every inject call on one component shares them.
 */
package com.ixvito.android.feature.webview.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.webview.model.WebViewModel;
import com.ixvito.android.feature.webview.model.WebViewModel_Factory;
import com.ixvito.android.feature.webview.presenter.WebViewPresenter;
import com.ixvito.android.feature.webview.view.WebViewActivity;
import com.ixvito.android.feature.webview.view.WebViewActivity_MembersInjector;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the web view screen's object graph: AppComponent supplies the app-wide objects and
 * WebViewModule the presenter.
 */
public final class DaggerWebViewComponent implements WebViewComponent {
  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<WebViewModel> webViewModelProvider;

  private Provider<WebViewPresenter> provideWebViewPresenterProvider;

  private MembersInjector<WebViewActivity> webViewActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that
   * appComponent is set.
   */
  private DaggerWebViewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is assigned before a later one takes it as input, since create
   * stores the field's value at that moment and a null stored here would only fail at injection
   * time.
   */
  private void initialize(final Builder builder) {
    // These bridges ask AppComponent on every get(); a null return throws NullPointerException.
    this.appPreferencesProvider =
        new Factory<AppPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppPreferences get() {
            return Preconditions.checkNotNull(
                appComponent.appPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.firebaseAnalyticsProvider =
        new Factory<FirebaseAnalytics>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FirebaseAnalytics get() {
            return Preconditions.checkNotNull(
                appComponent.firebaseAnalytics(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.retrofitProvider =
        new Factory<Retrofit>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                appComponent.retrofit(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The model factory is unscoped, but the DoubleCheck below asks it only once, so one model
    // serves this component's single presenter.
    this.webViewModelProvider = WebViewModel_Factory.create(retrofitProvider);

    // DoubleCheck makes the presenter single per component, in line with @ActivityScope.
    this.provideWebViewPresenterProvider =
        DoubleCheck.provider(
            WebViewModule_ProvideWebViewPresenterFactory.create(
                builder.webViewModule, webViewModelProvider));

    // Built once here and reused by every inject call.
    this.webViewActivityMembersInjector =
        WebViewActivity_MembersInjector.create(
            appPreferencesProvider, firebaseAnalyticsProvider, provideWebViewPresenterProvider);
  }

  @Override
  public void inject(WebViewActivity webViewActivity) {
    // Repeated calls get the same presenter for this component, while preferences and analytics
    // are asked from AppComponent each time.
    webViewActivityMembersInjector.injectMembers(webViewActivity);
  }

  public static final class Builder {
    private WebViewModule webViewModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * WebViewModule needs no arguments, so a missing one is created here; AppComponent has no
     * default, and build throws IllegalStateException naming its class if it was never set.
     */
    public WebViewComponent build() {
      if (webViewModule == null) {
        this.webViewModule = new WebViewModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWebViewComponent(this);
    }

    public Builder webViewModule(WebViewModule webViewModule) {
      // Null is rejected here, so build sees null only when the setter was never called.
      this.webViewModule = Preconditions.checkNotNull(webViewModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
