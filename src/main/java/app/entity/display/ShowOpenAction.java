/*
 * Opens the simple show screen for the show held by the owning ShowSourceFunction when a view is
 * clicked. When RelatedApp reports that this show is the same as showId, the click does nothing.
 * The show is read from the owner at click time and turned into arguments by SHOW_ARGS_BUILDER.
 * The DesignApplication singleton must be initialized.
 */
package app.entity.display;

import android.content.Context;
import android.view.View;
import app.ui.theme.DesignApplication;
import app.ui.explore.RelatedApp;
import app.base2.BaseApplication.SingletonNotInitializedException;
import com.syvorix.android.everyfad.screen.simpleScreens.SimpleShowStackItem;
import com.syvorix.android.femaentities.entities.Show;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowOpenAction extends Lambda<Unit> implements Function2<Context, View, Unit> {
	    public final ShowSourceFunction owner;
	    /**
	     * May be null, because it is a boxed Long handed straight to isSameShow.
	     */
	    public final Long showId;

	    public ShowOpenAction(ShowSourceFunction showSourceFunction, Long showId) {
	        super(2);
	        this.owner = showSourceFunction;
	        this.showId = showId;
	    }

	    public final Unit invoke(Context context, View view) {
	        Intrinsics.checkNotNullParameter(context, "context");
	        if (!RelatedApp.Companion.isSameShow(this.owner.show, this.showId)) {
	            SimpleShowStackItem.ShowArgsBuilder showArgsBuilder = SimpleShowStackItem.SHOW_ARGS_BUILDER;
	            Show show = this.owner.show;
	            Intrinsics.checkNotNullParameter(context, "context");
	            // A null show held by the owner is rejected here, before any screen is started.
	            Intrinsics.checkNotNullParameter(show, "show");
	            Intrinsics.checkNotNullParameter(context, "context");
	            Intrinsics.checkNotNullParameter(show, "show");
	            DesignApplication application = DesignApplication.instance;
	            if (application == null) {
	                throw new SingletonNotInitializedException(DesignApplication.class);
	            }
	            // No view ids are passed, unlike the explore-block action, so the clicked view
	            // plays no part in starting the screen.
	            DesignApplication.startItemOn$default(application, context, SimpleShowStackItem.SHOW_CLASS, showArgsBuilder.buildArgs(show), 0, null, 24);
	        }
	        return Unit.INSTANCE;
	    }
	}
