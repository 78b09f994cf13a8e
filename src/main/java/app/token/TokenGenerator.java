/*
 * Makes random tokens by drawing tokenSize random bits from SecureRandom and writing them in base
 * 32.
 */
package app.token;

import java.math.BigInteger;
import java.security.SecureRandom;

public class TokenGenerator {

    public final int tokenSize;
    public final SecureRandom random;

    /**
     * @param tokenSize must be >= 8
     */
    public TokenGenerator(int tokenSize) {
        if (tokenSize < 8) {
            throw new IllegalArgumentException("tokenSize < 8");
        }
        this.tokenSize = tokenSize;
        this.random = new SecureRandom();
    }

    public String generate() {
        // Leading zero bits are dropped, so lengths vary; e.g. 128 bits give at most 26
        // characters.
        return new BigInteger(tokenSize, random).toString(32);
    }

}
