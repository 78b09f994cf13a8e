/*
 * Generates tokens like its parent and also keeps each one it issues in a HashSet, so the set
 * grows with each call and a repeated token is stored once.
 */
package app.token;

import java.util.HashSet;
import java.util.Set;

public class RecordingTokenGenerator extends TokenGenerator {

    public final Set<String> issued;

    /**
     * @param tokenSize must be >= 8
     */
    public RecordingTokenGenerator(int tokenSize) {
        super(tokenSize);
        this.issued = new HashSet<String>();
    }

    @Override public String generate() {
        String str = super.generate();
        issued.add(str);
        return str;
    }

}
