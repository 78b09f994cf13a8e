/*
 * Each gender carries a fixed int code in value, which differs from its ordinal.
 */
package app.i18n;

@SuppressWarnings("unused")
public enum Gender {
	MALE    ("male",    0),
	FEMALE  ("female",  2),
	NEUTRAL ("neutral", 1);
	
	public final int value;
	
	Gender(String name, int value) {
		this.value = value;
	}
}
