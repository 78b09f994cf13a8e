/*
 * Declares the four privacy groups as static PrivacyGroup constants. They are built when this
 * class is first loaded, and at that moment their name and description strings are resolved
 * through the application object. Targeted ads gets its own pre-screen and skip handlers. The
 * other three pass null handlers with mask 96, which is 0x20 plus 0x40; both flags are set, so the
 * PrivacyGroup constructor swaps in NullPreScreenHandler and FalseSkipHandler, giving no
 * pre-screen and a group that is never skipped.
 */
package app.info;

import fema.moviesfad.R;
import app.premium.PremiumStatus;
import app.privacy.consent.AdsConsentScreen;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Privacy groups. */
public final class PrivacyGroups {
	public static final PrivacyGroups INSTANCE = null;
	
	/** Group for targeted ads. */
	public static final PrivacyGroup targetedAdsGroup = new PrivacyGroup(
			"targeted_ads",
			R.string.privacy_settings_group_targeted_ads_name,
			R.string.privacy_settings_group_targeted_ads_description,
			R.drawable.ic_targeted_ads_black_24dp,
			R.drawable.ic_targeted_ads_black_192dp,
			TargetedAdsPreScreen.INSTANCE,
			TargetedAdsSkipCheck.INSTANCE
	);
	
	/** Group for crash reporting. */
	public static final PrivacyGroup crashReportingGroup = new PrivacyGroup(
			"crash_reporting",
			R.string.privacy_settings_group_crash_reporting_name,
			R.string.privacy_settings_crash_reporting_description,
			R.drawable.ic_crash_reporting_black_24dp,
			R.drawable.ic_crash_reporting_black_192dp,
			null,
			null,
			96
	);
	
	/** Group for analytics. */
	public static final PrivacyGroup analyticsGroup = new PrivacyGroup(
			"analytics",
			R.string.privacy_settings_group_analytics_name,
			R.string.privacy_settings_group_analytics_description,
			R.drawable.ic_analytics_black_24dp,
			R.drawable.ic_analytics_black_192dp,
			null,
			null,
			96
	);
	
	/** Group for push notifications. */
	public static final PrivacyGroup pushGroup = new PrivacyGroup(
			"push",
			R.string.privacy_settings_group_push_name,
			R.string.privacy_settings_group_push_description,
			R.drawable.ic_push_black_24dp,
			R.drawable.ic_push_black_192dp,
			null,
			null,
			96
	);
	
	public static PrivacyGroup getAnalyticsGroup() {
		return analyticsGroup;
	}
	
	public static PrivacyGroup getCrashReportingGroup() {
		return crashReportingGroup;
	}
	
	public static PrivacyGroup getPushGroup() {
		return pushGroup;
	}
	
	public static PrivacyGroup getTargetedAdsGroup() {
		return targetedAdsGroup;
	}
	
	// Pre-screen and skip handlers for targeted ads group.
	public static final class TargetedAdsPreScreen extends Lambda<AdsConsentScreen> implements Function0<AdsConsentScreen> {
		public static final TargetedAdsPreScreen INSTANCE = new TargetedAdsPreScreen();
		
		public TargetedAdsPreScreen() {
			super(0);
		}
		
		@Override
		public AdsConsentScreen invoke() {
			// A new consent screen is created on every invocation, so each display gets its own
			// instance.
			return new AdsConsentScreen();
		}
	}
	public static final class TargetedAdsSkipCheck extends Lambda<Boolean> implements Function0<Boolean> {
		public static final TargetedAdsSkipCheck INSTANCE = new TargetedAdsSkipCheck();
		
		public TargetedAdsSkipCheck() {
			super(0);
		}
		
		@Override
		public Boolean invoke() {
			// The premium status is read at the moment of the check, not when the group was
			// created, so later status changes take effect.
			PremiumStatus status = (PremiumStatus) PremiumStatus.lookup.getState().getValue();
			// True means skip, which happens only when the status equals OK. Any other status,
			// including a null value, lets the unconfigured group be shown.
			return status == PremiumStatus.OK;
		}
	}
	
	private PrivacyGroups() {
	}
}
