/*
 * Defers creating an add-user-list-item event for one user, entity and list until run is called;
 * each run passes the three stored fields unchanged to the event's create method.
 */
package app.list.actions;

import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserList;

import app.entity.Entity;
import app.events.userlist.items.AddUserListItemEvent;

public final class AddToListTask implements Runnable {
	public final User user;
	public final Entity list;
	public final UserList userList;

	public AddToListTask(User user, Entity list, UserList userList) {
		this.user = user;
		this.list = list;
		this.userList = userList;
	}

	@Override
	public final void run() {
		AddUserListItemEvent.create(this.user, this.list, this.userList);
	}
}
