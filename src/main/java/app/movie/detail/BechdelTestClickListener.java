/*
 * Opens the Bechdel test page for one movie when a view is clicked. The address is the fixed base
 * path with movieId appended, and the clicked view is passed to SpannableFormatter.openLink
 * together with it.
 */
package app.movie.detail;

import android.view.View;
import app.ui.util.SpannableFormatter;
import app.util.CommonHelpers;

public final class BechdelTestClickListener implements View.OnClickListener {

	public final ClickListenerFactory holder;

	public final Long movieId;

	@Override
	public final void onClick(View it) {
		SpannableFormatter.openLink(
				CommonHelpers.newBuilder("https://bechdeltest.com/view/").append(movieId).toString(), it);
	}

	public BechdelTestClickListener(ClickListenerFactory holder, Long movieId) {
		super();
		this.holder = holder;
		this.movieId = movieId;
	}
}
