/*
 * Declares the app's third-party services as static PreferenceItem constants. Each one is bound to
 * a group by referencing a PrivacyGroups field, so loading this class first initializes
 * PrivacyGroups. AdMob is built with a handler that opens an info dialog, while Crashlytics,
 * Analytics and Cloud Messaging go through PreferenceItem.factory with document titles given
 * alongside their addresses. The getters return the same shared constants on every call, and the
 * private constructor leaves INSTANCE as the only instance.
 */
package app.info;

import fema.moviesfad.R;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.MapUtils;
import unnamed.PrivacyLinkClickListener;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;

/** Information about third party services. */
public final class ThirdPartyServices {
	public static final ThirdPartyServices INSTANCE = new ThirdPartyServices();
	
	/**
	 * The fourth argument is a Function1 taking a Context, so this item's extra information is a
	 * dialog built on demand rather than a table of titles and addresses.
	 */
	public static final PreferenceItem admobService = new PreferenceItem(
			"google_admob",
			PrivacyGroups.targetedAdsGroup,
			R.string.privacy_settings_targeted_ads_admob,
			AdmobInfoDialog.INSTANCE
	);
	
	/**
	 * Unlike AdMob, this item gets its documents as title and address arguments in alternation
	 * instead of a dialog handler.
	 */
	public static final PreferenceItem crashlyticsService = PreferenceItem.factory.create(
			"firebase_crashlytics",
			PrivacyGroups.crashReportingGroup,
			R.string.privacy_settings_crash_reporting_firebase_crashlytics,
			MapUtils.map(
					"Crashlytics Terms of Service", "https://firebase.google.com/terms/crashlytics",
					"Fabric Data Processing and Security Terms", "https://firebase.google.com/terms/fabric-data-processing-terms"
			)
	);
	
	public static final PreferenceItem analyticsService = PreferenceItem.factory.create(
			"firebase_analytics",
			PrivacyGroups.analyticsGroup,
			R.string.privacy_settings_analytics_firebase_analytics,
			MapUtils.map(
					"Google Analytics for Firebase Terms of Service", "https://firebase.google.com/terms/analytics",
					"Google Analytics for Firebase Use Policy", "https://firebase.google.com/policies/analytics",
					"Google Ads Data Processing Terms", "https://privacy.google.com/businesses/processorterms"
			)
	);
	
	public static final PreferenceItem cloudMessagingService = PreferenceItem.factory.create(
			"firebase_cloud_messaging",
			PrivacyGroups.pushGroup,
			R.string.privacy_settings_push_firebase_cloud_messaging,
			MapUtils.map(
					"Google APIs Terms of Service", "https://developers.google.com/terms",
					"Google API Services: User Data Policy", "https://developers.google.com/terms/api-services-user-data-policy",
					"Firebase Data Processing and Security Terms", "https://firebase.google.com/terms/data-processing-terms"
			)
	);
	
	// AdMob info dialog.
	public static final class AdmobInfoDialog extends Lambda<Unit> implements Function1<Context, Unit> {
		public static final AdmobInfoDialog INSTANCE = new AdmobInfoDialog();
		
		public AdmobInfoDialog() {
			super(1);
		}
		
		/**
		 * Builds and shows a new dialog on each call. The message is formatted with the providers
		 * string, so it names the same entry shown as the first row below.
		 */
		@Override
		public Unit invoke(@NonNull Context ctx) {
			// Open an intermediate dialog, allowing links to relevant policies to be opened.
			AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.SetupWizardBaseTheme_Dialog)
					.setTitle(R.string.utils_common_more_info)
					.setMessage(ctx.getString(
							R.string.privacy_settings_targeted_ads_admob_more_info_message,
							ctx.getString(R.string.privacy_settings_targeted_ads_admob_ad_technology_providers)
					));
			
			// Set dialog content.
			LinearLayout root = new LinearLayout(ctx);
			// Vertical, so the two link rows stack.
			root.setOrientation(LinearLayout.VERTICAL);
			{
				// Add ad technology providers link.
				AppCompatTextView itemView = new AppCompatTextView(ctx, null, android.R.attr.textAppearanceSmall);
				itemView.setText(R.string.privacy_settings_targeted_ads_admob_ad_technology_providers);
				// The tint uses the primary color from the view's own context, which carries the
				// theme of the dialog's context.
				itemView.setTextColor(ColorUtils.getPrimaryColor(itemView.getContext()));
				itemView.setBackgroundResource(R.drawable.item_background);
				itemView.setPadding(Dimens.itemHorizontalPadding, Dimens.itemVerticalPadding, Dimens.itemHorizontalPadding, Dimens.itemVerticalPadding);
				// Each row gets its own listener with a distinct index, 0 here and 1 for the
				// policies row, so the listener can tell the rows apart.
				itemView.setOnClickListener(new PrivacyLinkClickListener(0, ctx));
				root.addView(itemView);
				
				// Add Google privacy policies link.
				itemView = new AppCompatTextView(ctx, null, android.R.attr.textAppearanceSmall);
				itemView.setText(R.string.privacy_settings_targeted_ads_admob_google_privacy_policies);
				itemView.setTextColor(ColorUtils.getPrimaryColor(itemView.getContext()));
				itemView.setBackgroundResource(R.drawable.item_background);
				itemView.setPadding(Dimens.itemHorizontalPadding, Dimens.itemVerticalPadding, Dimens.itemHorizontalPadding, Dimens.itemVerticalPadding);
				itemView.setOnClickListener(new PrivacyLinkClickListener(1, ctx));
				root.addView(itemView);
			}
			builder.setView(root);
			
			// A null listener on OK leaves only the dialog's default dismiss on tap.
			builder
					.setPositiveButton(android.R.string.ok, null)
					.show();
			// Unit.INSTANCE is returned because the Function1 contract requires a value.
			return Unit.INSTANCE;
		}
	}
	
	public PreferenceItem getAnalyticsService() {
		return analyticsService;
	}
	
	public PreferenceItem getCloudMessagingService() {
		return cloudMessagingService;
	}
	
	public PreferenceItem getCrashlyticsService() {
		return crashlyticsService;
	}
	
	public PreferenceItem getAdmobService() {
		return admobService;
	}
	
	private ThirdPartyServices() {
	
	}
}
