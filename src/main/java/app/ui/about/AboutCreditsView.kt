/*
 * Builds a vertical about-screen section: a centred large title above a credits view filled with
 * one entry per external data source.
 */
package app.ui.about

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.core.DrawableIds
import app.core.StringResources2
import app.base2.BaseApplication
import app.ui.util.Dimens
import app.ui.util.ViewStyles
import app.util.ViewUtils
import data.result.transform.betweenValues
import fema.moviesfad.R
import view.binding.setImageResource

class AboutCreditsView(context: Context) : LinearLayout(context) {
	init {
		ViewUtils.setupView(this)
		orientation = VERTICAL
		setPadding(0, Dimens.DP8, 0, Dimens.DP8)
		val title = TextView(context, null, android.R.attr.textAppearanceLarge).apply {
			ViewStyles.applyTextStyle(this)
			setText(StringResources2.everyfad_about_credits_title)
			gravity = Gravity.CENTER
		}
		addView(title)
		val c = CreditsView(context)

		// fails if the application instance has not been set up yet
		BaseApplication.instance
		// Each call passes a drawable, a flag, a display name, a link and one or more credit
		// labels.
		c.createServiceCredit(
			R.drawable.tmdb_black_32dp,
			true,
			"TMDb",
			"https://www.themoviedb.org",
			"TMDb API"
		)
		c.createServiceCredit(
			R.drawable.trakttv_32dp,
			false,
			"Trakt",
			"https://trakt.tv",
			"Trakt API"
		)
		// This entry's info view is cast to ImageView so its logo can be replaced below.
		val tvdbLogo = c.createServiceCredit(
			R.drawable.thetvdb_light_32dp,
			false,
			"TheTVDB",
			"https://thetvdb.com",
			"The TVDB API"
		).infoView as ImageView
		// The logo is chosen between the dark and light drawables according to darkThemeEnabled,
		// replacing the light one passed above.
		tvdbLogo.setImageResource(
			ViewStyles.darkThemeEnabled.betweenValues(R.drawable.thetvdb_dark_32dp, R.drawable.thetvdb_light_32dp)
		)
		c.createServiceCredit(
			DrawableIds.wikipedia_black_32dp,
			true,
			"The Wikimedia Foundation",
			"https://www.wikimedia.org",
			"WikiData",
			"Wikipedia"
		)
		c.createServiceCredit(
			DrawableIds.geonames_32dp,
			false,
			"GeoNames",
			"https://geonames.org",
			"GeoNames"
		)
		c.createServiceCredit(
			DrawableIds.unicode_consortium_32dp,
			false,
			"Unicode Consortium",
			"https://unicode.org",
			"Unicode CLDR"
		)

		addView(c)
	}
}
