/*
 * On module creation, hands TaskRunner.runOnDefault a task whose only work is reading one plural
 * string with quantity 1 and discarding the result.
 */
package app.i18n;

import app.base2.ApplicationModule;
import app.base2.BaseApplication;
import app.ui.util.TaskRunner;

public final class PrewarmApplication extends ApplicationModule {
  public PrewarmApplication(BaseApplication baseApplication) {
    super(baseApplication);
  }

  @Override
  public void onCreate2() {
    TaskRunner.runOnDefault(
        new Runnable() {
          @Override
          public final void run() {
            app.getResources().getQuantityString(UtilsResourceIds.empty, 1);
          }
        }
    );
  }
}
