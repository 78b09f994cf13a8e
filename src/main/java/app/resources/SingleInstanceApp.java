/*
 * Application module that allows only one instance, published through a static field, and creates
 * an EntityAttributes store as its property model.
 */
package app.resources;

import app.entity.display2.EntityAttributes;
import app.entity.display2.PropertyModel;
import app.base2.ApplicationModule;
import app.base2.BaseApplication;

public class SingleInstanceApp extends ApplicationModule {

    public static SingleInstanceApp instance;

    public SingleInstanceApp(BaseApplication baseApplication) {
        super(baseApplication);
        // A second construction throws instead of replacing the published instance.
        if (instance != null) throw new IllegalStateException("Application interfaces must be single-instance!");
        instance = this;
    }

    public PropertyModel<Object> createStore() {
        return new EntityAttributes<>();
    }

}
