/*
 * Click listener tied to one WorksView and one WorksInfo value; each click opens the person's
 * works screen through WorksView.openPersonWorks.
 */
package app.person.mapping;

import android.view.View;

public final class WorksClickListener implements View.OnClickListener {

    public final WorksView owner;
    public final WorksInfo works;

    public WorksClickListener(WorksView owner, WorksInfo works) {
        this.owner = owner;
        this.works = works;
    }

    @Override
    public final void onClick(View view) {
        WorksView.openPersonWorks(owner, works);
    }

}
