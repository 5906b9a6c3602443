/*
 * Activity base that lazily creates its ActivityComponent from the application's component. It
 * runs injection when the activity's context becomes available; injectOnce simply calls inject,
 * which casts the component and calls its inject.
 */
package com.fenrimex.android.ui.base;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrimex.android.ActivityComponent;
import com.fenrimex.android.AppComponent;

import app.ui.fragment.ActivityContextListener;

import componentholders.ComponentHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of BaseActivity, as Hilt generates one: gives the activity its component, made for it by the app's
 * component, and injects the activity once its context is available. The Hilt_ base of each activity overrides
 * inject or injectOnce with its own injector.
 */
public abstract class Hilt_BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    private Object component;

    public Hilt_BaseActivity(int contentLayoutId) {
        super(contentLayoutId);
        // Registering in the constructor puts the listener in place before onCreate, which is when
        // context-available callbacks fire.
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    public void inject() {
        ((ActivityComponent) generatedComponent()).inject();
    }

    public void injectOnce() {
        inject();
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            // The application must implement ComponentHolder and return an AppComponent, or these
            // casts throw ClassCastException; the result is cached, so later calls reuse one
            // component.
            component = ((AppComponent) ((ComponentHolder) getApplication()).component()).activityComponent(this);
        }
        return component;
    }
}
