/*
 * Opens the held coordinates in a map app when clicked, or in a web map page when no installed app
 * handles geo URIs.
 */
package app.country.details;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import app.util.CommonHelpers;
import app.ui.util.SpannableFormatter;

public final class GeoUriClickListener implements View.OnClickListener {
    /**
     * The listener reads host.context through the factory to start the activity.
     */
    public final CoordinatesClickListenerFactory factory;
    public final Double latitude;
    public final Double longitude;

    public GeoUriClickListener(CoordinatesClickListenerFactory coordinatesClickListenerFactory, Double latitude, Double longitude) {
        this.factory = coordinatesClickListenerFactory;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // Example: latitude 48.85 and longitude 2.35 give geo:48.85,2.35?z=5, with latitude first
        // as the geo URI scheme requires.
        intent.setData(Uri.parse(CommonHelpers.newStringBuilder("geo:").append(this.latitude).append(',').append(this.longitude).append("?z=5").toString()));
        Context context = this.factory.host.context;
        // resolveActivity checks that some installed activity accepts the intent. Starting one
        // with no match would throw ActivityNotFoundException, so in that case the code falls
        // through to the web link.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            this.factory.host.context.startActivity(intent);
            return;
        }
        // Fallback: the same latitude,longitude pair goes into a web map query, and
        // SpannableFormatter.openLink opens it from the clicked view.
        SpannableFormatter.openLink(CommonHelpers.newStringBuilder("https://maps.google.com/maps?q=").append(this.latitude).append(',').append(this.longitude).toString(), view);
    }
}
