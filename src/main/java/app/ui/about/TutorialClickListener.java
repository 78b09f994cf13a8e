/*
 * Click listener that starts the activity class given at construction, using the stored context
 * both to build the explicit Intent and to launch it.
 */
package app.ui.about;

import android.content.Context;
import android.content.Intent;
import android.view.View;

// Starts the tutorial activity.
public final class TutorialClickListener implements View.OnClickListener {
    public TutorialClickListener(Context context, Class tutorialActivity) {

        this.context = context;
        this.tutorialActivity = tutorialActivity;
    }

    @Override
    public final void onClick(View it) {
        this.context.startActivity(new Intent(this.context, tutorialActivity));
    }

    public final Context context;
    public final Class tutorialActivity;
}
