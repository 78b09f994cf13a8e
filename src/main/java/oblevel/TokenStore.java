/*
 * Holds the one token generator shared by SecureIntent and VerifyResponseReceiver.
 */
package oblevel;

import app.token.RecordingTokenGenerator;

public class TokenStore {
	public final static RecordingTokenGenerator tokens = new RecordingTokenGenerator(1024);
}
