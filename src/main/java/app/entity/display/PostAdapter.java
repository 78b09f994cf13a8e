/*
 * Gives posts an attributes model whose actions are loaded by running PostActionsFunction as a
 * task for the requesting user and post.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.Post;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.ui.consumption3.DefaultObjectTypeInfo;
import app.entity.display2.EntityAttributes;
import app.entity.display2.PropertyModel;

public final class PostAdapter extends DefaultObjectTypeInfo<Post> {

    public static final class PostHandler extends EntityAttributes {

	    @Override
	    public Observable loadActions(User user, Object value) {
	    	Post post = (Post) value;
		    // A new task and action list are built on each call; nothing is cached per post.
		    return FlowKt.createTask(false, null, new PostActionsFunction(user, post), 3, null);
        }
    }

    @Override
    public PropertyModel<Post> createEntityList(Class<? extends Post> aClass) {
        return new PostHandler();
    }
}
