/*
 * Turns a server's JSON password-strength report into an object that keeps the common-password
 * rank, a sorted set of warnings and a final score. parse reads each numeric field, checks the
 * optional rank, and maps each warning key to a PasswordWarning. A warning key it does not know is
 * logged and skipped. The nested enum links each warning key to the string resource of its
 * message.
 */
package app.account;

import android.util.Log;

import androidx.annotation.Nullable;

import app.json.JsonArray;
import app.json.JsonException;
import app.json.JsonObject;
import app.json.JsonUtil;
import kotlin.jvm.internal.Reflection;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Password strength, as described by the server
 */
public class PasswordStrength {
	public final Integer commonPasswordRank;
	public final SortedSet<PasswordWarning> warnings;
	public final double finalScore;

	public PasswordStrength(
		int sequenceCharsCount,
		double sequenceCharsRatio,
		int repeatedCharsCount,
		double repeatedCharsRatio,
		int charsetCount,
		double charsetWeightedRatio,
		double timeToBruteforce,
		Integer commonPasswordRank,
		SortedSet<PasswordWarning> warnings,
		double finalScore) {

		this.commonPasswordRank = commonPasswordRank;
		this.warnings = warnings;
		this.finalScore = finalScore;
	}

	/**
	 * Returns null when json is null; otherwise the fields are read one after another, in a fixed
	 * order.
	 */
	public static PasswordStrength parse(@Nullable JsonObject json) {
		if(json == null) {return null;}
		int sequenceCharsCount = json.getInt("sequence_chars_count");
		double sequenceCharsRatio = json.getDouble("sequence_chars_ratio");
		int repeatedCharsCount = json.getInt("repeated_chars_count");
		double repeatedCharsRatio = json.getDouble("repeated_chars_ratio");
		int charsetCount = json.getInt("charset_count");
		double charsetWeightedRatio = json.getDouble("charset_weighted_ratio");
		double timeToBruteforce = json.getDouble("time_to_bruteforce");
		// A null rank gives a null commonPasswordRank. A value that is not a Number throws
		// JsonException, and the message names the value's class.
		Object rawRank = json.get("common_password_rank");
		if(rawRank != null && !(rawRank instanceof Number)) {
			throw new JsonException("The item at key \"common_password_rank\" is not a " + Number.class.getSimpleName()
				+ ", found " + Reflection.getOrCreateKotlinClass(rawRank.getClass()), null, 2);
		}
		Integer commonPasswordRank;
		if(rawRank != null) {
			// The rank must fit in an Integer
			Number rank = JsonUtil.toExactInt((Number) rawRank);
			// A null result counts as out of Integer range and throws. For example, 3000000000 is
			// above 2147483647.
			if(rank == null) {
				throw new JsonException("The item at key \"common_password_rank\" is out of the "
					+ Integer.class.getSimpleName() + " range", null, 2);
			}
			commonPasswordRank = rank.intValue();
		} else {
			commonPasswordRank = null;
		}
		JsonArray warningsJson = json.getJsonArray("warnings");
		// The TreeSet sorts warnings by enum declaration order and merges repeats. For example,
		// ["Sequence","LowLength","sequence"] gives {LOW_LENGTH, SEQUENCE_CHARS}.
		TreeSet<PasswordWarning> warnings = new TreeSet<>();
		for(int i = 0; i < warningsJson.size(); i++) {
			try {
				// An unknown key makes fromKey throw IllegalArgumentException. It is caught here,
				// so one warning the client does not know cannot fail the whole parse.
				PasswordWarning w = PasswordWarning.fromKey(warningsJson.getString(i));
				warnings.add(w);
			} catch(IllegalArgumentException e) {
				Log.e("PasswordStrength", "Illegal warning found! Time to update the client?", e);
			}
		}
		double finalScore = json.getDouble("final_score");
		return new PasswordStrength(sequenceCharsCount, sequenceCharsRatio, repeatedCharsCount, repeatedCharsRatio,
			charsetCount, charsetWeightedRatio, timeToBruteforce, commonPasswordRank, warnings, finalScore);
	}

	/**
	 * Enum representing all the possible warnings which
	 * can be shown to the user after validating a password
	 */
	public enum PasswordWarning implements Comparable<PasswordWarning> {
		/**
		 * Key: CommonPassword
		 */
		COMMON_PASSWORD("CommonPassword", StringResources.users_password_warning_common_password_unknown_rank),
		/**
		 * Key: LowLength
		 */
		LOW_LENGTH("LowLength", StringResources.users_password_warning_low_length),
		/**
		 * Key: RepeatedChars
		 */
		REPEATED_CHARS("RepeatedChars", StringResources.users_password_warning_repeated_chars),
		/**
		 * Key: Sequence
		 */
		SEQUENCE_CHARS("Sequence", StringResources.users_password_warning_sequence),
		/**
		 * Key: SmallCharset
		 */
		SMALL_CHARSET("SmallCharset", StringResources.users_password_warning_small_charset),
		;

		/**
		 * A constant list with all the sorted warnings
		 */
		public static final List<PasswordWarning> ALL_WARNINGS = Collections.unmodifiableList(Arrays.asList(PasswordWarning.values()));

		/**
		 * The warning string as the server sends it, matched ignoring case.
		 */
		public final String key;
		/**
		 * The string resource id of the message shown for this warning.
		 */
		public final int messageId;

		PasswordWarning(String key, int messageId) {
			this.key = key;
			this.messageId = messageId;
		}

		@Nullable
		public static PasswordWarning fromKey(@Nullable String key) {
			if(key == null) {return null;}
			for(PasswordWarning w : ALL_WARNINGS) {
				if(w.key.equalsIgnoreCase(key)) {
					return w;
				}
			}
			throw new IllegalArgumentException("Warning with value = '" + key + "' not found!");
		}
	}

}
